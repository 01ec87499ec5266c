/*
 * Shows home-page function entries as a grid of images with names, and hides itself when fewer
 * than four entries are supplied. setProgramList stores the list, picks the column count from its
 * size, and creates the adapter only once, later just notifying it of changes. The adapter shows a
 * fixed number of cells chosen by the same size bands, so entries beyond that number are not
 * displayed. Each cell carries its position as a string tag, and onClick turns that tag back into
 * the list entry for the registered listener.
 */
package com.valtelin.huifenxiang.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.HomeFunction;

/**
 * 首页九宫格内容控件
 *
 */
public class ProgramView extends CustomGridView implements View.OnClickListener {

    private ProgramAdapter adapter;
    private List<HomeFunction> programs;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int itemBackground;
    private int imageSize;

    public ProgramView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 is the item background resource, where 0 means none, and index 1 is the icon
        // size in pixels, where 0 keeps the layout's size.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgramView);
        itemBackground = ta.getResourceId(0, 0);
        imageSize = ta.getDimensionPixelSize(1, 0);

        ta.recycle();

        init();
    }

    private void init() {
        horizontalSpacing = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3, getResources()
                        .getDisplayMetrics());
        verticalSpacing = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
                        .getDisplayMetrics());
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        setVerticalSpacing(verticalSpacing);
        setHorizontalSpacing(horizontalSpacing);
        setNumColumns(4);

        // In the layout editor, eight empty entries are loaded so that a preview of two rows of
        // four columns is drawn.
        if (isInEditMode()) {
            List<HomeFunction> list = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                list.add(new HomeFunction());
            }
            setProgramList(list);
        }
    }

    public void setProgramList(List<HomeFunction> programs) {
        if (programs == null || programs.size() < 4) {
            setVisibility(View.GONE);
            return;
        }
        // The list reference is kept, not copied, so the adapter reads any later changes to it
        // when it is next notified or redrawn.
        this.programs = programs;
        setNumColumns(getColumnCount());
        this.setVisibility(View.VISIBLE);
        if (adapter == null) {
            adapter = new ProgramAdapter();
            setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Columns by list size are: 4 gives 4, 5 to 7 give 5, 8 or 9 give 4, and 10 or more give 5.
     * Combined with getCount, this yields one row of 4 or 5 cells, or two full rows.
     */
    private int getColumnCount() {
        int count = 4;

        int size = programs.size();
        if (size == 4) {
            count = 4;
        } else if (size >= 5 && size < 8) {
            count = 5;
        } else if (size >= 8 && size < 10) {
            count = 4;
        } else if (size >= 10) {
            count = 5;
        }

        int itemWidth = (getWidth() - verticalSpacing * (count - 1)) / count;
        if (itemWidth == 0) {
            itemWidth = 50;
        }
        return count;
    }

    class ProgramAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getProgram(position);
        }

        @Override
        public int getCount() {
            // The cell count is capped for each size band, so 7 entries show 5 cells and 12
            // entries show 10, and the count never exceeds the list size.
            int count = 0;
            int size = programs.size();
            if (size == 4) {
                count = 4;
            } else if (size >= 5 && size < 8) {
                count = 5;
            } else if (size >= 8 && size < 10) {
                count = 8;
            } else if (size >= 10) {
                count = 10;
            }

            return count;
        }

        public HomeFunction getProgram(int position) {
            if (programs.size() > position) {
                return programs.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call instead of reusing convertView, so each cell's
            // background, size, image and text are set from scratch.
            convertView = View.inflate(getContext(),
                    R.layout.item_ad_program, null);
            if (itemBackground != 0) {
                convertView.setBackgroundResource(itemBackground);
            }

            SimpleDraweeView imageView = (SimpleDraweeView) convertView
                    .findViewById(R.id.sdv_image);
            if (imageSize > 0) {
                ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                lp.height = imageSize;
                lp.width = imageSize;
                imageView.setLayoutParams(lp);
            }

            TextView tvName = (TextView) convertView.findViewById(R.id.tv_program_name);
            if (programs.size() > position) {
                if(isInEditMode()){
                    tvName.setText(R.string.app_name);
                }else{
                    imageView.setImageURI(CommonUtils.toUri(programs.get(position).getPic()));
                    tvName.setText(programs.get(position).getName());
                }
            } else {
                imageView.setImageURI(Uri.EMPTY);
                tvName.setText("");
            }

            // The position is stored as a string tag, which onClick parses back into an index into
            // programs.
            convertView.setTag(String.valueOf(position));
            convertView.setOnClickListener(ProgramView.this);

            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing when no listener is set; otherwise the entry is looked up in the
        // current list at click time, using the index taken from the tag.
        if (v.getTag() != null && itemClickListener != null) {
            itemClickListener.onItemClick(programs.get(Integer.parseInt(v
                    .getTag().toString())));
        }
    }

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(HomeFunction program);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
