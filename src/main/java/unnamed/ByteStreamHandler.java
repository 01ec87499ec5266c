/*
 * Deserializes byte arrays into Transferable objects through one reusable buffer and the
 * Serializer built over it, defaulting to ProtocolFactory.Default.
 */
package unnamed;

public class ByteStreamHandler {

    private final ByteArrayBuffer buffer;
    private final Serializer serializer;

    public ByteStreamHandler() {
        this(new ProtocolFactory.Default());
    }

    public ByteStreamHandler(SerializerFactory factory) {
        buffer = new ByteArrayBuffer();
        serializer = factory.create(buffer);
    }

    public void deserialize(Transferable target, byte[] bytes) throws SerializationException {
        try {
            buffer.reset(bytes);
            target.readFrom(serializer);
        } finally {
            // Runs even when readFrom throws, so the serializer is finished before the next call
            // resets the shared buffer.
            serializer.finish();
        }
    }

}
