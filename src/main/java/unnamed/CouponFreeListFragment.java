/*
 * Shows a list of CouponFreeBean items in a RecyclerView, loaded by a CouponFreeListPresenter
 * built from the "parameter" string that newInstance puts into the fragment's arguments. The first
 * load happens when the fragment first becomes visible, and setClassId clears the list and reloads
 * it for a new category. Tapping an item opens the item's URL and title in a WebPageFragment.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;
import com.valtelin.huifenxiang.coupon.CouponFreeListAdapter;

public class CouponFreeListFragment extends BaseMvpFragment2<CouponFreeListPresenter, CouponFreeBean> implements Tagged.Item {
    /**
     * The parameter goes into the arguments Bundle rather than a field, and initPresenter reads it
     * back from there under the same "parameter" key.
     */
    public static Fragment newInstance(String parameter) {
        Fragment fragment = new CouponFreeListFragment();
        Bundle args = new Bundle();
        args.putString("parameter", parameter);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the last category given to setClassId, so that it can be applied again once the view
     * and presenter exist.
     */
    private String classId;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Applied after super.initView, which builds the view and RecyclerView these calls
        // touch.
        setBackgroundColor(getResources().getColor(R.color.default_bg_color));
        showEmptyWithIcon(R.drawable.ic_null_search, R.string.empty_product);
        getRecyclerView().setPadding(getRecyclerView().getPaddingLeft(), CommonUtils.dp2px(mContext, 10), getRecyclerView().getPaddingRight(), getRecyclerView().getPaddingBottom());
        setupRecyclerView();
        // Applies a category that was passed to setClassId before this point, so the presenter
        // gets it along with the freshly built list.
        if (classId != null) setClassId(classId);
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        presenter.refreshView();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new CouponFreeListAdapter(mContext);
    }

    @Override
    public void initPresenter() {
        presenter = new CouponFreeListPresenter(getArguments().getString("parameter"));
    }

    @Override
    public void onItemClick(int position, CouponFreeBean model) {
        super.onItemClick(position, model);
        ((SupportActivity) mContext).startFragment(WebPageFragment.newInstance(model.getUrl(), model.getTitle()));
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // A transparent divider only adds vertical spacing between items, sized by
        // separation_small.
        return new DividerDecoration.Builder(mContext)
                .setColor(getResources().getColor(R.color.transparent))
                .setSize(R.dimen.separation_small)
                .setVertical()
                .build();
    }

    /**
     * The category is always stored, but it only reaches the presenter when one exists; otherwise
     * initView applies it later.
     */
    public void setClassId(String classId) {
        this.classId = classId;
        if (presenter != null) {
            presenter.setCategoryId(classId);
            // Clears the old items before refreshing, so rows from the previous category don't
            // stay mixed in with the new results.
            clearData();
            presenter.refreshView();
        }
    }
}
