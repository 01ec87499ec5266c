/*
 * Keeps a list of transcoders, in registration order, keyed by source and target class, and looks
 * one up for a requested pair. All three public methods are synchronized on the registry. When the
 * source is already assignable to the target, the lookup short-circuits to IdentityTranscoder;
 * otherwise the first entry whose handles accepts the pair wins.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    private final List<TranscoderEntry<?, ?>> entries = new ArrayList<>();

    public synchronized <Z, R> void register(Class<Z> dataClass, Class<R> transcodedClass,ResourceTranscoder<Z, R> transcoder) {
        entries.add(new TranscoderEntry<>(dataClass, transcodedClass, transcoder));
    }

    @SuppressWarnings("unchecked")
    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> dataClass, Class<R> transcodedClass) {
        if (transcodedClass.isAssignableFrom(dataClass)) {
            return (ResourceTranscoder<Z, R>) IdentityTranscoder.get();
        }
        for (TranscoderEntry<?, ?> entry : entries) {
            if (entry.handles(dataClass, transcodedClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }
        // No match, including an empty registry, throws rather than returning null.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + dataClass + " to " + transcodedClass);
    }

    @SuppressWarnings("unchecked")
    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> dataClass, Class<R> transcodeClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();
        if (transcodeClass.isAssignableFrom(dataClass)) {
            transcodeClasses.add(transcodeClass);
            return transcodeClasses;
        }
        for (TranscoderEntry<?, ?> registeredEntry : entries) {
            if (registeredEntry.handles(dataClass, transcodeClass)) {
                // The requested class is added once per matching entry, so two matching
                // registrations yield it twice; no match gives an empty list.
                transcodeClasses.add((Class<R>) transcodeClass);
            }
        }
        return transcodeClasses;
    }

    static final class TranscoderEntry<Z, R> {
        private final Class<Z> fromClass;
        private final Class<R> toClass;
        final ResourceTranscoder<Z, R> transcoder;

        TranscoderEntry(Class<Z> fromClass, Class<R> toClass,ResourceTranscoder<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }

        public boolean handles(Class<?> fromClass, Class<?> toClass) {
            // Matches when the registered source is a supertype of the requested one and the
            // requested target is a supertype of the registered one. For example, an
            // Object-to-String entry handles Integer to CharSequence.
            return this.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.toClass);
        }
    }
}
