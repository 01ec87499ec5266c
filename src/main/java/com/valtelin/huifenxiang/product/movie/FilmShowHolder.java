/*
 * Fills one row for a film now showing. Binding and the listener handling follow the same pattern
 * as the pre-sale row: with no listener the button is hidden. setData accepts a film or a list
 * wrapper whose first element is used. It fills the cover, title, star rating, numeric score,
 * slogan and promo icon, and stores the film in the button's tag for the click listener. The
 * button is always left unselected.
 */
package com.valtelin.huifenxiang.product.movie;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.RatingBar;

import unnamed.BaseViewHolder;
import unnamed.CommonUtils;
import unnamed.FilmInfo;
import unnamed.ListItem;

public class FilmShowHolder extends BaseViewHolder {

    @BindView(R.id.sdv_film_cover)
    SimpleDraweeView mSdvFilmCover;
    @BindView(R.id.tv_film_title)
    TextView mTvFilmTitle;
    @BindView(R.id.tv_film_slogan)
    TextView mTvFilmSlogan;
    @BindView(R.id.btn_buy_ticket)
    TextView mBtnBuyTicket;
    @BindView(R.id.rb_film_score)
    RatingBar mRbFilmScore;
    @BindView(R.id.tv_film_score)
    TextView mTvFilmScore;
    @BindView(R.id.iv_promo)
    ImageView mIvPromo;

    public FilmShowHolder(ViewGroup parent, View.OnClickListener listener) {
        super(parent, R.layout.item_movie_film_child_show);
        ButterKnife.bind(this, itemView);
        mBtnBuyTicket.setOnClickListener(listener);
        // With a null listener the button is hidden, so the row offers no purchase action.
        if(listener == null) {
            mBtnBuyTicket.setVisibility(View.GONE);
        }else {
            mBtnBuyTicket.setOnClickListener(listener);
        }
    }

    @Override
    public void setData(Object bean) {
        FilmInfo data = null;
        if(bean instanceof FilmInfo) {
            data = (FilmInfo) bean;
        }else if(bean instanceof ListItem) {
            // The wrapper's list must be non-empty and hold a film object at index 0.
            data = (FilmInfo) ((ListItem) bean).getDatalist().get(0);
        }
        if(data != null) {
            mSdvFilmCover.setImageURI(CommonUtils.getImageUri(data.getFilmcover()));
            mTvFilmTitle.setText(data.getFilmname());
            // The score is rounded up, then halved for the stars. For example, 7.3 gives ceil 8.0,
            // which is 4.0 stars, and 6.0 stays 6.0, which is 3.0 stars. The cast applies to the
            // ceiling before the division.
            mRbFilmScore.setStar((float)Math.ceil(data.getScore()) / 2);
            // The raw score is shown as text, not the rounded value used for the stars.
            mTvFilmScore.setText(data.getScore() + "");
            mTvFilmSlogan.setText(data.getFilmslogans());
            // This row never uses the selected state, unlike the booking case of the pre-sale row.
            mBtnBuyTicket.setSelected(false);
            mBtnBuyTicket.setTag(data);
            // The promo icon shows only when the offer type is 1.
            mIvPromo.setVisibility(1 == data.getOffertype() ? View.VISIBLE : View.GONE);
        }
    }
}
