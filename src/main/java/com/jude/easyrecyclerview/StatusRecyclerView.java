/*
 * Shows one of several states in a single frame: the RecyclerView, or an empty, progress, retry or
 * error view inflated lazily from a ViewStub. Each show method other than showRecycler inflates
 * its stub on the first call made while the stub is found and its layout id is positive. Every
 * show method then hides whichever other views exist and are visible, shows its own view and
 * reports a status code to the single status listener. The layout id fields feed those first
 * inflations, so they have to be set before the matching show call. setAdapter and
 * setAdapterWithProgress also hook a StatusDataObserver built with this view onto the adapter and
 * drop the one from the previous call.
 */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import unnamed.StatusDataObserver;
import unnamed.StatusView2;
import unnamed.BaseRecyclerAdapter;
import unnamed.ViewActionListener;
import unnamed.OnStatusChangedListener;

public class StatusRecyclerView extends FrameLayout implements StatusView2{


    protected RecyclerView recyclerView;
    /**
     * Each status view stays null until its stub is inflated by the matching show method; the show
     * methods test for null before touching one.
     */
    protected View mEmptyView;
    protected View progressView;
    protected View retryView;
    protected View errorView;

    /**
     * Layout resource ids for the stubs. The default of 0, used when the attribute is missing,
     * leaves a status without a view, because the show methods require a value above 0.
     */
    protected int emptyViewId;
    protected int progressViewId;
    protected int retryViewId;
    protected int errorViewId;
    private ViewActionListener inflateListener;
    private OnStatusChangedListener statusListener;
    /**
     * The adapter and observer from the last observeAdapter call, kept so that the next call can
     * unregister the observer from the previous adapter.
     */
    private RecyclerView.Adapter observedAdapter;
    private StatusDataObserver dataObserver;

    public StatusRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        // Inflated into this frame with attachToRoot true, so the list and the stubs looked up
        // later are found by id on this view.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_status_recyclerview,this,true);

