/*
 * Shows a film's director, cast and brief. setDetail hides this fragment when no detail is given
 * and shows and fills it otherwise. Both changes go through the activity's support fragment
 * manager.
 */
package com.valtelin.huifenxiang.product.movie.fragment;

import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import unnamed.BaseFragment4;
import unnamed.FilmDetail;

public class MovieFilmParticularsFragment extends BaseFragment4 {

    private TextView directorView;
    private TextView actorView;
    private TextView briefView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_movie_film_particulars;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        directorView = (TextView) rootView.findViewById(R.id.tv_film_director);
        actorView = (TextView) rootView.findViewById(R.id.tv_film_actor);
        briefView = (TextView) rootView.findViewById(R.id.tv_film_brief);
    }

    public void setDetail(FilmDetail detailBean) {
        // If the fragment is not attached to an activity, the call does nothing.
        if (getActivity() != null) {
            if (detailBean == null) {
                // commit() schedules the hide rather than running it at once.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .hide(this)
                        .commit();
            } else {
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .show(this)
                        .commit();
                // Text is set only when showing, so a hidden fragment keeps its last text.
                directorView.setText(detailBean.getDirector());
                actorView.setText(detailBean.getCast());
                briefView.setText(detailBean.getBrief());
            }
        }
    }

}
