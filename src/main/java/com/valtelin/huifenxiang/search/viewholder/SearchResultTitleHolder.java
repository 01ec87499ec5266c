/*
 * Section header row for merged search results. It shows a group's name and, when the group
 * reports more results, a "more" link. The link opens a function fragment for that group, filtered
 * by the search keyword. Binding stores the item as the link's tag, and the click handler reads it
 * back, so a click acts on whatever item the recycled row last showed.
 */
package com.valtelin.huifenxiang.search.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;

import unnamed.BaseViewHolder;
import unnamed.FunctionTypeFactory;
import unnamed.MergeSearchItem;
import unnamed.ModuleType;

public class SearchResultTitleHolder extends BaseViewHolder{
    @BindView(R.id.tv_type_name)
    TextView mTvTypeName;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    private final String mKeyword;

    public SearchResultTitleHolder(ViewGroup parent, String keyword) {
        super(parent, R.layout.item_title_search_result);
        // The header row itself is disabled, and only the more link has a click handler.
        itemView.setEnabled(false);
        mKeyword = keyword;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(Object data){
        // The raw base class passes an Object, which is cast here, so any data other than
        // MergeSearchItem throws ClassCastException.
        bindData((MergeSearchItem) data);
    }

    public void bindData(MergeSearchItem data){
        super.setData(data);
        mTvTypeName.setText(data.getName());
        // hasMore returns a number, and only the value 1 shows the link.
        if(data.hasMore() == 1){
            mTvMore.setVisibility(View.VISIBLE);
        }else {
            mTvMore.setVisibility(View.GONE);
        }
        mTvMore.setTag(data);
    }


    @OnClick(R.id.tv_more)
    public void onClick(View v){
        MergeSearchItem item = (MergeSearchItem) v.getTag();
        // The tag is null until bindData has run, and a click then does nothing; the context is
        // cast to SupportActivity, so the holder must live inside one.
        if(item != null){
            ((SupportActivity)getContext()).startFragment(FunctionTypeFactory.createFunction(ModuleType.intToType(item.getFuncType()),item.getSubtype()).withKeyword(mKeyword));
        }
    }
}
