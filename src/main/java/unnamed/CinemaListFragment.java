/*
 * Lists cinemas for one search keyword and opens a cinema's detail screen when an item is tapped.
 * newInstance puts the keyword in the arguments. onCreate copies it into the inherited
 * searchParams, together with the movie module type, the device location, the sort and the radius.
 * initView sets the empty-state tip and starts onRefresh. onRefresh asks the repository for page 1
 * and passes the cinema list, or an empty state, back to the base list class.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.product.movie.MovieCinemaActivity;

/**
 * 影院列表
 *
 */
public class CinemaListFragment extends SearchableListFragment<CinemaInfo> {


    private DetailApi presenter;

    public static CinemaListFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        CinemaListFragment fragment = new CinemaListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isSearchable() {
        return false;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be built through newInstance, which sets the arguments; otherwise
        // getArguments returns null and reading the keyword below throws.
        Bundle args = getArguments();
        presenter = new MovieRepository();
        // This sends the enum's position, not its name, so reordering ModuleType changes the value
        // sent to the server.
        searchParams.setModuleType(String.valueOf(ModuleType.MOVIE.ordinal()));
        searchParams.setLat(App.getLat());
        searchParams.setLon(App.getLon());
        searchParams.setKeyword(args.getString("keyword"));
        searchParams.setSort("1");
        searchParams.setRadius("4");
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setEmptyTip(R.drawable.ic_null_film, R.string.empty_film);
        // The first load starts here rather than in onCreate, because the result handlers write to
        // views that exist only after initView.
        onRefresh();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new CinemaAdapter(mContext);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerDecoration2.Builder(getContext())
                .setDrawable(getResources().getDrawable(R.drawable.ic_lr_15_white_divider))
                .setSize(1)
                .build();
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from the first page, whatever page the list had reached.
        page = 1;
        searchParams.setPage(page);
        presenter.searchCinemas(searchParams, new ResultObserver() {
            @Override
            public void onNext(Object o) {
                // The cast is unchecked, so a result that is not a SectionData throws
                // ClassCastException here.
                handleResult((SectionData) o);
            }

            @Override
            public void onError(Throwable e) {
                // The response can arrive after the fragment has been detached; isAdded stops view
                // updates in that case.
                if(isAdded()) {
                    showEmptyState(e.getMessage());
                }
            }

            public void handleResult(SectionData<CinemaInfo> searchFuncBean) {
                if(isAdded()) {
                    if (searchFuncBean == null) {
                        // A null body is shown as an empty state with an empty message, the same
                        // way as a failed request.
                        showEmptyState("");
                    } else {
                        showSuggestions(searchFuncBean.getDatalist());
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(int position, CinemaInfo data) {
        MovieCinemaActivity.start(mContext, data.getCinemaId());
    }
}
