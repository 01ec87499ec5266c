/*
 * Shows a flat, white list of TabItem rows inside a drop-down menu and tracks which row is
 * selected. setData copies the given items into the list that the inner adapter reads. Each row is
 * drawn selected when its id matches the current item, or, when there is no current item, when it
 * is the first row. Clicking a row makes its item current, redraws the list and passes the item's
 * id and tab name to the registered listener; setCurrentBean lets callers pick the item in code.
 */
package com.valtelin.huifenxiang.common.ui.widget.dropdownmune;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabItem;

/**
 * 下拉菜单中的列表控件
 */
public class DropDownListView extends ListView {
    /**
     * Dimension resource ids for unselected and selected text; the default 0 keeps the layout's
     * own text size.
     */
    private int textSizeId;
    private int selectTextSizeId;

    private List<TabItem> dataList = new ArrayList<>();

    private OnSortChangedListener sortChangedListener;

    private TabItem currentBean;

    private DropDownAdapter adapter;

    public DropDownListView(Context context) {
        super(context);
        //设置超界滑动的效果
        setOverScrollMode(OVER_SCROLL_NEVER);
        //设置listview的背景色为白色
        setBackgroundColor(Color.WHITE);
        //设置listview的分割线
        Drawable divider = getResources().getDrawable(R.drawable.ic_divider_margin_left_15);
        setDivider(divider);
        // A 1-pixel divider drawn with the margin drawable.
        setDividerHeight(1);
        setVerticalScrollBarEnabled(false);
        adapter = new DropDownAdapter();
        setAdapter(adapter);
    }

    /**
     * The list is copied, so later changes to the caller's list are not seen until setData is
     * called again; the current selection is kept even if its item is gone.
     */
    public void setData(List<TabItem> dropDownListBeanList) {
        dataList.clear();
        dataList.addAll(dropDownListBeanList);
        adapter.notifyDataSetChanged();
    }

    public void setTextSizeId(int textSizeId) {
        this.textSizeId = textSizeId;
    }

    public void setSelectTextSizeId(int selectTextSizeId) {
        this.selectTextSizeId = selectTextSizeId;
    }

    public void setOnSortChangedListener(OnSortChangedListener onSortChangedListener) {
        this.sortChangedListener = onSortChangedListener;
    }

    class DropDownAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TabItem dropDownListBean = dataList.get(position);

            // A fresh row is inflated on every call, so state set below never carries over from a
            // reused view.
            View view = View.inflate(getContext(), R.layout.item_interest_sort, null);
            TextView tvSortName = (TextView) view.findViewById(R.id.tv_sort_name);
            ImageView ivSortLabel = (ImageView) view.findViewById(R.id.iv_sort_label);

            tvSortName.setText(dropDownListBean.getListName());
            //设置Item选中时的选中状态和字体大小
            if (currentBean != null && dropDownListBean.getId().equals(currentBean.getId()) ||
                    currentBean == null && position == 0) {
                tvSortName.setSelected(true);
                ivSortLabel.setSelected(true);
                if (selectTextSizeId > 0) {
                    tvSortName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                            .getDimensionPixelSize(selectTextSizeId));
                }
            } else {
                tvSortName.setSelected(false);
                ivSortLabel.setSelected(false);
                if (textSizeId > 0) {
                    tvSortName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                            .getDimensionPixelSize(textSizeId));
                }
            }

            // The item is stored as the tag so the click handler reads this row's own item.
            view.setTag(dropDownListBean);

            //监听每条item被点击时的事件,并回调用户自定义的监听器
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentBean = (TabItem) v.getTag();
                    notifyDataSetChanged();
                    if (sortChangedListener != null) {
                        sortChangedListener.onSortChanged(DropDownListView.this, currentBean
                                .getId(), currentBean
                                .getTabName());
                    }
                }
            });

            return view;
        }
    }

    public interface OnSortChangedListener {
        void onSortChanged(View view, String sortId, String tabName);
    }

    public void setCurrentBean(TabItem currentBean) {
        this.currentBean = currentBean;
        adapter.notifyDataSetChanged();
    }

    /**
     * Both getters return null until a row is clicked or setCurrentBean is called, even while row
     * 0 is drawn selected.
     */
    public String getSortName() {
        return currentBean == null ? null : currentBean.getListName();
    }

    public String getSortId() {
        return currentBean == null ? null : currentBean.getId();
    }
}
