/*
 * Binds an Interest to the shared search-result row by passing its title, image and like and
 * comment counts to the parent holder.
 */
package unnamed;

import android.view.ViewGroup;

import com.valtelin.huifenxiang.search.viewholder.SearchResultDefaultHolder;

public class SearchResultItemHolder extends SearchResultDefaultHolder {
    @Override
    public void setData(Object data) {
        // The cast assumes every item given to this holder is an Interest; any other type fails
        // here.
        bind((Interest) data);
    }

    public SearchResultItemHolder(ViewGroup parent) {
        super(parent);
    }

    public void bind(Interest data) {
        // The counts are converted to text before binding, and the last argument is always false
        // for this row type.
        super.bindData(data.getTitle(), data.getImageUrl(),
                String.valueOf(data.getLikeCount()), String.valueOf(data.getCommentCount()),
                false);
    }
}
