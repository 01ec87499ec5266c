package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.search.viewholder.SearchResultDefaultHolder;
import com.valtelin.huifenxiang.search.viewholder.SearchResultTitleHolder;

/**
 * The merged search results: a title row per product type (view type 0, with "more" for the
 * keyword), then its products (2; the last one of a type 1, which the divider follows with a gap).
 */
public class KeywordHeader extends BaseRecyclerAdapter<MergeSearchItem> implements ProductMove.TypeProvider {
    private final String keyword;

    public KeywordHeader(Context context, String keyword) {
        super(context);
        this.keyword = keyword;
    }

    @Override
    public int getViewType(int position) {
        return getItem(position).getViewType() == 0 ? 0 : 1;
    }

    @Override
    public int getType(int index) {
        return getItem(index).getViewType();
    }

    @Override
    public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) return new SearchResultTitleHolder(parent, keyword);
        return new SearchResultDefaultHolder<MergeSearchItem>(parent) {
            @Override
            public void setData(MergeSearchItem data) {
                super.setData(data);
                ProductInfo info = data.getMergeSearchItemBean();
                bindData(info.getPicture(), info.getProductName(), info.getPrice(), null, false);
            }
        };
    }
}
