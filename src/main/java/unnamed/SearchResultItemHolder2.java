/*
 * A search-result row that shows a Brand through the shared default layout.
 */
package unnamed;

import android.view.ViewGroup;

import com.valtelin.huifenxiang.search.viewholder.SearchResultDefaultHolder;

/**
 * 搜索内容返回
 */
public class SearchResultItemHolder2 extends SearchResultDefaultHolder {

    public SearchResultItemHolder2(ViewGroup parent) {
        super(parent);
    }

    public void bindBrand(Brand data) {
        // Price and sales are turned into strings by concatenation, so a null would show as
        // "null".
        super.bindData(data.getImageUrl(), data.getName(), data.getPrice() + "",
                data.getSales() + "", false);
    }

    @Override
    public void setData(Object data) {
        // Anything other than a Brand passed here throws ClassCastException.
        bindBrand((Brand) data);
    }
}
