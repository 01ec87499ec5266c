/*
 * Rows are built in code, not inflated. Each bind passes the bean, the shared action listener and
 * the current edit flag to WelfareItemView.bind, so a row's look follows the adapter's state at
 * bind time.
 */
package com.valtelin.huifenxiang.user.welfare;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.WelfareItemView;
import unnamed.WelfareListBean;

/**
 * The rows of a welfare coupon list, each a WelfareItemView; in edit mode each row ticks itself.
 */
public class WelfareListAdapter extends BaseRecyclerAdapter<WelfareListBean> {

    /** After a delete: the rows left (none: the edit ends). */
    public interface OnSelectChangeListener {
        void onNoSelect(List<WelfareListBean> noSelectList);
    }

    private final WelfareItemView.OnItemActionListener listener;
    /**
     * Read only when a row binds, so a change shows up after the notifyDataSetChanged in
     * setEditStatus.
     */
    private boolean editing;

    public WelfareListAdapter(Context context, WelfareItemView.OnItemActionListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Switching edit mode in either direction first clears every bean's selected flag, so a new
     * edit session starts with nothing ticked, and then redraws all rows.
     */
    public void setEditStatus(boolean isEditStatus, RecyclerView recyclerView) {
        editing = isEditStatus;
        for (WelfareListBean bean : getData()) {
            bean.setSelected(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        WelfareItemView view = new WelfareItemView(parent.getContext());
        // The view is created without a parent, so RecyclerView layout params are set here: full
        // width, and height from the content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder<WelfareListBean>(view) {
            @Override
            public void setData(WelfareListBean data) {
                ((WelfareItemView) itemView).bind(data, listener, editing);
            }
        };
    }
}