        recyclerView = findViewById(android.R.id.list);
        // A null item animator turns off RecyclerView's change animations.
        recyclerView.setItemAnimator(null);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.superrecyclerview);
        try{

            boolean clipToPadding = typedArray.getBoolean(R.styleable.superrecyclerview_recyclerClipToPadding, false);
            // Same padding rule as the wrapper: a missing recyclerPadding reads as -1 and selects
            // the per-side values, all defaulting to 0. Here the padding goes on this frame,
            // around the list and the status views alike.
            int padding = (int) typedArray.getDimension(R.styleable.superrecyclerview_recyclerPadding, -1.0f);
            int paddingTop = (int) typedArray.getDimension(R.styleable.superrecyclerview_recyclerPaddingTop, 0.0f);
            int paddingBottom = (int) typedArray.getDimension(R.styleable.superrecyclerview_recyclerPaddingBottom, 0.0f);
            int paddingLeft = (int) typedArray.getDimension(R.styleable.superrecyclerview_recyclerPaddingLeft, 0.0f);
            int paddingRight = (int) typedArray.getDimension(R.styleable.superrecyclerview_recyclerPaddingRight, 0.0f);

            recyclerView.setClipToPadding(clipToPadding);

            if (padding != -1.0f) {
                setPadding(padding, padding, padding, padding);
            } else {
                setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }

            // Only the ids are stored; nothing is inflated until a show method needs it.
            emptyViewId = typedArray.getResourceId(R.styleable.superrecyclerview_layout_empty, 0);
            progressViewId = typedArray.getResourceId(R.styleable.superrecyclerview_layout_progress, 0);
            retryViewId = typedArray.getResourceId(R.styleable.superrecyclerview_layout_retry, 0);
            errorViewId = typedArray.getResourceId(R.styleable.superrecyclerview_layout_error, 0);
        }finally{
            typedArray.recycle();
        }
    }

    public RecyclerView getRecyclerView(){
       return  recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener){
        // Adds to the RecyclerView's listener list rather than replacing it, so each call stacks
        // another listener and none are removed here.
        recyclerView.addOnScrollListener(listener);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration){
        recyclerView.addItemDecoration(itemDecoration);
    }

    public void setOnInflateListener(ViewActionListener onInflateListener){
        this.inflateListener = onInflateListener;
    }

    public void setmOnStatusChangedListener(OnStatusChangedListener mOnStatusChangedListener){
        this.statusListener = mOnStatusChangedListener;
    }

    public void setAdapter(RecyclerView.Adapter adapter){
        // The adapter must be non-null, since observeAdapter registers an observer on it.
        recyclerView.setAdapter(adapter);
        observeAdapter(adapter);

        // Shows the list even for an adapter with no items; setAdapterWithProgress is the variant
        // that checks the count.
        showRecycler();
    }

    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        observeAdapter(adapter);

        // A BaseRecyclerAdapter is sized by getCount and other adapters by getItemCount; for
        // example, a count of 0 shows progress and a count of 3 shows the list.
        if (adapter instanceof BaseRecyclerAdapter) {
            if (((BaseRecyclerAdapter) adapter).getCount() == 0) {
                showProgress();
            } else {
                showRecycler();
            }
        } else {
            if (adapter.getItemCount() == 0) {
                showProgress();
            } else {
                showRecycler();
            }
        }
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setEmptyViewId(@LayoutRes int emptyViewRes) {
        emptyViewId = emptyViewRes;
    }

    public void setProgressViewId(@LayoutRes int progressViewRes) {
        progressViewId = progressViewRes;
    }

    public void setRetryViewId(@LayoutRes int retryViewRes) {
        retryViewId = retryViewRes;
    }

    public void setErrorViewId(@LayoutRes int errorViewRes) {
        errorViewId = errorViewRes;
    }

    @Override
    public void showRecycler() {
        logStatus("-----showRecycler-----");

        // A status view that was never inflated is null and needs no hiding; only views that are
        // currently visible are set to GONE.
        if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
        }

        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }

        if (retryView != null && retryView.getVisibility() == View.VISIBLE) {
            retryView.setVisibility(View.GONE);
        }

        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }

        if (recyclerView.getVisibility() != View.VISIBLE) {
            recyclerView.setVisibility(View.VISIBLE);
        }

        // The listener is called only after all visibility changes are done.
        if(statusListener != null){
            statusListener.onStatusChanged(1);
        }
    }

    public void showError() {
        logStatus("-----showError-----");

        // An inflated ViewStub replaces itself in its parent, so the stub is normally found only
        // until its first inflation. After that the stored errorView is reused and a new
        // errorViewId is not applied.
        if (findViewById(R.id.recycle_stub_error) != null && errorViewId > 0) {
            logStatus("inflate error view");
            ViewStub errorViewStub = ((ViewStub) findViewById(R.id.recycle_stub_error));
            errorViewStub.setLayoutResource(errorViewId);
            errorView = errorViewStub.inflate();

            if (inflateListener != null) {
                // The error view is passed to onViewTapped once per inflation, before it is made
                // visible.
                inflateListener.onViewTapped(errorView);
            }
        }

        if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
        }

        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }

        if (retryView != null && retryView.getVisibility() == View.VISIBLE) {
            retryView.setVisibility(View.GONE);
        }

        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
        }

        // Without an error layout nothing is shown here while the list stays hidden, and the
        // listener is still told 5.
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            logStatus("error view not set, please set error view id first");
        }

        if(statusListener != null){
            statusListener.onStatusChanged(5);
        }
    }

    @Override
    public void showEmpty() {
        logStatus("-----showEmpty-----");

        if (findViewById(R.id.recycle_stub_empty) != null && emptyViewId > 0) {
            logStatus("empty view inflate");
            ViewStub stub = findViewById(R.id.recycle_stub_empty);
            stub.setLayoutResource(emptyViewId);
            mEmptyView = stub.inflate();
            if (inflateListener != null) {
                // Each status uses its own listener method: empty goes to onViewChanged, progress
                // to onViewSelected and retry to onViewPressed.
                inflateListener.onViewChanged(mEmptyView);
            }
        }

        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }

        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }

        if (retryView != null && retryView.getVisibility() == View.VISIBLE) {
            retryView.setVisibility(View.GONE);
        }

        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
        }

        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            logStatus("empty view not set, please set empty view id first");
        }

        if(statusListener != null){
            statusListener.onStatusChanged(3);
        }
    }

    public void showProgress() {
        logStatus("-----showProgress----");

        // Same lazy inflation as in showError: progressViewId must be above 0 while the stub is
        // still found.
        if (findViewById(R.id.recycle_stub_progress) != null && progressViewId > 0) {
            logStatus("progress view inflate");
            ViewStub stub =  findViewById(R.id.recycle_stub_progress);
            stub.setLayoutResource(progressViewId);
            progressView = stub.inflate();
            if (inflateListener != null) {
                inflateListener.onViewSelected(progressView);
            }
        }

        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }

        if (retryView != null && retryView.getVisibility() == View.VISIBLE) {
            retryView.setVisibility(View.GONE);
        }

        if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
        }

        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
        }

        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            logStatus("progress view not set, please set progress view id first");

        }

        if(statusListener != null){
            statusListener.onStatusChanged(2);
        }
    }

    public void showRetry() {
        logStatus("-----showRetry-----");

        if (findViewById(R.id.recycle_stub_retry) != null && retryViewId > 0) {
            logStatus("retry view inflate");
            ViewStub stub = findViewById(R.id.recycle_stub_retry);
            stub.setLayoutResource(retryViewId);
            retryView = stub.inflate();
            if (inflateListener != null) {
                inflateListener.onViewPressed(retryView);
            }
        }

        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }

        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }

        if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
        }

        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
        }

        if (retryView != null) {
            retryView.setVisibility(View.VISIBLE);
        } else {
            logStatus("retry view not set, please set retry view id first");
        }

        if(statusListener != null){
            statusListener.onStatusChanged(4);
        }
    }

    private void observeAdapter(RecyclerView.Adapter adapter) {
        // A fresh observer is created on every call, even for the adapter already observed.
        StatusDataObserver observer = new StatusDataObserver(this);
        // The new observer is registered before the previous one is removed. Passing the same
        // adapter again leaves it with only the new observer, since the old one is then
        // unregistered from it.
        adapter.registerAdapterDataObserver(observer);
        if (observedAdapter != null && dataObserver != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        observedAdapter = adapter;
        dataObserver = observer;
    }

    private static void logStatus(String content) {
        // Every status message goes to the info log under one fixed tag.
        Log.i("StatusRecyclerView", content);
    }
}
