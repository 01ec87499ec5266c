/*
 * Vertical LinearLayout that inflates its own layout, binds its children with ButterKnife and
 * shows the first of a list of suitable shops next to a count label. Callers pass shop data
 * through setSuitShops. The ids and module type stored there are reused when the count label is
 * tapped to open SuitableShopActivity. The first shop is stored as the shop view's tag and
 * supplies the latitude, longitude, name and address when that view is tapped to open a map.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.MapActivity;
import com.valtelin.huifenxiang.main.ui.activity.SuitableShopActivity;

import java.util.List;

import unnamed.ModuleType;
import unnamed.ShopBean;

public class DetailShopView extends LinearLayout {
    private ModuleType functype;
    private String firstId;
    private String secondId;
    private List<ShopBean> suitShops;
    @BindView(R.id.tv_more) TextView mTvMore;
    @BindView(R.id.suitable_shop_view) SuitShopView mSuitableShopView;

    public DetailShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_detail_shop, this, true);
        setOrientation(VERTICAL);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_more)
    public void onClick(){
        // Tapping does nothing until setSuitShops has stored a non-empty list.
        if (suitShops == null || suitShops.size() == 0) {
            return;
        }
        // The cast assumes the view was inflated with an Activity as its context.
        SuitableShopActivity.start(((Activity)getContext()), firstId, secondId, functype);
    }

    @OnClick(R.id.suitable_shop_view)
    void showMap(){
        // The tag is set only by setSuitShops with a non-empty list, so before then it is null and
        // no map opens.
        ShopBean tag = (ShopBean) mSuitableShopView.getTag();

        if (tag != null) {
            MapActivity.start(((Activity)getContext()), tag.getLat(), tag.getLon(), tag.getName(), tag.getAddr());
        }

    }

    public void setSuitShops(String firstId, ModuleType functype, List<ShopBean> suitShops, int count){
        // The single-id overload passes a null second id to the full version.
        setSuitShops(firstId, null, functype, suitShops, count);
    }

    public void setSuitShops(String firstId, String secondId, ModuleType functype, List<ShopBean> suitShops, int count){
        this.firstId = firstId;
        this.secondId = secondId;
        this.functype = functype;
        this.suitShops = suitShops;

        // The ids and list are stored before this check, so an empty or null list still reaches
        // onClick, which then returns early; the whole view is hidden here.
        if (this.suitShops == null || this.suitShops.size() == 0) {
            setVisibility(GONE);
            return;
        }


        // count is formatted into the suitable_count string and is independent of the list size,
        // since only the first shop is displayed.
        mTvMore.setText(getContext().getString(R.string.suitable_count, count));
        mSuitableShopView.setData(suitShops.get(0));
        mSuitableShopView.setTag(suitShops.get(0));
    }

}
