/*
 * Shows a paged list of ExposeItem records through a PagedListPresenter built in initPresenter,
 * and opens a detail page for the tapped entry. refreshView runs once the view exists and again on
 * pull-to-refresh, while onLoadMore calls loadData. Each row is an ExposeViewHolder that shows one
 * item's status, time, image, name and price.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

/**
 * Detail: 我的晒单 fragment
 */

public class MyExposeFragment extends BaseListFragment<PagedListPresenter, ExposeItem> implements MarkerHolder.Marker{

    @Override
    protected int getTitleRes() {
        return R.string.my_news;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view is set before the first refresh request, so it is in place whatever the
        // first result is.
        setEmptyView(R.drawable.ic_no_order, R.string.no_news);
        presenter.refreshView();
    }

    @Override
    public void initPresenter() {
        presenter = new PagedListPresenter();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new ExposeAdapter();
    }

    @Override
    public void onRefresh() {
        presenter.refreshView();
    }

    @Override
    public void onLoadMore() {
        presenter.loadData();
    }

    @Override
    public void onItemClick(int position, ExposeItem item) {
        // The detail page gets the id as the raw string together with the time, not the parsed
        // getId value.
        startPage(MyExposeDetailFragment.newInstance(item.getExposeid(), item.getTime()));
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerDecoration.Builder(mContext)
                .setColor(0)
                .setSize(R.dimen.separation_normal)
                .build();
    }

    class ExposeAdapter extends BaseRecyclerAdapter<ExposeItem> {

        ExposeAdapter() {
            super(mContext);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ExposeViewHolder(parent);
        }
    }

    class ExposeViewHolder extends BaseViewHolder {

        /**
         * These initializers run right after the super constructor returns, so each lookup runs
         * against the item_my_expose layout passed to super.
         */
        private LeftTextEdit mLteDateSts = (LeftTextEdit) findView(R.id.lte_date_sts);
        private SimpleDraweeView mSdvImage = (SimpleDraweeView) findView(R.id.sdv_image);
        private TextView mTvTitle = (TextView) findView(R.id.tv_title);
        private TextView mTvPrice = (TextView) findView(R.id.tv_price);

        @Override
        public void setData(Object o) {
            // Rows arrive as Object; anything other than an ExposeItem fails here with
            // ClassCastException.
            bindData((ExposeItem) o);
        }

        ExposeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_expose);
        }

        public void bindData(ExposeItem data) {
            // The status must be non-null because its toString is called directly; the label is
            // the enum's string form.
            mLteDateSts.setText(data.getExposeStatus().toString());
            // SUCCESS is drawn in default_red and every other status in the tab menu text color;
            // the color is set on every bind because RecyclerView reuses holders for different
            // items.
            if (AuditStatus.SUCCESS == data.getExposeStatus()) {
                mLteDateSts.setTextColor(MyExposeFragment.this.getResources().getColor(R.color.default_red));
            } else {
                mLteDateSts.setTextColor(MyExposeFragment.this.getResources().getColor(R.color.tab_menu_text_color));
            }
            mLteDateSts.setLeftText(data.getTime());
            mSdvImage.setImageURI(CommonUtils.toImageUrl(data.getPicture()));
            mTvTitle.setText(data.getName());
            // The price text is the RMB_space string followed by the raw price string, with no
            // number formatting.
            mTvPrice.setText(MyExposeFragment.this.getResources().getString(R.string.RMB_space)+data.getPrice());
        }
    }
}
