/*
 * Turns a byte array model into data of a chosen type for a model-loader pipeline. buildLoadData
 * pairs an empty signature with a fetcher, and when that fetcher's loadData runs it passes the
 * array through the converter and hands the result straight to the callback. StreamFactory and
 * BufferFactory differ only in the converter they supply: one yields an InputStream, the other a
 * ByteBuffer. The fetcher takes its data class from that converter and reports the source as
 * local.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
  private final ModelConverter<Data> converter;

  public ByteArrayLoader(ModelConverter<Data> converter) {
    this.converter = converter;
  }

  @Override
  public LoadData<Data> buildLoadData(byte[] model, int width, int height,
      RequestOptions2 options) {
    // Width, height and options are not used, and the signature comes from EmptySignature.get()
    // whatever the arguments.
    return new LoadData<>(EmptySignature.get(), new ByteArrayFetcher<>(model, converter));
  }

  @Override
  public boolean handles(byte[] model) {
    // Every byte array is accepted, including an empty one.
    return true;
  }

  public static class StreamFactory implements ModelLoaderFactory<byte[], InputStream> {

    @Override
    public ModelLoader<byte[], InputStream> build(ModelLoaderRegistry multiFactory) {
      return new ByteArrayLoader<>(
          new ModelConverter<InputStream>() {
            @Override
            public InputStream convert(byte[] model) {
              // ByteArrayInputStream reads from the given array without copying it, so later
              // changes to the array show through the stream.
              return new ByteArrayInputStream(model);
            }

            @Override
            public Class<InputStream> getDataClass() {
              return InputStream.class;
            }
          });
    }
  }

  public static class BufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {

    @Override
    public ModelLoader<byte[], ByteBuffer> build(ModelLoaderRegistry multiFactory) {
      return new ByteArrayLoader<>(
          new ModelConverter<ByteBuffer>() {
            @Override
            public ByteBuffer convert(byte[] model) {
              // ByteBuffer.wrap shares the array rather than copying it, with position 0 and limit
              // equal to the array length.
              return ByteBuffer.wrap(model);
            }

            @Override
            public Class<ByteBuffer> getDataClass() {
              return ByteBuffer.class;
            }
          });
    }
  }

  public interface ModelConverter<Data> {
    Data convert(byte[] model);
    Class<Data> getDataClass();
  }

  static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
    private final byte[] model;
    private final ModelConverter<Data> converter;

    public ByteArrayFetcher(byte[] model, ModelConverter<Data> converter) {
      this.model = model;
      this.converter = converter;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super Data> callback) {
      // Conversion runs synchronously inside loadData, so there is nothing to cancel or release
      // afterwards, which is why cleanup and cancel are empty.
      Data data = converter.convert(model);
      callback.onDataReady(data);
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @Override
    public @NonNull Class<Data> getDataClass() {
      return converter.getDataClass();
    }

    @Override
    public @NonNull DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }
}
