/*
 * Adapter that shows FilmPicture items in a recycler list. Each holder inflates
 * item_movie_film_photo, whose root view must be a SimpleDraweeView, and loads the picture's URL
 * into it through CommonUtils.parseUri.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class PhotoAdapter extends BaseRecyclerAdapter<FilmPicture> {

    public PhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(parent);
    }

    class PhotoViewHolder extends BaseViewHolder {

        public PhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_movie_film_photo);
        }

        @Override
        public void setData(Object data) {
            // Casts without a type check, so the adapter's data must hold only FilmPicture items;
            // anything else throws ClassCastException.
            bindPhoto((FilmPicture) data);
        }

        public void bindPhoto(FilmPicture data) {
            super.setData(data);
            // A null item is still stored by the base class but leaves the image view as it was.
            if (data != null) {
                ((SimpleDraweeView) itemView).setImageURI(CommonUtils.parseUri(data.getUrl()));
            }
        }
    }
}
