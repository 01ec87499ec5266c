/*
 * Bottom sheet that lists one film's shows at one cinema on one date and lets the user switch to
 * another show. show() displays progress and calls onEvent, which asks MovieRepository for the
 * list; the reply records the clock offset from the server timestamp and refills the adapter
 * through showShows. A tap on a row passes through checkPurchasable, which needs a login and at
 * least 30 minutes before the start by server time, before the listener gets the new show id and
 * the dialog closes. The window height changes with the loading state and the number of rows, and
 * the error view retries through onRefresh.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jude.easyrecyclerview.SmartRecyclerView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.product.movie.MovieShowsAdapter;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.List;

public class MovieShowsDialog extends BottomDialog implements EventCallback, BaseModel {
    private Window mWindow;
    private DetailApi repository;
    private Activity mActivity;
    private SmartRecyclerView mSmartRecyclerView;
    private WindowManager.LayoutParams layoutParams;
    /**
     * showId is the current selection: the adapter receives it for display, and taps on that same
     * show are ignored.
     */
    private String showId, cinemaId, filmId, dateStr;
    private MovieShowsAdapter adapter;
    private OnShowSelectedListener listener;
    // Difference between the local clock and the server clock, in milliseconds
    private long timeOffset;

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public interface OnShowSelectedListener {
        void onShowSelected(String showId);
    }

    /**
     * All fields are assigned before setupRecyclerView because the list setup reads mActivity and
     * its click handler later reads showId and listener.
     */
    public MovieShowsDialog(Activity activity, String showId, String cinemaId, String filmId, String dateStr, OnShowSelectedListener listener) {
        super(activity, R.layout.dialog_movie_shows);
        mWindow = getWindow();
        layoutParams = mWindow.getAttributes();
        mSmartRecyclerView = (SmartRecyclerView) findViewById(R.id.smart_recycle_view);
        this.mActivity = activity;
        this.showId = showId;
        this.cinemaId = cinemaId;
        this.filmId = filmId;
        this.dateStr = dateStr;
        this.listener = listener;
        repository = new MovieRepository();
        setupRecyclerView();
    }

    @Override
    public void show() {
        super.show();
        // Progress is shown before the request starts, so the list area is never blank while the
        // data loads.
        mSmartRecyclerView.showProgress();
        onEvent(mSmartRecyclerView);
    }

    private void setupRecyclerView() {
        mSmartRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mSmartRecyclerView.getRecyclerView()
                .addItemDecoration(new DividerDecoration.Builder(mActivity).
                        color(mActivity.getResources().getColor(R.color.list_divider_color))
                        .heightRes(R.dimen.divider_height)
                        .horizontalPadding(mActivity.getResources().getDimensionPixelSize(R.dimen.default_padding),
                                mActivity.getResources().getDimensionPixelSize(R.dimen.default_padding))
                        .build());
        adapter = new MovieShowsAdapter(mActivity);
        adapter.setNoMoreView(R.layout.view_no_more_height_0);
        adapter.setErrorView(R.layout.view_more_error);
        mSmartRecyclerView.setProgressViewId(R.layout.view_progress);
        mSmartRecyclerView.setOnInflateListener(new ViewActionListener() {

            @Override
            public void onViewSelected(View progressView) {

            }

            @Override
            public void onViewChanged(View emptyView) {
                TextView tvTag = (TextView) emptyView.findViewById(R.id.tv_empty);
                // Fills the empty view's message through the no_film_shows format string and hides
                // its "next" button, because this dialog only covers one date.
                tvTag.setText(mActivity.getResources().getString(R.string.no_film_shows, "暂"));
                emptyView.findViewById(R.id.tv_show_next).setVisibility(View.GONE);
            }

            @Override
            public void onViewTapped(View errorView) {
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Switch to the progress state before reloading so the error view does not
                        // stay up during the request.
                        mSmartRecyclerView.showProgress();
                        onRefresh();
                    }
                });
            }

            @Override
            public void onViewPressed(View retryView) {

            }
        });
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickView) {
                MovieShow bean = (MovieShow) clickView.getTag();
                // The checks short-circuit in order, so checkPurchasable, which may open the login
                // screen or mark a row invalid, runs only for a different show that is still
                // valid.
                if (!showId.equals(bean.getShowId()) && bean.isValid() && checkPurchasable(bean)) {
                    listener.onShowSelected(bean.getShowId());
                    dismiss();
                }
            }
        });

        mSmartRecyclerView.setAdapterWithProgress(adapter);
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public String getFilmId() {
        return filmId;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void onRefresh() {
        onEvent(mSmartRecyclerView);
    }

    @Override
    public void onEvent(ListConfig refreshlayout) {
        // Passing null sets the half-screen loading height before the request; showShows resizes
        // again once the rows are known.
        adjustWindowHeight(null);
        repository.loadShows(getCinemaId(), getFilmId(), getDateStr(), new ResultObserver<ShowListData>() {
            @Override
            public void onNext(ShowListData showListData) {
                onShowListLoaded(showListData);
            }

            @Override
            public void onError(Throwable e) {
                showLoadError(e.getMessage());
            }

            // Runs before showShows so that timeOffset is set before any row can be tapped.
            public void onShowListLoaded(ShowListData movieShowParentBean) {
                timeOffset = System.currentTimeMillis() - movieShowParentBean.getTimestamp();
                showShows(movieShowParentBean.getShowList());
            }
        });
    }

    public boolean checkPurchasable(MovieShow itemBean) {
        boolean mResult = true;
        if (!App.isLogin()) {
            // Not logged in: the login screen opens and the tap is refused, so the user must tap
            // again after logging in.
            LoginActivity.launch(mActivity);
            mResult = false;
        } else {
            // Current server time in seconds. Example: with a local time of 1,000,000 ms and an
            // offset of 1,000 ms, the result is 999 s.
            long mSTimeStamp = (System.currentTimeMillis() - timeOffset) / 1000;
            long mBeginTimeStamp = TimeUtils.parseTime(itemBean.getShowDate() + " " + itemBean.getBeginDate() + ":00");
            // Integer division truncates, so 1,790 s before the start gives 29 and is refused; a
            // show that has already started gives a negative value and is also refused.
            long mDiffMinutes = (mBeginTimeStamp - mSTimeStamp) / 60;
            if (mDiffMinutes < 30) {
                // Marking the row invalid lets the isValid check in the click handler reject later
                // taps without recomputing the time.
                itemBean.setValid(false);
                adapter.notifyDataSetChanged();
                mResult = false;
                showError(mActivity.getString(R.string.movie_purchase_tip, String.valueOf(30)));
            } else {
                mResult = true;
            }
        }
        return mResult;
    }

    public void showShows(List<MovieShow> list) {
        // Old rows are cleared first so that a refresh replaces the list instead of appending to
        // it.
        if (adapter.getCount() > 0) {
            adapter.clear();
        }
        adjustWindowHeight(list);
        adapter.setShowId(showId);
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void showLoadError(String msg) {
        // The message is not shown; the error view appears, and tapping it retries the load.
        mSmartRecyclerView.showError();
    }

    @Override
    public void showError(String msg) {
        CommonUtils.showToast(mActivity, msg);
    }

    @Override
    public void setRefreshing(boolean cancelable) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Sets the height from the row count, with gravity at the bottom each time. On a 1920-pixel
     * display: null gives 960 (loading), more than 5 shows gives 1536, and 5 or fewer wraps the
     * content.
     */
    public void adjustWindowHeight(List<MovieShow> list) {
        if (list == null) {
            layoutParams.height = (int) (mActivity.getWindowManager().getDefaultDisplay().getHeight() * 0.5);
        } else if (5 < list.size()) {
            layoutParams.height = (int) (mActivity.getWindowManager().getDefaultDisplay().getHeight() * 0.8);
        } else {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        layoutParams.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(layoutParams);
    }
}
