/*
 * Shows the detail page for one item, identified by interest_id and optionally shown as a
 * snapshot, and handles buying, sharing, favouriting and recommendations. onCreate reads the ids
 * from the intent and asks InterestDetailPresenter for the detail. The presenter answers through
 * the view callbacks: setResult fills every section, sets the favourite icon, records browsing
 * history and only then requests recommendations. The buy and favourite handlers check the login
 * session first. A favourite tap while logged out opens login with request code 1794, and a
 * successful return reloads the detail.
 */
package com.valtelin.huifenxiang.product.general;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.CountDownTimerView;
import com.valtelin.huifenxiang.common.ui.view.DetailBrandView;
import com.valtelin.huifenxiang.common.ui.view.DetailCommentView;
import com.valtelin.huifenxiang.common.ui.view.DetailIntroduceView;
import com.valtelin.huifenxiang.common.ui.view.DetailMsgView;
import com.valtelin.huifenxiang.common.ui.view.DetailNoticeView;
import com.valtelin.huifenxiang.common.ui.view.DetailRecommendView;
import com.valtelin.huifenxiang.common.ui.view.DetailShopView;
import com.valtelin.huifenxiang.common.ui.view.TopBar;
import com.valtelin.huifenxiang.common.ui.widget.LabelView;
import com.valtelin.huifenxiang.main.ui.activity.PhotoViewActivity;
import com.valtelin.huifenxiang.main.ui.fragment.DetailPromotionFragment;
import com.valtelin.huifenxiang.product.guanaihui.CareSubOrderActivity;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.List;

import unnamed.AppDataStore;
import unnamed.CommonUtils;
import unnamed.CpInfo;
import unnamed.Interest;
import unnamed.InterestDetailPresenter;
import unnamed.ModuleType;
import unnamed.PromotionBean;
import unnamed.SessionManager;
import unnamed.ShareView;
import unnamed.StatusBarUtils;

