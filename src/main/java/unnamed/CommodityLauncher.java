/*
 * Builds a coupon detail screen: a list whose header holds a child info fragment and a "more info"
 * slot, followed by comments, with a comment input bar below. The argument bundle carries two ids
 * and a type, which createPresenter reads, and a show_info mode, which onViewCreated reads. The
 * first header bind adds the info fragment and only then attaches the presenter, so presenter
 * callbacks that forward to that fragment do nothing before it exists. onInitData reveals the
 * container and asks the presenter for the detail, and showMoreInfo fills the slot according to
 * show_info. New comments from the bar or the reply dialog go through presenter.sendComment and
 * come back through showSelectedItem, and the draft is saved in onDestroyView and restored by
 * restoreCommentDraft.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.LoadFragmentActivity;
import com.valtelin.huifenxiang.common.ui.view.NoMoreView;
import com.valtelin.huifenxiang.common.ui.widget.DefaultSmartRecyclerView;
import com.valtelin.huifenxiang.coupon.SkuCouponInfoFragment;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class CommodityLauncher extends BaseMvpFragment3<CommentPresenter> implements
        BaseRecyclerAdapter.SkuCouponDetailView, CommentAdapter2.OnCommentClickListener, OrderContract5.OrderView {

    /**
     * Created on the first header bind; while it is null, showOrderSummary, showPayInfo,
     * showMessage, showCoupons and showStatus drop their data.
     */
    private SkuCouponInfoFragment couponInfoFragment;

    private CommentAdapter2 commentAdapter;

    private CommentReplyDialog commentDialog;

    /**
     * Created on the first onShow, then enabled on every show and disabled on every hide.
     */
    private SoftInputAdjuster floatingPanel;

    /**
     * The bundle keys must match the ones read in createPresenter and onViewCreated; newInstance
     * builds the same bundle for embedding without a host activity.
     */
    public static void launch(Context context, String collectcouponid, String voucherid, int type, int showInfo) {
        Bundle bundle = new Bundle();
        bundle.putInt("show_info", showInfo);
        bundle.putString("collectcouponid", collectcouponid);
        bundle.putString("voucherid", voucherid);
        bundle.putInt("type", type);
        LoadFragmentActivity.start(context, CommodityLauncher.class, bundle);
    }

    public static BaseFragment newInstance(String collectcouponid, String voucherid, int type, int showInfo) {
        BaseFragment fragment = new CommodityLauncher();
        Bundle bundle = new Bundle();
        bundle.putInt("show_info", showInfo);
        bundle.putString("collectcouponid", collectcouponid);
        bundle.putString("voucherid", voucherid);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sku_coupon_detail;
    }

    @Override
    protected int getTitleRes() {
        return R.string.coupon_detail_title;
    }

    private View detailContainer;
    private DefaultSmartRecyclerView recyclerView;
    private EditText commentInput;
    private TextView confirmButton;

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);

        detailContainer = rootView.findViewById(R.id.ll_detail_container);
        // Kept invisible until onInitData shows it, so the half-built layout is not seen.
        detailContainer.setVisibility(View.INVISIBLE);

        recyclerView = (DefaultSmartRecyclerView) rootView.findViewById(R.id.default_smart_recycle_view);
        commentInput = (EditText) rootView.findViewById(R.id.et_comment);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_confirm);

        // Selects the branch of showMoreInfo; a value outside 1 to 4 leaves the more-info slot
        // untouched.
        showInfo = getArguments().getInt("show_info");

        setupRecyclerView();
        setupConfirmButton();
    }

    private void setupRecyclerView() {
        // The recycler's own load-more is off; paging runs through the adapter's more footer,
        // which showItems registers with this fragment as listener.
        recyclerView.setEnableLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.addItemDecoration(new DividerDecoration2.Builder(getContext())
                .setDrawable(getResources().getDrawable(R.drawable.ic_ml55_divider))
                .build());

        commentAdapter = new CommentAdapter2(getContext(), this);
        commentAdapter.setViewMode(1);
        commentAdapter.addHeader(new BaseRecyclerAdapter.HeaderViewCallback() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return new HeaderHolder().getHeaderView();
            }

            @Override
            public void onBindView(View headerView) {
                // This guard makes the child fragment get added and the presenter get attached
                // once, even if the header binds again; commitAllowingStateLoss lets the commit go
                // through after state has been saved.
                if (couponInfoFragment == null) {
                    getChildFragmentManager().beginTransaction().replace(R.id.fg_sku_coupon_info,
                            couponInfoFragment = new SkuCouponInfoFragment()).commitAllowingStateLoss();

                    presenter.attach();
                }
            }
        });
        recyclerView.setAdapter(commentAdapter);
    }

    private void setupConfirmButton() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or blank input is ignored; a null parent id makes it a top-level comment,
                // and a logged-out user is sent to login with the text left in the field.
                if (!TextUtils.isEmpty(commentInput.getText().toString().trim())) {
                    if (App.isLogin()) {
                        presenter.sendComment(null, commentInput.getText().toString().trim());
                    } else {
                        LoginActivity.launch(activity);
                    }
                }
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
        // Built lazily because it needs the root view and the activity, which exist by the first
        // show.
        if (floatingPanel == null) {
            floatingPanel = new SoftInputAdjuster(activity, getRootView());
        }
        floatingPanel.enable();
    }

    @Override
    public void onHide() {
        super.onHide();
        if (floatingPanel != null) {
            floatingPanel.disable();
        }
    }

    @Override
    public void createPresenter() {
        Bundle bundle = getArguments();
        // A missing string key yields null and a missing int yields 0, because Bundle returns
        // those defaults.
        presenter = new CommentPresenter(bundle.getString("collectcouponid"), bundle.getString("voucherid"),
                bundle.getInt("type"));
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // The container is revealed and content shown before the detail request, so retries
        // through onRetry reuse the same loadDetail call.
        detailContainer.setVisibility(View.VISIBLE);

        showContent();
        presenter.loadDetail();
    }

    @Override
    public void showDetailError(String msg) {
        showError(msg);
    }

    @Override
    public void showOrderSummary(String voucherid, int type, String url, int functype, String skuid) {
        if (couponInfoFragment != null) {
            couponInfoFragment.setCouponInfo(voucherid, type, url, functype, skuid);
        }
    }

    @Override
    public void showPayInfo(String name, String salePrice, String mkPrice) {
        if (couponInfoFragment != null) {
            couponInfoFragment.showSkuInfo(name, salePrice, mkPrice);
        }
    }

    @Override
    public void showMessage(String value) {
        if (couponInfoFragment != null) {
            couponInfoFragment.showPrice(value);
        }
    }

    @Override
    public void showCoupons(List<PictureInfo> list) {
        if (couponInfoFragment != null) {
            couponInfoFragment.setBanners(list);
        }
    }

    @Override
    public void showStatus(int status) {
        if (couponInfoFragment != null) {
            couponInfoFragment.updateStatus(status);
        }
    }

    private int showInfo;
    private FrameLayout moreInfoContainer;

    /**
     * Inflates the header without a parent and also sets the outer moreInfoContainer field, so
     * showMoreInfo works only after a header has been created.
     */
    class HeaderHolder {
        private View mHeaderView;

        public HeaderHolder() {
            mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.view_sku_coupon_detail_header, null);
            moreInfoContainer = (FrameLayout) mHeaderView.findViewById(R.id.fl_more_info);
        }

        public View getHeaderView() {
            return mHeaderView;
        }
    }

    @Override
    public void showMoreInfo(Merchant publisher, RecommendInfo recommend) {
        // In mode 4, if publisher is null and recommend is set, recommend is shown; if
        // publisher.getFollow() is 2 and recommend is set, recommend is shown; if getFollow() is
        // 1, publisher is shown; if both are null, the slot is hidden.
        switch (showInfo) {
            case 1: // show publisher
                if (publisher == null) {
                    moreInfoContainer.setVisibility(View.GONE);
                } else {
                    showPublisherInfo(publisher);
                }
                break;

            case 2: // show recommend
                if (recommend == null) {
                    moreInfoContainer.setVisibility(View.GONE);
                } else {
                    showRecommendInfo(recommend);
                }
                break;

            case 3: // hide more info
                moreInfoContainer.setVisibility(View.GONE);
                break;

            case 4: // publisher or recommend, whichever fits
                if (publisher == null && recommend == null) {
                    moreInfoContainer.setVisibility(View.GONE);

                } else if (publisher == null) {
                    showRecommendInfo(recommend);

                } else if (publisher.getFollow() == 2 && recommend != null) {
                    showRecommendInfo(recommend);

                } else {
                    showPublisherInfo(publisher);
                }
                break;
        }
    }

    private void showPublisherInfo(Merchant publisher) {
        SkuCouponPublisherFragment publisherFragment = SkuCouponPublisherFragment.newInstance();
        // Commit only schedules the transaction, so the data setter runs on the new instance
        // before it is attached; a second call replaces the previous panel.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_more_info, publisherFragment).commitAllowingStateLoss();
        publisherFragment.setCouponInfo(publisher);
    }

    private void showRecommendInfo(RecommendInfo recommend) {
        CouponRecommendFragment recommendFragment = CouponRecommendFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.fl_more_info, recommendFragment).commitAllowingStateLoss();
        recommendFragment.setWelfareBean(recommend);
    }

    @Override
    public void showItems(List<Comment2> list) {
        commentAdapter.setMore(R.layout.view_more, this);
        commentAdapter.setNoMore(new NoMoreView(getContext(), R.string.no_more_comments));
        commentAdapter.setError(R.layout.view_more_error);

        // Footers are set first, then the old items are cleared, so this call replaces the first
        // page instead of appending to it.
        if (commentAdapter.getCount() > 0) commentAdapter.clear();
        commentAdapter.addAll(list);
        recyclerView.stopLoading();
    }

    @Override
    public void showEmptyComment() {
        List<Comment2> temp = new ArrayList<>();
        temp.add(new Comment2());
        // Adds one blank comment as a placeholder; showSelectedItem treats a sole item with an
        // empty comment id as this placeholder and removes it.
        commentAdapter.add(new Comment2());
    }

    @Override
    public void restoreCommentDraft() {
        // Reads the draft under the same "coupon", 0 and presenter key arguments that
        // onDestroyView saves with.
        String draft = AppDataStore.getInstance().getCommentDraft("coupon", 0, presenter.getKey(), null);
        commentInput.setText(draft);
        refreshDraft();
    }

    /** The restored draft is edited from its end. */
    private void refreshDraft() {
        // Moves the cursor to the end of the restored text.
        commentInput.setSelection(commentInput.length());
    }

    @Override
    public void showGifts(List<Comment2> list) {
        // Appends without clearing, unlike showItems, so later pages follow the earlier ones.
        commentAdapter.addAll(list);
    }

    @Override
    public void showWarning(String msg) {
        // Stops the load-more footer first so it does not keep spinning after a failed page.
        commentAdapter.stopLoadMore();
        showToast(msg);
    }

    @Override
    public void showSelectedItem(Comment2 commentBean) {
        // When the only item is the blank placeholder, the list is cleared and its footers set
        // again before the real comment is inserted.
        if (commentAdapter.getCount() == 1 && TextUtils.isEmpty(commentAdapter.getItem(0).getCommentId())) {
            commentAdapter.clear();
            commentAdapter.setMore(R.layout.view_more, this);
            commentAdapter.setNoMore(new NoMoreView(getContext(), R.string.no_more_comments));
            commentAdapter.setError(R.layout.view_more_error);

            commentAdapter.add(null);
        }

        // The new comment goes to position 0, so it shows above older ones.
        commentAdapter.insert(commentBean, 0);

        // A reply sent from the open dialog clears and closes the dialog, while a top-level
        // comment from the bar empties the input instead.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.clear();
            commentDialog.dismiss();
        } else {
            commentInput.setText(null);
        }
        showToast(getString(R.string.post_comment_success));
    }

    @Override
    protected void onRetry() {
        presenter.loadDetail();
    }

    @Override
    public void onCommentClick(Comment2 commentBean) {
        // The dialog is built once, bound to the presenter key, and reused; replyTo sets the name
        // and comment id of each new target.
        if (commentDialog == null) {
            commentDialog = new CommentReplyDialog(getContext(), new CommentReplyDialog.ReplyListener() {
                @Override
                public void onReply(String commentId, String content) {
                    // A null or blank reply is ignored, and when logged out, login opens instead
                    // of sending.
                    if (content != null && !TextUtils.isEmpty(content.trim())) {
                        if (App.isLogin()) {
                            presenter.sendComment(commentId, content);
                        } else {
                            LoginActivity.launch(activity);
                        }
                    }
                }
            }, presenter.getKey());
        }
        commentDialog.replyTo(commentBean.getName(), commentBean.getCommentId());
    }

    @Override
    public void onLoadMore() {
        presenter.loadComments();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves the trimmed input under the key that restoreCommentDraft reads, so unsent text
        // survives the view being destroyed.
        AppDataStore.getInstance().saveCommentDraft("coupon", 0,
                presenter.getKey(), null, commentInput.getText().toString().trim());
    }
}
