/*
 * Logged-out prompt made of an image, a message and a login button. The attribute constructors
 * read the login_tips icon and text before inflating, so inflateView can apply them. The
 * single-argument constructor leaves iconResId at 0 and displayText null. setOnClickListener is
 * overridden so that listeners go to the login button rather than to the whole view.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

/**
 * 未登录
 */
public class LoginTipsView extends LinearLayout {

    @BindView(R.id.sdv_imge)
    SimpleDraweeView mSdvImge;
    @BindView(R.id.tv_display_text)
    TextView mTvDisplayText;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    private int iconResId;
    private String displayText;

    public LoginTipsView(Context context) {
        super(context);
        inflateView();
    }

    public LoginTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        inflateView();
    }

    public LoginTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        inflateView();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.login_tips);
        try {
            // Index 0 is the icon, -1 when absent; index 1 is the message, null when absent.
            iconResId = a.getResourceId(0, -1);
            displayText = a.getString(1);
        } finally {//不管是否发生异常，都要使用 TypedArray.recycle()方法回收TypedArray。
            a.recycle();
        }
    }

    public void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_view_login_tips, this, true);
        ButterKnife.bind(this);
        // Gravity and orientation apply to this container, which holds the inflated children.
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(LinearLayout.VERTICAL);

        mSdvImge.setImageResource(iconResId);
        mTvDisplayText.setText(displayText);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The container itself never gets the listener, and the listener is dropped if the button
        // is not bound yet.
        if (mBtnLogin != null)
            mBtnLogin.setOnClickListener(l);
    }
}
