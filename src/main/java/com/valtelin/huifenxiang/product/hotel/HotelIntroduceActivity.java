/*
 * Shows a hotel's description text and a grid of facilities, each drawn as an icon beside its
 * label. A caller launches it through start, which packs the text and the list into the Intent.
 * onCreate reads them back and hides each section whose data is empty. Only when facilities exist
 * does it compute the pixel sizes and attach FacilityAdapter; getView reads those sizes, so they
 * must be set before the adapter is installed.
 */
package com.valtelin.huifenxiang.product.hotel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.ToolBarActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Facility;

public class HotelIntroduceActivity extends ToolBarActivity {

    @BindView(R.id.tv_hotel_des)
    TextView mTvHotelDes;
    @BindView(R.id.ll_introduce)
    LinearLayout mLlIntroduce;
    @BindView(R.id.gv_facilities)
    GridView mGvFacilities;
    @BindView(R.id.ll_facilities)
    LinearLayout mLlFacilities;

    /**
     * 图标与文字之间的padding
     */
    private int facilityPadding;
    /**
     * 图标大小
     */
    private int iconSize;

    public static void start(Activity activity, String indroduce,
                             List<Facility> facilities) {
        Intent intent = new Intent(activity, HotelIntroduceActivity.class);
        intent.putExtra("text", indroduce);
        // The list is copied into an ArrayList because the Parcelable list extra takes that type;
        // the "text" and "list" keys must match what onCreate reads.
        intent.putParcelableArrayListExtra("list", new ArrayList<>(facilities));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_introduce);

        String introduce = getIntent().getStringExtra("text");
        List<Facility> facilities = getIntent().getParcelableArrayListExtra(
                "list");

        // A null or empty description hides the whole introduce block rather than showing an empty
        // label.
        if (!TextUtils.isEmpty(introduce)) {
            mTvHotelDes.setText(introduce);
        } else {
            mLlIntroduce.setVisibility(View.GONE);
        }

        if (facilities != null && facilities.size() != 0) {
            // The dp values become pixels for the current screen: at density 2.0, 5dp gives 10px
            // of padding and 18dp gives 36px icons, and the int cast truncates any fraction.
            facilityPadding = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
                            .getDisplayMetrics());
            iconSize = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 18, getResources()
                            .getDisplayMetrics());
            FacilityAdapter adapter = new FacilityAdapter(facilities);
            mGvFacilities.setAdapter(adapter);
        } else {
            mLlFacilities.setVisibility(View.GONE);
        }
    }

    /**
     * Each cell is a TextView built in code, with the facility icon on its left and its text on
     * the right.
     */
    class FacilityAdapter extends BaseAdapter {

        private List<Facility> facilities;

        public FacilityAdapter(List<Facility> facilities) {
            this.facilities = facilities;
        }

        @Override
        public int getCount() {
            return facilities.size();
        }

        @Override
        public Object getItem(int i) {
            return facilities.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new TextView is built on every call; the recycled view argument is not used.
            TextView keyword = new TextView(viewGroup.getContext());
            keyword.setTextColor(0xFF777777);
            keyword.setTextSize(13);
            keyword.setCompoundDrawablePadding(facilityPadding);
            Drawable drawable = getResources().getDrawable(
                    facilities.get(i).getIconRes());
            // setCompoundDrawables draws with the bounds already set on the drawable, so the icon
            // is sized here to iconSize by iconSize.
            drawable.setBounds(0, 0, iconSize, iconSize);
            keyword.setCompoundDrawables(drawable, null, null, null);
            keyword.setText(facilities.get(i).toString());
            return keyword;
        }
    }
}
