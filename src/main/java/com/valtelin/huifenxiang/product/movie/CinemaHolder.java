/*
 * Fills one cinema row in a list from a cinema object. The constructor inflates the row layout
 * through the base holder and binds the five text views. setData then takes either the cinema
 * itself or a list wrapper whose first element is the cinema. It writes the name, lowest price,
 * address, distance in kilometres and the offer label.
 */
package com.valtelin.huifenxiang.product.movie;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.huifenxiang.R;

import unnamed.BaseViewHolder;
import unnamed.CinemaInfo;
import unnamed.CommonUtils;
import unnamed.ListItem;

public class CinemaHolder extends BaseViewHolder {

    @BindView(R.id.tv_cinema_title)
    TextView mTvCinemaTitle;
    @BindView(R.id.tv_cinema_price)
    TextView mTvCinemaPrice;
    @BindView(R.id.tv_cinema_address)
    TextView mTvCinemaAddress;
    @BindView(R.id.tv_cinema_distance)
    TextView mTvCinemaDistance;
    @BindView(R.id.tv_cinema_privilege_label)
    TextView mTvCinemaPrivilegeLabel;

    public CinemaHolder(ViewGroup parent) {
        super(parent, R.layout.item_movie_cinema_list);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(Object bean) {
        CinemaInfo data = null;
        if(bean instanceof CinemaInfo) {
            data = (CinemaInfo) bean;
        }else if(bean instanceof ListItem) {
            // The wrapper's list must be non-empty and must hold a cinema object at index 0,
            // because only that element is read and it is cast without a check.
            data = (CinemaInfo) ((ListItem) bean).getDatalist().get(0);
        }
        // Any other bean type leaves data null, and then no view is touched, so the row keeps the
        // text it already had.
        if(data != null) {
            mTvCinemaTitle.setText(data.getCinemaName());
            if(data.getMinPrice() != null) {
                mTvCinemaPrice.setText("¥" + CommonUtils.formatPrice(data.getMinPrice()));
            }else {
                // The price is cleared so that a row bound again does not keep an earlier cinema's
                // price.
                mTvCinemaPrice.setText("");
            }
            mTvCinemaAddress.setText(data.getAddr());
            if(data.getDistance() == null) {
                // INVISIBLE rather than GONE keeps the distance view's space in the layout, so the
                // rest of the row does not shift.
                mTvCinemaDistance.setVisibility(View.INVISIBLE);
            }else {
                mTvCinemaDistance.setVisibility(View.VISIBLE);
                // The distance string is parsed and divided by 1000 before formatting. For
                // example, "2500" becomes 2.5, then "2.5" is formatted and shown with "km". A
                // string that is not numeric makes parseDouble throw.
                String distance = String.valueOf(Double.parseDouble(data.getDistance()) / 1000);
                mTvCinemaDistance.setText(CommonUtils.formatDistance(distance) + "km");
            }
            // The label shows only when the offer type is the string "1", and GONE removes its
            // space otherwise. getOfferType must not return null here.
            mTvCinemaPrivilegeLabel.setVisibility(data.getOfferType().equals("1") ? View.VISIBLE : View.GONE);
        }
    }
}
