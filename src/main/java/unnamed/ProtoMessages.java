/*
 * A hand-written protobuf-style message with four optional scalar fields (page as field 1, enabled
 * as 2, count as 3, verbose as 4) and a repeated string tags field numbered 5. Each setter also
 * sets a has-flag, and only flagged fields are sized and written, so an unset field and one set to
 * its default differ on the wire. Parsing reads tags until zero and routes each through the same
 * setters and addTag, so merging into an existing message overwrites scalars and appends tags.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoMessages {
    public static final class ProtoRequest extends MessageLite {

        private boolean hasPage;

        /**
         * getPage returns 0 both when unset and when set to 0; hasPage tells the two apart.
         */
        private int page = 0;

        public ProtoRequest setPage(int value) {
            hasPage = true;
            page = value;
            return this;
        }

        private boolean hasEnabled;

        private boolean enabled = false;

        private boolean hasCount;

        private int count = 0;

        private boolean hasVerbose;

        private boolean verbose = false;

        /**
         * Starts as the shared empty list and is replaced by an ArrayList on the first addTag, so
         * messages without tags allocate no list.
         */
        private List<String> tags = Collections.emptyList();

        @Override
        public int getSerializedSize() {
            // The size is recomputed on every call, so changes made by the setters or through
            // the live tags list are always reflected.
            return computeSerializedSize();
        }

        public int getPage() {
            return page;
        }

        public boolean hasPage() {
            return hasPage;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean hasEnabled() {
            return hasEnabled;
        }

        public int getCount() {
            return count;
        }

        public boolean hasCount() {
            return hasCount;
        }

        public boolean isVerbose() {
            return verbose;
        }

        public boolean hasVerbose() {
            return hasVerbose;
        }

        public int getTagsCount() {
            return tags.size();
        }


        public ProtoRequest setVerbose(boolean enabled) {
            hasVerbose = true;
            verbose = enabled;
            return this;
        }

        private int cachedSize = -1;

        @Override
        public int computeSerializedSize() {

            int size = 0;
            // Sizing checks the same has-flags in the same order as writeTo, so the computed size
            // matches the bytes written.
            if (hasPage()) {
                size += CodedOutputStream.computeUInt32Size(1, getPage());
            }
            if (hasEnabled()) {
                size += CodedOutputStream.computeBoolSize(2, isEnabled());
            }
            if (hasCount()) {
                size += CodedOutputStream.computeInt32Size(3, getCount());
            }
            if (hasVerbose()) {
                size += CodedOutputStream.computeBoolSize(4, isVerbose());
            }
            // Each tag string is sized without its key; the key bytes are added separately below.
            for (String value : getTagsList()) {
                size += CodedOutputStream.computeStringSizeNoTag(value);
            }
            // one tag byte per repeated entry
            size += 1 * getTagsList().size();
            return cachedSize = size;
        }

        /**
         * Starts from a fresh message, so no values from an earlier parse carry over.
         */
        public static ProtoRequest parseFrom(final byte[] data) {
            return (ProtoRequest) new ProtoRequest().mergeFrom(data);
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if (hasPage()) {
                output.writeUInt32(1, getPage());
            }
            if (hasEnabled()) {
                output.writeBool(2, isEnabled());
            }
            if (hasCount()) {
                output.writeInt32(3, getCount());
            }
            if (hasVerbose()) {
                output.writeBool(4, isVerbose());
            }
            for (String element : getTagsList()) {
                output.writeString(5, element);
            }
        }

        public static ProtoRequest parseFrom(final CodedInputStream input) {
            return new ProtoRequest().merge(input);
        }

        @Override
        public MessageLite mergeFrom(final CodedInputStream input) {
            return merge(input);
        }

        public ProtoRequest merge(final CodedInputStream input) {
            // Reads keys one at a time until the end marker or an unknown field that cannot be
            // skipped.
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    // A zero key marks the end of input, and the message is returned as filled so
                    // far.
                    case 0:
                        return this;
                    // A key is the field number times 8 plus the wire type: 8, 16, 24 and 32 are
                    // fields 1 to 4 as varints, and 42 is field 5 (5 × 8 + 2) as a
                    // length-delimited string.
                    case 8:
                        setPage(input.readUInt32());
                        break;
                    case 16:
                        setEnabled(input.readBool());
                        break;
                    case 24:
                        setCount(input.readInt32());
                        break;
                    case 32:
                        setVerbose(input.readBool());
                        break;
                    case 42:
                        // Appends instead of replacing, so repeated entries accumulate in input
                        // order.
                        addTag(input.readString());
                        break;
                    default: {
                        // Unrecognised keys are passed to parseUnknownField; a false result stops
                        // parsing and returns what was read.
                        if (!parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public List<String> getTagsList() {
            return tags;
        }

        public ProtoRequest addTag(final String value) {
            // A null tag is rejected here so the list never holds one when sizing or writing.
            if (value == null) {
                throw new NullPointerException();
            }
            // The initial empty list cannot take additions, so it is swapped for a growable list
            // before the first add.
            if (tags.isEmpty()) {
                tags = new ArrayList<String>();
            }
            tags.add(value);
            return this;
        }

        public ProtoRequest setEnabled(boolean enabled) {
            hasEnabled = true;
            this.enabled = enabled;
            return this;
        }

        public ProtoRequest setCount(int value) {
            hasCount = true;
            count = value;
            return this;
        }
    }
}
