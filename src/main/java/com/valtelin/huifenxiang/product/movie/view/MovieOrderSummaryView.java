/*
 * Vertical summary of a movie order. The constructor inflates the layout into this view and binds
 * the name, time, cinema and seat views, and setSummary builds one display string for each. Null
 * pieces become empty strings, showTypeLabel turns the show type code into a label, and seats are
 * listed by alias or by number.
 */
package com.valtelin.huifenxiang.product.movie.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.TextViewDrawable;

import java.util.List;

import unnamed.Seat;

public class MovieOrderSummaryView extends LinearLayout {
    @BindView(R.id.tv_movie_name)
    TextView mTvMovieName;
    @BindView(R.id.tvd_movie_time)
    TextViewDrawable mTvdMovieTime;
    @BindView(R.id.tvd_movie_cinema)
    TextViewDrawable mTvdMovieCinema;
    @BindView(R.id.tvd_movie_seat)
    TextViewDrawable mTvdMovieSeat;

    public MovieOrderSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.view_movie_order_summary, this, true);

        ButterKnife.bind(this);
    }

    public void setSummary(String filmname, String date, String minute, String language, int showtype,
                           String cinemaname, String hallname, List<Seat> seat) {
        // An empty name only hides the title; a non-empty name sets the text without changing
        // visibility.
        if (TextUtils.isEmpty(filmname)) {
            mTvMovieName.setVisibility(GONE);
        } else {
            mTvMovieName.setText(filmname);
        }

        // Example: date "Sat", minute "19:30", language "English", showtype 1 gives "Sat 19:30
        // (English3D)", with the label following the language without a space.
        StringBuilder timeBuilder = new StringBuilder(date != null ? date : "")
                .append(" ").append(minute != null ? minute : "")
                .append(" ").append("(").append(language != null ? language : "").append(showTypeLabel(showtype)).append(")");
        mTvdMovieTime.setText(timeBuilder.toString());

        StringBuilder cinemaBuilder = new StringBuilder(cinemaname != null ? cinemaname : "");
        mTvdMovieCinema.setText(cinemaBuilder.toString());

        // Hall name and a space, then each seat followed by a space, using the alias when
        // non-empty and the seat number otherwise. A null seat list throws.
        StringBuilder seatBuilder = new StringBuilder(hallname != null ? hallname : "").append(" ");
        for (Seat seatBean : seat) {
            seatBuilder.append(TextUtils.isEmpty(seatBean.getSeatAlias())? seatBean.getSeatNo() : seatBean.getSeatAlias()).append(" ");
        }
        // Drops the trailing space, so "Hall 1 A1 A2 " becomes "Hall 1 A1 A2". With no hall name
        // and no seats the builder holds a single space, which is kept.
        if (seatBuilder.length() > 1) {
            seatBuilder.deleteCharAt(seatBuilder.length() - 1);
        }
        mTvdMovieSeat.setText(seatBuilder.toString());
    }

    /**
     * Codes 0 to 4 and 6 to 9 have labels; 5 and any other code give an empty string.
     */
    private String showTypeLabel(int showType) {
        String label = "";
        switch (showType) {
            case 0:
                label = "2D";
                break;
            case 1:
                label = "3D";
                break;
            case 2:
                label = "2D + IMAX";
                break;
            case 3:
                label = "3D + IMAX";
                break;
            case 4:
                label = "4D";
                break;
            case 6:
                label = "DMAX";
                break;
            case 7:
                label = "DMAX2D";
                break;
            case 8:
                label = "DMAX3D";
                break;
            case 9:
                label = "4 K2D";
                break;
        }
        return label;
    }

}
