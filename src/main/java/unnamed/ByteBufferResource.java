/*
 * Exposes a ByteBuffer as a DataResource whose get rewinds the buffer each time, so every read
 * starts at byte 0. The nested Factory wraps each buffer it is given in a new resource.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferResource implements DataResource<ByteBuffer> {

  private final ByteBuffer buffer;

  public ByteBufferResource(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @Override
  public ByteBuffer get() throws IOException {
    return this.rewind();
  }

  /**
   * Only the position is reset. The limit stays as it was, so bytes past it stay out of reach.
   */
  public ByteBuffer rewind() throws IOException {
    ((Buffer) buffer).position(0);
    return buffer;
  }

  /**
   * Nothing is released here, and the buffer remains usable after cleanup.
   */
  @Override
  public void cleanup() {

  }

  public static class Factory implements DataResource.Factory<ByteBuffer> {

    @Override
    public DataResource build(ByteBuffer byteBuffer) {
      return buildFor(byteBuffer);
    }

    public DataResource<ByteBuffer> buildFor(final ByteBuffer byteBuffer) {
      return new ByteBufferResource(byteBuffer);
    }

    @Override
    public Class<ByteBuffer> getResourceClass() {
      return ByteBuffer.class;
    }
  }
}
