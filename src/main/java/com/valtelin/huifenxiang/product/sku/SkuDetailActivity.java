/*
 * Shows one product by skuid. createPresenter reads skuid, the module type and an optional spec id
 * from the intent and builds the presenter through PromotionFactory. onCreate then finds the five
 * fragments by layout id, and the ProductDetailContract.View callbacks forward the presenter's
 * data to those fragments or to the views. A login event calls presenter.onShareStart at once. A
 * cart event only sets needsRefresh, which onResume consumes with one such call. Opening the slide
 * layout adds the web detail fragment once, and back or the to-top button closes it again.
 */
package com.valtelin.huifenxiang.product.sku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.cart.CartActivity;
import com.valtelin.huifenxiang.common.ui.view.CounterView;
import com.valtelin.huifenxiang.common.ui.view.SubCounterView;
import com.valtelin.huifenxiang.common.ui.widget.AdBannerView;
import com.valtelin.huifenxiang.common.ui.widget.PrefItemView;
import com.valtelin.huifenxiang.common.ui.widget.slidedetail.SlideDetailsLayout;
import com.valtelin.huifenxiang.main.ui.activity.CommentsActivity;
import com.valtelin.huifenxiang.main.ui.fragment.AvailableCouponFragment;
import com.valtelin.huifenxiang.main.ui.fragment.DetailBottomBarFragment;
import com.valtelin.huifenxiang.main.ui.fragment.DetailPromotionFragment;
import com.valtelin.huifenxiang.main.ui.fragment.DetailSpecificationFragment;
import com.valtelin.huifenxiang.product.brand.fragment.ProductDetailInfoFragment;
import com.valtelin.huifenxiang.product.brand.view.CartImageView;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import unnamed.AppEvents;
import unnamed.BaseErrorPresenter;
import unnamed.BaseResponse;
import unnamed.CommonUtils;
import unnamed.DetailWebFragment;
import unnamed.LoginEvent;
import unnamed.ModuleType;
import unnamed.OrderDetail;
import unnamed.ProductDetailContract;
import unnamed.PromotionBean;
import unnamed.PromotionFactory;
import unnamed.ServerResponse;
import unnamed.SpecItem;

/**
 * A product's detail (brand, gold, membership goods): pictures, price, promotions, coupons,
 * specification and count, comments, then add to cart, buy now and share. Pulling up past the end
 * opens the web detail.
 */
