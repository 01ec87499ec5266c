package unnamed;

import android.database.Cursor;
import android.net.Uri;

/**
 * Interface that provides a Cursor for an input Uri.
 */
interface CursorSource {
    Cursor query(Uri url);
}
