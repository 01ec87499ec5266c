/*
 * Connects OrderIntroduceView's five view fields to the views with matching ids under a source
 * view and clears them in unbind; the stored target is the state that lets unbind succeed only
 * once.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;

public class OrderIntroduceView_ViewBinding implements Unbinder
{
    private OrderIntroduceView target;

    @UiThread
    public OrderIntroduceView_ViewBinding(OrderIntroduceView target, View source)
    {
        this.target = target;
        // Each lookup throws, naming the field, if its id is absent from source or the view found
        // has another type, so construction succeeds only when all five views exist.
        target.mSdvInterestThumb = Utils.findRequiredViewAsType(source, R.id.sdv_interest_thumb, "field 'mSdvInterestThumb'", SimpleDraweeView.class);
        target.mTvIsApm = Utils.findRequiredViewAsType(source, R.id.tv_is_apm, "field 'mTvIsApm'", TextView.class);
        target.mTvInterestTitle = Utils.findRequiredViewAsType(source, R.id.tv_interest_title, "field 'mTvInterestTitle'", TextView.class);
        target.mTvInterestDesc = Utils.findRequiredViewAsType(source, R.id.tv_interest_desc, "field 'mTvInterestDesc'", TextView.class);
        target.mLlvGiftList = Utils.findRequiredViewAsType(source, R.id.llv_gift_list, "field 'mLlvGiftList'", LinearListView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        OrderIntroduceView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        // Nulling target before the fields makes any later unbind call hit the exception above.
        this.target = null;
        target.mSdvInterestThumb = null;
        target.mTvIsApm = null;
        target.mTvInterestTitle = null;
        target.mTvInterestDesc = null;
        target.mLlvGiftList = null;
    }
}
