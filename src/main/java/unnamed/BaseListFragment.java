package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

/**
 * A paged list screen with a toolbar, driven by a presenter: the presenter is made in onCreate
 * (createPresenter, initPresenter or initModel; or in initData, which runs before onFragmentCreated), attached with the view (started the first time)
 * and detached with it; a ListPresenter refreshes on pull and loads the next page at the list's end.
 * The toolbar shows getTitleRes and the menu of getMenuRes; its navigation button goes back.
 */
public abstract class BaseListFragment<P extends BasePresenter, T> extends BaseFragment3<T> implements MvpView {

    protected P presenter;
    protected FragmentActivity mActivity;
    protected Context context;
    private boolean started;
    private Toolbar toolbar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter();
    }

    public void createPresenter() {
        initPresenter();
    }

    public void initPresenter() {
        initModel();
    }

    public void initModel() {
    }

    @Override
    protected int getListLayoutId() {
        return R.layout.fragment_toolbar_list;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        toolbar = (Toolbar) rootView.findViewById(R.id.top_toolbar);
        if (getTitleRes() != 0) ((TextView) rootView.findViewById(R.id.tv_title)).setText(getTitleRes());
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getMenuRes() != 0) {
            toolbar.inflateMenu(getMenuRes());
            setupMenu(toolbar.getMenu());
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return onOptionsItemSelected(item);
                }
            });
        }
        setupView(rootView);
        initViews(rootView);
    }

    protected void setupView(View rootView) {
    }

    protected void initViews(View rootView) {
    }

    @CallSuper
    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) return; // made with the data in initData (MessageListFragment)
        presenter.attachView(this);
        if (!started) {
            started = true;
            presenter.start();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        onFragmentCreated(savedInstanceState);
    }

    public void onFragmentCreated(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onRefresh() {
        if (presenter instanceof ListPresenter) ((ListPresenter) presenter).refreshView();
    }

    @Override
    public void onLoadMore() {
        if (presenter instanceof ListPresenter) ((ListPresenter) presenter).loadData();
    }

    @Override
    public void bindItem(int position, T item) {
        onBindItem(position, item);
    }

    public void onBindItem(int position, T item) {
    }

    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /** The result of a fragment started for a result. */
    public void onActivityResult(int requestCode, int resultCode, Bundle data) {
    }

    protected int getTitleRes() {
        return 0;
    }

    protected int getMenuRes() {
        return 0;
    }

    protected void setupMenu(Menu menu) {
    }

    protected TitleBarTheme getToolbarStyle() {
        return null;
    }

    /** The empty view's picture and text. */
    public void setEmptyView(int drawableResId, int stringResId) {
        showEmptyWithIcon(drawableResId, stringResId);
    }

    public void setTitle(String title) {
        ((TextView) toolbar.findViewById(R.id.tv_title)).setText(title);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public BaseRecyclerAdapter<T> getFooterAdapter() {
        return getAdapter();
    }

    protected void showProgress() {
        showProgress3();
    }

    /** Shows the fragment over this one. */
    public void startPage(DelegateHost fragment) {
        startFragment(fragment);
    }

    public void startFragment(DelegateHost fragment) {
        ((ContractView) getActivity()).getPresenter().startFragment(fragment);
    }

    /** Leaves the screen the way the back button does. */
    protected void finish() {
        getActivity().onBackPressed();
    }
}
