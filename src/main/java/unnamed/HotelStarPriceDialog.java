/*
 * Shows a filter dialog, built on BottomDialog, with hotel star levels and price ranges as
 * selectable tags, and on OK hands the chosen items to an OnFilterConfirmListener. The constructor
 * sets the layout, wires the views, then fills both tag layouts, and populateTags depends on the
 * layouts found by initViews. Clear resets both selections without closing the dialog. OK reports
 * each selection sorted by type, then dismisses.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.tag.TagContainerLayout;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HotelStarPriceDialog extends BottomDialog implements View.OnClickListener {

    private TextView clearView;
    private TextView mTvOk;

    /**
     * May be null; OK then just closes the dialog without reporting anything.
     */
    private OnFilterConfirmListener listener;

    private TagContainerLayout starTagLayout;
    /**
     * Typed with PriceRange so getSelectedTags yields a List<PriceRange>; starTagLayout is raw, so
     * its result is assigned to List<HotelStarLevel> unchecked.
     */
    private TagContainerLayout<PriceRange> priceTagLayout;

    public HotelStarPriceDialog(Context context, OnFilterConfirmListener listener) {
        super(context, R.layout.dialog_hotel_star_price_check);
        this.listener = listener;

        // Must run before populateTags, which calls setTags on the fields set here and would
        // otherwise hit null.
        initViews();

        populateTags();
    }

    private void populateTags() {
        starTagLayout.setTags(HotelStarLevel.getAllLevels());
        priceTagLayout.setTags(PriceRange.allRanges());
    }

    private void initViews() {
        starTagLayout = (TagContainerLayout) findViewById(R.id.tcl_star);
        priceTagLayout = (TagContainerLayout) findViewById(R.id.tcl_price);

        clearView = (TextView) findViewById(R.id.tv_clear);
        mTvOk = (TextView) findViewById(R.id.tv_ok);

        clearView.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok: {
                if (listener != null) {
                    listener.onConfirm(getSelectedStars(), getSelectedPriceRanges());
                }
                dismiss();
            }
            break;
            case R.id.ll_space: {
                HotelStarPriceDialog.this.dismiss();
            }
            break;
            case R.id.tv_clear: {
                starTagLayout.clearSelection();
                priceTagLayout.clearSelection();
            }
            break;
            default:
                break;
        }
    }

    private List<PriceRange> getSelectedPriceRanges() {
        List<PriceRange> pcranges = priceTagLayout.getSelectedTags();

        // Sorts in place by getType ascending, so the listener sees ranges in type order whatever
        // order getSelectedTags returned.
        Collections.sort(pcranges, new Comparator<PriceRange>() {
            @Override
            public int compare(PriceRange lhs, PriceRange rhs) {
                return lhs.getType().compareTo(rhs.getType());
            }
        });

        return pcranges;
    }

    private List<HotelStarLevel> getSelectedStars() {
        List<HotelStarLevel> stars = starTagLayout.getSelectedTags();

        Collections.sort(stars, new Comparator<HotelStarLevel>() {
            @Override
            public int compare(HotelStarLevel lhs, HotelStarLevel rhs) {
                return lhs.getType().compareTo(rhs.getType());
            }
        });

        return stars;
    }

    /**
     * This listener will be called if selection is confirmed.
     */
    public interface OnFilterConfirmListener {

        /**
         * Receives the selected stars and price ranges, each sorted ascending by getType.
         */
        void onConfirm(List<HotelStarLevel> stars, List<PriceRange> prices);

    }
}
