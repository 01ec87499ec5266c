/*
 * Lays out adapter positions as headers, then data rows, then footers, then at most one status
 * row, and turns each position back into a header index, data position, footer index or status
 * through the same counts. View types carry that split: negative bases plus an index or status
 * tell onCreateViewHolder what to build, while data rows take their type from getViewType. A
 * single status field, moved by the data methods and the load-more setters, decides whether the
 * status row exists and which layout it uses. Data, header, footer and status changes call
 * notifyDataSetChanged, so the whole list rebinds; setMore, setNoMore and setError wait for the
 * next such call.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Array-backed RecyclerView adapter: data rows bound through BaseViewHolder.setData, header and footer
 * views, item clicks reported by data position, and a load-more footer. The footer shows the "more"
 * view while more pages may come (binding it asks the listener for the next page), the "no more" view
 * once a page came back empty or stopLoadMore was called, and the error view after pauseMore (a tap on
 * it loads again).
 * An adapter that uses headers or footers creates its rows in onCreateItemViewHolder. One that overrides
 * onCreateViewHolder creates every holder itself: it gets no header or footer rows, and the last row coming
 * into view asks for the next page instead of the "more" footer.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Load-more states; STATUS_NONE shows no status row, and the status row's view type is
     * TYPE_STATUS minus the state, so STATUS_ERROR gives -3004.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_MORE = 1;
    public static final int STATUS_NO_MORE = 3;
    public static final int STATUS_ERROR = 4;

    /**
     * Header i gets type -1000 - i and footer i gets -2000 - i, so the ranges stay apart while
     * there are at most 1000 headers and 1000 footers; getViewType must return values above -1000
     * or data rows are taken for headers.
     */
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;
    private static final int TYPE_STATUS = -3000;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    public interface HeaderViewCallback {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface SkuCouponDetailView extends OnLoadMoreListener {
    }

    private final Context context;
    /** The subclass creates every holder itself (overrides onCreateViewHolder): no header or footer rows then. */
    private final boolean rowsOnly = createsOwnHolders(getClass());
    protected List<T> mObjects = new ArrayList<>();
    private final List<HeaderViewCallback> headers = new ArrayList<>();
    private final List<HeaderViewCallback> footers = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    private OnLoadMoreListener moreListener;
    private int moreRes, noMoreRes, errorRes;
    private View noMoreView;
    private int status = STATUS_NONE;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public BaseRecyclerAdapter(Context context, List<T> objects) {
        this.context = context;
        if (objects != null) mObjects.addAll(objects);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Runs while the field is initialised, with getClass giving the runtime subclass; getMethod
     * finds the public method, and its declaring class differs from this one exactly when some
     * subclass overrides it.
     */
    private static boolean createsOwnHolders(Class<?> c) {
        try {
            return c.getMethod("onCreateViewHolder", ViewGroup.class, int.class).getDeclaringClass()
                    != BaseRecyclerAdapter.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    // ---- data ----

    public void add(T object) {
        mObjects.add(object);
        afterAdd(1);
    }

    public void addAll(Collection<? extends T> collection) {
        // A null collection counts as an empty page, so with load-more set it still ends paging
        // through afterAdd(0).
        int size = collection == null ? 0 : collection.size();
        if (size > 0) mObjects.addAll(collection);
        afterAdd(size);
    }

    @SafeVarargs
    public final void addAll(T... items) {
        // A null array is passed on as a null collection, not wrapped.
        addAll(items == null ? null : Arrays.asList(items));
    }

    public void appendItems(Collection<? extends T> collection) {
        addAll(collection);
    }

    public void setData(Collection<? extends T> collection) {
        // Only the new collection's size reaches afterAdd: setData with 20 items and a listener
        // leaves STATUS_MORE, and with no items leaves STATUS_NO_MORE.
        mObjects.clear();
        addAll(collection);
    }

    /**
     * A page of n items: with load-more set, n > 0 keeps more coming and n == 0 ends it.
     */
    private void afterAdd(int count) {
        if (moreListener != null) {
            status = count > 0 ? STATUS_MORE : STATUS_NO_MORE;
        } else if (noMoreRes != 0 || noMoreView != null) {
            status = STATUS_NO_MORE;
        }
        notifyDataSetChanged();
    }

    public void insert(T object, int index) {
        // Insert, remove and update leave the load-more status alone; a bad index throws from the
        // list.
        mObjects.add(index, object);
        notifyDataSetChanged();
    }

    public void remove(T object) {
        // Redraws only when the object was found in the list.
        if (mObjects.remove(object)) notifyDataSetChanged();
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyDataSetChanged();
    }

    public void update(T object, int position) {
        mObjects.set(position, object);
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        // Returns to STATUS_MORE so a refresh can page again after the end or an error; this needs
        // a listener and a status other than STATUS_NONE.
        if (status != STATUS_NONE && moreListener != null) status = STATUS_MORE;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        // The backing list itself: changes made through it are not notified and do not move the
        // status.
        return mObjects;
    }

    public List<T> getAllData() {
        return mObjects;
    }

    public List<T> getItems() {
        return mObjects;
    }

    public int getCount() {
        return mObjects.size();
    }

    public int getItemsCount() {
        return getCount();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    // ---- headers and footers ----

    public void addHeader(HeaderViewCallback header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void addHeaderView(HeaderViewCallback header) {
        addHeader(header);
    }

    public void addHeaderViewCallback(HeaderViewCallback header) {
        addHeader(header);
    }

    public void setHeaderViewCallback(HeaderViewCallback header) {
        addHeader(header);
    }

    public void removeHeader(HeaderViewCallback header) {
        headers.remove(header);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        // Adapters that create their own holders show no header rows, so positions map straight to
        // data.
        return rowsOnly ? 0 : headers.size();
    }

    /** Redraws the header rows once their content has come (the headers added stay counted). */
    public void setHeaderCount(int count) {
        notifyDataSetChanged();
    }

    public void addFooter(HeaderViewCallback footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    public void addFooter(final View view) {
        addFooter(new HeaderViewCallback() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return view;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
    }

    public int getFooterCount() {
        return rowsOnly ? 0 : footers.size();
    }

    // ---- load more ----

    public void setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        // Sets the status without notifying; the footer appears at the next redraw, such as the
        // first addAll.
        moreRes = res;
        moreListener = listener;
        status = STATUS_MORE;
    }

    public void setLoadMoreView(@LayoutRes int res, OnLoadMoreListener listener) {
        setMore(res, listener);
    }

    public void setNoMore(@LayoutRes int res) {
        noMoreRes = res;
    }

    public void setNoMore(View view) {
        noMoreView = view;
    }

    public void setNoMoreView(@LayoutRes int res) {
        setNoMore(res);
    }

    public void setNoMoreLayout(@LayoutRes int res) {
        setNoMore(res);
    }

    public void setFooterView(@LayoutRes int res) {
        setNoMore(res);
    }

    public void setFooterLayout(@LayoutRes int res) {
        setNoMore(res);
    }

    public void setError(@LayoutRes int res) {
        errorRes = res;
    }

    public void setErrorView(@LayoutRes int res) {
        setError(res);
    }

    public void setErrorMore(@LayoutRes int res) {
        setError(res);
    }

    public void setLoadMoreErrorView(@LayoutRes int res) {
        setError(res);
    }

    /** The next page failed: the error footer shows, a tap on it loads again. */
    public void pauseMore() {
        setStatus(STATUS_ERROR);
    }

    public void showLoadMoreError() {
        pauseMore();
    }

    public void resumeMore() {
        setStatus(STATUS_MORE);
    }

    /** No more pages: the "no more" footer shows. */
    public void stopLoadMore() {
        setStatus(STATUS_NO_MORE);
    }

    public void stopMore() {
        stopLoadMore();
    }

    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    public int getStatus() {
        return status;
    }

    private boolean hasStatusView() {
        if (rowsOnly) return false;
        switch (status) {
            case STATUS_MORE:
                // Each state shows a row only when its layout is set, and STATUS_MORE also needs
                // the listener; for example STATUS_ERROR without setError leaves no row and
                // nothing to tap.
                return moreRes != 0 && moreListener != null;
            case STATUS_NO_MORE:
                return noMoreRes != 0 || noMoreView != null;
            case STATUS_ERROR:
                return errorRes != 0;
            default:
                return false;
        }
    }

    // ---- clicks ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // With 1 header, 5 items, no footers and a showing status row the count is 7, and position
        // 6 is the status row.
        return getHeaderCount() + getCount() + getFooterCount() + (hasStatusView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, position 1 gives -1001 and position 2 is data row 0; past the data and
        // footers comes the status type, such as -3001 for STATUS_MORE.
        if (position < getHeaderCount()) return TYPE_HEADER - position;
        int dataPosition = position - getHeaderCount();
        if (dataPosition < getCount()) return getViewType(dataPosition);
        int footer = dataPosition - getCount();
        if (footer < getFooterCount()) return TYPE_FOOTER - footer;
        return TYPE_STATUS - status;
    }

    /** The view type of a data row, by data position. */
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Status types are the lowest, so they must be tested first: -3001 is also at or below
        // TYPE_FOOTER and TYPE_HEADER.
        if (viewType <= TYPE_STATUS) {
            View view;
            int state = TYPE_STATUS - viewType;
            if (state == STATUS_NO_MORE && noMoreView != null) {
                view = noMoreView;
                // A view can have only one parent, and Android throws when adding one that already
                // has a parent, so the shared no-more view is taken off its old parent first.
                if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            } else {
                // STATUS_NO_MORE falls through to noMoreRes when no no-more view was given.
                int res = state == STATUS_MORE ? moreRes : state == STATUS_ERROR ? errorRes : noMoreRes;
                view = LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
            }
            if (state == STATUS_ERROR) {
                // A tap sets STATUS_MORE, whose redraw binds the more row, and that bind asks the
                // listener for the page again.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resumeMore();
                    }
                });
            }
            return new PlainHolder(view);
        }
        if (viewType <= TYPE_FOOTER) {
            return new PlainHolder(footers.get(TYPE_FOOTER - viewType).onCreateView(parent));
        }
        if (viewType <= TYPE_HEADER) {
            return new PlainHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent));
        }
        // Everything above -1000 is a data row.
        return onCreateItemViewHolder(parent, viewType);
    }

    /** Creates a data row; adapters with headers, footers or load-more override this one. */
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Reached only when no subclass provides data rows.
        throw new IllegalStateException("no row holder for view type " + viewType);
    }

    /** Binds a data row, by data position. */
    @SuppressWarnings("unchecked")
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        // The holder is raw-typed, so setData takes the item unchecked.
        holder.setData(getItem(position));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (position < getHeaderCount()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int dataPosition = position - getHeaderCount();
        if (dataPosition < getCount()) {
            onBindItemHolder(holder, dataPosition);
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, not captured at bind, so rows moved
                        // since binding still report their data position; NO_POSITION or a header
                        // gives a value below 0 and is dropped.
                        int p = holder.getAdapterPosition() - getHeaderCount();
                        if (p >= 0 && p < getCount()) itemClickListener.onItemClick(p);
                    }
                });
            }
            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int p = holder.getAdapterPosition() - getHeaderCount();
                        // Out of range, the long press is not consumed.
                        return p >= 0 && p < getCount() && itemLongClickListener.onItemLongClick(p);
                    }
                });
            }
            // without a footer row, the last row coming into view asks for the next page
            if (rowsOnly && dataPosition == getCount() - 1 && status == STATUS_MORE && moreListener != null) {
                moreListener.onLoadMore();
            }
            return;
        }
        int footer = dataPosition - getCount();
        if (footer < getFooterCount()) {
            footers.get(footer).onBindView(holder.itemView);
        } else if (status == STATUS_MORE && moreListener != null) {
            moreListener.onLoadMore();
        }
    }

    /**
     * Holder for header, footer and status rows; onBindViewHolder never calls setData on them.
     */
    static class PlainHolder extends BaseViewHolder<Object> {
        PlainHolder(View itemView) {
            super(itemView);
        }
    }
}
