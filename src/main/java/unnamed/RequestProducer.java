package unnamed;

/**
 * Requests up to n more items from the source.
 */
public interface RequestProducer {

  void request(long n);

}
