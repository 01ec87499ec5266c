/*
 * Horizontal row that inflates its layout into itself, binds the name and score views, and shows a
 * cinema name next to a score split in two parts.
 */
package com.valtelin.huifenxiang.product.movie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

public class MovieCinemaNameScoreView extends LinearLayout {
    @BindView(R.id.tv_cinema_name)
    TextView mTvCinemaName;
    @BindView(R.id.lte_cinema_score)
    LeftTextEdit mLteCinemaScore;

    public MovieCinemaNameScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOrientation(HORIZONTAL);

        LayoutInflater.from(context).inflate(R.layout.view_movie_cinema_name_score, this, true);

        ButterKnife.bind(this);
    }

    public void setNameAndScore(String cinemaName, String score) {
        mTvCinemaName.setText(cinemaName);
        // The first character becomes the left text and the rest plus 分 the main text; for example
        // "4.5" gives "4" and ".5分". An empty or null score throws.
        mLteCinemaScore.setLeftText(score.substring(0, 1));
        mLteCinemaScore.setText(score.substring(1, score.length()) + "分");
    }
}
