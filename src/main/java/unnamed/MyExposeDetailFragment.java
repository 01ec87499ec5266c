/*
 * Shows the details of one exposed product: newInstance stores an id and a display time in the
 * fragment arguments, createPresenter builds an ExposePresenter from the id, and onViewCreated
 * binds the views before asking the presenter to load. The presenter answers through showDetail,
 * which fills the text fields, voucher and up to three thumbnails and then reveals the content, or
 * through showError; onRetry repeats the load.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.huifenxiang.base.activity.WebActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

import java.util.ArrayList;
import java.util.List;

public class MyExposeDetailFragment extends BaseMvpFragment3<ExposePresenter> implements ExposeDetailContract.ExposeDetailView {
    private TextView status;
    private TextView titleText;
    private LeftTextEdit classification;
    private LeftTextEdit brand;
    private LeftTextEdit actualPrice;
    private LeftTextEdit num;
    private LeftTextEdit discountPrice;
    private LeftTextEdit voucher;
    private LinearListView imageList;
    private TextView noImageText;
    private TextView reason;

    private TextView mTvDate;

    /**
     * Both values are read back from the arguments later, the id when the presenter is created and
     * the time when details are shown, so these keys must match those reads.
     */
    public static MyExposeDetailFragment newInstance(String exposeId, String time) {

        MyExposeDetailFragment fragment = new MyExposeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("exposeId", exposeId);
        bundle.putString("time", time);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.my_news_detail;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_expose_detail;
    }

    @Override
    protected void onViewCreated(final View view) {
        super.onViewCreated(view);
        // Views are bound before loadData because showDetail writes straight into these fields.
        bindViews(view);
        presenter.loadData();
    }

    private void bindViews(View view) {


        status = (TextView) view.findViewById(R.id.tv_sts);
        mTvDate = (TextView) view.findViewById(R.id.tv_date);
        titleText = (TextView) view.findViewById(R.id.tv_expose_title);
        classification = (LeftTextEdit) view.findViewById(R.id.lte_classification);
        brand = (LeftTextEdit) view.findViewById(R.id.lte_brand);
        num = (LeftTextEdit) view.findViewById(R.id.lte_num);
        actualPrice = (LeftTextEdit) view.findViewById(R.id.lte_actual_price);
        discountPrice = (LeftTextEdit) view.findViewById(R.id.lte_discount_price);
        voucher = (LeftTextEdit) view.findViewById(R.id.lte_voucher);
        // A tap with empty voucher text does nothing; otherwise the text is passed to
        // WebActivity.start.
        voucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(voucher.getText().toString())) {

                    WebActivity.start(getContext(),voucher.getText().toString(),null);
                }
            }
        });
        imageList = (LinearListView) view.findViewById(R.id.llv_image);
        noImageText = (TextView) view.findViewById(R.id.tv_no_image);
        reason = (TextView) view.findViewById(R.id.tv_reason);

    }

    @Override
    public void createPresenter() {
        presenter = new ExposePresenter(getArguments().getString("exposeId"));
    }

    @Override
    public void showDetail(Product3 bean) {

        status.setText(bean.getExposeStatus().toString());
        // The date shown comes from the fragment arguments, not from the bean.
        mTvDate.setText(getArguments().getString("time"));
        titleText.setText(bean.getName());
        classification.setText(bean.getClassname());
        brand.setText(bean.getBrandname());
        num.setText(bean.getNumber());
        actualPrice.setText(bean.getPayprice());
        discountPrice.setText(bean.getDiscountprice());
        // An empty or null voucher hides the row; a non-empty one sets its text, which the click
        // listener later reads.
        if (TextUtils.isEmpty(bean.getVoucher())) {
            voucher.setVisibility(View.GONE);

        } else {

            voucher.setText(bean.getVoucher());

        }

        // A null or empty picture list shows the placeholder text instead of the list.
        if (bean.getPicturelist() == null || bean.getPicturelist().isEmpty()) {

            noImageText.setVisibility(View.VISIBLE);
            imageList.setVisibility(View.GONE);
        } else {
            noImageText.setVisibility(View.GONE);
            imageList.setVisibility(View.VISIBLE);

            imageList.setAdapter(new ExposeImageAdapter(bean.getPicturelist()));
        }
        reason.setText(bean.getRemark());
        // Content is revealed only after every field above is filled.
        showContent();
    }

    @Override
    public void showError(String msg) {
        // Loading is hidden before the base class shows the error, leaving onRetry to start a new
        // load.
        hideLoading();
        super.showError(msg);
    }

    @Override
    protected void onRetry() {
        presenter.loadData();
    }

    /**
     * Adapter for the thumbnail strip; the list passed in is kept as given or as a view of its
     * first three entries, not copied.
     */
    class ExposeImageAdapter extends BaseAdapter {
        private List<PictureInfo> images;
        private SimpleDraweeView mSimpleDraweeView;

        @Override
        public Object getItem(int i) {
            return getImage(i);
        }

        ExposeImageAdapter(List<PictureInfo> imageList) {
            images = imageList;
            // An empty list is swapped for a new one; a list of, say, five is cut to a subList
            // view of indexes 0 to 2, backed by the caller's list.
            if (images.isEmpty()) {
                images = new ArrayList<>();
            } else if (3 < images.size()) {
                // show at most three images
                images = imageList.subList(0, 3);
            }
        }

        @Override
        public int getCount() {
            return images.size();
        }

        public PictureInfo getImage(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row and ignores convertView, then loads the thumbnail from
            // the item's image URL via CommonUtils.toUri; mSimpleDraweeView only holds the last
            // row bound.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_expose_detail_image, parent, false);

            mSimpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.sdv_thumb);
            mSimpleDraweeView.setImageURI(CommonUtils.toUri((images.get(position).getImageUrl())));
            return convertView;
        }
    }


}
