package com.valtelin.huifenxiang.product.movie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.PhotoViewActivity;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.FilmPicture;
import unnamed.PhotoContract;
import unnamed.PhotoListPresenter;

/**
 * 剧照: all of a film's stage photos, page by page; a photo opens full size.
 */
public class MovieFilmPhotoActivity extends MvpToolBarActivity<PhotoListPresenter> implements PhotoContract.PhotoView {
    private final List<FilmPicture> photos = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * True while a request runs and after the last page. Only a page with items or an error sets
     * it back to false.
     */
    private boolean loading;

    public static void start(Activity activity, String filmId) {
        Intent intent = new Intent(activity, MovieFilmPhotoActivity.class);
        intent.putExtra("film_id", filmId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_film_photo);
        setToolbarTitle(R.string.movie_stage_photo);
        recyclerView = (RecyclerView) findViewById(R.id.rv_photos);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new PhotoAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the grid's end is on screen. Many scroll
                // events can arrive there, but only the first starts loadData until a callback
                // clears the flag.
                if (!loading && !view.canScrollVertically(1)) {
                    loading = true;
                    presenter.loadData();
                }
            }
        });
        // Set before the first request so that scroll events during it cannot start a second one.
        loading = true;
        presenter.refreshView();
    }

    @Override
    public void createPresenter() {
        presenter = new PhotoListPresenter();
    }

    @Override
    public String getFilmId() {
        // Read from the intent at each call rather than stored.
        return getIntent().getStringExtra("film_id");
    }

    @Override
    public void setPhotoTitle(String title) {
        setToolbarTitle(title);
    }

    @Override
    public void showRefreshData(List<FilmPicture> pictures) {
        // A refresh empties the list and then reuses the load-more path for appending and for the
        // flag.
        photos.clear();
        showLoadMoreData(pictures);
    }

    @Override
    public void showLoadMoreData(List<FilmPicture> pictures) {
        // An empty page ends the paging.
        loading = pictures == null || pictures.isEmpty();
        // For example, a page of 12 items sets loading to false and appends them, so the next
        // scroll to the end asks again. A null page appends nothing and keeps loading true.
        if (pictures != null) {
            photos.addAll(pictures);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showRefreshError(String msg) {
        // Errors clear the flag so that the next scroll to the end retries.
        loading = false;
        showError(msg);
    }

    @Override
    public void showLoadMoreError(String msg) {
        loading = false;
        showError(msg);
    }

    @Override
    public List<FilmPicture> getPhotos() {
        return photos;
    }

    @Override
    public void showMessage(String message) {
        showError(message);
    }

    @Override
    public void showHistory(Collection history) {
    }

    @Override
    public void showSuggestions(Collection suggestions) {
    }

    @Override
    public void showEmptyState(String query) {
    }

    @Override
    public void setRefreshing(boolean value) {
    }

    class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the image
            // view is looked up at each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_movie_film_photo, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            SimpleDraweeView view = (SimpleDraweeView) holder.itemView.findViewById(R.id.sdv_photo);
            // The grid cell shows getUrl, while the viewer receives getOriginalUrl.
            view.setImageURI(CommonUtils.parseUri(photos.get(position).getUrl()));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL list is built at click time from every photo loaded so far, in list
                    // order, so position selects the tapped photo in the viewer.
                    ArrayList<String> urls = new ArrayList<>();
                    for (FilmPicture picture : photos) {
                        urls.add(picture.getOriginalUrl());
                    }
                    PhotoViewActivity.startWithTitle(MovieFilmPhotoActivity.this, urls, position, R.string.movie_photo_view_num);
                }
            });
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }
}
