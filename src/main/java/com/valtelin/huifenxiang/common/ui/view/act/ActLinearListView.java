/*
 * Shows a vertical stack of ad blocks, one for each ActItem, and the item's type picks which of
 * the ActViewType0–4 views draws its ad list. setActivities gives the list to an inner adapter,
 * and the adapter's getView builds the block for each position. The view and the adapter share the
 * list through mActivities. A null or empty list hides the whole view instead of drawing anything.
 */
package com.valtelin.huifenxiang.common.ui.view.act;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.linearlistview.LinearListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActItem;

public class ActLinearListView extends LinearListView {
    /**
     * The adapter reads this on every getCount and getView, so it must be set before the adapter
     * is attached; setActivities sets it first.
     */
    private List<ActItem> mActivities;

    private ActivityAdapter adapter;

    public ActLinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);

        // In the layout editor, one default ActItem is added so the preview shows a block instead
        // of collapsing to GONE.
        if (isInEditMode()) {
            List<ActItem> ACTs = new ArrayList<>();
            ACTs.add(new ActItem());
            setActivities(ACTs);
        }
    }

    public void setActivities(List<ActItem> activities) {
        // On null or empty input the view is hidden, but the old list and adapter are kept, so a
        // later non-empty call shows the new data.
        if (activities == null || activities.size() == 0) {
            setVisibility(GONE);
            return;
        }
        mActivities = activities;
        setVisibility(VISIBLE);
        // The first non-empty call attaches the adapter; later calls reuse it and only signal that
        // the list changed.
        if (adapter == null) {
            adapter = new ActivityAdapter();
            setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    class ActivityAdapter extends BaseAdapter {

        private ActivityAdapter() {}

        @Override public Object getItem(int position) {
            return getActivity(position);
        }

        @Override public int getCount() {
            return mActivities.size();
        }

        public ActItem getActivity(int position) {
            return mActivities.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        /**
         * A new view is built for every position and convertView is not used. The item's type
         * picks the class: type 2, for example, gives an ActViewType2 fed with that item's data.
         * Any type outside 0 to 4 gets an empty View, so the position still has a child.
         */
        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ActItem actHolder = getActivity(position);
            View contentView;
            switch (actHolder.getType()) {
                case 0:
                    ActViewType0 actView0 = new ActViewType0(getContext());
                    actView0.setAds(actHolder.getData());
                    contentView = actView0;
                    break;
                case 1:
                    ActViewType1 actView1 = new ActViewType1(getContext());
                    actView1.setAds(actHolder.getData());
                    contentView = actView1;
                    break;
                case 2:
                    ActViewType2 actView2 = new ActViewType2(getContext());
                    actView2.setAds(actHolder.getData());
                    contentView = actView2;
                    break;
                case 3:
                    ActViewType3 actView3 = new ActViewType3(getContext());
                    actView3.setAds(actHolder.getData());
                    contentView = actView3;
                    break;
                case 4:
                    ActViewType4 actView4 = new ActViewType4(getContext());
                    actView4.setAds(actHolder.getData());
                    contentView = actView4;
                    break;
                default:
                    contentView = new View(getContext());
                    break;
            }
            contentView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return contentView;
        }
    }


}
