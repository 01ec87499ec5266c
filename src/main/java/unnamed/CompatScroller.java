/*
 * A scroller subclass for API level 14 whose computeScrollOffset hands the call straight to the
 * inherited mScroller.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(14)
public class CompatScroller extends HoneycombScroller {

    public CompatScroller(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return mScroller.computeScrollOffset();
    }

}
