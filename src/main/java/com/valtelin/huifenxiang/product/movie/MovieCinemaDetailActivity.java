/*
 * Shows the details of one cinema picked by the "cinemaid" extra. onCreate closes the screen when
 * the id is empty, otherwise it shows progress and asks the DataPresenter to fetch, and onReload
 * fetches again. Fetched data is read from presenter.getBean(): showEmpty fills name, score,
 * address, phone and the service list, then calls showContent, while showMessage shows the error
 * state. Taps on address and phone open the map and the dialer with the same bean's values.
 */
package com.valtelin.huifenxiang.product.movie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.widget.TextViewDrawable;
import com.valtelin.huifenxiang.main.ui.activity.MapActivity;
import com.valtelin.huifenxiang.product.movie.view.MovieCinemaNameScoreView;

import unnamed.CommonUtils;
import unnamed.DataPresenter;
import unnamed.UserProfile;
import unnamed.WelfareContract2;

public class MovieCinemaDetailActivity extends MvpToolBarActivity<DataPresenter> implements WelfareContract2.DataView {

    @BindView(R.id.movie_cinema_name_score)
    MovieCinemaNameScoreView mMovieCinemaNameScore;
    @BindView(R.id.tvd_address)
    TextViewDrawable mTvdAddress;
    @BindView(R.id.tvd_phone)
    TextViewDrawable mTvdPhone;
    @BindView(R.id.llv_cinema_service)
    LinearListView mLlvCinemaService;
    @BindView(R.id.tv_no_relevant_info)
    TextView mTvNoRelevantInfo;

    public static void start(Activity context, String cinemaid) {
        Intent intent = new Intent(context, MovieCinemaDetailActivity.class);
        intent.putExtra("cinemaid", cinemaid);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_cinema_detail);
        // A null or empty id finishes the screen without fetching, so nothing else in this
        // activity runs against missing data.
        if (TextUtils.isEmpty(getIntent().getStringExtra("cinemaid"))){
            finish();
        }else {
            showProgress4();
            presenter.fetchData();
        }
    }

    @Override
    public void onReload() {
        presenter.fetchData();
    }

    @Override
    public void createPresenter() {
        presenter = new DataPresenter();
    }

    @Override
    public String getPageTitle() {
        // Returns the raw cinemaid extra rather than a readable name.
        return getIntent().getStringExtra("cinemaid");
    }

    @Override
    public void showEmpty() {
        // Every line below assumes the presenter already holds a bean. The numeric score becomes
        // text through String.valueOf.
        mMovieCinemaNameScore.setNameAndScore(presenter.getBean().getCinemaName(),String.valueOf(presenter.getBean().getScore()));
        mTvdAddress.setText(presenter.getBean().getAddr());
        mTvdPhone.setText(presenter.getBean().getFixPhone());
        // A null or empty service list hides the list and shows the no-information text instead.
        if (presenter.getBean().getServicesList()==null||presenter.getBean().getServicesList().size()<1){
            //没有相关信息
            mLlvCinemaService.setVisibility(View.GONE);
            mTvNoRelevantInfo.setVisibility(View.VISIBLE);
        }else{
            mLlvCinemaService.setVisibility(View.VISIBLE);
            mTvNoRelevantInfo.setVisibility(View.GONE);
            // A new adapter is created on each render, so it always reads the current bean's list.
            mLlvCinemaService.setAdapter(new ServiceAdapter());
        }
        showContent();
    }

    @Override
    public void showMessage(String msg) {
        showError2();
    }
    /**
     * Reads the service list live from presenter.getBean() on every call, so the count and rows
     * follow whatever bean the presenter now holds.
     */
    public class ServiceAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return presenter.getBean().getServicesList().size();
        }

        @Override
        public Object getItem(int position) {
            return getService(position);
        }

        public UserProfile getService(int position) {
            return presenter.getBean().getServicesList().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, because the list has no stable keys.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on each call without using convertView, and sets only the service
            // name.
            View contentView = getLayoutInflater().inflate(R.layout.item_movie_cinema_service, parent,false);
            UserProfile bean=presenter.getBean().getServicesList().get(position);
            TextViewDrawable tvdService =(TextViewDrawable)contentView.findViewById(R.id.tvd_service);
            tvdService.setText(bean.getName());
            return contentView;
        }
    }
    @OnClick({R.id.tvd_address, R.id.tvd_phone,})
    public void onClick(View view) {
        // The shared handler tells address taps from phone taps by the clicked view's id.
        switch (view.getId()) {
            case R.id.tvd_address:
                // Passes the bean's latitude, longitude, name and address so the map can show the
                // cinema.
                MapActivity.start(this,presenter.getBean().getLat(),presenter.getBean().getLon(),presenter.getBean().getCinemaName(),presenter.getBean().getAddr());
                break;
            case R.id.tvd_phone:
                CommonUtils.callPhone(this,presenter.getBean().getFixPhone());
                break;
        }
    }

}
