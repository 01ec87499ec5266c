package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Fetches data from which resources can be decoded.
 *
 * @param <T> The type of data that will be obtained
 */
public interface DataFetcher<T> {

  /**
   * Receives the result of a load.
   *
   * @param <T> The type of data that was loaded.
   */
  interface DataCallback<T> {

    /**
     * Called with the loaded data, which may be {@code null}.
     */
    void onDataReady(@Nullable T data);

    /**
     * Called when loading fails.
     *
     * @param e the {@link Exception} indicating why the load failed.
     */
    void onLoadFailed(Exception e);
  }

  /**
   * Fetches the data and reports the result to the callback.
   */
  void loadData(Priority priority, DataCallback<? super T> callback);

  /**
   * Cleans up any resources used by this data fetcher.
   */
  void cleanup();

  /**
   * If possible, cancel the current request
   */
  void cancel();

  /**
   * Returns the data class this fetcher produces.
   */
  @NonNull
  Class<T> getDataClass();

  /**
   * Returns the source of the result.
   */
  @NonNull
  Adapter getDataSource();
}
