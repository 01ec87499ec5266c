/*
 * Drives a recycler list of mixed movie search results, where each ListItem reports a view type
 * and onCreateItemViewHolder maps it to a title, showing-film, pre-sale-film, more-tips or cinema
 * holder. The two film holders are passed this adapter, which implements View.OnClickListener, so
 * taps routed to it reach onClick. onClick reads the FilmInfo tag from the tapped view and sends
 * it to the contract listener according to its presale value. It also remembers a tapped TextView,
 * so a later toggleWantLookState call flips that film between presale values 2 and 3 and relabels
 * it.
 */
package com.valtelin.huifenxiang.product.movie.search.cinemaandfilm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.product.movie.CinemaHolder;
import com.valtelin.huifenxiang.product.movie.FilmPreSaleHolder;
import com.valtelin.huifenxiang.product.movie.FilmShowHolder;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.FilmInfo;
import unnamed.ListItem;
import unnamed.MovieSearchContract;

public class MovieSearchResultAdapter extends BaseRecyclerAdapter<ListItem> implements View.OnClickListener {
    private MovieSearchContract.Listener listener;
    /**
     * Set by onClick and cleared by toggleWantLookState, so a toggle acts only on the view from
     * the most recent tap.
     */
    private TextView lastClickedView;

    public MovieSearchResultAdapter(Context context, MovieSearchContract.Listener mView) {
        super(context);
        listener = mView;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Codes 0 to 4 must match what ListItem.getViewType returns; any other code yields a null
        // holder.
        switch (viewType) {
            case 0:
                holder = new TitleHolder(parent);
                break;
            case 1:
                holder = new FilmShowHolder(parent, this);
                break;
            case 2:
                holder = new FilmPreSaleHolder(parent, this);
                break;
            case 3:
                holder = new MoreHolder(parent);
                break;
            case 4:
                holder = new CinemaHolder(parent);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public int getViewType(int position) {
        return getItems().get(position).getViewType();
    }

    public class MoreHolder extends BaseViewHolder {
        @BindView(R.id.tv_more_tips)
        TextView mTvMoreTips;

        @Override
        public void setData(Object data) {
            bindTips((ListItem) data);
        }

        public MoreHolder(ViewGroup parent) {
            super(parent, R.layout.item_movie_search_more);
            ButterKnife.bind(this, itemView);
        }

        public void bindTips(ListItem data) {
            mTvMoreTips.setText(data.getName());
        }
    }

    public class TitleHolder extends BaseViewHolder {
        @Override
        public void setData(Object data) {
            bindTitle((ListItem) data);
        }

        public TitleHolder(ViewGroup parent) {
            super(parent, R.layout.item_movie_search_title);
            ButterKnife.bind(this, itemView);
        }

        public void bindTitle(ListItem data) {
            // The title is set only when the inflated root is itself a TextView.
            if (itemView instanceof TextView)
                ((TextView) itemView).setText(data.getName());
        }
    }

    @Override
    public void onClick(View view) {
        // Taps on views that are not TextViews leave the previously remembered view in place.
        if (view instanceof TextView)
            lastClickedView = (TextView) view;

        // Views without a tag are ignored; a tag that is not a FilmInfo would throw
        // ClassCastException.
        FilmInfo data = (FilmInfo) view.getTag();
        if (data != null) {
            // Presale 2 goes to onPresaleClick and 3 to onShowClick; every other value opens the
            // film by id and name.
            switch (data.getPresale()) {
                case 2:
                    listener.onPresaleClick(data.getFilmid());
                    break;
                case 3:
                    listener.onShowClick(data.getFilmid());
                    break;
                default:
                    listener.onFilmClick(data.getFilmid(), data.getFilmname());
                    break;
            }
        }
    }

    /**
     * Meant to follow an onClick on a TextView; if no view is remembered it does nothing.
     */
    public void toggleWantLookState() {
        if (lastClickedView != null) {
            FilmInfo data = (FilmInfo) lastClickedView.getTag();
            if (data != null) {
                // Example: presale 2 becomes 3, the label switches to the want-looked string and a
                // toast is requested; 3 goes back to 2 with no toast; other values leave data and
                // label unchanged.
                switch (data.getPresale()) {
                    case 2:
                        data.setPresale(3);
                        lastClickedView.setText(getContext().getString(R.string.movie_btn_want_looked));
                        listener.onToast(getContext().getString(R.string.movie_btn_want_look_add));
                        break;
                    case 3:
                        data.setPresale(2);
                        lastClickedView.setText(getContext().getString(R.string.movie_btn_want_look));
                        break;
                }
                // Cleared once a tag is found, whatever its presale value, so a repeated call
                // without a new tap does nothing.
                lastClickedView = null;
            }
        }
    }
}
