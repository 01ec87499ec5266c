/*
 * Lets the user pick a city from the list fragment, or by typing into a search field that replaces
 * the toolbar title. Typed text is debounced, trimmed and matched by the fragment's filterCities.
 * Matches fill an overlay list shown above the fragment until the clear button or Back hides it.
 * Picking a match stores it as the app-wide city unless the caller asked for out-of-sync mode,
 * then returns the CityBean in the "city" result extra. setupToolbar must run before
 * setupResultList, because the search pipeline subscribes to searchEdit.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.ToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.SearchToolbarView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

import rx.functions.Action1;
import unnamed.AppPreferences;
import unnamed.BeanEvent;
import unnamed.CityBean;
import unnamed.CityListAdapter;
import unnamed.CityListFragment;
import unnamed.CommonUtils;
import unnamed.MainScheduler;
import rx.Observable;
import unnamed.TextChangeObservable;
import unnamed.Transformer;
import unnamed.SearchToolbarFactory;

/**
 * 选择城市
 */

public class CityActivity extends ToolBarActivity {

  /**
   * Created on first launch and looked up by the "cityList" tag after recreation, so searches
   * always filter the fragment that is on screen.
   */
  private CityListFragment cityListFragment;
  /**
   * Reused by every search, which clears and refills it, so the adapter is always handed the same
   * list instance.
   */
  private List<CityBean> searchResults;
  private String cityName;
  /**
   * When true, a selection is only returned to the caller; preferences, App and the event bus are
   * left untouched.
   */
  private boolean outSync;
  /**
   * Created lazily by the first showResults call, so it is null until a search has produced
   * results.
   */
  CityListAdapter cityAdapter;
  @BindView(R.id.lv_search_result) ListView mLvSearch;
  @BindView(R.id.view_search_empty) View mSearchEmptyView;
  @BindView(R.id.fl_search_view) View mSearchView;
  EditText searchEdit;

  public static void launchForResult(Activity activity, int requestCode) {
    Intent intent = new Intent(activity, CityActivity.class);
    activity.startActivityForResult(intent, requestCode);
  }

  public static void launch(Activity activity, int requestCode, String city, int functype) {
    Intent intent = new Intent(activity, CityActivity.class);
    intent.putExtra("city", city);
    intent.putExtra("functype", functype);
    activity.startActivityForResult(intent, requestCode);
  }

  public static void startWithCityOutSync(Activity activity, int requestCode, String city,
      int functype, boolean isOutSync) {
    Intent intent = new Intent(activity, CityActivity.class);
    intent.putExtra("city", city);
    intent.putExtra("functype", functype);
    intent.putExtra("isOutSync", isOutSync);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cities);
    outSync = getIntent().getBooleanExtra("isOutSync", false);
    cityName = getIntent().getStringExtra("city");
    int functypeNum = getIntent().getIntExtra("functype", 0);
    // Falls back to the app's current city when the caller passed none; cityName may still end up
    // empty, which onKeyDown uses to block Back.
    if (TextUtils.isEmpty(cityName)) {
      cityName = App.getCity();
    }
    setupToolbar();

