/*
 * Binds an Interest to one list row: image, title, a struck-through price, a description or
 * original-price line, a status label and a gift icon. The views are looked up once in the
 * constructor and reused. setData casts its argument to Interest and hands it to bindItem, so any
 * other type throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LabelView;

public class HotInterestViewHolder extends BaseViewHolder {
    private SimpleDraweeView imageView;
    private TextView titleView;
    private TextView priceView;
    private TextView descView;
    private Context mContext;
    private LabelView mLabelView;
    private ImageView giftView;

    @Override
    public void setData(Object o) {
        bindItem((Interest) o);
    }

    public HotInterestViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_hot_interest);
        mContext = parent.getContext();
        imageView = (SimpleDraweeView) findView(R.id.sdv_image);
        mLabelView = (LabelView) findView(R.id.label_view);
        titleView = (TextView) findView(R.id.tv_interest_title);
        descView = (TextView) findView(R.id.tv_interest_desc);
        priceView = (TextView) findView(R.id.tv_original_price);
        giftView = (ImageView) findView(R.id.iv_has_gift);
    }

    public void bindItem(Interest data) {
        imageView.setImageURI(CommonUtils.toImageUri(data.getImageUrl()));
        titleView.setText(data.getTitle());
        // Each branch sets visibility explicitly because a recycled holder may still show the
        // previous item's state.
        if (data.getPrice() <= 0) {
            priceView.setVisibility(View.GONE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(mContext.getString(R.string.price, CommonUtils.formatPrice(data.getPrice())));
            // ORs the anti-alias and strike-through bits into the existing paint flags, so earlier
            // flags are kept.
            priceView.getPaint().setFlags(priceView.getPaint().getFlags() | Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // A positive original price takes precedence over the description; with neither, the line
        // is hidden.
        if (data.getOriginalPrice() <= 0) {
            if (TextUtils.isEmpty(data.getDesc())) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setVisibility(View.VISIBLE);
                descView.setText(data.getDesc());
            }
        } else {
            descView.setVisibility(View.VISIBLE);
            SpannableString spann = new SpannableString(mContext.getString(R.string.price, CommonUtils.formatPrice(data.getOriginalPrice())));
            // Only the first character of the formatted price text is drawn at 12 dp; the rest
            // keeps the view's text size.
            spann.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            descView.setText(spann);
        }
        // Status 1 and 2 get a red label and 3 a light gray one; 0 and any other value hide it.
        switch (data.getStatus()) {
            case 0:
                mLabelView.setVisibility(View.GONE);
                break;
            case 1:
                mLabelView.setVisibility(View.VISIBLE);
                mLabelView.setText(mContext.getString(R.string.to_be_start));
                mLabelView.setBgColor(mContext.getResources().getColor(R.color.red_color));
                break;
            case 2:
                mLabelView.setVisibility(View.VISIBLE);
                mLabelView.setText(mContext.getString(R.string.on_going));
                mLabelView.setBgColor(mContext.getResources().getColor(R.color.red_color));
                break;
            case 3:
                mLabelView.setVisibility(View.VISIBLE);
                mLabelView.setText(mContext.getString(R.string.ended));
                mLabelView.setBgColor(Color.LTGRAY);
                break;
            default:
                mLabelView.setVisibility(View.GONE);
                break;
        }

        // Only a hasGift value of exactly 1 shows the icon.
        if (data.getHasGift() == 1) {
            giftView.setVisibility(View.VISIBLE);
        } else {
            giftView.setVisibility(View.GONE);
        }
        // Moves the label to the top of its parent's drawing order so it overlays the other
        // children.
        mLabelView.bringToFront();
    }

}
