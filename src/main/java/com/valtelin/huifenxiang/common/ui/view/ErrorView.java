/*
 * Error placeholder that inflates its own content from every constructor and exposes one hook for
 * the reload label's click.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

public class ErrorView extends RelativeLayout {
    TextView mTvReload;

    public ErrorView(Context context) {
        super(context);
        initView();
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ErrorView(Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.merge_view_error, this, true);
        // mTvReload stays null if the inflated layout has no tv_reload view, which is why
        // setReLoad checks it before attaching the listener.
        mTvReload = (TextView)findViewById(R.id.tv_reload);
    }

    public void setReLoad(View.OnClickListener onClickListener){
        // Passing null clears any listener set earlier.
        if (mTvReload != null)
            mTvReload.setOnClickListener(onClickListener);
    }
}
