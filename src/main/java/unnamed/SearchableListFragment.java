/*
 * Base for list fragments driven by a search keyword: it keeps the search parameters, and when the
 * fragment first becomes visible it asks a host activity implementing ClickBinder to set up the
 * search bar. Attaching must come before onShow because callback is captured in onAttach, and
 * without a ClickBinder host onShow does nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.valtelin.huifenxiang.R;

public abstract class SearchableListFragment<I> extends BaseFragment3<I> implements SearchResult {
    protected int page = 1;
    protected SearchBody searchParams;
    protected ClickBinder callback;
    protected View.OnClickListener backClickListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ClickBinder){
            callback = (ClickBinder) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // searchParams is created here, so calling updateKeyword before onCreate would throw
        // NullPointerException.
        searchParams = new SearchBody();
        searchParams.setPage(page);
        backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        };
    }

    @Override
    public void updateKeyword(String keyword) {
        searchParams.setKeyword(keyword);
        // Old results are cleared before reloading so the new keyword's results don't mix with the
        // previous ones.
        if (getAdapter().getCount() > 0) {
            getAdapter().clear();
        }
        reloadData();
        onRefresh();
    }


    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        onShow();
    }

    public void onShow(){
        if (callback != null) {
            callback.bindAction(searchParams.getKeyword(), isSearchable(), getTitleText(), getCancelText(), getBackClickListener());
        }
    }

    public String getCancelText() {
        return getString(R.string.cancel);
    }

    public View.OnClickListener getBackClickListener() {
        return backClickListener;
    }

    public abstract boolean isSearchable();

    public abstract String getTitleText();
}
