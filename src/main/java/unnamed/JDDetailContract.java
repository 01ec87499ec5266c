package unnamed;

import android.text.SpannableStringBuilder;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.List;

/**
 * The JD goods detail screen (JDDetailActivity) as ProductDetailPresenter drives it.
 */
public interface JDDetailContract {

    interface DetailView extends BaseView {
        /** The pictures' addresses, or null when there are none. */
        void showTags(List<String> urls);

        void showText(String skuname, SpannableStringBuilder priceBuilder, double mkprice, String property);

        /** The specifications and the chosen one. */
        void showItems(List<SpecItem> beanList, String speid);

        /** The promotions. */
        void showComments(List<PromotionBean> list);

        /** The sale status. */
        void showMessage(String status);

        /** The number of comments. */
        void setMode(int count);

        void showDetail();

        /** The detail failed to load. */
        void showTitle(String message);

        /** How many to buy. */
        int getSelectedIndex();

        /** The action needs a login. */
        void toLogin();

        /** Buy now: the one-entry order to confirm. */
        void showUser(OrderDetail cartBean);

        /** Added to the cart: num more in it. */
        void showResult(BaseResponse response, int num);

        /** The cart's count. */
        void setColor(int num);

        void showShareDialog(OnekeyShare oks);
    }
}
