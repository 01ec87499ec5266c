/*
 * Lists seat-row names in a LinearListView inflated from a layout, with sizes that grow or shrink
 * by a running scale factor. setData stores the list and attaches an adapter on the first call
 * only. setRowViewScale adjusts the factor and asks the adapter to redraw. On each bind, getView
 * reads the list and the factor to size and label one row.
 */
package com.valtelin.huifenxiang.product.movie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;

import java.util.List;

import unnamed.SeatRow;

public class MovieSeatRowView extends LinearLayout {

    @BindView(R.id.llv_seat_row)
    LinearListView mLlvSeatRow;
    private SeatRowAdapter adapter;
    /**
     * Multiplies the pixel dimensions below; it starts at 1.
     */
    private float viewScale = 1;
    private Context mContext;
    private List<SeatRow> rows;
    /**
     * Resource dimensions in pixels, read once when the view is constructed.
     */
    private float textSize = getResources().getDimension(R.dimen.default_smaller_text_size);
    private float rowHeight = getResources().getDimension(R.dimen.movie_seat_row_height);
    private float rowWidth = getResources().getDimension(R.dimen.separation_large);


    public MovieSeatRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_movie_seat_row, this, true);
        ButterKnife.bind(this);
        mContext = context;
    }

    /**
     * After the first call, this only swaps the list that the existing adapter reads; rows redraw
     * on the next notifyDataSetChanged.
     */
    public void setData(List<SeatRow> rows) {
        this.rows = rows;
        if (adapter == null) {
            adapter = new SeatRowAdapter();
            mLlvSeatRow.setAdapter(adapter);
        }
    }

    /**
     * Adds a delta to the current factor and takes the absolute value: from 1, a delta of 0.2
     * gives 1.2; from 1, a delta of -1.5 gives 0.5.
     */
    public void setRowViewScale(float scale){
        viewScale = Math.abs(viewScale + scale);
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    class SeatRowAdapter extends BaseAdapter {

        @Override
        public Object getItem(int i) {
            return getRow(i);
        }

        @Override
        public int getCount() {
            // Reads the list stored by setData; the adapter is never built before that call.
            return rows.size();
        }

        public SeatRow getRow(int i) {
            return rows.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_seat_row, parent, false);
                holder = new ViewHolder();
                holder.seatRowText = (TextView) convertView.findViewById(R.id.tv_seat_row);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Size and text are set on every bind, so a reused view takes on the current scale.
            LinearLayout.LayoutParams lp = (LayoutParams) holder.seatRowText.getLayoutParams();
            lp.height = (int) (viewScale * rowHeight);
            lp.width = (int) (viewScale * rowWidth);
            holder.seatRowText.setLayoutParams(lp);
            // Sets the size on the Paint in pixels, scaled the same way as the height and width.
            holder.seatRowText.getPaint().setTextSize(viewScale * textSize);
            holder.seatRowText.setText(rows.get(position).getRowName());
            holder.seatRowText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            return convertView;
        }

        class ViewHolder {

            TextView seatRowText;

        }
    }
}
