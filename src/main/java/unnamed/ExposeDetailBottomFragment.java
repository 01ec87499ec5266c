/*
 * Bottom action bar for a detail screen, holding comment, like, favorite, write-comment and
 * site-price controls. Taps go through onClick either to a DetailPresenter3 or to the host's
 * ExposeDetailBottomListener. The presenter answers through the contract methods (setCommentCount,
 * setLikeCount, markLiked, setFavorite, clickSitePrice, showMessage), which repaint those
 * controls. The view fields are only filled in initView, so those methods must run after it. Site
 * prices appear in a bottom dialog that is built on first use and reused; its adapter reads the
 * presenter's list on each call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.WebActivity;
import com.valtelin.huifenxiang.common.ui.widget.DrawableHorizontalCenterTextView;
import com.valtelin.huifenxiang.user.account.LoginActivity;

public class ExposeDetailBottomFragment extends PresenterFragment<DetailPresenter3> implements DetailContract.ExposeDetailContractListener, View.OnClickListener {
    private DrawableHorizontalCenterTextView commentView;
    private DrawableHorizontalCenterTextView favoriteView;
    private SitePriceDialog sitePriceDialog;
    private Button sitePriceButton;
    private DrawableHorizontalCenterTextView likeView;
    private ExposeDetailBottomFragment.ExposeDetailBottomListener listener;

    @Override
    public void onAttach(Context context1) {
        super.onAttach(context1);
        // The host context must implement ExposeDetailBottomListener, or this cast throws
        // ClassCastException during attach.
        this.listener = (ExposeDetailBottomFragment.ExposeDetailBottomListener) context1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_expose_detail_bottom;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The write-comment view is only needed for its click, so it is not kept in a field.
        rootView.findViewById(R.id.tvd_write_comment).setOnClickListener(this);
        this.favoriteView = (DrawableHorizontalCenterTextView)rootView.findViewById(R.id.tvd_favorite);
        this.favoriteView.setOnClickListener(this);
        this.commentView = (DrawableHorizontalCenterTextView)rootView.findViewById(R.id.tvd_comment);
        this.commentView.setOnClickListener(this);
        this.likeView = (DrawableHorizontalCenterTextView)rootView.findViewById(R.id.tvd_like);
        this.likeView.setOnClickListener(this);
        this.sitePriceButton = (Button)rootView.findViewById(R.id.btn_site_price);
        // All five views share this fragment as their listener, so onClick tells them apart by
        // view id.
        this.sitePriceButton.setOnClickListener(this);
    }

    /**
     * A non-empty jumpUrl relabels the button and replaces its listener. Later taps, including
     * those made through clickSitePrice, then open the URL in WebActivity instead of reaching the
     * btn_site_price case in onClick. A null or empty URL leaves the button as it was.
     */
    public void showJumpButton(final String jumpUrl) {
        if(!TextUtils.isEmpty(jumpUrl)) {
            this.sitePriceButton.setText(R.string.jump_directly);
            this.sitePriceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.start(ExposeDetailBottomFragment.this.getContext(), jumpUrl, "");
                }
            });
        }

    }

    @Override
    public void createPresenter() {
        this.presenter = new DetailPresenter3();
    }

    /**
     * Hands the bean straight to the presenter, so it must run after createPresenter, which
     * PresenterFragment calls in onCreate.
     */
    public void bindDetail(ExposeDetailBean detailBean) {
        this.presenter.bindDetailBean(detailBean);
    }

    @Override
    public void setCommentCount(String count) {
        this.commentView.setText(count);
    }

    @Override
    public void setLikeCount(String count) {
        this.likeView.setText(count);
    }

    @Override
    public String getIncrementedLikeCount() {
        // An empty label gives an empty string. Otherwise the trimmed label is parsed and raised
        // by one, so "12" yields "13"; the label must hold a plain integer for parseInt to
        // succeed.
        return TextUtils.isEmpty(this.likeView.getText())?"":String.valueOf(Integer.parseInt(this.likeView.getText().toString().trim()) + 1);
    }

    @Override
    public void markLiked() {
        // getCompoundDrawables returns left, top, right and bottom, so index 0 is the left icon,
        // which must be present. The new drawable copies its bounds because setCompoundDrawables
        // draws with whatever bounds a drawable already has. No method here switches the icon
        // back.
        Drawable[] drawables = this.likeView.getCompoundDrawables();
        Drawable drawable = this.getResources().getDrawable(R.drawable.ic_bar_like_hover);
        drawable.setBounds(drawables[0].getBounds());
        drawables[0] = drawable;
        this.likeView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        this.likeView.setTextColor(this.getResources().getColor(R.color.red_color));
    }

    @Override
    public void setFavorite(boolean favorite) {
        // The same left-icon swap as markLiked, but it works in both directions and leaves the
        // text colour alone.
        Drawable[] drawables = this.favoriteView.getCompoundDrawables();
        Drawable drawable;
        if(favorite) {
            drawable = this.getResources().getDrawable(R.drawable.ic_bar_favorite_hover);
        } else {
            drawable = this.getResources().getDrawable(R.drawable.ic_bar_favorite);
        }

        drawable.setBounds(drawables[0].getBounds());
        drawables[0] = drawable;
        this.favoriteView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void clickSitePrice() {
        // Fires whatever listener the button currently holds, so after showJumpButton with a URL
        // this opens that URL rather than the price list.
        this.sitePriceButton.performClick();
    }

    @Override
    public void showMessage(String msg) {
        this.showError(msg);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.tvd_comment:
                // Tapping the comment count hands off to the host's restoreScrollPosition.
                this.listener.restoreScrollPosition();
                break;
            case R.id.tvd_favorite:
                // Favoriting needs a signed-in user; otherwise the login screen is started from
                // this fragment.
                if(!App.isLogin()) {
                    LoginActivity.startFromFragment(this);
                } else {
                    this.presenter.toggleFavorite();
                }
                break;
            case R.id.tvd_like:
                // When presenter.isPricesLoaded() is true, the has_like_msg message is shown;
                // otherwise presenter.loadDetail() is called.
                if(this.presenter.isPricesLoaded()) {
                    this.showError(this.getString(R.string.has_like_msg));
                } else {
                    this.presenter.loadDetail();
                }
                break;
            case R.id.btn_site_price:
                // There are three cases. A null list calls loadSitePrices(true), and an empty list
                // shows no_site_price. A non-empty list shows the dialog, which is created on the
                // first such tap and reused after that.
                if(this.presenter.getSitePriceList() != null) {
                    if(this.presenter.getSitePriceList().size() > 0) {
                        if(this.sitePriceDialog == null) {
                            this.sitePriceDialog = new ExposeDetailBottomFragment.SitePriceDialog(this.getContext());
                            this.sitePriceDialog.show();
                        } else {
                            this.sitePriceDialog.show();
                        }
                    } else {
                        this.showError(this.getString(R.string.no_site_price));
                    }
                } else {
                    this.presenter.loadSitePrices(true);
                }
                break;
            case R.id.tvd_write_comment:
                this.listener.showNewCommentDialog();
                break;
            default:
                break;
        }

    }

    /**
     * Reads the presenter's list on every call and keeps no copy, so the list must be non-null
     * whenever the dialog can show. The dialog is only built after a non-null, non-empty list was
     * seen.
     */
    class SitePriceAdapter extends BaseAdapter {
        private SitePriceAdapter() {
        }

        @Override
        public Object getItem(int i) {
            return getSitePrice(i);
        }

        @Override
        public int getCount() {
            return ExposeDetailBottomFragment.this.presenter.getSitePriceList().size();
        }

        public SitePrice getSitePrice(int position) {
            return ExposeDetailBottomFragment.this.presenter.getSitePriceList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated for every position and convertView is ignored, so no styling
            // carries over from one row to another.
            View item = LayoutInflater.from(ExposeDetailBottomFragment.this.getContext()).inflate(R.layout.item_detail_site_price, parent, false);
            final TextView tvSiteName = (TextView) item.findViewById(R.id.tv_site_name);
            final SitePrice sitePriceBean = this.getSitePrice(position);
            // The entry whose site name equals the presenter's title is highlighted: red, 17sp and
            // bold. A null site name never matches.
            if(sitePriceBean.getSiteName() != null && sitePriceBean.getSiteName().equals(ExposeDetailBottomFragment.this.presenter.getTitle())) {
                tvSiteName.setTextColor(ExposeDetailBottomFragment.this.getResources().getColor(R.color.red_color));
                tvSiteName.setTextSize(17.0F);
                tvSiteName.setTypeface(null, Typeface.BOLD);
            }

            tvSiteName.setText(sitePriceBean.getSiteName());
            final TextView tvPrice = (TextView) item.findViewById(R.id.tv_site_price);
            // The same title match also enlarges the price text to 17sp.
            if(sitePriceBean.getSiteName() != null && sitePriceBean.getSiteName().equals(ExposeDetailBottomFragment.this.presenter.getTitle())) {
                tvPrice.setTextSize(17.0F);
            }

            // The price is formatted through the R.string.price resource, with the entry's price
            // as its only argument.
            tvPrice.setText(ExposeDetailBottomFragment.this.getString(R.string.price, new Object[]{sitePriceBean.getPrice()}));
            item.findViewById(R.id.tv_go_buy).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Each row's buy link opens that entry's URL in WebActivity, passing null as
                    // the last argument.
                    WebActivity.start(ExposeDetailBottomFragment.this.getContext(),sitePriceBean.getUrl(),null);
                }
            });

            return item;
        }
    }

    /**
     * Inflates dialog_site_price and binds one SitePriceAdapter at construction. The fragment
     * keeps the dialog and never clears the field, so this runs at most once per fragment
     * instance.
     */
    class SitePriceDialog extends BottomDialog {
        private LinearListView sitePriceList;

        public SitePriceDialog(Context context) {
            super(context, R.layout.dialog_site_price);
            this.sitePriceList = (LinearListView) this.findViewById(R.id.llv_site_price);
            this.sitePriceList.setAdapter(new ExposeDetailBottomFragment.SitePriceAdapter());
        }
    }

    /**
     * Implemented by the host context, as onAttach requires. The comment-count tap calls
     * restoreScrollPosition and the write-comment tap calls showNewCommentDialog.
     */
    public interface ExposeDetailBottomListener {
        void showNewCommentDialog();

        void restoreScrollPosition();
    }
}
