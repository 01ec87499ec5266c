package com.valtelin.huifenxiang.product.jd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;
import com.valtelin.huifenxiang.product.jd.view.TrackMsgListView;

import java.util.List;

import unnamed.OrderListPresenter;
import unnamed.OrderTracking;
import unnamed.ParityContract;

/**
 * Shows the tracking for one order. The order number is carried in the "orderno" extra, and
 * getHistoryUrl reads it back from the launching intent.
 */
public class JDTrackActivity extends MvpToolBarActivity<OrderListPresenter> implements ParityContract.ParityView {
    @BindView(R.id.lv_jd_track)
    ListView mListView;
    /**
     * Starts nothing when the order number is null or empty, so the screen is never opened without
     * one.
     */
    public static void start(Context context, String orderno){
        if(!TextUtils.isEmpty(orderno)) {
            Intent intent = new Intent(context, JDTrackActivity.class);
            intent.putExtra("orderno", orderno);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jd_track);
        // The progress state stays up until setSites shows the content or setHistoryUrl shows the
        // error.
        showProgress4();
        presenter.loadOrderTrack();
    }

    /**
     * @return the order number passed in the launching intent
     */
    @Override
    public String getHistoryUrl() {
        return getIntent().getStringExtra("orderno");
    }

    @Override
    public void setSites(List<OrderTracking> list) {
        // A new adapter is built for each result. It keeps a reference to the given list rather
        // than a copy.
        mListView.setAdapter(new TrackListAdapter(list));
        showContent();
    }

    @Override
    public void setHistoryUrl(String address) {
        showRetryView();
    }

    @Override
    protected void loadData() {
        presenter.loadOrderTrack();
    }

    @Override
    public void createPresenter() {
        presenter = new OrderListPresenter();
    }

    class TrackListAdapter extends BaseAdapter {
        private List<OrderTracking> items;

        public TrackListAdapter(List<OrderTracking> items) {
            this.items = items;
        }

        /**
         * @return The number of items in the adapter
         */
        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Get the data item associated with the specified position in the data set.
         *
         * @param position Position of the item whose data we want within the adapter's
         *                 data set.
         * @return The data at the specified position.
         */
        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        /**
         * Get the row id associated with the specified position in the list.
         *
         * @param position The position of the item within the adapter's data set whose row id we want.
         * @return The id of the item at the specified position.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Get a View that displays the data at the specified position in the data set.
         * The view's children are kept in a holder stored in the view's tag.
         *
         * @return A View corresponding to the data at the specified position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // Rows are inflated only when nothing is recycled. A recycled row brings its
            // ViewHolder back through its tag.
            if(convertView == null){
                convertView = getLayoutInflater().inflate(R.layout.item_jd_track, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.title = convertView.findViewById(R.id.tv_track_title);
                viewHolder.mLteOrderNo = convertView.findViewById(R.id.lte_order_no);
                viewHolder.mLteTrackNo = convertView.findViewById(R.id.lte_track_no);
                viewHolder.mLteTrackCompany = convertView.findViewById(R.id.lte_track_company);
                viewHolder.trackMsgList = convertView.findViewById(R.id.track_msg_list);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = ((ViewHolder) convertView.getTag());
            }
            // Title visibility is set in both branches because a recycled row may still hold the
            // other state.
            OrderTracking bean = items.get(position);
            // A single order gets no title. With 3 items, position 0 is titled with the arguments
            // 1 and 3.
            if(1 == items.size()){
                viewHolder.title.setVisibility(View.GONE);
            }else{
                viewHolder.title.setVisibility(View.VISIBLE);
                viewHolder.title.setText(getResources().getString(R.string.children_order, position + 1, items.size()));
            }
            viewHolder.mLteOrderNo.setText(bean.orderno);
            viewHolder.mLteTrackCompany.setText(bean.trackcompany);
            viewHolder.mLteTrackNo.setText(bean.trackno);
            // On a recycled row the nested list swaps data into its existing adapter instead of
            // building a new one.
            viewHolder.trackMsgList.setData(bean.ordertracklist);
            return convertView;
        }

        class ViewHolder {
            TextView title;
            LeftTextEdit mLteOrderNo;
            LeftTextEdit mLteTrackNo;
            LeftTextEdit mLteTrackCompany;
            TrackMsgListView trackMsgList;

            private ViewHolder() {}
        }
    }
}
