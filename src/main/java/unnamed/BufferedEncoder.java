/*
 * Turns a Transferable into a byte array by letting it write through a serializer that feeds an
 * in-memory stream.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public class BufferedEncoder {
    private final ByteArrayOutputStream buffer;
    private final StreamDataChannel writer;
    private Serializer serializer;

    public BufferedEncoder() {
        this(new ProtocolFactory.Default());
    }

    public BufferedEncoder(SerializerFactory serializerFactory) {
        this.buffer = new ByteArrayOutputStream();
        this.writer = new StreamDataChannel(buffer);
        this.serializer = serializerFactory.create(writer);
    }

    public byte[] serialize(Transferable transferable) throws SerializationException {
        // The buffer is reset first so that each call returns only this object's bytes and not
        // earlier output.
        buffer.reset();
        transferable.writeTo(serializer);
        return buffer.toByteArray();
    }

}
