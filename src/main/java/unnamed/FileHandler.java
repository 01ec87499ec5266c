package unnamed;

import java.io.File;

/**
 * Handles a piece of data together with a file.
 *
 * @param <T> The type of data.
 */
public interface FileHandler<T> {
  /**
   * Handles the given data with the given file.
   *
   *
   * @param data The data.
   * @param file The file to use.
   * @param options Options to apply.
   * @return Whether handling succeeded.
   */
  boolean handle(T data, File file, RequestOptions2 options);
}
