package unnamed;

import android.support.annotation.Nullable;

/**
 * 实现了这个interface的类有title
 */
public interface Titled {

    /**
     * get title
     */
    @Nullable
    String getTitle();
}
