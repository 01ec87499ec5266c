// Stand-in for the LinkagePager library (android.support.v4.view.LinkagePager): a ViewPager that can move in step
// with another. The app only names its page transformer type, which a ViewPager takes as well.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class LinkagePager extends ViewPager {
    public interface PageTransformer extends ViewPager.PageTransformer {
    }

    public LinkagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