public class InterestDetailActivity extends MvpToolBarActivity<InterestDetailPresenter>
        implements ShareView.ShareViewCallbacks {
    @BindView(R.id.tb_top_bar) TopBar mTbTopBar;
    @BindView(R.id.scrollView) NestedScrollView mScrollView;

    @BindView(R.id.label_view) LabelView mLabelView;
    @BindView(R.id.sdv_image) SimpleDraweeView mSimpleDraweeView;
    @BindView(R.id.detail_msg_view) DetailMsgView mDetailMsgView;

    @BindView(R.id.detail_shop_view) DetailShopView mDetailShopView;
    @BindView(R.id.detail_introduce_view) DetailIntroduceView mDetailIntroduceView;
    @BindView(R.id.detail_notice_view) DetailNoticeView mDetailNoticeView;
    @BindView(R.id.detail_brand_view) DetailBrandView mDetailBrandView;
    @BindView(R.id.detail_comment_view) DetailCommentView mDetailCommentView;
    @BindView(R.id.detail_recommend_view) DetailRecommendView mDetailRecommendView;

    @BindView(R.id.tv_snapshot) View mSnapshotView;
    @BindView(R.id.ll_buy) View mBuyView;
    @BindView(R.id.iv_to_top) View mToTop;
    @BindView(R.id.btn_buy) Button mBtnBuy;
    @BindView(R.id.iv_favorite) ImageView mIvFavorite;

    /**
     * Both ids are read from the intent in onCreate and are -1 when the extra is absent; every
     * reload turns them into request strings in loadDetail.
     */
    private int interestId;
    private int snapshotId;

    DetailPromotionFragment promotionFragment;

    /**
     * A non-positive id is ignored without starting anything; NEW_TASK lets a non-activity context
     * start the screen.
     */
    public static void startFromContext(Context context, int interest_id) {
        if (interest_id > 0) {
            Intent intent = new Intent(context, InterestDetailActivity.class);
            intent.putExtra("interest_id", interest_id);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        }
    }

    public static void startFromActivity(Activity activity, int interest_id) {
        if (interest_id > 0) {
            Intent intent = new Intent(activity, InterestDetailActivity.class);
            intent.putExtra("interest_id", interest_id);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            activity.startActivity(intent);
        }
    }

    /**
     * Unlike the other starters this makes no id check, and the snapshot id travels with the item
     * id so that loadDetail sends both.
     */
    public static void startWithSnapshot(Activity activity, int cpid, int snapshotId) {
        Intent intent = new Intent(activity, InterestDetailActivity.class);
        intent.putExtra("snapshot_id", snapshotId);
        intent.putExtra("interest_id", cpid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.startActivity(intent);
    }

    @Override
    public void createPresenter() {
        presenter = new InterestDetailPresenter();
    }

    @Override
    protected void loadData() {
        loadDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_detail);

        StatusBarUtils.setStatusBarFlags(this, 805306368);
        // The top bar reacts to scrolling over a range of one third of the screen width, e.g. 0 to
        // 360 px on a 1080 px wide screen; the scroll view feeds it each scroll change.
        mTbTopBar.setScrollRange(0, CommonUtils.getScreenWidth(this) / 3);
        mTbTopBar.setTitle(getString(R.string.interest_detail));
        mScrollView.setOnScrollChangeListener(mTbTopBar);

        Intent intent = getIntent();
        interestId = intent.getIntExtra("interest_id", -1);
        snapshotId = intent.getIntExtra("snapshot_id", -1);
        // The screen closes only when both extras are missing and the intent has no data URI; if a
        // URI is present it continues with the ids as read.
        if (interestId == -1 && snapshotId == -1) {
            Uri uri = intent.getData();
            if (uri == null) {
                finish();
                return;
            }
        }

        // The promotion fragment comes from the layout and receives its list later through
        // setItems.
        promotionFragment = (DetailPromotionFragment)
                getSupportFragmentManager().findFragmentById(R.id.fg_detail_promotion);

        loadDetail();
    }

    /**
     * 获取详情
     */
    private void loadDetail() {
        String id = String.valueOf(interestId);
        // A snapshot id is sent only when it is positive: -1 becomes null and 42 becomes "42". The
        // item id is always sent as is, so a missing one goes out as "-1".
        String shotId = snapshotId > 0 ? String.valueOf(snapshotId) : null;
        presenter.requestDetail(id, shotId);
    }

    /**
     * 请求推荐
     */
    private void loadRecommends() {
        // Recommendations are requested for the current city. They come back through setShareList,
        // or setAddress hides the section.
        presenter.requestRecommends(App.getCityId());
    }

    /**
     * Fills the label, image, buy bar and every detail section from one CpInfo, then replaces the
     * loading state with the content.
     */
    private void bindDetail(CpInfo detailInfo) {
        // A value outside 0 to 3 leaves the label and the buy button as they were.
        switch (detailInfo.cpsekill) {
            case 0: // 无秒杀
                mLabelView.setVisibility(View.GONE);
                break;
            case 1: // 秒杀待开始
                mLabelView.setVisibility(View.VISIBLE);
                mLabelView.setText(getString(R.string.to_be_start));
                mLabelView.setBgColor(getResources().getColor(R.color.red_color));
                mBtnBuy.setEnabled(false);
                // The buy button stays disabled until the countdown in the message view completes.
                listenCountDown();
                break;
            case 2: // 秒杀进行中
                mLabelView.setVisibility(View.VISIBLE);
                mLabelView.setText(getString(R.string.on_going));
                mLabelView.setBgColor(getResources().getColor(R.color.red_color));
                break;
            case 3: // 秒杀已结束
                mLabelView.setVisibility(View.VISIBLE);
                mLabelView.setText(getString(R.string.ended));
                mLabelView.setBgColor(0xFFCCCCCC);
                mBtnBuy.setEnabled(false);
                break;
        }
        // cpsts 抢购状态：1 已抢购完
        if (detailInfo.cpsts == 1) {
            mLabelView.setVisibility(View.VISIBLE);
            mLabelView.setText(getString(R.string.sold_out));
            mLabelView.setBgColor(0xFFCCCCCC);
            mBtnBuy.setEnabled(false);
        }
        mSimpleDraweeView.setImageURI(CommonUtils.getImageUri(detailInfo.cppicture));
        // The listener captures detailInfo, so tapping the image opens the picture URL from this
        // bind.
        mSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoViewActivity.startWithUrl(InterestDetailActivity.this, detailInfo.cppicture);
            }
        });
        // A snapshot hides the buy bar, so buying is reachable only for the live item.
        if (detailInfo.issnapshot == 1) {
            mSnapshotView.setVisibility(View.VISIBLE);
            mBuyView.setVisibility(View.GONE);
            mTbTopBar.setTitle(getString(R.string.snapshot));
        } else {
            mSnapshotView.setVisibility(View.GONE);
            mBuyView.setVisibility(View.VISIBLE);
            mTbTopBar.setTitle(getString(R.string.interest_detail));
            // A price of zero or less shows the get-now text instead of buy-now.
            if (detailInfo.cpprice <= 0) {
                mBtnBuy.setText(R.string.get_now);
            } else {
                mBtnBuy.setText(R.string.buy_now);
            }
        }

        mDetailMsgView.setData(detailInfo);
        mDetailShopView.setSuitShops(String.valueOf(detailInfo.cpid),
                ModuleType.intToType(detailInfo.functype), detailInfo.shoplist, detailInfo.shopcount);
        mDetailIntroduceView.setIntroduce(detailInfo.cpsummary, detailInfo.cpurl);
        mDetailNoticeView.setData(detailInfo.efftime, detailInfo.exptime, detailInfo.timeremark,
                detailInfo.usetime, detailInfo.cprules, detailInfo.cpdescs, detailInfo.remarks);
        mDetailBrandView.setBrand(detailInfo.branddesc, detailInfo.brandurl);
        mDetailCommentView.setComments(detailInfo.cpid, detailInfo.commlist, detailInfo.commsize);

        showContent();
    }

    /**
     * Registered only in the pending-sale case. When the countdown completes, it enables buying
     * and switches the label to the ongoing state.
     */
    private void listenCountDown() {
        mDetailMsgView.setCountDownListener(new CountDownTimerView.CountCompletedListener() {
            @Override
            public void onCountCompleted() {
                mBtnBuy.setEnabled(true);

                mLabelView.setVisibility(View.VISIBLE);
                mLabelView.setText(getString(R.string.on_going));
                mLabelView.setBgColor(getResources().getColor(R.color.red_color));
            }
        });
    }

    @OnClick(R.id.btn_buy)
    void order() {
        // A logged-out user is sent to login without a request code, so returning from there does
        // not reload the detail as favourite does.
        SessionManager session = SessionManager.getInstance(this);
        if (!session.isLogin()) {
            LoginActivity.launch(this);
        } else {
            presenter.createOrder();
        }
    }

    @OnClick(R.id.iv_share)
    void share() {
        presenter.share();
    }

    @OnClick(R.id.iv_to_top)
    void toTop() {
        mScrollView.smoothScrollTo(0, 0);
    }

    @OnClick(R.id.iv_favorite)
    void favorite() {
        SessionManager session = SessionManager.getInstance(this);
        if (!session.isLogin()) {
            // onActivityResult matches 1794 and reloads the detail after login.
            LoginActivity.startForResultWithCode(this, 1794);
        } else {
            presenter.toggleFavorite();
        }
    }

    @OnClick(R.id.btn_check)
    void showNewDetail() {
        // Opens a new detail screen for the item id the presenter currently holds.
        InterestDetailActivity.startFromActivity(this, presenter.getCpId());
    }

    @Override
    public void setItems(List<PromotionBean> list) {
        promotionFragment.setData(list);
    }

    @Override
    public void setResult(CpInfo response) {
        bindDetail(response);

        // An isfav of 1 selects the liked icon through hideLoading4; any other value selects the
        // plain icon through dismissShare.
        if (response.isfav == 1) {
            hideLoading4();
        } else {
            dismissShare();
        }
        // Browsing history is saved on each successful load, with the item id, class id and
        // function type.
        AppDataStore.getInstance().saveBrowserHistory(String.valueOf(response.cpid), response.clsid, response.functype);

        // Recommendations are requested only after a detail result arrives.
        loadRecommends();
    }

    @Override
    public void setTitle(String msg) {
        // Ignores msg and shows the retry view.
        showRetryView();
    }

    @Override
    public void setShareList(List<Interest> interestList) {
        mDetailRecommendView.setRecommends(interestList);
    }

    @Override
    public void setAddress(String msg) {
        mDetailRecommendView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading4() {
        mIvFavorite.setImageResource(R.drawable.ic_liked);
    }

    @Override
    public void dismissShare() {
        mIvFavorite.setImageResource(R.drawable.ic_like);
    }

    @Override
    public void setCityName(String msg) {
        // The message is shown as an error.
        showError(msg);
    }

    @Override
    public void onCreateView(CpInfo response) {
        // Picks the order screen by module type: GENERAL and CARE each have one, and any other
        // type starts nothing.
        switch (ModuleType.intToType(response.functype)) {
            case GENERAL:
                SubOrderActivity.start(this, response);
                break;
            case CARE:
                CareSubOrderActivity.start(this, response);
                break;
        }
    }

    @Override
    public void showShare(OnekeyShare oks) {
        // The site name is set to the app name before the share panel opens over this activity.
        oks.setSite(getString(R.string.app_name));
        oks.show(this);
    }

    @Override
    public String getToken() {
        // These getters pass through the token, city and location values held by App.
        return App.getToken();
    }

    @Override
    public String getCityId() {
        return App.getCityId();
    }

    @Override
    public String getLat() {
        return App.getLat();
    }

    @Override
    public String getLon() {
        return App.getLon();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 1794 triggers a reload; the super call still
        // runs for every result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1794) {
                loadDetail();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
