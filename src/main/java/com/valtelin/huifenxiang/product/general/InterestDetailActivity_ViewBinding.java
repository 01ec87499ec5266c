/*
 * Wires the views of InterestDetailActivity's layout into the activity's fields, routes clicks on
 * five views to activity methods, and undoes both on unbind. The constructor looks up each view in
 * source by resource id and stores typed views straight into the target's fields. For each
 * clickable view it also keeps the raw view in a private field here, so unbind can detach that
 * view's listener later. Every listener is a DebouncingOnClickListener that forwards to a
 * no-argument method on the target. The constructor runs before unbind, and unbind may run only
 * once, since a second call throws.
 */
package com.valtelin.huifenxiang.product.general;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.DetailBrandView;
import com.valtelin.huifenxiang.common.ui.view.DetailCommentView;
import com.valtelin.huifenxiang.common.ui.view.DetailIntroduceView;
import com.valtelin.huifenxiang.common.ui.view.DetailMsgView;
import com.valtelin.huifenxiang.common.ui.view.DetailNoticeView;
import com.valtelin.huifenxiang.common.ui.view.DetailRecommendView;
import com.valtelin.huifenxiang.common.ui.view.DetailShopView;
import com.valtelin.huifenxiang.common.ui.view.TopBar;
import com.valtelin.huifenxiang.common.ui.widget.LabelView;

public class InterestDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which also marks the bindings as
   * cleared.
   */
  private InterestDetailActivity target;

  /**
   * Kept only so unbind can remove the favorite click listener; the same view reaches the activity
   * as mIvFavorite.
   */
  private View viewFavorite;

  private View viewToTop;

  /**
   * The share view has no activity field, so this is the only reference to it.
   */
  private View viewShare;

  private View viewBuy;

  private View viewSnapshot;

  /**
   * Must run on the UI thread, with source as the root searched by id. The required-view lookups
   * throw if an id is missing or the view has the wrong type, and the quoted description names the
   * field or method in that message.
   */
  @UiThread
  public InterestDetailActivity_ViewBinding(final InterestDetailActivity target, View source) {
    this.target = target;

    // One holder reused for each clickable view, so a single lookup can be cast, stored and given
    // a listener.
    View view;
    target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
    target.mLabelView = Utils.findRequiredViewAsType(source, R.id.label_view, "field 'mLabelView'", LabelView.class);
    // Looked up untyped first because the one view is both the Button field and the click target
    // for order.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'order'");
    target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
    viewBuy = view;
    // Debouncing drops further clicks until the first one has been handled, so a fast double tap
    // calls order once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
    target.mBuyView = Utils.findRequiredView(source, R.id.ll_buy, "field 'mBuyView'");
    // mSnapshotView is a plain View field, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.tv_snapshot, "field 'mSnapshotView' and method 'showNewDetail'");
    target.mSnapshotView = view;
    viewSnapshot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNewDetail();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'mToTop' and method 'toTop'");
    target.mToTop = view;
    viewToTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTop();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'mIvFavorite' and method 'favorite'");
    target.mIvFavorite = Utils.castView(view, R.id.iv_favorite, "field 'mIvFavorite'", ImageView.class);
    viewFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite();
      }
    });
    target.mDetailMsgView = Utils.findRequiredViewAsType(source, R.id.detail_msg_view, "field 'mDetailMsgView'", DetailMsgView.class);
    target.mDetailShopView = Utils.findRequiredViewAsType(source, R.id.detail_shop_view, "field 'mDetailShopView'", DetailShopView.class);
    target.mDetailIntroduceView = Utils.findRequiredViewAsType(source, R.id.detail_introduce_view, "field 'mDetailIntroduceView'", DetailIntroduceView.class);
    target.mDetailNoticeView = Utils.findRequiredViewAsType(source, R.id.detail_notice_view, "field 'mDetailNoticeView'", DetailNoticeView.class);
    target.mDetailBrandView = Utils.findRequiredViewAsType(source, R.id.detail_brand_view, "field 'mDetailBrandView'", DetailBrandView.class);
    target.mDetailCommentView = Utils.findRequiredViewAsType(source, R.id.detail_comment_view, "field 'mDetailCommentView'", DetailCommentView.class);
    target.mDetailRecommendView = Utils.findRequiredViewAsType(source, R.id.detail_recommend_view, "field 'mDetailRecommendView'", DetailRecommendView.class);
    target.mTbTopBar = Utils.findRequiredViewAsType(source, R.id.tb_top_bar, "field 'mTbTopBar'", TopBar.class);
    // Only a click handler is bound for iv_share; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so a second unbind sees null and throws
    // instead of nulling fields again.
    InterestDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the activity, so it holds no references to the layout after
    // unbind.
    target.mSimpleDraweeView = null;
    target.mLabelView = null;
    target.mBtnBuy = null;
    target.mBuyView = null;
    target.mSnapshotView = null;
    target.mScrollView = null;
    target.mToTop = null;
    target.mIvFavorite = null;
    target.mDetailMsgView = null;
    target.mDetailShopView = null;
    target.mDetailIntroduceView = null;
    target.mDetailNoticeView = null;
    target.mDetailBrandView = null;
    target.mDetailCommentView = null;
    target.mDetailRecommendView = null;
    target.mTbTopBar = null;

    // Each listener captures target, so it is removed before the view reference is dropped;
    // otherwise the views would keep the activity reachable.
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewSnapshot.setOnClickListener(null);
    viewSnapshot = null;
    viewToTop.setOnClickListener(null);
    viewToTop = null;
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
