/*
 * Recycler adapter that lists hotel records. The base adapter asks onCreateItemHolder for one
 * holder per item. Each holder inflates the hotel item layout and looks up its five views once,
 * and setData later fills them from one hotel.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class HotelAdapter extends BaseRecyclerAdapter<HotelInfo> {

  public HotelAdapter(Context context) {
    super(context);
  }

  @Override
  public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
    return new HotelViewHolder(parent);
  }

  class HotelViewHolder extends BaseViewHolder {
    private SimpleDraweeView mSdvThumb;
    private TextView mTvHotelName;
    private TextView mTvHotelStar;
    private TextView mTvHotelAddress;
    private TextView mTvHotelPrice;

    public HotelViewHolder(ViewGroup parent) {
      super(parent, R.layout.item_hotel);
      mSdvThumb = (SimpleDraweeView) findView(R.id.sdv_hotel_thumb);
      mTvHotelName = (TextView) findView(R.id.tv_hotel_name);
      mTvHotelStar = (TextView) findView(R.id.tv_hotel_star);
      mTvHotelAddress = (TextView) findView(R.id.tv_hotel_address);
      mTvHotelPrice = (TextView) findView(R.id.tv_hotel_price);
    }

    @Override
    public void setData(Object object) {
      // Items arrive untyped from the base class, so anything other than a HotelInfo throws
      // ClassCastException here.
      bindHotel(((HotelInfo) object));
    }

    public void bindHotel(HotelInfo data) {
      mSdvThumb.setImageURI(CommonUtils.formatImageUrl(data.getHotelPic()));
      mTvHotelName.setText(data.getHotelName());
      mTvHotelStar.setText(data.getStarName());
      // With no zone the address is just the area name; otherwise area and zone are joined by one
      // space, e.g. area A and zone B give "A B".
      if (TextUtils.isEmpty(data.getZoneName()))
        mTvHotelAddress.setText(data.getAreaName());
      else
        mTvHotelAddress.setText(String.format("%s %s", data.getAreaName(), data.getZoneName()));
      mTvHotelPrice.setText(CommonUtils.formatPrice(data.getMinPrice()));
    }

  }

}
