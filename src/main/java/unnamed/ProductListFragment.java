/*
 * Fragment that lists low-price products in a recycler view and opens a tapped item's URL in a
 * WebPageFragment. newInstance stores a parameter that initPresenter passes to
 * ProductListPresenter. The first load happens when the fragment first becomes visible. setClassId
 * can be called at any time: it always records the class id, and it reloads at once only when a
 * presenter exists, while initView replays a stored id after the view is built.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;

public class ProductListFragment extends BaseMvpFragment2<ProductListPresenter, LowPriceItem> implements ParityPresenterContract.Presenter {
    private String classId;

    /**
     * The presenter reads this argument in initPresenter, so an instance created without
     * newInstance has no arguments bundle and getArguments() returns null there.
     */
    public static Fragment newInstance(String parameter) {

        Fragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putString("parameter", parameter);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setBackgroundColor(getResources().getColor(R.color.default_bg_color));
        showEmptyWithIcon(R.drawable.ic_null_search, R.string.empty_product);
        // Only the top padding changes, to 10 dp; the other three sides keep their current values.
        getRecyclerView().setPadding(getRecyclerView().getPaddingLeft(), CommonUtils.dpToPx(activity, 10), getRecyclerView().getPaddingRight(), getRecyclerView().getPaddingBottom());
        setupRecyclerView();
        // 如果启动后，fragment的setClassId执行了，则按照设置的置，刷新列表表
        if (null != classId) {
            setClassId(classId);
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // The list loads only on first visibility, not on creation, so fragments that are never
        // shown send no request.
        presenter.loadProducts();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new LowPriceAdapter(activity);
    }

    @Override
    public void initPresenter() {
        presenter = new ProductListPresenter(getArguments().getString("parameter"));
    }


    @Override
    public void onItemClick(int position, LowPriceItem item) {
        super.onItemClick(position, item);
        ((SupportActivity) activity).startFragment(WebPageFragment.newInstance(item.getUrl(), item.getTitle()));
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerDecoration.Builder(getActivity())
                .drawable(getResources().getDrawable(R.drawable.ic_lr_15_white_divider))
                .size(1)
                .build();
    }

    public void setClassId(String classId) {
        // The id is stored even without a presenter, so initView can apply it later.
        this.classId = classId;
        if (null != presenter) {
            presenter.setClassId(classId);
            // Progress appears before the reload, so the old class's items are not left showing
            // while the new list loads.
            showProgress3();
            presenter.loadProducts();
        }
    }
}
