/*
 * Fills one row for a film that is not yet showing. The constructor inflates the layout and binds
 * the views. It then either hides the action button or attaches the caller's click listener to it.
 * setData takes a film or a list wrapper (first element only). It fills the cover, title, date,
 * slogan and promo icon, and stores the film in the button's tag. The presale value chooses the
 * button's text and background through setButtonStyle.
 */
package com.valtelin.huifenxiang.product.movie;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

import unnamed.BaseViewHolder;
import unnamed.CommonUtils;
import unnamed.FilmInfo;
import unnamed.ListItem;

public class FilmPreSaleHolder extends BaseViewHolder {

    @BindView(R.id.sdv_film_cover)
    SimpleDraweeView mSdvFilmCover;
    @BindView(R.id.tv_film_title)
    TextView mTvFilmTitle;
    @BindView(R.id.tv_film_time)
    TextView mTvFilmTime;
    @BindView(R.id.tv_film_slogan)
    TextView mTvFilmSlogan;
    @BindView(R.id.btn_buy_ticket)
    TextView mBtnBuyTicket;
    @BindView(R.id.iv_promo)
    ImageView mIvPromo;

    public FilmPreSaleHolder(ViewGroup parent, View.OnClickListener listener) {
        super(parent, R.layout.item_movie_film_child_pre_sale);
        ButterKnife.bind(this, itemView);
        // Without a listener the button is removed from the layout, so the row has no action.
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
            // A null or empty publish date is shown as blank text.
            mTvFilmTime.setText(TextUtils.isEmpty(data.getPublishdate()) ? "" : data.getPublishdate());
            mTvFilmSlogan.setText(data.getFilmslogans());
            // Selected is the default and stays only for the booking case; cases 2 and 3 reset it
            // to false.
            mBtnBuyTicket.setSelected(true);
            // The film is stored on the button on every bind, so a listener that receives the
            // button view can read the film with getTag().
            mBtnBuyTicket.setTag(data);
            // Unlike the cinema row, the offer type here is compared as an int; only 1 shows the
            // promo icon.
            mIvPromo.setVisibility(1 == data.getOffertype() ? View.VISIBLE : View.GONE);

            // For example, presale 2 gives a red background, "want to see" text and an unselected
            // button. Presale 3 gives red, "already wanted" text and unselected. Any other value,
            // such as 1, gives blue, booking text, and the button stays selected.
            switch (data.getPresale()) {
                case 2:
                    //想看
                    setButtonStyle(R.color.film_btn_text_color, R.drawable.bg_film_btn_red, R.string.movie_btn_want_look);
                    mBtnBuyTicket.setSelected(false);
                    break;
                case 3:
                    //已想看
                    setButtonStyle(R.color.film_btn_text_color, R.drawable.bg_film_btn_red, R.string.movie_btn_want_looked);
                    mBtnBuyTicket.setSelected(false);
                    break;
                default:
                    //购票
                    setButtonStyle(R.color.film_btn_text_color, R.drawable.bg_film_btn_blue, R.string.movie_btn_booking);
                    break;
            }
        }
    }

    /**
     * Takes three resource ids: a colour state list, a background drawable and a string. The
     * colour is loaded as a state list so the text can follow the selected state set in setData.
     */
    private void setButtonStyle(int textColor, int bg, int text) {
        mBtnBuyTicket.setTextColor(ContextCompat.getColorStateList(getContext(), textColor));
        mBtnBuyTicket.setBackgroundResource(bg);
        mBtnBuyTicket.setText(getContext().getString(text));
    }
}
