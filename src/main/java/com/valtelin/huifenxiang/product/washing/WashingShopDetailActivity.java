package com.valtelin.huifenxiang.product.washing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.ToolBarActivity;

import unnamed.OrderApi2;
import unnamed.OrderApi2Impl;
import unnamed.ResultObserver;
import unnamed.ShopDotBean;

/**
 * 洗车商户详情: one wash shop, named by its shop code (type 0: the shop list and search) or its
 * shop id (type 1: from a wash order); shows how far the shop is from the user.
 */
public class WashingShopDetailActivity extends ToolBarActivity {
    private OrderApi2 model = new OrderApi2Impl();
    private String shopId;
    private int type;
    private TextView mTvDistance;

    public static void launch(Context context, String shopCode) {
        start(context, shopCode, 0);
    }

    public static void start(Context context, String shopCode) {
        start(context, shopCode, 0);
    }

    /** type 1: id is the shop id (an order's shopid), else the shop code. */
    public static void start(Context context, String id, int type) {
        Intent intent = new Intent(context, WashingShopDetailActivity.class);
        intent.putExtra("shop_id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_washing_shop_detail);
        setToolbarTitle(R.string.washing_shop_detail);
        mTvDistance = (TextView) findViewById(R.id.tv_shop_distance);
        shopId = getIntent().getStringExtra("shop_id");
        type = getIntent().getIntExtra("type", 0);
        loadData();
    }

    @Override
    protected void loadData() {
        showProgress4();
        model.getWashingShopDot(shopId, App.getLat(), App.getLon(), type, new ResultObserver<ShopDotBean>() {
            @Override
            public void onNext(ShopDotBean dot) {
                mTvDistance.setText(dot.distance == null ? "" : getString(R.string.washing_shop_distance, dot.distance));
                showContent();
            }

            @Override
            public void onError(Throwable e) {
                showError2();
                ((TextView) findViewById(R.id.tv_error_msg)).setText(e.getMessage());
            }
        });
    }
}
