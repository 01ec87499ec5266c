/*
 * Groups the view contract for a share screen. It covers showing the order user, title, comments,
 * spec items, tags, priced stock text and a share dialog. It also reports results and messages,
 * sets color and mode, and exposes the selected index.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.List;

public interface ShareContract3 {
    interface ShareView extends BaseView {
        void showUser(OrderDetail item);

        void showTitle(String productName);

        void showDetail();

        void showComments(List<PromotionBean> data);

        void setColor(int color);

        int getSelectedIndex();

        void showItems(List<SpecItem> specItems, String spec_name);

        void setMode(int mode);

        void showTags(List<String> xSection);

        void showShareDialog(OnekeyShare dialog);

        void hideLoading6();

        void showResult(BaseResponse response, int id);

        void showText(String formattedPrice, SpannableStringBuilder inventoryStr, double gold, String inventoryStats);

        void showMessage(String message);
    }
}
