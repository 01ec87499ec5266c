/*
 * Row holder for one search result. The constructor inflates the default result layout and sizes
 * the thumbnail and the right-hand column once. bindData then fills in the image, title, price, an
 * optional struck-through market price and a flag-driven marker on each bind. The views are bound
 * with ButterKnife before their layout params are read, because the fields stay null until bind
 * runs.
 */
package com.valtelin.huifenxiang.search.viewholder;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.linespaceextraTextView.LineSpaceExtraContainer;

import unnamed.BaseViewHolder;
import unnamed.CommonUtils;

public class SearchResultDefaultHolder<T> extends BaseViewHolder<T> {
    @BindView(R.id.sdv_thumb)
    SimpleDraweeView mSdvThumb;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.ll_right)
    View mLlRight;
    @BindView(R.id.tv_name_container)
    LineSpaceExtraContainer mTvNameContainer;
    @BindView(R.id.tv_up)
    TextView mTvUp;
    @BindView(R.id.tv_mkPrice)
    TextView mTvMkPrice;

    public SearchResultDefaultHolder(ViewGroup parent) {
        super(parent, R.layout.item_search_result_default);
        ButterKnife.bind(this, itemView);
        // Square thumbnail sized to 26% of the screen width; the right column matches its height
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSdvThumb.getLayoutParams();
        // On a 1080-pixel-wide screen this gives (int)(1080 * 0.26) = 280 pixels, because the cast
        // drops the fraction.
        params.width = (int) (CommonUtils.getScreenWidth(getContext()) * 0.26);
        params.height = params.width;
        mSdvThumb.requestLayout();

        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) mLlRight.getLayoutParams();
        // Only the height is set here, so the column always matches the thumbnail's height while
        // the layout decides its width.
        rightParams.height = params.width;
        mLlRight.requestLayout();
    }

    /**
     * Each view this method touches is set in both branches, so a recycled row keeps nothing from
     * the item it showed before.
     */
    public void bindData(String pic, String title, String price,String mkPrice, boolean isUp) {
        mSdvThumb.setImageURI(CommonUtils.formatPicUrl(pic));
        mTvName.setText(title);
        mTvPrice.setText("¥"+ CommonUtils.formatPrice(price));
        // A null or empty market price hides the second price instead of showing a bare currency
        // sign.
        if(TextUtils.isEmpty(mkPrice)){
            mTvMkPrice.setVisibility(View.GONE);
        }else{
            mTvMkPrice.setVisibility(View.VISIBLE);
            mTvMkPrice.setText("¥" + CommonUtils.formatPrice(mkPrice));
            // setFlags replaces the paint's flags, so anti-aliasing has to be passed again
            // together with strike-through.
            mTvMkPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        mTvUp.setVisibility(isUp ? View.VISIBLE : View.GONE);
    }
}
