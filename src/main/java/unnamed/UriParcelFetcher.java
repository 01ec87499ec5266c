/*
 * Opens a content Uri read-only as a ParcelFileDescriptor through the ContentResolver, serving as
 * the load and close hooks of the base Uri fetcher. loadResource and closeResource delegate to the
 * protected openDescriptor and closeDescriptor, so a subclass can change how descriptors are
 * opened or closed without touching the hooks.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public class UriParcelFetcher extends BaseUriFetcher<ParcelFileDescriptor> {

  public UriParcelFetcher(ContentResolver contentResolver, Uri uri) {
    super(contentResolver, uri);
  }

  @Override
  protected ParcelFileDescriptor loadResource(Uri uri, ContentResolver contentResolver)
      throws FileNotFoundException {
    return openDescriptor(uri, contentResolver);
  }

  @Override
  protected void closeResource(ParcelFileDescriptor data) throws IOException {
    closeDescriptor(data);
  }

  protected ParcelFileDescriptor openDescriptor(Uri uri, ContentResolver contentResolver)
      throws FileNotFoundException {
    AssetFileDescriptor assetFd = contentResolver.openAssetFileDescriptor(uri, "r");
    // The resolver can return null here, so that case is turned into a FileNotFoundException, the
    // same error type the resolver throws when it cannot open the Uri.
    if (assetFd == null) {
      throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }
    return assetFd.getParcelFileDescriptor();
  }

  protected void closeDescriptor(ParcelFileDescriptor data) throws IOException {
    data.close();
  }

  @Override
  public @NonNull Class<ParcelFileDescriptor> getDataClass() {
    return ParcelFileDescriptor.class;
  }
}
