package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoadingDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.SmartRecyclerView;
import com.valtelin.huifenxiang.R;

import java.util.Collection;
import java.util.List;

/**
 * A paged list screen: a pull-to-refresh list with progress, empty and error states.
 * onRefresh loads the first page and hands it to showSuggestions (setItems), which replaces the
 * rows; onLoadMore (the "more" footer came into view) loads the next page for showHistory
 * (appendItems), and an empty page ends paging. A failed first page shows showEmptyState: the
 * error view with its reload button, or the empty view when there is no message; a failed next
 * page shows showMessage: a toast and the footer's retry.
 */
public abstract class BaseFragment2<I> extends Fragment implements SearchResultView {

    protected Context mContext;
    protected android.support.v4.app.FragmentActivity activity;
    private View rootView;
    private SmartRecyclerView smartRecyclerView;
    private boolean refreshEnabled = true;
    private BaseRecyclerAdapter<I> adapter;
    private LoadingDialogFragment loadingDialog;
    private int emptyIcon, emptyText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getListLayoutId(), container, false);
            initView(rootView);
            onViewCreated(rootView);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /** The layout holding the list: a SmartRecyclerView with the id smart_recycler_view. */
    protected int getListLayoutId() {
        return R.layout.fragment_base_list;
    }

    protected void initView(View rootView) {
        setupViews(rootView);
    }

    /** After the list is set up, once per inflated root (WelfareListFragment). */
    protected void onViewCreated(View rootView) {
    }

    /** The empty view's icon (0: none) and text. */
    public void setEmptyTip(int drawableResId, int stringResId) {
        showEmptyWithIcon(drawableResId, stringResId);
    }

    @SuppressWarnings("unchecked")
    protected void setupViews(View rootView) {
        smartRecyclerView = (SmartRecyclerView) rootView.findViewById(R.id.smart_recycler_view);
        if (!refreshEnabled) smartRecyclerView.disableRefresh();
        smartRecyclerView.setLayoutManager(createLayoutManager());
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) smartRecyclerView.addItemDecoration(decoration);
        smartRecyclerView.setOnInflateListener(new ViewActionListener() {
            @Override
            public void onViewTapped(View errorView) {
                errorView.findViewById(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgress3();
                        onRefresh();
                    }
                });
            }

            @Override
            public void onViewPressed(View view) {
            }

            @Override
            public void onViewSelected(View view) {
            }

            @Override
            public void onViewChanged(View emptyView) {
                applyEmpty(emptyView);
            }
        });
        adapter = createAdapter();
        adapter.setMore(R.layout.view_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                BaseFragment2.this.onLoadMore();
            }
        });
        adapter.setNoMore(R.layout.view_no_more);
        adapter.setError(R.layout.view_more_error);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                BaseFragment2.this.onItemClick(position, adapter.getItem(position));
            }
        });
        smartRecyclerView.setAdapterWithProgress(adapter);
        smartRecyclerView.setOnRefreshListener(new EventCallback() {
            @Override
            public void onEvent(ListConfig config) {
                onRefresh();
            }
        });
    }

    protected abstract BaseRecyclerAdapter createAdapter();

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerDecoration.Builder(mContext)
                .setColor(getResources().getColor(R.color.list_divider_color))
                .setHeight(R.dimen.divider_height)
                .hideLastDivider()
                .build();
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    public void onRefresh() {
    }

    /** Shows the progress view and loads the first page again. */
    protected void reloadData() {
        showProgress3();
        onRefresh();
    }

    /** Called once a first page is shown. */
    protected void onDataLoaded() {
    }

    /** A list that loads no next page (CinemaListFragment) has none: the footer says so, once the row is bound. */
    public void onLoadMore() {
        smartRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.stopMore();
            }
        });
    }

    public void onItemClick(int position, I item) {
        bindItem(position, item);
    }

    public void bindItem(int position, I item) {
    }

    public View getRootView() {
        return rootView;
    }

    public SmartRecyclerView getStateLayout() {
        return smartRecyclerView;
    }

    /** Pull-to-refresh on or off; may be called before the views exist (MarketingFragment's onCreate). */
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        if (!enabled && smartRecyclerView != null) smartRecyclerView.disableRefresh();
    }

    /** Pull-to-refresh on (CategorySecondFragment). */
    protected void initSwipeRefresh() {
        setRefreshEnabled(true);
        smartRecyclerView.setEnableRefresh(true);
    }

    /** Closes the pull header. */
    public void stopRefresh() {
        smartRecyclerView.closeHeaderOrFooter();
    }

    public void showEmpty() {
        smartRecyclerView.showEmpty();
    }

    public BaseRecyclerAdapter<I> getRecyclerAdapter() {
        return adapter;
    }

    /** Lists that call these after setupViews: setupViews has already set up the rows and the listeners. */
    protected void setupRecyclerView() {
    }

    protected void setupListeners() {
    }

    public SmartRecyclerView getSmartRecyclerView() {
        return smartRecyclerView;
    }

    public RecyclerView getRecyclerView() {
        return smartRecyclerView.getRecyclerView();
    }

    public BaseRecyclerAdapter<I> getAdapter() {
        return adapter;
    }

    // ---- list states ----

    /** The first page: replaces the rows (none shows the empty view). */
    @Override
    @SuppressWarnings("unchecked")
    public void showSuggestions(Collection suggestions) {
        smartRecyclerView.finishRefresh();
        adapter.clear();
        adapter.addAll(suggestions);
        onDataLoaded();
    }

    public void setItems(List<I> items) {
        showSuggestions(items);
    }

    /** A next page: appended; an empty one ends paging. */
    @Override
    @SuppressWarnings("unchecked")
    public void showHistory(Collection history) {
        adapter.addAll(history);
    }

    public void appendItems(List<I> items) {
        showHistory(items);
    }

    /** The first page failed (or there is none): the error view with the message, else the empty view. */
    @Override
    public void showEmptyState(String message) {
        smartRecyclerView.finishRefreshFailed();
        adapter.clear();
        if (TextUtils.isEmpty(message)) {
            smartRecyclerView.showEmpty();
        } else {
            smartRecyclerView.showError();
            View error = rootView.findViewById(R.id.tv_error_msg);
            if (error instanceof TextView) ((TextView) error).setText(message);
        }
    }

    /** A next page failed: a toast, and the footer offers to load it again. */
    @Override
    public void showMessage(String message) {
        adapter.pauseMore();
        CommonUtils.showToast(mContext, message);
    }

    public void showEmptyWithIcon(int drawableResId, int stringResId) {
        emptyIcon = drawableResId;
        emptyText = stringResId;
        View empty = rootView.findViewById(R.id.tv_empty);
        if (empty != null) applyEmpty((View) empty.getParent());
    }

    private void applyEmpty(View emptyView) {
        ImageView icon = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView text = (TextView) emptyView.findViewById(R.id.tv_empty);
        if (emptyIcon != 0 && icon != null) {
            icon.setImageResource(emptyIcon);
            icon.setVisibility(View.VISIBLE);
        }
        if (emptyText != 0 && text != null) text.setText(emptyText);
    }

    public void setBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
    }

    public void clearData() {
        adapter.clear();
    }

    public void showProgress3() {
        smartRecyclerView.showProgress();
    }

    public void hideProgress() {
        if (adapter.getCount() > 0) {
            smartRecyclerView.showRecycler();
        } else {
            smartRecyclerView.showEmpty();
        }
    }

    // ---- loading dialog ----

    @Override
    public void showLoading() {
        setRefreshing(false);
    }

    @Override
    public void setRefreshing(boolean cancelable) {
        if (loadingDialog == null) loadingDialog = new LoadingDialogFragment();
        try {
            if (!loadingDialog.isShownByMe()) {
                loadingDialog.setCancelable(cancelable);
                loadingDialog.show(getChildFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShownByMe()) loadingDialog.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String msg) {
        CommonUtils.showToast(mContext, msg);
    }
}
