/*
 * Lists films with two row layouts chosen by the presale flag, and acts as the click handler for
 * every holder it creates. A click reads the FilmInfo from the view's tag and routes it by presale
 * value to the listener's want-look, cancel or item callback. The clicked TextView is remembered
 * so that resetClickedView can later toggle the item between presale 2 and 3 and change its button
 * label to match.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.product.movie.FilmPreSaleHolder;
import com.valtelin.huifenxiang.product.movie.FilmShowHolder;

public class FilmAdapter extends BaseRecyclerAdapter<FilmInfo> implements View.OnClickListener {

    private FilmActionListener actionListener;

    /**
     * Holds the last clicked TextView until resetClickedView handles it. A click on a view that is
     * not a TextView leaves the earlier value in place.
     */
    private TextView clickedTextView;

    public FilmAdapter(Context context, FilmActionListener listener) {
        super(context);
        this.actionListener = listener;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is built as a FilmShowHolder; 1 and any other value fall back to
        // FilmPreSaleHolder.
        switch (viewType) {
            case 0:
                return new FilmShowHolder(parent, this);
            case 1:
            default:
                return new FilmPreSaleHolder(parent, this);
        }
    }

    @Override
    public int getViewType(int position) {
        // Presale 0 maps to type 0. Every other presale value, including 2 and 3, maps to type 1.
        switch (getData().get(position).getPresale()) {
            case 0:
                return 0;
            case 1:
            default:
                return 1;
        }
    }

    @Override
    public void onClick(View view) {
        if (view instanceof TextView) {
            clickedTextView = (TextView) view;
        }
        // Holders are expected to tag their clickable views with the row's FilmInfo; an untagged
        // view is ignored.
        FilmInfo data = (FilmInfo) view.getTag();
        if (data != null) {
            switch (data.getPresale()) {
                case 2:
                    actionListener.onWantLookClicked(data.getFilmid());
                    break;
                case 3:
                    actionListener.onWantLookCancelClicked(data.getFilmid());
                    break;
                default:
                    actionListener.onItemClicked(data.getFilmid(), data.getFilmname());
                    break;
            }
        }
    }

    /**
     * Toggles the remembered item in place. For example, presale 2 becomes 3, the button gets the
     * movie_btn_want_looked label and showError receives the want_look_add message; presale 3 goes
     * back to 2 with the movie_btn_want_look label. Presale 0 and 1 are left unchanged. The
     * reference is cleared for any tagged view but kept if the tag is null.
     */
    public void resetClickedView() {
        if (clickedTextView != null) {
            FilmInfo data = (FilmInfo) clickedTextView.getTag();
            if (data != null) {
                switch (data.getPresale()) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        data.setPresale(3);
                        clickedTextView.setText(getContext().getString(R.string.movie_btn_want_looked));
                        clickedTextView = null;
                        actionListener.showError(getContext().getString(R.string.movie_btn_want_look_add));
                        break;
                    case 3:
                        data.setPresale(2);
                        clickedTextView.setText(getContext().getString(R.string.movie_btn_want_look));
                        break;
                    default:
                        break;
                }
                clickedTextView = null;
            }
        }
    }

    public interface FilmActionListener {

        void onItemClicked(String filmId, String filmName);

        void onWantLookClicked(String filmId);

        void onWantLookCancelClicked(String filmId);

        void showError(String errorMessage);
    }


}
