/*
 * Inflates the star and price filter, fills two tag containers with every star level and every
 * price range, and handles its own clear and confirm clicks. Clear resets both selections locally
 * without notifying anyone. Confirm only calls the listener's onConfirm, which then reads the
 * choice back through the getters. The setters restore a previous choice and ignore null lists.
 */
package com.valtelin.huifenxiang.product.hotel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.tag.TagContainerLayout;

import java.util.List;

import unnamed.HotelStarLevel;
import unnamed.PriceRange;

/**
 * The hotel list filter's star level and price tags; confirm reports the choice, clear resets it.
 */
public class StarPriceView extends LinearLayout implements View.OnClickListener {

    /**
     * Filled once in the constructor with all star levels. Only the selection changes afterwards.
     */
    private final TagContainerLayout<HotelStarLevel> starTags;
    private final TagContainerLayout<PriceRange> priceTags;
    private OnStarPriceChangedListener listener;

    public StarPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_hotel_star_price, this, true);
        // The casts are unchecked, so the tag type is not verified at runtime, and the layout's
        // containers must actually hold these tag kinds.
        starTags = (TagContainerLayout<HotelStarLevel>) findViewById(R.id.tcl_star);
        priceTags = (TagContainerLayout<PriceRange>) findViewById(R.id.tcl_price);
        starTags.setTags(HotelStarLevel.getAllLevels());
        priceTags.setTags(PriceRange.allRanges());
        // This view is the click listener for both labels, so onClick needs only to test for
        // clear.
        findViewById(R.id.tv_clear).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than clear is treated as confirm, since only these two labels use this
        // listener. With no listener set, confirm does nothing.
        if (v.getId() == R.id.tv_clear) {
            starTags.clearSelection();
            priceTags.clearSelection();
        } else if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * A null list leaves the current selection unchanged rather than clearing it.
     */
    public void setSelectedStars(List<HotelStarLevel> stars) {
        if (stars != null) {
            starTags.setSelectedPos(stars);
        }
    }

    public void setSelectedPcranges(List<PriceRange> pcranges) {
        if (pcranges != null) {
            priceTags.setSelectedPos(pcranges);
        }
    }

    /**
     * Returns whatever the star container reports as selected. It is meant to be read after
     * onConfirm.
     */
    public List<HotelStarLevel> getSelectedStars() {
        return starTags.getSelectedTags();
    }

    public List<PriceRange> getSelectedPcrange() {
        return priceTags.getSelectedTags();
    }

    public void setOnStarPriceChangedListener(OnStarPriceChangedListener listener) {
        this.listener = listener;
    }

    public interface OnStarPriceChangedListener {
        void onConfirm();
    }
}
