/*
 * Lists recommended items through a RecommendAdapter in a LinearListView. A tapped item is opened
 * through the product object that FunctionTypeFactory builds for its type.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;

import java.util.List;

import unnamed.Interest;
import unnamed.FunctionTypeFactory;
import unnamed.RecommendAdapter;
import unnamed.Product2;

public class DetailRecommendView extends LinearLayout implements LinearListView.OnItemClickListener{

    @BindView(R.id.recommend_list)
    LinearListView mRecommendList;

    public DetailRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_detail_recommend, this, true);
        ButterKnife.bind(this);
    }

    /**
     * A non-empty list installs a new adapter and registers this view as click listener; an empty
     * list hides the whole view, which this method never shows again. The context must be an
     * Activity.
     */
    public void setRecommends(List<Interest> recommends) {
        if(recommends.size() > 0) {
            mRecommendList.setAdapter(new RecommendAdapter((Activity)getContext(), recommends));
            mRecommendList.setOnItemClickListener(this);
        }else{
            setVisibility(GONE);
        }
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // The item is read back from the installed adapter by position; when the factory returns
        // null for the item's type, the tap does nothing.
        RecommendAdapter adapter = (RecommendAdapter) mRecommendList.getAdapter();
        Interest bean = adapter.getItem(position);
        Product2 product = FunctionTypeFactory.create(bean.getType());
        if(product != null) {
            product.open(getContext(), bean.getProductId());
        }
    }
}
