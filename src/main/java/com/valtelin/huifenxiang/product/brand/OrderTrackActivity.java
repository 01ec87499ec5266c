/*
 * Shows shipping details and a timeline of tracking events for one order. start passes the order
 * number as the "orderno" extra. onCreate finishes at once if that extra is missing, and otherwise
 * shows progress and calls presenter.loadTrack; onReload calls it again. Through the
 * AuthContract.LoginView methods, getSessionId returns the order number and getToken returns the
 * app token. setUserInfo fills the screen, setToken calls showError2, and TrackAdapter draws the
 * events as rows joined by connector lines.
 */
package com.valtelin.huifenxiang.product.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

import java.util.List;

import unnamed.AuthContract;
import unnamed.OrderTracking;
import unnamed.OrderTrackPresenter;
import unnamed.TrackInfo;

public class OrderTrackActivity extends MvpToolBarActivity<OrderTrackPresenter> implements
        AuthContract.LoginView {

  @BindView(R.id.lte_track_company)
  LeftTextEdit mLteTrackCompany;
  @BindView(R.id.lte_track_phone)
  LeftTextEdit mLteTrackPhone;
  @BindView(R.id.lte_order_no)
  LeftTextEdit mLteOrderNo;
  @BindView(R.id.lte_order_time)
  LeftTextEdit mLteOrderTime;
  @BindView(R.id.lte_track_no)
  LeftTextEdit mLteTrackNo;
  @BindView(R.id.llv_order_track)
  LinearListView mLlvOrderTrack;

  public static void start(Activity activity, String orderNo) {
    Intent intent = new Intent(activity, OrderTrackActivity.class);
    intent.putExtra("orderno", orderNo);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_track);
    // TextUtils.isEmpty covers both a missing extra and an empty string, so loading never starts
    // without an order number.
    if (TextUtils.isEmpty(getIntent().getStringExtra("orderno"))) {
      finish();
    } else {
      showProgress4();
      presenter.loadTrack();
    }

  }

  @Override
  public void createPresenter() {
    presenter = new OrderTrackPresenter();
  }

  @Override
  public String getToken() {
    return App.getToken();
  }


  @Override
  public String getSessionId() {
    // Despite the interface method's name, this returns the order number taken from the intent.
    return getIntent().getStringExtra("orderno");
  }

  @Override
  public void setUserInfo(OrderTracking bean) {
    // An empty or null value is shown as "-" so that no row is left blank.
    mLteTrackCompany.setText(TextUtils.isEmpty(bean.trackcompany) ? "-" : bean.trackcompany);
    mLteTrackPhone.setText(TextUtils.isEmpty(bean.trackphone) ? "-" : bean.trackphone);
    mLteOrderNo.setText(TextUtils.isEmpty(bean.orderno) ? "-" : bean.orderno);
    mLteOrderTime.setText(TextUtils.isEmpty(bean.ordertime) ? "-" : bean.ordertime);
    mLteTrackNo.setText(TextUtils.isEmpty(bean.trackno) ? "-" : bean.trackno);
    // A null or empty event list leaves the list view without a new adapter, but the content view
    // is still shown.
    if (bean.ordertracklist != null && bean.ordertracklist.size() > 0) {

      mLlvOrderTrack.setAdapter(new TrackAdapter(bean.ordertracklist));
    }
    showContent();
  }

  @Override
  public void setToken(String s) {
    // The argument is ignored; this callback only calls showError2.
    showError2();
  }

  @Override
  public void showError(String message) {

  }

  @Override
  public void onReload() {
    presenter.loadTrack();
  }

  /**
   * Adapter over the event list. Rows are not recycled, and the entry at position 0 is drawn
   * highlighted.
   */
  class TrackAdapter extends BaseAdapter {
    private List<TrackInfo> tracks;

    TrackAdapter(List<TrackInfo> trackList) {
      tracks = trackList;
    }

    @Override
    public int getCount() {
      return tracks.size();
    }

    @Override
    public Object getItem(int i) {
      return getTrackItem(i);
    }

    public TrackInfo getTrackItem(int position) {
      return tracks.get(position);
    }

    @Override
    public long getItemId(int i) {
      // The position doubles as the id, so ids are not stable when the list changes.
      return i;
    }

    /**
     * Each row draws a connector above the dot (flTop) and one below it (flBottom). With three
     * events, row 0 is red with its top hidden and bottom shown, row 1 is grey with both shown,
     * and row 2 is grey with its top shown and its bottom and divider hidden. A single event hides
     * both connectors and the divider.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
      View contentView = getLayoutInflater().inflate(R.layout.item_order_track, viewGroup, false);
      FrameLayout flTop = contentView.findViewById(R.id.fl_top);
      ImageView ivShippingDot = contentView.findViewById(R.id.iv_shipping_dot);
      FrameLayout flBottom = contentView.findViewById(R.id.fl_bottom);
      TextView tvTrackMsg = contentView.findViewById(R.id.tv_track_msg);
      TextView tvTrackTime = contentView.findViewById(R.id.tv_track_time);
      View trackDivider = contentView.findViewById(R.id.track_divider);
      TrackInfo bean = tracks.get(position);
      if (position == 0) {
        tvTrackMsg.setTextColor(getResources().getColor(R.color.red_color));
        tvTrackTime.setTextColor(getResources().getColor(R.color.red_color));
        ivShippingDot.setImageDrawable(getResources().getDrawable(R.drawable.ic_shipping_dot));
        flTop.setVisibility(View.INVISIBLE);
        // The bottom connector and divider are shown only when another row follows.
        if (1 < tracks.size()) {
          trackDivider.setVisibility(View.VISIBLE);
          flBottom.setVisibility(View.VISIBLE);
        } else {
          trackDivider.setVisibility(View.INVISIBLE);
          flBottom.setVisibility(View.INVISIBLE);
        }
      } else {
        tvTrackMsg.setTextColor(getResources().getColor(R.color.light_text_color));
        tvTrackTime.setTextColor(getResources().getColor(R.color.light_text_color));
        ivShippingDot.setImageDrawable(getResources().getDrawable(R.drawable.ic_shipping_dot_time_out));
        // The last row has nothing below it, so its bottom connector and divider are hidden.
        if (tracks.size() - 1 == position) {
          flTop.setVisibility(View.VISIBLE);
          flBottom.setVisibility(View.INVISIBLE);
          trackDivider.setVisibility(View.INVISIBLE);
        } else {
          flTop.setVisibility(View.VISIBLE);
          flBottom.setVisibility(View.VISIBLE);
          trackDivider.setVisibility(View.VISIBLE);
        }
      }
      tvTrackMsg.setText(bean.content);
      tvTrackTime.setText(bean.msgtime);
      return contentView;
    }
  }
}
