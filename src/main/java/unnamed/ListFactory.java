/*
 * Builds a RegionListener from a Context and a ListConfig, and must never return null.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

public interface ListFactory {
    @NonNull
    RegionListener create(Context context, ListConfig config);
}