public class SkuDetailActivity extends MvpToolBarActivity<BaseErrorPresenter> implements ProductDetailContract.View,
        SlideDetailsLayout.OnSlideDetailsListener, DetailBottomBarFragment.BottomBarListener,
        DetailSpecificationFragment.OnSpecSelectedListener, CartImageView.CartAnimationListener {

    RelativeLayout mRlParent;
    NestedScrollView mNestedScrollView;
    AdBannerView mAdvBrand;
    SlideDetailsLayout mSlideDetailsLayout;
    View mToTopView;
    View mPullArrow;
    TextView mPullText;
    PrefItemView mPivComment;
    PrefItemView mPivCustomService;
    SubCounterView mSubCounterView;

    private ProductDetailInfoFragment skuInfoFragment;
    private DetailPromotionFragment promotionFragment;
    private DetailSpecificationFragment specificationFragment;
    private AvailableCouponFragment couponFragment;
    private DetailBottomBarFragment bottomBarFragment;

    private Subscription loginSubscription;
    private Subscription cartChangeSubscription;
    /**
     * Count on the cart icon. setStatus2 replaces it with the given total. Each add raises it by
     * num, for example 3 + 2 gives 5, and the icon shows it only when the animation ends.
     */
    private int cartCount;
    /**
     * Last count from setCurrentTab; the comment row opens the comments only while it is above
     * zero.
     */
    private int commentCount;
    /**
     * Set by any AppEvents event and cleared in onResume before one onShareStart call, so several
     * events while away lead to a single call.
     */
    private boolean needsRefresh;
    private String skuid;
    private ModuleType funcType;

    public static void start(Context context, String skuid, ModuleType funcType) {
        startWithSpecId(context, skuid, null, funcType);
    }

    public static void startWithSpecId(Context context, String skuid, String speid, ModuleType funcType) {
        Intent intent = new Intent(context, SkuDetailActivity.class);
        intent.putExtra("skuid", skuid);
        intent.putExtra("speid", speid);
        // The module type travels as its ordinal. NEW_TASK lets callers without an Activity start
        // the screen.
        intent.putExtra("functype", funcType.ordinal());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void createPresenter() {
        skuid = getIntent().getStringExtra("skuid");
        // A missing functype extra falls back to BRAND's ordinal before intToType maps it back.
        funcType = ModuleType.intToType(getIntent().getIntExtra("functype", ModuleType.BRAND.ordinal()));
        // The factory chooses the presenter by module ordinal; the spec id may be null when start
        // was used.
        presenter = PromotionFactory.createPromotion(funcType.ordinal(), skuid, getIntent().getStringExtra("speid"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_detail);
        setToolbarTitle(R.string.sku_detail);
        skuInfoFragment = (ProductDetailInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fg_sku_info);
        specificationFragment = (DetailSpecificationFragment) getSupportFragmentManager().findFragmentById(R.id.fg_detail_specification);
        promotionFragment = (DetailPromotionFragment) getSupportFragmentManager().findFragmentById(R.id.fg_detail_promotion);
        couponFragment = (AvailableCouponFragment) getSupportFragmentManager().findFragmentById(R.id.fg_available_coupon);
        bottomBarFragment = (DetailBottomBarFragment) getSupportFragmentManager().findFragmentById(R.id.fg_bottom_menu);
        mSlideDetailsLayout.setOnSlideDetailsListener(this);
        // The comment row shows a count of 0 until setCurrentTab supplies the real one.
        mPivComment.setPreText(getString(R.string.comment_count_brackets, 0));
        mSubCounterView.getCountView().setCountChangedListener(new CounterView.OnCountValueListener() {
            @Override
            public void onCountChanged(int totalCount) {
                presenter.onUnreadCount(totalCount);
            }
        });
        // Each login event calls presenter.onShareStart, the same call onResume makes after cart
        // changes.
        loginSubscription = LoginEvent.subscribe(new Action1<LoginEvent>() {
            @Override
            public void call(LoginEvent loginEvent) {
                presenter.onShareStart();
            }
        });
        cartChangeSubscription = AppEvents.subscribeEvent(new Action1<AppEvents>() {
            @Override
            public void call(AppEvents event) {
                needsRefresh = true;
            }
        });
        // At creation the presenter receives onShareCancel and then onShareStart, each once, in
        // this order.
        presenter.onShareCancel();
        presenter.onShareStart();
    }

    @Override
    public void showImages(List<String> urls) {
        mAdvBrand.setUrls(urls);
    }

    @Override
    public void showSpannableText(String name, SpannableStringBuilder price, double marketPrice, String property) {
        skuInfoFragment.setSkuInfo(name, price, marketPrice, property);
    }

    @Override
    public void showList(List<SpecItem> specs, String speid) {
        // This activity is passed as the listener, so each selection comes back through
        // onSpecSelected.
        specificationFragment.setData(specs, speid, this);
    }

    @Override
    public void showCouponList(String skuid, List<ServerResponse> coupons) {
        couponFragment.updateCoupons(funcType, skuid, coupons);
    }

    @Override
    public void showSkus(List<PromotionBean> promotions) {
        promotionFragment.setData(promotions);
    }

    @Override
    public void showMessage(String status) {
        // The status string goes to the bottom bar rather than being shown as text.
        bottomBarFragment.setStatus(status);
    }

    @Override
    public void setCurrentTab(int count) {
        commentCount = count;
        mPivComment.setPreText(getString(R.string.comment_count_brackets, count));
        // A count of 0 or less hides the arrow, and onViewClicked also ignores the row then.
        if (count <= 0) {
            mPivComment.hideArrow();
        } else {
            mPivComment.showArrow();
        }
    }

    @Override
    public void showDetail() {
        showContent();
    }

    @Override
    public void showError5(String message) {
        showEmpty(message);
    }

    @Override
    public void showToast(String message) {
        CommonUtils.showToast(this, message);
    }

    @Override
    public void showError(String message) {
        CommonUtils.showToast(this, message);
    }

    @Override
    public void setTitle(String message) {
        // setTitle disables purchase with the given message, and clearAll enables it again.
        bottomBarFragment.disablePurchase(message);
    }

    @Override
    public void clearAll() {
        bottomBarFragment.enablePurchase();
    }

    @Override
    public void onSpecSelected(SpecItem bean) {
        // On each spec change the presenter builds the highlighted price from the spec's price,
        // and the market price comes from the same spec.
        skuInfoFragment.setPriceInfo(presenter.buildHighlightText(bean.getPrice()), bean.getMkprice());
    }

    @Override
    public SpecItem getCurrentItem() {
        return specificationFragment.getSelectedBean();
    }

    @Override
    public int getItemCount() {
        // The quantity is read live from the counter whenever the presenter asks.
        return mSubCounterView.getCount();
    }

    @Override
    public void hideLoading7() {
        // hideLoading7 starts the login screen for a result.
        LoginActivity.startForResult(this);
    }

    @Override
    public void showCart(OrderDetail cart) {
        SkuSubOrderActivity.start(this, cart, funcType);
    }

    @Override
    public void showResult(BaseResponse response, int num) {
        AppEvents.postEvent();
        // The count grows at once, but the bottom bar shows it only in onAnimationEnd.
        cartCount += num;
        // The CartImageView is not stored. The bar's count is updated in onAnimationEnd, which
        // this class implements as CartImageView.CartAnimationListener.
        new CartImageView(this, mRlParent, bottomBarFragment.getAddCartView(), bottomBarFragment.getCartIcon());
    }

    @Override
    public void onAnimationEnd() {
        bottomBarFragment.setCartCount(cartCount);
    }

    @Override
    public void setStatus2(int count) {
        cartCount = count;
        // Replaces the local count with the given total and shows it without animation.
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
        presenter.onShareError();
    }

    @Override
    public void onPurchaseClick() {
        presenter.onShareSuccess();
    }

    @Override
    public void showShareDialog(OnekeyShare oks) {
        // The share dialog's site is set to the app name before it is shown.
        oks.setSite(getString(R.string.app_name));
        oks.show(this);
    }

    @OnClick({R.id.piv_comment, R.id.piv_custom_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.piv_comment:
                if (commentCount > 0) {
                    // skuid must be a decimal integer string here, since Integer.parseInt throws
                    // NumberFormatException otherwise.
                    CommentsActivity.start(this, Integer.parseInt(skuid), presenter.getShareChannel());
                }
                break;
            case R.id.piv_custom_service:
                // Dials the fixed service number through CommonUtils.callPhone.
                CommonUtils.callPhone(this, "4000000000");
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            presenter.share();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.iv_to_top)
    void toTop() {
        // The web fragment exists only after the slide layout first opened; before that, only the
        // scroll view and the slide layout are reset.
        DetailWebFragment fragment = (DetailWebFragment) getSupportFragmentManager().findFragmentByTag("web_detail");
        if (fragment != null) {
            fragment.scrollTo(0, 0);
        }
        mNestedScrollView.scrollTo(0, 0);
        mSlideDetailsLayout.scrollToTop(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the web detail is open, back closes it by scrolling to the top instead of leaving
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mSlideDetailsLayout.getStatus() == SlideDetailsLayout.SlideStatus.OPEN) {
            toTop();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSlideStatusChanged(SlideDetailsLayout.SlideStatus status) {
        if (status == SlideDetailsLayout.SlideStatus.OPEN) {
            // The fragment is added once under the "web_detail" tag and kept afterwards.
            // commitAllowingStateLoss does not throw if the activity's state has already been
            // saved.
            if (getSupportFragmentManager().findFragmentByTag("web_detail") == null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_web_detail_container, DetailWebFragment.newInstance(presenter.getShareUrl()), "web_detail")
                        .commitAllowingStateLoss();
            }
            mToTopView.setVisibility(View.VISIBLE);
            // The arrow turns 180 degrees while the web detail is open and returns to 0 when it
            // closes.
            mPullArrow.setRotation(180);
            mPullText.setText(R.string.pull_down_to_hide_web_detail);
        } else {
            mToTopView.setVisibility(View.GONE);
            mPullArrow.setRotation(0);
            mPullText.setText(R.string.pull_up_to_show_web_detail);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the call, so one pending flag leads to one call.
        if (needsRefresh) {
            needsRefresh = false;
            presenter.onShareStart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both subscriptions are created in onCreate and ended here, so neither keeps calling into
        // this activity after it is destroyed.
        loginSubscription.unsubscribe();
        cartChangeSubscription.unsubscribe();
    }
}
