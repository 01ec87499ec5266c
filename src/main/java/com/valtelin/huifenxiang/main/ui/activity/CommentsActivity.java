/*
 * Shows a paged list of comments for one item id, which arrives with an optional module type as
 * intent extras. Loading goes through the MvpListActivity base and CommentPresenter2. This class
 * supplies the adapter, the divider decoration and the empty-state handling, and exposes the id
 * and type through getCpId and getFuncType, which the implemented view interfaces declare. Each
 * row is a CommentView built in code and filled by its view holder.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpListActivity;
import com.valtelin.huifenxiang.common.ui.view.CommentView;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CommentBean;
import unnamed.CommentPresenter2;
import unnamed.DividerDecoration;
import unnamed.ListActivityContract;
import unnamed.ModuleType;

public class CommentsActivity extends MvpListActivity<CommentPresenter2, CommentBean>
        implements ListActivityContract.ListActivityView, BaseRecyclerAdapter.SkuCouponDetailView {

    private int cpId;

    private ModuleType funcType;

    public static void start(Context context, int cpid, ModuleType type) {
        Intent starter = new Intent(context, CommentsActivity.class);
        starter.putExtra("cpid", cpid);
        // The type is stored as its ordinal. initData turns it back with ModuleType.intToType, and
        // when no type was passed that lookup gets -1.
        if (type != null) starter.putExtra("func_type", type.ordinal());
        // NEW_TASK lets a context that is not an Activity, such as the application context, start
        // this screen.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new CommentAdapter(this);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerDecoration.Builder(this)
                .setColor(getResources().getColor(R.color.list_divider_color))
                .setHeightRes(R.dimen.divider_height)
                .build();
    }

    @Override
    public void createPresenter() {
        presenter = new CommentPresenter2();
    }

    @Override
    public void showEmptyState() {
        // An empty result drops any rows already shown, calls showProgress3 and puts the no-more
        // footer under the list.
        clearData();
        showProgress3();
        getAdapter().setFooterLayout(R.layout.view_no_more);
    }

    @Override
    public void initData() {
        cpId = getIntent().getIntExtra("cpid", -1);
        funcType = ModuleType.intToType(getIntent().getIntExtra("func_type", -1));
        // A default of -1 marks a missing id, and the screen closes without loading. Otherwise
        // onRefresh triggers the first load, which needs cpId and funcType to be set first.
        if (cpId == -1) finish();
        else onRefresh();
    }

    @Override
    public ModuleType getFuncType() {
        return funcType;
    }

    @Override
    public int getCpId() {
        return cpId;
    }

    class CommentAdapter extends BaseRecyclerAdapter<CommentBean> {

        public CommentAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new CommentViewHolder(parent);
        }
    }

    class CommentViewHolder extends BaseViewHolder<CommentBean> {

        public CommentViewHolder(ViewGroup parent) {
            // The parent is not used. The row is a new CommentView built on the application
            // context, not inflated into the parent.
            super(new CommentView(getApplicationContext()));
        }

        @Override
        public void setData(CommentBean data) {
            super.setData(data);
            CommentView view = (CommentView) itemView;
            // The view was created without a parent, so it has no RecyclerView layout params.
            // Setting them on each bind makes the row fill the width and size its height to its
            // content.
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
            ));
            view.setData(data);
        }
    }
}
