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
import unnamed.CommonUtils;
import unnamed.RequestHelper;
import unnamed.ResultObserver;

/**
 * 发现作者: the author (picture, name, introduction) and the advertorials they wrote; an advertorial
 * opens its detail page.
 */
public class AuthorDetailActivity extends ToolBarActivity {

    private DiscoveryListAdapter adapter;

    public static void start(Context context, String authorId) {
        Intent intent = new Intent(context, AuthorDetailActivity.class);
        intent.putExtra("authorid", authorId);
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
        adapter.setOnItemClickListener(position -> {
            Advertorial advertorial = adapter.getItem(position);
            DiscoveryDetailActivity.start(this, advertorial.getDetailurl(), advertorial.getAdvertorialid());
        });
        list.setAdapter(adapter);
        RequestHelper.subscribe(DiscoveryService.getDiscoveryApi().getAuthorDetail(
                RequestHelper.buildRequest(52, "authorid", getIntent().getStringExtra("authorid"))),
                new ResultObserver<AuthorDetailBean>() {
                    @Override
                    public void onNext(AuthorDetailBean author) {
                        showAuthor(author);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isFinishing()) CommonUtils.showToast(AuthorDetailActivity.this, e.getMessage());
                    }
                });
    }

    private void showAuthor(AuthorDetailBean author) {
        if (isFinishing()) return;
        setToolbarTitle(author.getAuthorName());
        ((SimpleDraweeView) findViewById(R.id.sdv_author_avatar)).setImageURI(CommonUtils.parseImageUri(author.getAuthorPicture()));
        ((TextView) findViewById(R.id.tv_author_name)).setText(author.getAuthorName());
        ((TextView) findViewById(R.id.tv_author_intro)).setText(author.getBriefIntroduction());
        adapter.clear();
        if (author.getAdvertorialList() != null) adapter.addAll(author.getAdvertorialList());
    }
}
