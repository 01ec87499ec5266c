/*
 * Shows the detail screen for one SKU, whose id comes in the launching Intent, and acts as the
 * view for ProductDetailPresenter. The presenter is built from that id and asked at creation to
 * load the detail and the cart count; it then calls the show and set methods, which pass data on
 * to child fragments and widgets. Taps on the bottom bar, spec picker, comment row and top bar go
 * back to the presenter. Pulling up the SlideDetailsLayout adds a web detail fragment the first
 * time; back and the to-top button collapse it before the screen is left. Login and cart-change
 * events are subscribed in onCreate and released in onDestroy.
 */
package com.valtelin.huifenxiang.product.jd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.cart.CartActivity;
import com.valtelin.huifenxiang.common.ui.view.SubCounterView;
import com.valtelin.huifenxiang.common.ui.view.TopBar;
import com.valtelin.huifenxiang.common.ui.widget.AdBannerView;
import com.valtelin.huifenxiang.common.ui.widget.PrefItemView;
import com.valtelin.huifenxiang.common.ui.widget.slidedetail.SlideDetailsLayout;
import com.valtelin.huifenxiang.main.ui.activity.CommentsActivity;
import com.valtelin.huifenxiang.main.ui.activity.PhotoViewActivity;
import com.valtelin.huifenxiang.main.ui.fragment.DetailBottomBarFragment;
import com.valtelin.huifenxiang.main.ui.fragment.DetailPromotionFragment;
import com.valtelin.huifenxiang.main.ui.fragment.DetailSpecificationFragment;
import com.valtelin.huifenxiang.product.brand.fragment.ProductDetailInfoFragment;
import com.valtelin.huifenxiang.product.brand.view.CartImageView;
import com.valtelin.huifenxiang.product.sku.SkuSubOrderActivity;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.List;

import unnamed.AppEvents;
import rx.functions.Action1;
import unnamed.BaseResponse;
import unnamed.OrderDetail;
import unnamed.CommonUtils;
import unnamed.DetailWebFragment;
import unnamed.JDDetailContract;
import unnamed.LoginEvent;
import unnamed.ModuleType;
import unnamed.OnItemClickListener;
import unnamed.ProductDetailPresenter;
import unnamed.PromotionBean;
import unnamed.SpecItem;
import unnamed.StatusBarUtils;
import rx.Subscription;

