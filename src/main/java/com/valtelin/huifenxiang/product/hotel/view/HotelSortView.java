/*
 * Shows a fixed two-item sort list with one row marked as selected. Tapping a row records its
 * index as selectedPos and redraws the list to move the mark. It then reports the index as text,
 * together with the row's name, to the SortChangedListener. getSort returns the same index text.
 */
package com.valtelin.huifenxiang.product.hotel.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

public class HotelSortView extends ListView {

    /**
     * Starts at 0, so the first row is marked until a tap or setSelectedPos changes it.
     */
    private int selectedPos;

    public HotelSortView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        setBackgroundColor(Color.WHITE);
        Drawable dividerDrawable = getResources().getDrawable(R.drawable.ic_divider_margin_left_15);
        setDivider(dividerDrawable);
        setDividerHeight(1);
        setVerticalScrollBarEnabled(false);
        setAdapter(new SortAdapter());
    }

    /**
     * Does not redraw; the new mark shows on the next getView pass.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    private SortChangedListener sortChangedListener;

    public void setOnSortChangedListener(SortChangedListener listener) {
        sortChangedListener = listener;
    }

    public interface SortChangedListener {
        void onSortChanged(String sort, String name);
    }

    public String getSort() {
        // The index as text, for example "1" after the second row is tapped.
        return String.valueOf(selectedPos);
    }

    class SortAdapter extends BaseAdapter {
        private String[] sortNames = new String[]{"低价优先", "高价优先"};

        @Override
        public int getCount() {
            return sortNames.length;
        }

        @Override
        public Object getItem(int position) {
            return sortNames[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(getContext(), R.layout.item_interest_sort, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_sort_name);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_sort_label);
            textView.setText(sortNames[position]);

            if (position == selectedPos) {
                textView.setSelected(true);
                imageView.setSelected(true);
            } else {
                textView.setSelected(false);
                imageView.setSelected(false);
            }

            // The tag stores the row index as text, and that value goes to the listener as the
            // sort, for example "0" for the first row.
            view.setTag(String.valueOf(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPos = position;

                    // Redrawing rebuilds the rows, so getView moves the selected state to the
                    // tapped row before the listener runs.
                    notifyDataSetChanged();

                    if (sortChangedListener != null) {
                        sortChangedListener.onSortChanged(v.getTag().toString(), sortNames[selectedPos]);
                    }
                }
            });

            return view;
        }
    }
}
