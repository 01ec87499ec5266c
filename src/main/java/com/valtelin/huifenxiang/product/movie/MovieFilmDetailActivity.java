/*
 * Loads one film's detail by id for the current city, hands it to the three fragments declared in
 * the layout, and shows the booking button only for a film on sale. start and startFromActivity
 * differ only in the "from_cinema" extra. The booking listener reads that extra at click time:
 * with it, the screen closes back to its caller, and without it, the cinemas showing the film
 * open. The loaded FilmDetail is kept in detail, where the booking click reads the film name.
 * onReload repeats the same fetch.
 */
package com.valtelin.huifenxiang.product.movie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.ToolBarActivity;
import com.valtelin.huifenxiang.product.movie.fragment.MovieFilmDetailInfoFragment;
import com.valtelin.huifenxiang.product.movie.fragment.MovieFilmParticularsFragment;
import com.valtelin.huifenxiang.product.movie.fragment.MovieFilmStagePhotoFragment;

import unnamed.DetailApi;
import unnamed.FilmDetail;
import unnamed.FilmDetailHost;
import unnamed.MovieRepository;
import unnamed.ResultObserver;

/**
 * 影片详情: the film's header, its particulars and stage photos; a film on sale leads to the
 * cinemas showing it (opened from a cinema, back to that cinema).
 */
public class MovieFilmDetailActivity extends ToolBarActivity implements FilmDetailHost.OnLayoutHeightListener {
    /**
     * One repository serves the first load and every reload.
     */
    private final DetailApi model = new MovieRepository();
    private String filmId;
    /**
     * Null until the first successful load; showDetail sets it.
     */
    private FilmDetail detail;
    private TextView bookingButton;

    public static void start(Activity activity, String filmId) {
        Intent intent = new Intent(activity, MovieFilmDetailActivity.class);
        intent.putExtra("film_id", filmId);
        activity.startActivity(intent);
    }

    /** From a cinema: booking goes back to that cinema. */
    public static void startFromActivity(Activity activity, String filmId) {
        Intent intent = new Intent(activity, MovieFilmDetailActivity.class);
        intent.putExtra("film_id", filmId);
        intent.putExtra("from_cinema", true);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_film_detail);
        setToolbarTitle(R.string.movie_film_detail);
        filmId = getIntent().getStringExtra("film_id");
        bookingButton = (TextView) findViewById(R.id.tv_film_booking);
        bookingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().getBooleanExtra("from_cinema", false)) {
                    finish();
                } else {
                    MovieCinemaByFilmActivity.start(MovieFilmDetailActivity.this, filmId, detail.getFilmname());
                }
            }
        });
        // The listener is attached before this check, but a missing or empty id closes the screen
        // before any request is made.
        if (TextUtils.isEmpty(filmId)) {
            finish();
            return;
        }
        loadDetail();
    }

    private void loadDetail() {
        showProgress4();
        // The city comes from App at each call, so a reload uses the city current at that moment.
        model.loadFilmDetail(filmId, App.getCityId(), new ResultObserver<FilmDetail>() {
            @Override
            public void onNext(FilmDetail bean) {
                // Results that arrive after the screen began finishing are dropped, so no view is
                // touched on a closing activity.
                if (!isFinishing()) {
                    showDetail(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isFinishing()) {
                    // The error state is shown here, and onReload retries the same request.
                    showError2();
                }
            }
        });
    }

    private void showDetail(FilmDetail bean) {
        detail = bean;
        // The title changes from the fixed string to the film name. The three fragments are found
        // by their layout ids, so the layout must declare all of them. A null photo count reaches
        // the photo fragment as "0".
        setToolbarTitle(bean.getFilmname());
        ((MovieFilmDetailInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fg_film_info)).setFilmDetail(bean);
        ((MovieFilmParticularsFragment) getSupportFragmentManager().findFragmentById(R.id.fg_film_particulars)).setDetail(bean);
        ((MovieFilmStagePhotoFragment) getSupportFragmentManager().findFragmentById(R.id.fg_film_stage_photo))
                .showPhotos(bean.getFilmpiclist(), bean.getCount() == null ? "0" : bean.getCount());
        // Only the string "1" shows the button; null or any other value, such as "0", gives GONE.
        bookingButton.setVisibility("1".equals(bean.getSaled()) ? View.VISIBLE : View.GONE);
        showContent();
    }

    @Override
    public void onReload() {
        loadDetail();
    }

    @Override
    public void onHeightChanged(int height) {
    }

    @Override
    public String getFilmId() {
        return filmId;
    }
}
