/*
 * Binds the ticket order form's views to fields of TicketSubOrderActivity and sends taps on seven
 * views to its single onClick(View) method. The constructor finds every view by id in the source
 * view and fails on the first missing or mistyped one. For clickable views it also keeps a
 * reference in this binding. unbind() may run only once: it nulls the eighteen activity fields,
 * then removes each listener it set and drops the kept references.
 */
package com.valtelin.huifenxiang.product.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.common.ui.widget.SuperPrefItemView;
import com.valtelin.huifenxiang.order.view.SubOrderBar;

public class TicketSubOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind() and is null afterwards, which is how
   * unbind() detects a repeat call.
   */
  private TicketSubOrderActivity targetActivity;

  /**
   * The seven View fields exist only so unbind() can detach the click listeners; the first three
   * views are also stored in activity fields, the last four only here.
   */
  private View localAreaCodeView;

  private View destinationAreaCodeView;

  private View contactAreaCodeView;

  private View ticketDetailsView;

  private View leaderTabView;

  private View agreeView;

  private View serviceProvisionView;

  @UiThread
  public TicketSubOrderActivity_ViewBinding(final TicketSubOrderActivity target, View source) {
    targetActivity = target;

    // Scratch variable for the clickable views: each is found once as a View, cast into an
    // activity field where one exists, recorded in this binding and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from the source layout or the view is not
    // of the given class; the quoted text names the field in that error.
    target.mTvTicketTitle = Utils.findRequiredViewAsType(source, R.id.tv_scenic_spot_title, "field 'mTvTicketTitle'", TextView.class);
    target.mTvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'mTvOrderDesc'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mLlvTravelers = Utils.findRequiredViewAsType(source, R.id.llv_travelers, "field 'mLlvTravelers'", LinearListView.class);
    target.mLteLeaderName = Utils.findRequiredViewAsType(source, R.id.lte_leader_name, "field 'mLteLeaderName'", LeftTextEdit.class);
    // The three area code pickers each come before their phone EditText and send taps to
    // target.onClick, so the activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.spiv_local_area_code, "field 'mSpivLocalAreaCode' and method 'onClick'");
    target.mSpivLocalAreaCode = Utils.castView(view, R.id.spiv_local_area_code, "field 'mSpivLocalAreaCode'", SuperPrefItemView.class);
    localAreaCodeView = view;
    // The debouncing listener suppresses a rapid second tap, so one tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtLocalPhone = Utils.findRequiredViewAsType(source, R.id.et_local_phone, "field 'mEtLocalPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.spiv_destination_area_code, "field 'mSpivDestinationAreaCode' and method 'onClick'");
    target.mSpivDestinationAreaCode = Utils.castView(view, R.id.spiv_destination_area_code, "field 'mSpivDestinationAreaCode'", SuperPrefItemView.class);
    destinationAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtDestinationPhone = Utils.findRequiredViewAsType(source, R.id.et_destination_phone, "field 'mEtDestinationPhone'", EditText.class);
    target.mLteContactName = Utils.findRequiredViewAsType(source, R.id.lte_contact_name, "field 'mLteContactName'", LeftTextEdit.class);
    view = Utils.findRequiredView(source, R.id.spiv_contact_area_code, "field 'mSpivContactAreaCode' and method 'onClick'");
    target.mSpivContactAreaCode = Utils.castView(view, R.id.spiv_contact_area_code, "field 'mSpivContactAreaCode'", SuperPrefItemView.class);
    contactAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtContactPhone'", EditText.class);
    target.mLteContactEmail = Utils.findRequiredViewAsType(source, R.id.lte_contact_email, "field 'mLteContactEmail'", LeftTextEdit.class);
    target.mLteSpecialNeeds = Utils.findRequiredViewAsType(source, R.id.lte_special_needs, "field 'mLteSpecialNeeds'", LeftTextEdit.class);
    target.mSovPay = Utils.findRequiredViewAsType(source, R.id.sov_pay, "field 'mSovPay'", SubOrderBar.class);
    target.mLlLeader = Utils.findRequiredViewAsType(source, R.id.ll_leader, "field 'mLlLeader'", LinearLayout.class);
    target.mSvSubOrder = Utils.findRequiredViewAsType(source, R.id.sv_sub_order, "field 'mSvSubOrder'", ScrollView.class);
    target.mIvAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'mIvAgree'", ImageView.class);
    // Looked up with only a method description because the activity has no field for this view;
    // the same applies to ll_leader_tab, ll_agree and tv_service_provision.
    view = Utils.findRequiredView(source, R.id.spiv_ticket_details, "method 'onClick'");
    ticketDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leader_tab, "method 'onClick'");
    leaderTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agree, "method 'onClick'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_provision, "method 'onClick'");
    serviceProvisionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketSubOrderActivity target = targetActivity;
    // The null check runs before anything is cleared, so a second unbind() throws without side
    // effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    targetActivity = null;

    // Clearing these fields stops the activity from holding its views after unbind(); any activity
    // code that reads them afterwards sees null.
    target.mTvTicketTitle = null;
    target.mTvOrderDesc = null;
    target.mTvRemark = null;
    target.mLlvTravelers = null;
    target.mLteLeaderName = null;
    target.mSpivLocalAreaCode = null;
    target.mEtLocalPhone = null;
    target.mSpivDestinationAreaCode = null;
    target.mEtDestinationPhone = null;
    target.mLteContactName = null;
    target.mSpivContactAreaCode = null;
    target.mEtContactPhone = null;
    target.mLteContactEmail = null;
    target.mLteSpecialNeeds = null;
    target.mSovPay = null;
    target.mLlLeader = null;
    target.mSvSubOrder = null;
    target.mIvAgree = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable; the kept references are then dropped too.
    localAreaCodeView.setOnClickListener(null);
    localAreaCodeView = null;
    destinationAreaCodeView.setOnClickListener(null);
    destinationAreaCodeView = null;
    contactAreaCodeView.setOnClickListener(null);
    contactAreaCodeView = null;
    ticketDetailsView.setOnClickListener(null);
    ticketDetailsView = null;
    leaderTabView.setOnClickListener(null);
    leaderTabView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    serviceProvisionView.setOnClickListener(null);
    serviceProvisionView = null;
  }
}
