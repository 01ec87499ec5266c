package unnamed;

/**
 * Adds a producerIndex field plus its memory offset, which is looked up once through Unsafe when
 * the class loads.
 */
abstract class ProducerQueue<E> extends LruListCache<E> {
  // memory offset of the producerIndex field
  protected static final long PRODUCER_INDEX_OFFSET =
      Unsafe.objectFieldOffset(ProducerQueue.class, "producerIndex");
  protected long producerIndex;

  public ProducerQueue(int mask) {
    super(mask);
  }
}