    // On recreation the fragment manager already holds the fragment, so it is fetched by tag
    // instead of replaced, which avoids building a second list.
    if (savedInstanceState == null) {
      cityListFragment = CityListFragment.newInstance(cityName, functypeNum, outSync);
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fl_city, cityListFragment, "cityList")
          .commit();
    } else {
      cityListFragment = (CityListFragment) getSupportFragmentManager().findFragmentByTag("cityList");
    }
    // Must come after setupToolbar, since setupSearch subscribes to searchEdit.
    setupResultList();
  }

  private void setupToolbar() {
    // The title view is removed so the search view can fill the whole toolbar.
    getToolbar().removeView(mTvTitle);
    SearchToolbarView searchToolbarView = SearchToolbarFactory.createWithHint(this, "城市名...");
    searchEdit = searchToolbarView.getEditSearch();
    getToolbar().addView(searchToolbarView, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    ImageView clearSearchView = searchToolbarView.getIvClear();
    clearSearchView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        searchEdit.setText(null);
        searchEdit.clearFocus();
        CommonUtils.hideKeyboard(CityActivity.this);
        // Clearing the text alone would not hide the overlay, because empty text is filtered out
        // of the search pipeline and never reaches showResults.
        if(mSearchView.getVisibility() == View.VISIBLE){
          mSearchView.setVisibility(View.GONE);
        }
      }
    });
  }

  private void setupResultList() {
    mLvSearch.setEmptyView(mSearchEmptyView);
    mLvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CommonUtils.hideKeyboard(CityActivity.this);
        // Positions index cityAdapter, which is the adapter of mLvSearch once the first results
        // arrive, so a click always maps to a displayed search result.
        selectCity(cityAdapter.getCity(position));
      }
    });
    TextView tvEmpty = (TextView) mSearchEmptyView.findViewById(R.id.tv_empty);
    tvEmpty.setText(R.string.no_search_city);
    setupSearch();
  }

  private void setupSearch() {
    // Text must be quiet for 100 ms before a search runs, so typing three letters quickly gives
    // one search instead of three; text such as "  " trims to "" and is dropped, which leaves the
    // previous results on screen.
    TextChangeObservable.from(searchEdit)
        .debounce(100, TimeUnit.MILLISECONDS, MainScheduler.getMainScheduler())
        .map(new Transformer<CharSequence, String>() {
          @Override public String call(CharSequence searchTxt) {
            return searchTxt.toString().trim();
          }
        })
        .filter(new Transformer<String, Boolean>() {
          @Override public Boolean call(String s) {
            return s.length() > 0;
          }
        })
        .flatMap(new Transformer<String, Observable<List<CityBean>>>() {
          @Override public Observable<List<CityBean>> call(String searchTxt) {
            if (searchResults == null) {
              searchResults = new ArrayList<>();
            }
            // All stages run on the main scheduler, so clearing and refilling this shared list
            // cannot overlap with the adapter reading it.
            searchResults.clear();
            searchResults.addAll(cityListFragment.filterCities(searchTxt));
            return Observable.just(searchResults);
          }
        })
        .subscribeOn(MainScheduler.getMainScheduler())
        .observeOn(MainScheduler.getMainScheduler())
        .subscribe(new Action1<List<CityBean>>() {
          @Override public void call(List<CityBean> cities) {
            // Results that arrive while the activity is finishing are discarded rather than shown.
            if (!isFinishing()) {
              showResults(cities);
            }
          }
        }, new Action1<Throwable>() {
          // Errors are only printed, and under RxJava an error ends the subscription, so later
          // typing no longer triggers searches.
          @Override public void call(Throwable exception) {
            exception.printStackTrace();
          }
        });
  }

  private void selectCity(CityBean city) {
    // Only a normal selection becomes the app-wide city: it is saved to preferences, set on App,
    // and announced as a new CityBean holding just the id and name.
    if (!outSync) {
      AppPreferences.getInstance(this).saveCity(city.cityid, city.cityName);
      App.setCityId(city.cityid);
      App.setCity(city.cityName);
      BeanEvent.post(new CityBean(city.cityid, city.cityName));
    }
    Intent intent = new Intent();
    // The caller reads the chosen CityBean from the "city" extra in onActivityResult.
    intent.putExtra("city", city);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override protected void back() {
    CommonUtils.hideKeyboard(this);
    finish();
  }

  public void showResults(List<CityBean> cities) {
    // The first result after the overlay was hidden makes it visible again.
    if(mSearchView.getVisibility() == View.GONE){
      mSearchView.setVisibility(View.VISIBLE);
    }
    if (cityAdapter == null) {
      // The adapter receives the same cityName that onCreate resolved.
      cityAdapter = new CityListAdapter(this, cityName);
      cityAdapter.setCities(cities);
      mLvSearch.setAdapter(cityAdapter);
    } else {
      cityAdapter.setCities(cities);
    }
  }

  @Override public void showError(String msg) {
    CommonUtils.showToast(getApplicationContext(), msg);
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if(keyCode == KeyEvent.KEYCODE_BACK){
      // Back first closes an open search overlay. With no city known, Back is consumed so the user
      // cannot leave without choosing; the toolbar's back() still finishes.
      if(mSearchView.getVisibility() == View.VISIBLE){
        searchEdit.setText("");
        mSearchView.setVisibility(View.GONE);
        return true;
      }else if(TextUtils.isEmpty(cityName)){
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }
}
