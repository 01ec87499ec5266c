/*
 * Horizontal strip of hot cover items, each shown as an image and a name, with "more" entries
 * beside it. The constructor inflates the layout and binds the RecyclerView; init then sets a
 * horizontal layout manager, a transparent divider, a spacer header and the adapter. setData
 * replaces the adapter contents, or hides the whole strip when there is nothing to show. Item taps
 * pass the adapter position to OnHotItemClickListener, and taps on the unfold or tags views call
 * onMoreClicked on it.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.BetterRecyclerView;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CommonUtils;
import unnamed.CoverItem;
import unnamed.DividerDecoration;

public class HotTypeAdView extends LinearLayout {

    @BindView(R.id.erv_ad_hot)
    BetterRecyclerView mErvAdHot;

    private HotAdAdapter adapter;
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored until then.
     */
    private OnHotItemClickListener itemClickListener;

    /**
     * Only the XML constructor exists, so this view is built from a layout.
     */
    public HotTypeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_hot_type_ad, this, true);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mErvAdHot.setLayoutManager(manager);
        // A transparent divider works as a gap of separation_x_small between covers;
        // showLastDivider adds the same gap after the last item.
        mErvAdHot.addItemDecoration(new DividerDecoration.Builder(getContext())
                .setColor(Color.TRANSPARENT)
                .setSize(R.dimen.separation_x_small)
                .showLastDivider()
                .build());
        adapter = new HotAdAdapter(getContext());
        //头部添加间距
        adapter.setHeaderViewCallback(new BaseRecyclerAdapter
                .HeaderViewCallback() {
            @Override
            public void onBindView(final View headerView) {
            }

            @Override
            public View onCreateView(final ViewGroup parent) {
                // The header is an empty view 7dp wide, for example 21 px at density 3.0, which
                // leaves space before the first cover.
                View emptyView = new View(parent.getContext());
                int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getContext().getResources().getDisplayMetrics());
                emptyView.setLayoutParams(new RecyclerView.LayoutParams(width,
                        LayoutParams.WRAP_CONTENT)
                );
                return emptyView;
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Forwards the position reported by the adapter unchanged.
                if (itemClickListener != null)
                    itemClickListener.onItemClicked(position);
            }
        });
        mErvAdHot.setAdapter(adapter);
    }

    public void setData(List<CoverItem> list) {
        // A null or empty list hides the strip together with its "more" entries.
        if (list == null || list.size() == 0) {
            setVisibility(GONE);
        } else {
            if (getVisibility() == GONE)
                setVisibility(VISIBLE);
            // Clearing first makes each call replace the items instead of appending to them.
            if (adapter.getCount() > 0)
                adapter.clear();
            adapter.addAll(list);
        }
    }

    public void setOnItemClickListener(OnHotItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    /**
     * Both views lead to the same callback.
     */
    @OnClick({R.id.unfold_view, R.id.tags_view})
    public void onClick(View view) {
        if (itemClickListener != null)
            itemClickListener.onMoreClicked();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface OnHotItemClickListener {
        void onItemClicked(int pos);

        void onMoreClicked();
    }

    /**
     * Only supplies view holders; item storage and click dispatch come from BaseRecyclerAdapter.
     */
    public class HotAdAdapter extends BaseRecyclerAdapter<CoverItem> {

        public HotAdAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new HotAdViewHolder(parent);
        }
    }

    public class HotAdViewHolder extends BaseViewHolder {

        private SimpleDraweeView mSdvCover;
        private TextView mTvName;

        public HotAdViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_ad_hot);
            mSdvCover = (SimpleDraweeView) findView(R.id.sdv_hot_cover);
            mTvName = (TextView) findView(R.id.tv_hot_name);
        }

        @Override
        public void setData(Object value) {
            // Items must be CoverItem, otherwise the cast throws ClassCastException.
            bind((CoverItem) value);
        }

        public void bind(CoverItem data) {
            // The cover value goes through CommonUtils.getImageUri before the drawee loads it.
            mSdvCover.setImageURI(CommonUtils.getImageUri(data.getCover()));
            mTvName.setText(data.getName());
        }
    }
}
