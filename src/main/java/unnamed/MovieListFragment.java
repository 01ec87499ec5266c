/*
 * Shows a paged list of films for one type, read from the fragment arguments, with an optional ad
 * banner header and sticky per-date section titles. A FilmListPresenter loads the data and calls
 * back onFilmsRefreshed or onFilmsLoaded, which replace or append the adapter items and then push
 * the presenter's date keys to the section decoration. Type "1" uses a plain divider decoration
 * instead of section titles. The ad list is stored by setAdList, and the banner is added or
 * removed only while the fragment is visible to the user. A login event subscription made in
 * onViewCreated triggers a reload and is released in onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.AdBannerView;
import com.valtelin.huifenxiang.product.movie.MovieCinemaByFilmActivity;
import com.valtelin.huifenxiang.product.movie.MovieFilmDetailActivity;
import com.valtelin.huifenxiang.product.movie.MovieListActivity;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import rx.Subscription;
import rx.functions.Action1;

public class MovieListFragment extends BaseMvpFragment2<FilmListPresenter, FilmInfo>
        implements FilmContract.View, FilmAdapter.FilmActionListener
{
    /**
     * isDividerEnabled calls equals on this, so it has to be set by the time the view is built.
     */
    private String type;
    private List<HomeFunction> adList;
    /**
     * Sticky per-date title decoration; it is created only when isDividerEnabled is true, so every
     * use of it is guarded by that check.
     */
    private StickyHeaderDecoration2 sectionDecoration;


    /**
     * Plain divider, set only by createItemDecoration for type "1"; its header decoration state
     * follows the banner header (1 when added, 0 when removed).
     */
    private DividerDecoration2 dividerDecoration;


    /**
     * Banner header factory last given to the adapter; hideAdBanner removes this same instance.
     */
    private BaseRecyclerAdapter.HeaderViewCallback headerViewFactory;

    /**
     * Inflated by the header factory, so it stays null until the adapter first creates the banner
     * header.
     */
    public AdBannerView adBannerView;
    private Subscription loginSubscription;

    /**
     * Stores the type in the arguments bundle so it survives fragment recreation; onCreate reads
     * it back.
     */
    public static Fragment newInstance(String type)
    {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        MovieListFragment fragment = new MovieListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            type = bundle.getString("type");
        }
    }

    @Override
    protected void initView(View rootView)
    {
        super.initView(rootView);
        // Sets the icon and text shown when the list has no items.
        showEmptyWithIcon(R.drawable.ic_null_film, R.string.empty_film);


        //设置头部分割线
        if (isDividerEnabled())
        {
            sectionDecoration = new StickyHeaderDecoration2(activity,
                    getResources().getColor(R.color.list_divider_color), 1);
            // Title height of 32dp converted to pixels for the screen density, for example 64px at
            // a density of 2.0.
            sectionDecoration.setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics()));
            sectionDecoration.setPaddingHorizontal(R.dimen.separation_normal);
            getRecyclerView().addItemDecoration(sectionDecoration);

        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Loads the first page as soon as the view exists.
        presenter.refreshView();

        // Reloads the list whenever a LoginEvent is published; onDestroyView releases this
        // subscription.
        loginSubscription = LoginEvent.subscribe(new Action1<LoginEvent>()
        {
            @Override
            public void call(LoginEvent loginEvent)
            {
                presenter.refreshView();
            }
        });
    }

    @Override
    protected void reloadData()
    {
        super.reloadData();
        presenter.refreshView();
    }


    @Override
    protected void onDataLoaded()
    {
        super.onDataLoaded();

        // Reapplies the stored ad list after each load, so the banner header matches the current
        // adList.
        setAdList(adList);
    }

    @Override
    public void initPresenter()
    {
        presenter = new FilmListPresenter();
    }

    private void hideAdBanner()
    {
        // Acts only if a banner factory was created and the adapter has a header; the section
        // titles are then set again from the presenter's date keys to follow the changed header.
        if (headerViewFactory != null && getAdapter().getHeaderCount() > 0)
        {
            getAdapter().removeHeader(headerViewFactory);
            if (dividerDecoration != null)
            {
                dividerDecoration.getHeaderDecoration().setState(0);
            }

            if (isDividerEnabled())
            {
                sectionDecoration.setTitles(presenter.getDateKeys());
            }
        }
    }

    private void showAdBanner(List<HomeFunction> adList)
    {

        // Collects the picture URL of each ad. With no header yet, a new banner header is added;
        // otherwise only the existing banner's URLs are replaced.
        List<String> list = new ArrayList<String>();
        for (HomeFunction bean : adList)
        {
            list.add(bean.getPic());
        }

        if (getAdapter().getHeaderCount() == 0)
        {
            getAdapter().addHeader(createHeaderViewFactory(list));
            if (dividerDecoration != null)
            {
                dividerDecoration.getHeaderDecoration().setState(1);
            }
            if (isDividerEnabled())
            {
                sectionDecoration.setTitles(presenter.getDateKeys());
            }
        }
        else
        {
            if (adBannerView != null)
            {
                adBannerView.setUrls(list);
            }
        }
    }

    @Override
    public BaseRecyclerAdapter createAdapter()
    {
        return new FilmAdapter(activity, this);
    }

    @Override
    public String getType()
    {
        return type;
    }

    @Override
    public void onRefresh()
    {
        super.onRefresh();
        // Also lets a host activity that implements CityContract.View2 refresh its own data.
        if (activity instanceof CityContract.View2)
        {
            ((CityContract.View2) activity).onRefresh();
        }
    }

    @Override
    public void onFilmsLoaded(FilmList filmListBean)
    {
        // A null result is ignored, and the current items stay in place.
        if (filmListBean != null)
        {
            appendItems(filmListBean.getFilmlist());

            if (isDividerEnabled())
            {
                sectionDecoration.setTitles(presenter.getDateKeys());
            }
        }
    }

    @Override
    public void onFilmsRefreshed(FilmList filmListBean)
    {
        // Also requires a non-null film list, then replaces all items instead of appending them.
        if (filmListBean != null && filmListBean.getFilmlist() != null)
        {
            setItems(filmListBean.getFilmlist());

            if (isDividerEnabled())
            {
                sectionDecoration.setTitles(presenter.getDateKeys());
            }
        }
    }


    @Override
    public List<FilmInfo> getItems()
    {
        return getAdapter().getItems();
    }

    @Override
    public int getHeaderCount()
    {
        return getAdapter().getHeaderCount();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration()
    {
        RecyclerView.ItemDecoration decoration;
        // Returns null for sectioned lists, where sectionDecoration draws the lines. For type "1"
        // it builds a 1px drawable divider and keeps it in dividerDecoration so the banner code
        // can switch its header state.
        if (isDividerEnabled())
        {
            decoration = null;
        }
        else
        {
            int resId = R.drawable.ic_lr_15_white_divider;
            decoration = dividerDecoration = new DividerDecoration2.Builder(getActivity())
                    .setDrawable(getResources().getDrawable(resId))
                    .setDividerHeight(1)
                    .build();
        }
        return decoration;
    }

    public boolean isDividerEnabled()
    {
        // True for every type except "1"; for example, type "0" gets sticky date titles and type
        // "1" gets the plain divider.
        return !getType().equals("1");
    }

    @Override
    public String getCityId()
    {
        // Only a MovieListActivity host supplies a city id; any other host gives null.
        return getActivity() instanceof MovieListActivity ?
                ((MovieListActivity) getActivity()).getCityId() : null;
    }


    @Override
    public void onItemClicked(String filmId, String filmName)
    {
        MovieCinemaByFilmActivity.start(activity, filmId, filmName);
    }

    public void onVisibleHint(String message)
    {
        // While the fragment is visible, hides the banner when no ads are stored; the message is
        // not used.
        if (getUserVisibleHint())
        {
            if (getAdList() == null || getAdList().size() <= 0)
            {
                hideAdBanner();
            }
        }
    }

    public void setAdList(List<HomeFunction> adList)
    {
        // The list is always stored, but the banner is changed only while the fragment is visible;
        // otherwise onDataLoaded applies it after the next load.
        this.adList = adList;
        if (getUserVisibleHint())
        {
            if (adList == null || adList.size() == 0)
            {
                hideAdBanner();
            }
                else
            {
                showAdBanner(adList);
            }
        }
    }

    @Override
    public void onLoginRequired()
    {
        LoginActivity.startFromFragment(this);
    }

    @Override
    public void onWantLookClicked(String filmid)
    {
        // Sends "0" for a want-to-see click; the cancel handler below sends "1" for the same film
        // id.
        presenter.submitPost(filmid, String.valueOf("0"));
    }

    @Override
    public void onWantLookCancelClicked(String filmid)
    {
        presenter.submitPost(filmid, String.valueOf("1"));
    }

    @Override
    public void showError(String message)
    {
        // Resets the clicked item view of a FilmAdapter after a failed action; the message is not
        // shown.
        if (getAdapter() instanceof FilmAdapter)
        {
            ((FilmAdapter) getAdapter()).resetClickedView();
        }
    }


    public List<HomeFunction> getAdList()
    {
        return adList;
    }

    @Override
    public void onItemClick(int position, FilmInfo data)
    {
        MovieFilmDetailActivity.start(activity, data.getFilmid());
    }

    public BaseRecyclerAdapter.HeaderViewCallback createHeaderViewFactory(final List<String> list)
    {
        // Stored in headerViewFactory so hideAdBanner can remove this header later; the banner
        // view is inflated only when the adapter calls onCreateView.
        return headerViewFactory = new BaseRecyclerAdapter.HeaderViewCallback()
        {
            @Override
            public View onCreateView(ViewGroup parent)
            {
                adBannerView = (AdBannerView) View.inflate(activity, R.layout.view_movie_list_header, null);
                adBannerView.setOnItemClickListener(new OnItemClickListener()
                {
                    @Override
                    public void onItemClick(int pos)
                    {
                        // Skips clicks on a position beyond the current ad list, since setAdList
                        // can replace the list after the banner was built.
                        if (presenter != null && getAdList() != null&&getAdList().size()>pos)
                        {
                            HomeFunction adBean = getAdList().get(pos);
                            JumpRouter.handleAd(activity, adBean);
                        }
                    }
                });
                adBannerView.setUrls(list);
                return adBannerView;
            }

            // Nothing to bind, because the URLs are set when the view is created and later through
            // showAdBanner.
            @Override
            public void onBindView(View headerView)
            {

            }
        };
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the login subscription tied to this view, so no reload runs after the view is
        // gone.
        SubscriptionUtils.unsubscribeQuietly(loginSubscription);
    }
}
