/*
 * Builds a film header that shows the cover, title, score, type, country with duration and release
 * date over a blurred copy of the cover. initView pushes the cover and title below the status bar
 * with fixed dp offsets. setFilmDetail fills the views, then waits for the next layout pass to
 * stretch the background to the header's height and report that height to the host activity.
 * setFilmDetail needs initView to have run first, because it uses the views found there.
 */
package com.valtelin.huifenxiang.product.movie.fragment;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

import unnamed.BaseFragment4;
import unnamed.CommonUtils;
import unnamed.FileUtil;
import unnamed.FilmDetail;
import unnamed.FilmDetailHost;
import unnamed.StatusBarUtils;

public class MovieFilmDetailInfoFragment extends BaseFragment4 {

    private SimpleDraweeView bgContainer;
    private FrameLayout filmCoverContainer;
    private SimpleDraweeView mSdvFilmCover;
    private TextView mTvFilmTitle;
    private TextView mTvFilmScore;
    private TextView mTvFilmType;
    private LeftTextEdit countryAndDuration;
    private TextView publishDate;
    private RelativeLayout mRlParent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_movie_film_detail_info;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mRlParent = (RelativeLayout) rootView.findViewById(R.id.rl_parent);
        bgContainer = (SimpleDraweeView) rootView.findViewById(R.id.bg_container);
        filmCoverContainer = (FrameLayout) rootView.findViewById(R.id.fl_film_cover);
        mSdvFilmCover = (SimpleDraweeView) rootView.findViewById(R.id.sdv_film_cover);
        mTvFilmTitle = (TextView) rootView.findViewById(R.id.tv_film_title);
        mTvFilmScore = (TextView) rootView.findViewById(R.id.tv_film_score);
        mTvFilmType = (TextView) rootView.findViewById(R.id.tv_film_type);
        countryAndDuration = (LeftTextEdit) rootView.findViewById(R.id.tv_film_country_and_duration);
        publishDate = (TextView) rootView.findViewById(R.id.tv_film_publish_date);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) filmCoverContainer.getLayoutParams();
        // The margin is a fixed offset plus the status-bar height. For example, if dp2px returns
        // 150 and the status bar is 75 px, the margin is 225 px.
        params.topMargin = CommonUtils.dp2px(getActivity(), 50) + StatusBarUtils.getStatusBarHeight(getActivity());
        filmCoverContainer.setLayoutParams(params);

        RelativeLayout.LayoutParams paramsTitle = (RelativeLayout.LayoutParams) mTvFilmTitle.getLayoutParams();
        // Same rule as the cover, with a 46 dp offset.
        paramsTitle.topMargin = CommonUtils.dp2px(getActivity(), 46) + StatusBarUtils.getStatusBarHeight(getActivity());
        mTvFilmTitle.setLayoutParams(paramsTitle);

    }

    public void setFilmDetail(final FilmDetail bean) {
        // A null bean leaves every view as it was, and no layout listener is added.
        if (bean != null) {
            mSdvFilmCover.setImageURI(CommonUtils.parseUri(bean.getFilmcover()));
            mTvFilmTitle.setText(bean.getFilmname());
            mTvFilmScore.setText(String.valueOf(bean.getScore()));
            mTvFilmType.setText(bean.getType());
            countryAndDuration.setText(bean.getCountry());
            // The duration goes into the right-hand text, so a duration of 120 shows as " | 120分钟"
            // after the country.
            countryAndDuration.setRightText(" | " + bean.getDuration() + "分钟");
            publishDate.setText(bean.getPublishdate() + "上映");
            // The background is a blurred load of the same cover URL used for the sharp cover.
            FileUtil.loadBlur(bgContainer, bean.getFilmcover(), 4, 25);

            // The parent's height is only known after layout, so the sizing waits for a global
            // layout pass.
            mRlParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    RelativeLayout.LayoutParams paramsBg = (RelativeLayout.LayoutParams) bgContainer.getLayoutParams();
                    // The blurred background is given the parent's height, so it spans the whole
                    // header however tall the text makes it.
                    paramsBg.height = mRlParent.getHeight();
                    bgContainer.setLayoutParams(paramsBg);
                    // Only a host that implements FilmDetailHost.OnLayoutHeightListener learns the
                    // measured height.
                    if (activity instanceof FilmDetailHost.OnLayoutHeightListener) {
                        ((FilmDetailHost.OnLayoutHeightListener) activity).onHeightChanged(mRlParent.getHeight());
                    }
                    // The listener removes itself, so it runs once per setFilmDetail call; each
                    // call adds a new one.
                    mRlParent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
    }
}
