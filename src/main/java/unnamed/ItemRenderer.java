/*
 * Renderer contract: createView builds an item view, and updateUI fills it for each position.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public interface ItemRenderer<T> {
    /**
     * 创建View
     */
    View createView(Context context);

    /**
     * 编辑
     */
    void updateUI(Context context, int position, T obj);
}
