/*
 * Shows a list of MovieShow rows, each built by a ShowHolder from item_movie_shows. bindShow fills
 * in the start and end times, show type, hall, current price and struck-through original price,
 * then sets the buy button's text, selection and enabled state. The adapter holds two settings
 * that holders read: showId, which marks the row that is the current show, and one click listener
 * for all buy buttons. Each button carries its MovieShow as its tag. A holder reads listener only
 * when it is constructed, so setOnClickListener must be called before any rows are created.
 */
package com.valtelin.huifenxiang.product.movie;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.huifenxiang.R;

import unnamed.MovieShow;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CommonUtils;

public class MovieShowsAdapter extends BaseRecyclerAdapter<MovieShow> {

    /**
     * When it is non-empty and equals a row's getShowId, that row's button shows the current label
     * and is disabled. A null or empty value matches no row. Changing it affects rows only when
     * they are next bound.
     */
    private String showId;
    private Context mContext;
    /**
     * Read only in the ShowHolder constructor, so holders created earlier keep whatever listener
     * was set at that time, or none.
     */
    private View.OnClickListener listener;

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public MovieShowsAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // There is a single row type, so viewType is ignored.
        return new ShowHolder(parent);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * An inner class so that it can read the adapter's mContext, showId and listener.
     */
    public class ShowHolder extends BaseViewHolder {

        @BindView(R.id.tv_movie_start_time)
        TextView mTvMovieStartTime;
        @BindView(R.id.tv_movie_show_type)
        TextView mTvMovieShowType;
        @BindView(R.id.tv_movie_end_time)
        TextView mTvMovieEndTime;
        @BindView(R.id.tv_movie_hall_name)
        TextView mTvMovieHallName;
        @BindView(R.id.tv_movie_min_price)
        TextView mTvMovieMinPrice;
        @BindView(R.id.tv_movie_original_price)
        TextView mTvMovieOriginalPrice;
        @BindView(R.id.tv_move_buy_tickets)
        TextView mTvMoveBuyTickets;

        public ShowHolder(ViewGroup parent) {
            super(parent, R.layout.item_movie_shows);
            // Views must be bound before the listener is attached, because mTvMoveBuyTickets is
            // null until then.
            ButterKnife.bind(this, itemView);
            if (listener != null) {
                mTvMoveBuyTickets.setOnClickListener(listener);
            }
        }

        @Override
        public void setData(Object data) {
            bindShow((MovieShow) data);
        }

        public void bindShow(MovieShow show) {
            // The shared listener gets the clicked show from this tag with getTag.
            mTvMoveBuyTickets.setTag(show);
            mTvMovieStartTime.setText(show.getBeginDate());
            mTvMovieEndTime.setText(mContext.getResources().getString(R.string.movie_end, show.getEndDate()));
            mTvMovieShowType.setText(show.getMovieShowType().toString());
            mTvMovieHallName.setText(show.getHallName());
            SpannableString spannableString;
            // An offerType of 1 uses the preference_price label. The first three characters get a
            // 12dp size and the first two a normal style. The formatted text must have at least
            // three characters, or setSpan throws.
            if (1 == show.getOfferType()) {
                spannableString = new SpannableString(mContext.getResources().getString(R.string.preference_price, CommonUtils.formatPrice(show.getMinPrice())));
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                spannableString = new SpannableString(mContext.getResources().getString(R.string.price, CommonUtils.formatPrice(show.getMinPrice())));
                // Only the first character of the price text gets the 12dp size.
                spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            mTvMovieMinPrice.setText(spannableString);
            // The original price is shown only when it is positive, so a price of 0 hides it.
            // setFlags replaces all paint flags with strike-through plus anti-aliasing.
            if (show.getStdPrice() > 0) {
                mTvMovieOriginalPrice.setText(mContext.getResources().getString(R.string.price, CommonUtils.formatPrice(show.getStdPrice())));
                mTvMovieOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                mTvMovieOriginalPrice.setVisibility(View.VISIBLE);
            } else {
                mTvMovieOriginalPrice.setVisibility(View.GONE);
            }
            // Rows are recycled, so every branch below sets text, selected and enabled explicitly.
            // This stops a reused row from keeping the previous show's state.
            if (!TextUtils.isEmpty(showId) && showId.equals(show.getShowId())) {
                mTvMoveBuyTickets.setText(mContext.getResources().getString(R.string.current));
                mTvMoveBuyTickets.setSelected(true);
                mTvMoveBuyTickets.setEnabled(false);
            } else {
                mTvMoveBuyTickets.setText(mContext.getResources().getString(R.string.buy_tickets));
                mTvMoveBuyTickets.setSelected(false);
                if (show.isValid()) {
                    mTvMoveBuyTickets.setEnabled(true);
                    mTvMoveBuyTickets.setSelected(false);
                } else {
                    // An invalid show looks like the current row, selected and disabled, but keeps
                    // the buy tickets text.
                    mTvMoveBuyTickets.setSelected(true);
                    mTvMoveBuyTickets.setEnabled(false);
                }
            }
        }
    }
}
