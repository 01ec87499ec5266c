/*
 * Attaches a badge to the top-right corner of a view. One BadgeView is kept in the view's tag and
 * reused, so repeated calls restyle the same badge instead of adding new ones.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.BadgeView;

public class BadgeHelper {

    public static void show(View targetView, CharSequence badgeText, int topMargin, int rightMargin, int textSize) {
        Context context = targetView.getContext();
        // The tag must be null or hold a BadgeView, because any other tag object makes this cast
        // fail.
        BadgeView badgeView = (BadgeView) targetView.getTag();
        if (badgeView == null) {
            badgeView = new BadgeView(context);
            targetView.setTag(badgeView);
        }
        badgeView.setTargetView(targetView);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // An empty badgeText keeps the earlier text rather than clearing it.
        if (!badgeText.toString().isEmpty()) {
            badgeView.setText(badgeText);
        }
        badgeView.setTextColor(ContextCompat.getColor(context, R.color.default_text_white));
        badgeView.setBackgroundResource(R.drawable.bg_badge_view);
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        badgeView.setMargins(0, topMargin, rightMargin, 0);
        badgeView.setGravity(Gravity.CENTER);
    }
}
