/*
 * Shows one shop's name, address, phone and optional distance, and turns taps on the address and
 * phone into opening a map or dialing. setShopInfo and setData both end in setData, which writes
 * the texts and stores the shop on the address view's tag. onClick later reads that tag and the
 * displayed phone text, so a tap always follows the last setData call. Both click paths cast the
 * context to Activity, so the view must live in an Activity.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.TextViewDrawable;
import com.valtelin.huifenxiang.main.ui.activity.MapActivity;

import unnamed.ShopBean;
import unnamed.CommonUtils;

@SuppressWarnings("unused")
public class SuitShopView extends LinearLayout implements View.OnClickListener {

    private TextView shopNameView;

    private TextViewDrawable shopAddressView;

    private TextViewDrawable shopPhoneView;

    private TextView distanceView;

    public SuitShopView(Context context) {
        super(context);
        init(context);
    }

    public SuitShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_suitable_shop, this, true);
        setOrientation(VERTICAL);
        shopNameView = (TextView) findViewById(R.id.tv_shop_name);
        shopAddressView = (TextViewDrawable) findViewById(R.id.tv_shop_address);
        shopAddressView.setOnClickListener(this);
        shopPhoneView = (TextViewDrawable) findViewById(R.id.tv_shop_phone);
        shopPhoneView.setOnClickListener(this);
        distanceView = (TextView) findViewById(R.id.tv_distance);
    }

    /**
     * Builds a ShopBean from loose strings; distance is not assigned here, so the distance row
     * shows only if the bean's own default is non-empty.
     */
    public void setShopInfo(String shopname, String address, String phone, String lat, String lon) {
        ShopBean shopBean = new ShopBean();
        shopBean.shopname = shopname;
        shopBean.addr = address;
        shopBean.phone = phone;
        shopBean.lat = lat;
        shopBean.lon = lon;
        setData(shopBean);
    }

    public void setData(ShopBean shopBean) {
        shopNameView.setText(shopBean.shopname);
        if (!TextUtils.isEmpty(shopBean.addr)) {
            shopAddressView.setText(shopBean.addr.trim());
            // The tag carries the whole bean for onClick; an empty address clears it, so a tap on
            // the placeholder text opens nothing.
            shopAddressView.setTag(shopBean);
        } else {
            shopAddressView.setTag(null);
            shopAddressView.setText(getContext().getString(R.string.none));
        }

        if (!TextUtils.isEmpty(shopBean.phone)) {
            shopPhoneView.setText(shopBean.phone.trim());
        } else {
            shopPhoneView.setText(getContext().getString(R.string.no_phone));
        }

        if (TextUtils.isEmpty(shopBean.distance)) {
            distanceView.setVisibility(GONE);
        } else {
            distanceView.setVisibility(VISIBLE);
            distanceView.setText(shopBean.distance);
        }
    }

    /**
     * A null typeface makes Android fall back to the default family in normal style, dropping any
     * bold set by the layout.
     */
    public void resetNameStyle() {
        shopNameView.setTypeface(null, Typeface.NORMAL);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shop_address:
                if (shopAddressView.getTag() != null) {
                    ShopBean shopBean = (ShopBean) shopAddressView.getTag();
                    MapActivity.start((Activity) getContext(), shopBean.getLat(),
                            shopBean.getLon(), shopBean.getShopName(), shopBean.getAddr());
                }
                break;
            case R.id.tv_shop_phone:
                // The placeholder string doubles as the no-phone marker, so a phone text equal to
                // it is never dialed.
                if (!getContext().getString(R.string.no_phone).equals(shopPhoneView.getText().toString())) {
                    String phone = shopPhoneView.getText().toString();
                    // Only the part before the first slash is dialed, e.g. "123/456" dials "123".
                    if (phone.contains("/")) {
                        phone = phone.split("/")[0];
                    }
                    CommonUtils.dialPhone((Activity) getContext(), phone);
                }
                break;
        }
    }
}