public class JDDetailActivity extends MvpToolBarActivity<ProductDetailPresenter> implements JDDetailContract.DetailView,
        SlideDetailsLayout.OnSlideDetailsListener, DetailBottomBarFragment.BottomBarListener,
        DetailSpecificationFragment.OnSpecSelectedListener, CartImageView.CartAnimationListener {

    @BindView(R.id.rl_parent)
    RelativeLayout mRlParent;
    @BindView(R.id.scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tb_top_bar)
    TopBar mTbTopBar;
    @BindView(R.id.adv_brand)
    AdBannerView mAdvBrand;
    @BindView(R.id.sdl_detail)
    SlideDetailsLayout mSlideDetailsLayout;
    @BindView(R.id.fl_web_detail_container)
    FrameLayout mWebDetailContainer;
    @BindView(R.id.iv_to_top)
    View mToTopView;
    @BindView(R.id.iv_pull_arrow)
    View mPullArrow;
    @BindView(R.id.tv_pull_text)
    TextView mPullText;
    @BindView(R.id.piv_comment)
    PrefItemView mPivComment;
    @BindView(R.id.sub_counter_view)
    SubCounterView mSubCounterView;


    /**
     * Child fragments declared in the layout are looked up by id in setupViews, which runs before
     * subscribeEvents starts any load, so they are set before the presenter can call back.
     */
    private ProductDetailInfoFragment skuInfoFragment;
    private DetailPromotionFragment promotionFragment;
    private DetailBottomBarFragment bottomBarFragment;
    private DetailSpecificationFragment specificationFragment;

    /**
     * Kept so onDestroy can unsubscribe; both are assigned in subscribeEvents during onCreate.
     */
    private Subscription cartChangeSubscription;

    private Subscription loginSubscription;
    /**
     * 购物车数量
     */
    private int cartCount;

    /**
     * Set when the cart changes; the cart count is reloaded on the next resume.
     */
    private boolean needsRefresh;


    /**
     * The id travels as the "skuid" extra that createPresenter reads; FLAG_ACTIVITY_NEW_TASK lets
     * a non-activity Context start the screen.
     */
    public static void start(Context context, String skuid) {
        Intent intent = new Intent(context, JDDetailActivity.class);
        intent.putExtra("skuid", skuid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jd_detail);

        StatusBarUtils.setStatusBarColor(this, 0x30000000);
        // The top bar receives every scroll change; setupViews gives it the range to react over.
        mNestedScrollView.setOnScrollChangeListener(mTbTopBar);
        mTbTopBar.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.share();
            }
        });
        // Share stays hidden until showDetail reveals it, so a share tap can only reach the
        // presenter once the detail has loaded.
        mTbTopBar.hideFavoriteButton();
        mTbTopBar.hideShareButton();
        setupViews();
        subscribeEvents();
    }

    private void setupViews() {
        // The range runs from 0 to half the screen width, e.g. 0 to 540 on a screen 1080 px wide.
        mTbTopBar.setScrollRange(0, CommonUtils.getScreenWidth(this) / 2);
        mTbTopBar.setTitle(getString(R.string.sku_detail));
        skuInfoFragment = (ProductDetailInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fg_sku_info);
        specificationFragment = (DetailSpecificationFragment) getSupportFragmentManager().findFragmentById(R.id.fg_detail_specification);
        promotionFragment = (DetailPromotionFragment) getSupportFragmentManager().findFragmentById(R.id.fg_detail_promotion);
        bottomBarFragment = (DetailBottomBarFragment) getSupportFragmentManager().findFragmentById(R.id.fg_bottom_menu);
        mAdvBrand.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the photo viewer on the banner's current data at the tapped position.
                PhotoViewActivity.startWithPosition(JDDetailActivity.this, mAdvBrand.getData(), position);
            }
        });
        mSlideDetailsLayout.setOnSlideDetailsListener(this);
    }

    private void subscribeEvents() {
        // Raw Action1 callbacks cast the event object themselves; a login reloads the cart count
        // at once.
        loginSubscription = LoginEvent.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onLoginEvent((LoginEvent) o);
            }

            public void onLoginEvent(LoginEvent loginEvent) {
                presenter.loadCartCount();
            }
        });
        // A cart change only sets a flag, and the reload waits for onResume.
        cartChangeSubscription = AppEvents.subscribeEvent(new Action1() {
            @Override
            public void call(Object o) {
                onCartNumChanged((AppEvents) o);
            }

            public void onCartNumChanged(AppEvents cartNumChangeEvent) {
                needsRefresh = true;
            }
        });
        // Loading starts only after the views and fragments are set up, because the presenter's
        // callbacks write into them.
        presenter.loadDetail();
        presenter.loadCartCount();
    }

    @Override
    public void createPresenter() {
        // If the extra is absent, getStringExtra returns null and the presenter is built with
        // null.
        presenter = new ProductDetailPresenter(getIntent().getStringExtra("skuid"));
    }


    @Override
    public void showTags(List<String> urls) {
        mAdvBrand.setUrls(urls);
    }

    @Override
    public void showText(String skuname, SpannableStringBuilder priceBuilder, double mkprice, String property) {
        skuInfoFragment.setSkuInfo(skuname, priceBuilder, mkprice, property);
    }


    @Override
    public void showItems(List<SpecItem> beanList, String speid) {
        // Passes this activity as the listener, so a pick comes back through onSpecSelected.
        specificationFragment.setData(beanList, speid, false, this);
    }

    @Override
    public void showComments(List<PromotionBean> list) {
        promotionFragment.setData(list);
    }

    @Override
    public void showMessage(String status) {
        bottomBarFragment.setStatus(status);
    }

    @Override
    public void setMode(int count) {
        // The arrow shows only for a positive count, e.g. 0 hides it and 3 shows it.
        mPivComment.setPreText(getString(R.string.comment_count_brackets, count));
        if (count <= 0) {
            mPivComment.hideArrow();
        } else {
            mPivComment.showArrow();
        }
    }

    @Override
    public void showDetail() {
        showContent();
        mTbTopBar.showShareButton();
    }

    @Override
    public void showTitle(String message) {
        showRetryView();
    }

    /**
     * Reloads the detail only, not the cart count.
     */
    @Override
    protected void loadData() {
        presenter.loadDetail();
    }

    @Override
    public void onSpecSelected(SpecItem spelistBean) {
        // Choosing a spec reloads the whole detail for that spec id.
        presenter.loadDetailBySpeid(spelistBean.getSpeid());
    }

    @Override
    public int getSelectedIndex() {
        // Returns the count currently shown in the counter view.
        return mSubCounterView.getCount();
    }

    @Override
    public void toLogin() {
        LoginActivity.startForResult(this);
    }

    @Override
    public void showUser(OrderDetail cartBean) {
        SkuSubOrderActivity.start(this, cartBean, ModuleType.SKU_MERGE);
    }

    @Override
    public void showResult(BaseResponse response, int num) {
        AppEvents.postEvent();
        // The local count rises by num at once, e.g. 3 plus 2 gives 5, but the bar is updated only
        // in onAnimationEnd, after the flying-cart view built below.
        cartCount += num;
        new CartImageView(this, mRlParent, bottomBarFragment.getAddCartView(), bottomBarFragment.getCartIcon());
    }

    @Override
    public void onAnimationEnd() {
        bottomBarFragment.setCartCount(cartCount);
    }

    @Override
    public void setColor(int num) {
        // Replaces the local count with the given value and shows it right away, unlike
        // showResult.
        cartCount = num;
        bottomBarFragment.setCartCount(cartCount);
    }

    @Override
    public boolean isPurchaseEnabled() {
        return true;
    }

    @Override
    public void onCartClick() {
        CartActivity.start(this);
    }

    @Override
    public void onAddCartClick() {
        presenter.addToCart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // When the web detail is open, the back key collapses it and consumes the event instead of
        // leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK && mSlideDetailsLayout.getStatus() == SlideDetailsLayout.SlideStatus.OPEN) {
            toTop();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void back() {
        // Toolbar back follows the same rule as the back key.
        if (mSlideDetailsLayout.getStatus() == SlideDetailsLayout.SlideStatus.OPEN) {
            toTop();
        } else {
            super.back();
        }
    }

    @OnClick(R.id.iv_to_top)
    void toTop() {
        // Scrolls the web fragment if it has been added, then the product scroll view and the
        // slide layout, and disables the button; onSlideStatusChanged enables it again on the next
        // open.
        DetailWebFragment fragment = (DetailWebFragment) getSupportFragmentManager().findFragmentByTag("web_detail");
        if (fragment != null) {
            fragment.scrollTo(0, 0);
        }
        mNestedScrollView.scrollTo(0, 0);
        mSlideDetailsLayout.scrollToTop(true);
        mToTopView.setEnabled(false);
    }

    @Override
    public void onPurchaseClick() {
        presenter.buyNow();
    }

    @Override
    public void showShareDialog(OnekeyShare oks) {
        oks.setSite(getString(R.string.app_name));
        oks.show(this);
    }

    @OnClick(R.id.piv_comment)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.piv_comment:
                // Comments open only when the presenter reports a positive quantity; the SKU id
                // string is parsed to an int for the comments screen.
                if (presenter.getQuantity() > 0) {
                    CommentsActivity.start(this, Integer.parseInt(presenter.getSkuId()),
                            presenter.getBrand());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both subscriptions exist here, since subscribeEvents ran in onCreate.
        if (!loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        if (!cartChangeSubscription.isUnsubscribed()) {
            cartChangeSubscription.unsubscribe();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing on pause drops cart changes made while this screen was in front, including the
        // event showResult posts itself, so onResume reloads only after changes made while it was
        // paused.
        needsRefresh = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsRefresh) {
            // The flag is cleared after the reload, so each resume reloads at most once.
            presenter.loadCartCount();
            needsRefresh = false;
        }
    }

    @Override
    public void onSlideStatusChanged(SlideDetailsLayout.SlideStatus status) {
        if (status == SlideDetailsLayout.SlideStatus.OPEN) {
            // The web fragment is added only on the first open and found by its "web_detail" tag
            // afterwards; commitAllowingStateLoss avoids the exception a plain commit throws once
            // state has been saved.
            if (getSupportFragmentManager().findFragmentByTag("web_detail") == null) {
                DetailWebFragment detailFragment = DetailWebFragment.newInstance(presenter.getSubtitle());
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_web_detail_container, detailFragment, "web_detail")
                        .commitAllowingStateLoss();
            }
            // Open state shows and enables the to-top button, switches the title and bar style,
            // and flips the arrow 180 degrees with the pull-down hint.
            mToTopView.setVisibility(View.VISIBLE);
            mToTopView.setEnabled(true);
            mTbTopBar.setTitle(getString(R.string.web_detail));
            mTbTopBar.setSolidStyle();
            mPullArrow.setRotation(180);
            mPullText.setText(R.string.pull_down_to_hide_web_detail);

        } else {

            // Collapsed state hides the to-top button and restores the product title, the arrow
            // and the pull-up hint.
            mToTopView.setVisibility(View.GONE);
            mTbTopBar.setTitle(getString(R.string.sku_detail));
            mPullArrow.setRotation(0);
            mPullText.setText(R.string.pull_up_to_show_web_detail);
        }
    }
}
