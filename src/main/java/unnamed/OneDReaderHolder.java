/*
 * Holds one OneDReaderHolder, created when the class loads and returned by getInstance.
 */
package unnamed;

final class OneDReaderHolder extends OneDReader {

  private static final OneDReaderHolder INSTANCE = new OneDReaderHolder();

  private OneDReaderHolder() {
    // do nothing
  }

  public static OneDReader getInstance() {
    return INSTANCE;
  }

}
