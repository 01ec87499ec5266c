/*
 * Shows a receiver's name, phone and address, with an optional arrow mode set by a layout
 * attribute. In arrow mode the view starts with only the arrow text showing. It switches to the
 * content plus the arrow icon once setUserInfo or setData supplies data. setData also keeps the
 * Address for getAddressBean.
 */
package com.valtelin.huifenxiang.product.brand.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

import unnamed.Address;

public class ReceiverInfoView extends LinearLayout {
    Address address;
    RelativeLayout contentLayout;
    ImageView arrowIcon;
    LeftTextEdit userEdit;
    TextView mTvAddress;
    TextView arrowText;
    boolean showArrow;

    public ReceiverInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_receiver_info, this, true);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_receiver_info_content);
        arrowIcon = (ImageView) findViewById(R.id.iv_arrow);
        userEdit = (LeftTextEdit) findViewById(R.id.lte_user);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        arrowText = (TextView) findViewById(R.id.tv_arrow);

        // Reads the first attribute in the ReceiverInfoView styleable as the arrow flag,
        // defaulting to false. The TypedArray is recycled right after reading, as the platform
        // requires.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ReceiverInfoView);
        showArrow = typedArray.getBoolean(0, false);
        typedArray.recycle();
        if (showArrow) {
            arrowText.setVisibility(VISIBLE);
            contentLayout.setVisibility(GONE);
        } else {
            arrowText.setVisibility(GONE);
        }
    }

    /**
     * Takes plain strings and leaves the stored Address untouched, so getAddressBean still returns
     * whatever setData last set.
     */
    public void setUserInfo(String name, String phone, String address){
        contentLayout.setVisibility(VISIBLE);
        if (showArrow) {
            arrowIcon.setVisibility(VISIBLE);
            arrowText.setVisibility(GONE);
        }
        userEdit.setText(name);
        userEdit.setRightText(phone);
        mTvAddress.setText(address);
    }

    public void setData(Address addressBean) {
        address = addressBean;
        if(address != null) {
            contentLayout.setVisibility(VISIBLE);
            if (showArrow) {
                arrowIcon.setVisibility(VISIBLE);
                arrowText.setVisibility(GONE);
            }
            userEdit.setText(address.getName());
            userEdit.setRightText(address.getPhone());
            // Joins the region parts with no separators and skips empty or null ones. For example,
            // state "A", an empty city, area "B", a null town and addr "C" give "ABC".
            mTvAddress.setText(
                    (TextUtils.isEmpty(address.getState()) ? "" : address.getState())
                            + (TextUtils.isEmpty(address.getCity()) ? "" : address.getCity())
                            + (TextUtils.isEmpty(address.getArea()) ? "" : address.getArea())
                            + (TextUtils.isEmpty(address.getTown()) ? "" : address.getTown())
                            + address.getAddr()
            );

        }else {
            // A null Address hides the content and shows the arrow text, whether or not the arrow
            // flag is set.
            arrowText.setVisibility(VISIBLE);
            contentLayout.setVisibility(GONE);
        }
    }

    public Address getAddressBean() {
        return address;
    }

}
