/*
 * Shows one author's profile and advertorial list, driven by AuthorDetailPresenter through the
 * Contract.View2 callbacks. start passes the author id as the "authorid" extra, which the
 * presenter reads back through getPhone. onCreate builds the list with an item click that opens
 * DiscoveryDetailActivity and a load-more footer that asks for the next page. It then attaches the
 * view and loads the first page, and onDestroy detaches the view. showDetail fills the header and
 * replaces the list, and showItems appends to it.
 */
package com.valtelin.huifenxiang.discovery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.ToolBarActivity;

import unnamed.Advertorial;
import unnamed.AuthorDetailBean;
import unnamed.AuthorDetailPresenter;
import unnamed.BaseRecyclerAdapter;
import unnamed.CommonUtils;
import unnamed.Contract;

/**
 * 发现作者: the author (picture, name, introduction) and the advertorials they wrote, a page at a time
 * through AuthorDetailPresenter (the next page when the list reaches its end); an advertorial opens
 * its detail page.
 */
public class AuthorDetailActivity extends ToolBarActivity implements Contract.View2 {

    /**
     * Shared by the list setup and the presenter callbacks that fill it.
     */
    private DiscoveryListAdapter adapter;
    private AuthorDetailPresenter presenter = new AuthorDetailPresenter();

    public static void start(Context context, String authorId) {
        Intent intent = new Intent(context, AuthorDetailActivity.class);
        intent.putExtra("authorid", authorId);
        // NEW_TASK lets start be called with a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_detail);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_advertorial);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DiscoveryListAdapter(this, 1);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the tapped advertorial's detail page with its detail url and its id.
                Advertorial advertorial = adapter.getItem(position);
                DiscoveryDetailActivity.start(AuthorDetailActivity.this, advertorial.getDetailurl(), advertorial.getAdvertorialid());
            }
        });
        adapter.setMore(R.layout.view_more, new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });
        list.setAdapter(adapter);
        // The view is attached before the first load, so the presenter has somewhere to deliver
        // the results.
        presenter.attachView(this);
        presenter.loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public String getPhone() {
        // Hands the presenter the author id from the launching intent under this callback's name.
        return getIntent().getStringExtra("authorid");
    }

    @Override
    public void showDetail(AuthorDetailBean author) {
        // The author's name serves as both the toolbar title and the header text.
        setToolbarTitle(author.getAuthorName());
        ((SimpleDraweeView) findViewById(R.id.sdv_author_avatar)).setImageURI(CommonUtils.parseImageUri(author.getAuthorPicture()));
        ((TextView) findViewById(R.id.tv_author_name)).setText(author.getAuthorName());
        ((TextView) findViewById(R.id.tv_author_intro)).setText(author.getBriefIntroduction());
        // Clearing first keeps a repeated first load from duplicating items; a null list leaves
        // the list empty.
        adapter.clear();
        if (author.getAdvertorialList() != null) adapter.addAll(author.getAdvertorialList());
    }

    /** A next page: appended; an empty one ends paging. */
    @Override
    public void showItems(AuthorDetailBean author) {
        adapter.addAll(author.getAdvertorialList());
    }

    /** The first page failed. */
    @Override
    public void showCode(String code) {
        // Shows the code as a toast, exactly as received.
        CommonUtils.showToast(this, code);
    }

    /** A next page failed: the footer offers to load it again. */
    @Override
    public void showError(String msg) {
        // Pauses load-more on the adapter before the base activity shows the message.
        adapter.pauseMore();
        super.showError(msg);
    }

    @Override
    public void showMessage(String msg) {
        // Shows the message as a toast.
        CommonUtils.showToast(this, msg);
    }
}
