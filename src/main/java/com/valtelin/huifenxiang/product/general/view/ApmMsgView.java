/*
 * Shows one appointment's status, time, name, phone and shop in a vertical layout inflated from
 * view_apm_msg, with child views injected by ButterKnife. setAppointment fills the views and
 * stores the shop's coordinates. A later click on the shop row opens MapActivity with them, but
 * only if the last setAppointment call had both a time and a shop.
 */
package com.valtelin.huifenxiang.product.general.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.main.ui.activity.MapActivity;

import unnamed.AppointState;

public class ApmMsgView extends LinearLayout {

    @BindView(R.id.tv_appointment_state)
    TextView mTvAppointmentState;
    @BindView(R.id.lte_appoint_time)
    LeftTextEdit mLteAppointTime;
    @BindView(R.id.lte_appoint_name)
    LeftTextEdit mLteAppointName;
    @BindView(R.id.lte_appoint_phone)
    LeftTextEdit mLteAppointPhone;
    @BindView(R.id.lte_appoint_shop)
    LeftTextEdit mLteAppointShop;

    /**
     * These are used only for the map launch in onClick, and keep whatever the last setAppointment
     * passed even when nothing is booked.
     */
    private String latitude;
    private String longitude;
    private String shop;// 商店名字

    /**
     * Inflating with attachToRoot true puts the layout's views under this LinearLayout, and
     * ButterKnife.bind must come after it so the bound ids can be found.
     */
    public ApmMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_apm_msg, this, true);
        ButterKnife.bind(this);
    }

    public void setAppointment(String apmStatus, String apmTime, String apmName,
                              String apmPhone, String apmShop, String lat, String lon) {
        AppointState state = AppointState.getState(apmStatus);
        mTvAppointmentState.setText(state.getDesc(getContext()));
        // CAN and USED get the negative background, and every other state gets the active one.
        if (state == AppointState.CAN || state == AppointState.USED) {
            mTvAppointmentState.setBackgroundResource(R.drawable.bg_apm_status_negative);
        } else {
            mTvAppointmentState.setBackgroundResource(R.drawable.bg_apm_status_active);
        }
        mLteAppointName.setText(apmName);
        mLteAppointPhone.setText(apmPhone);
        // A missing time or a missing shop counts as not booked, so a time with an empty shop
        // still shows the placeholder in both rows.
        if (TextUtils.isEmpty(apmTime) || TextUtils.isEmpty(apmShop)) {
            // 未预约
            mLteAppointTime.setText(R.string.does_not_appoint);
            mLteAppointShop.setText(R.string.does_not_appoint);
            // Clearing the tag turns off the map click, so a view that was booked in an earlier
            // call no longer opens the map.
            mLteAppointShop.setTag(null);
        } else {
            // 已预约
            mLteAppointTime.setText(apmTime);
            mLteAppointShop.setText(apmShop);
            // 标记已预约，点击店铺时据此判断是否打开地图
            mLteAppointShop.setTag("");
        }
        latitude = lat;
        longitude = lon;
        shop = apmShop;
    }

    @OnClick({R.id.lte_appoint_shop})
    public void onClick() {
        // 判断是否已预约
        // 只有预约了，点击店铺地址才会进入地图页面
        if (mLteAppointShop.getTag() != null) {
            // The cast requires the view's context to be an Activity.
            MapActivity.start((Activity) getContext(), latitude, longitude, shop, null);
        }
    }

}
