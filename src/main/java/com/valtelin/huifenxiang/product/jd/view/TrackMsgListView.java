/*
 * Draws a vertical timeline of tracking messages inside a LinearListView. setData installs one
 * adapter on its first call and afterwards only swaps that adapter's list and notifies it. The
 * adapter builds a row for each message, colouring the first entry differently from the rest. It
 * hides the connector lines above the first row and below the last row.
 */
package com.valtelin.huifenxiang.product.jd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;

import java.util.List;

import unnamed.TrackInfo;

public class TrackMsgListView extends LinearListView {
    private MsgAdapter msgAdapter;

    public TrackMsgListView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
    }

    /**
     * The first call creates and attaches the adapter, and later calls reuse it. The list must not
     * be null, because getCount calls size on it.
     */
    public void setData(List<TrackInfo> list) {
        if (msgAdapter == null){
            msgAdapter = new MsgAdapter(list);
            setAdapter(msgAdapter);
        }else{
            msgAdapter.setData(list);
        }
    }

    class MsgAdapter extends BaseAdapter {
        private List<TrackInfo> msgs;

        MsgAdapter(List<TrackInfo> msgs) {
            this.msgs = msgs;
        }

        /**
         * Stores the given list reference and notifies observers so the host rebuilds its rows
         * from it.
         */
        public void setData(List<TrackInfo> list) {
            msgs = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return msgs.size();
        }

        @Override
        public Object getItem(int i) {
            return getMsg(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public TrackInfo getMsg(int i) {
            return msgs.get(i);
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            // A new row is inflated for each position, and the view passed in is not reused.
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_order_track, viewgroup, false);
            FrameLayout flTop = contentView.findViewById(R.id.fl_top);
            ImageView ivShippingDot = contentView.findViewById(R.id.iv_shipping_dot);
            FrameLayout flBottom = contentView.findViewById(R.id.fl_bottom);
            TextView tvTrackMsg = contentView.findViewById(R.id.tv_track_msg);
            TextView tvTrackTime = contentView.findViewById(R.id.tv_track_time);
            View tvTrackDivider = contentView.findViewById(R.id.track_divider);
            TrackInfo bean = msgs.get(i);
            if (i == 0) { // first entry is highlighted and has no line above it
                tvTrackMsg.setTextColor(getContext().getResources().getColor(R.color.red_color));
                tvTrackTime.setTextColor(getContext().getResources().getColor(R.color.red_color));
                ivShippingDot.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_shipping_dot));
                // INVISIBLE keeps the upper line's space, so the first row's layout matches the
                // others while no line leads into it.
                flTop.setVisibility(View.INVISIBLE);
                // With more than one entry, the divider and lower line lead into the next row;
                // with a single entry there is no next row, so both are hidden.
                if (1 < msgs.size()) {
                    tvTrackDivider.setVisibility(View.VISIBLE);
                    flBottom.setVisibility(View.VISIBLE);
                } else {
                    tvTrackDivider.setVisibility(View.INVISIBLE);
                    flBottom.setVisibility(View.INVISIBLE);
                }
            } else {
                tvTrackMsg.setTextColor(getContext().getResources().getColor(R.color.light_text_color));
                tvTrackTime.setTextColor(getContext().getResources().getColor(R.color.light_text_color));
                ivShippingDot.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_shipping_dot_time_out));
                // The last row keeps its upper line but drops the lower line and divider. With
                // three entries, row 1 shows both lines and row 2 ends the timeline.
                if (msgs.size() - 1 == i) {
                    flTop.setVisibility(View.VISIBLE);
                    flBottom.setVisibility(View.INVISIBLE);
                    tvTrackDivider.setVisibility(View.INVISIBLE);
                } else {
                    // Middle rows show both lines and the divider so they connect to the rows
                    // above and below.
                    flTop.setVisibility(View.VISIBLE);
                    flBottom.setVisibility(View.VISIBLE);
                    tvTrackDivider.setVisibility(View.VISIBLE);
                }
            }
            tvTrackMsg.setText(bean.content);
            tvTrackTime.setText(bean.msgtime);
            return contentView;
        }
    }
}
