/*
 * Shows a city picker: an expandable list of cities grouped under index letters, a header with the
 * located city and a grid of hot cities, and a side letter bar for jumping between groups. The
 * presenter loads the data and calls back onCitiesLoaded, onHotCitiesLoaded and onLocationResult,
 * while a LocationClient listener turns each location fix into a presenter call. Locating runs
 * locate, then the runtime permission check, then startLocating and requestLocation. Every city
 * tap ends in selectCity, which hands the CityBean back to the host activity and finishes it, and
 * also saves it app-wide unless isOutSync was passed.
 */
package unnamed;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.FlowLayout;
import com.valtelin.huifenxiang.common.ui.widget.SideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 城市列表
 */

public class CityListFragment extends BasePresenterFragment2<CityListPresenter> implements CityListContract.CityListView, SideBar.OnTouchingLetterChangedListener {

    private ExpandableListView cityListView;
    private SideBar sideBar;
    private TextView indicatorView;
    private CityListAdapter adapter;
    private TextView locationCityView;
    private TextView hotLabel;
    private LocationClient locationClient;
    /**
     * Helper built by JumpingSpans over the location cell in startLocating; it stays null until
     * the first locate, hence the null checks before stop().
     */
    private JumpingSpans locationHelper;
    private FlowLayout hotCityLayout;
    /**
     * When true, selectCity only returns the city to the activity and skips the preferences, the
     * App fields and the posted event.
     */
    private boolean outSync;
    /**
     * City name from the arguments; hot, located and list cells whose name equals it are drawn
     * selected.
     */
    private String selectedCity;
    /**
     * Pixel width of one header cell, sized so three fit per row; both header FlowLayouts use it.
     */
    private int cityItemWidth;

    public CityListFragment() {
    }

    /**
     * onCreate reads these three keys back; functype is handed on to the presenter.
     */
    public static CityListFragment newInstance(String city, int functype, boolean isOutSync) {
        CityListFragment cityListFragment = new CityListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("city", city);
        bundle.putInt("functype", functype);
        bundle.putBoolean("isOutSync", isOutSync);
        cityListFragment.setArguments(bundle);
        return cityListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Splits the width left after both side paddings and two gaps into three cells, e.g.
        // screen 1080, padding 30 and spacing 15 give (1080 - 60 - 30) / 3 = 330; integer division
        // drops any remainder.
        int screenWidth = CommonUtils.getScreenWidth(getContext());
        int leftAndRightPadding = getResources().getDimensionPixelSize(R.dimen.default_padding) * 2;
        int spacing = getResources().getDimensionPixelSize(R.dimen.city_header_item_spacing);
        cityItemWidth = (screenWidth - leftAndRightPadding - (2 * spacing)) / 3;

        // A missing flag means false, so the choice is saved app-wide by default.
        outSync = getArguments().getBoolean("isOutSync", false);
        selectedCity = getArguments().getString("city");
        int functype = getArguments().getInt("functype", 0);
        presenter.setFuncType(functype);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city_list;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        cityListView = (ExpandableListView) findView(R.id.elv_cities);
        sideBar = (SideBar) findView(R.id.sidebar);
        indicatorView = (TextView) findView(R.id.tv_indicator);
        // Creates the adapter and header views that the presenter callbacks later write into.
        initListView();
        sideBar.setOnTouchingLetterChangedListener(this);
        sideBar.setTextView(indicatorView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The load starts before the loading view is shown; onCitiesLoaded switches to
        // showContent.
        presenter.loadData();
        showLoading();
        // Locating starts on its own only when no location city is known yet and the first-show
        // preference is set.
        if (TextUtils.isEmpty(App.getLocationCity()) && AppPreferences.getInstance(getContext()).isFirstShowCity()) {
            locate();
        }
    }

    private void initListView() {
        // Child taps look up the CityBean through the adapter and finish with it; returning true
        // marks the click handled.
        cityListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                CityBean cityBean = adapter.getCity(groupPosition, childPosition);
                selectCity(cityBean);
                return true;
            }
        });
        // Returning true consumes group clicks, so groups expanded by updateData can't be
        // collapsed.
        cityListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                //group不可点击
                return true;
            }
        });

        //header
        View header = View.inflate(getContext(), R.layout.view_city_header, null);
        // The located-city cell is a single fixed-width item in its own FlowLayout; every
        // onLocationResult call rewrites this same view.
        FlowLayout flLocation = (FlowLayout) header.findViewById(R.id.fl_location_city);
        locationCityView = (TextView) View.inflate(getContext(), R.layout.item_header_city, null);
        flLocation.addView(locationCityView, new FlowLayout.LayoutParams(cityItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        hotCityLayout = (FlowLayout) header.findViewById(R.id.fl_hot_city);
        hotLabel = (TextView) header.findViewById(R.id.tv_hot_label);
        // addHeaderView comes before setAdapter, as older ListView versions require; the false
        // flag keeps the header from being selected.
        cityListView.addHeaderView(header, null, false);
        adapter = new CityListAdapter();
        cityListView.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        presenter = new CityListPresenter();
    }

    @Override
    public void onCitiesLoaded(List<String> groups, HashMap<String, List<CityBean>> cities) {
        adapter.updateData(groups, cities);
        // The side bar letters are exactly the group keys, in list order.
        String[] letters = groups.toArray(new String[groups.size()]);
        sideBar.setLetter(letters);
        showContent();
    }

    @Override
    public void onHotCitiesLoaded(List<CityBean> hotCities) {
        // A null or empty list hides both the label and the grid, leaving only the located-city
        // cell in the header.
        if (hotCities == null || hotCities.size() == 0) {
            hotLabel.setVisibility(View.GONE);
            hotCityLayout.setVisibility(View.GONE);
            return;
        }
        hotLabel.setVisibility(View.VISIBLE);
        hotCityLayout.setVisibility(View.VISIBLE);
        // Clears cells from any earlier call, so a reload doesn't duplicate hot cities.
        hotCityLayout.removeAllViews();
        for (CityBean cityBean : hotCities) {
            TextView cityView = (TextView) View.inflate(getContext(), R.layout.item_header_city, null);
            cityView.setText(cityBean.cityName);
            if (selectedCity.equals(cityBean.cityName)) {
                cityView.setSelected(true);
            }
            hotCityLayout.addView(cityView, new FlowLayout.LayoutParams(cityItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The CityBean rides on the view tag, and the click listener reads it back from there.
            cityView.setTag(cityBean);
            cityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CityBean cityBean = (CityBean) v.getTag();
                    selectCity(cityBean);
                }
            });
        }
    }

    /**
     * Three outcomes: no city (shows failure, tap retries), a city outside the supported set
     * (disabled, no click), or a supported city (tap selects it); each stops the helper started by
     * startLocating.
     */
    @Override
    public void onLocationResult(CityBean city, boolean support) {
        if (city == null) {
            // 定位失败
            locationCityView.setText(R.string.location_failed);
            // Re-enabled so the retry tap works; startLocating had disabled the cell.
            locationCityView.setEnabled(true);
            if (locationHelper != null) {
                locationHelper.stop();
            }
            locationCityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locate();
                }
            });
        } else if (!support) {
            //不在支持城市里
            if (locationHelper != null) {
                locationHelper.stop();
            }
            locationCityView.setText(R.string.un_support_city);
            // Disabled with its listener cleared, so a listener left from an earlier result can't
            // fire.
            locationCityView.setEnabled(false);
            locationCityView.setOnClickListener(null);
        } else {
            if (locationHelper != null) {
                locationHelper.stop();
            }
            locationCityView.setText(city.cityName);
            locationCityView.setEnabled(true);
            // The located city is highlighted only when it is the one passed in.
            if (selectedCity.equals(city.cityName)) {
                locationCityView.setSelected(true);
            } else {
                locationCityView.setSelected(false);
            }
            locationCityView.setTag(city);
            locationCityView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CityBean cityBean = (CityBean) v.getTag();
                    selectCity(cityBean);
                }
            });
        }
    }

    /**
     * Public entry for a location fix; the permission check may defer the start to
     * onRequestPermissionsResult.
     */
    public void locate() {
        checkPermissionAndLocate();
    }

    public void startLocating() {
        locationCityView.setText(R.string.locating);
        // The cell stays disabled while locating, so taps can't start another fix;
        // onLocationResult re-enables it except for an unsupported city.
        locationHelper = JumpingSpans.with(locationCityView).withEllipsis().build();
        locationCityView.setEnabled(false);
        requestLocation();
    }

    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A fix can arrive after the host activity is gone or finishing; nothing is touched
            // then.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The fix goes to the app-wide listener first, then the presenter is told, and
                    // the client is stopped so each locate yields one fix.
                    App.sBDLocationListener.onReceiveLocation(bdLocation);
                    presenter.onLocationReceived();
                    locationClient.stop();
                }
            });
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    };


    private void requestLocation() {
        // The client is built once on the application context with the single listener; later
        // calls reuse it.
        if (locationClient == null) {
            locationClient = new LocationClient(getContext().getApplicationContext());
            locationClient.setLocOption(LocationOptionFactory.createOption());
            locationClient.registerLocationListener(locationListener);
        }
        // Starting only when stopped lets locate repeat without a double start; the listener stops
        // it again after each fix.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
    }

    /**
     * 根据字符串遍历获取所有城市
     */
    public List<CityBean> filterCities(String key) {
        return presenter.getCitiesByKey(key);
    }

    @Override
    public void onReloadRequested() {
        presenter.retryLoad();
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // A touched side-bar letter becomes a presenter search.
        presenter.search(s);
    }

    @Override
    public void onGroupSelected(int position) {
        // cancel any touch in progress before jumping to the group
        cityListView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        cityListView.setSelectedGroup(position);
    }

    private void selectCity(CityBean cityBean) {
        // A tap that lands after the activity began finishing is dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (!outSync) {
            // Persists the choice and updates the app-wide city fields, then posts a new CityBean
            // carrying only the id and name.
            AppPreferences.getInstance(getContext()).saveCity(cityBean.cityid, cityBean.cityName);
            App.setCityId(cityBean.cityid);
            App.setCity(cityBean.cityName);
            BeanEvent.post(new CityBean(cityBean.cityid, cityBean.cityName));
        }
        // Whatever outSync is, the caller gets the full CityBean under the extra "city" and the
        // activity closes.
        Intent intent = new Intent();
        intent.putExtra("city", cityBean);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Group i shows groups.get(i) and its children come from citiesMap under that key, so every
     * key in the list needs a map entry.
     */
    class CityListAdapter extends BaseExpandableListAdapter {

        private List<String> groups = new ArrayList<>();
        private HashMap<String, List<CityBean>> citiesMap = new HashMap<>();

        public CityListAdapter() {
        }

        public void updateData(List<String> group, HashMap<String, List<CityBean>> cities) {
            // Keeps the given list and map themselves rather than copies.
            this.groups = group;
            this.citiesMap = cities;
            notifyDataSetChanged();
            // Every group is expanded after each update; since group clicks are consumed, the list
            // always shows all cities.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                cityListView.expandGroup(i);
            }
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return citiesMap.get(groups.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int i, int i1) {
            return getCity(i, i1);
        }

        public CityBean getCity(int groupPosition, int childPosition) {
            return citiesMap.get(groups.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Ids are plain positions and hasStableIds is false, so an id does not follow its item
         * across updates.
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            CityGroupHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_city_group, null);
                holder = new CityGroupHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CityGroupHolder) convertView.getTag();
            }
            holder.groupNameView.setText(groups.get(groupPosition));
            // The first group hides its top divider, so no line sits above the first letter.
            if (groupPosition == 0) {
                holder.topDividerView.setVisibility(View.GONE);
            } else {
                holder.topDividerView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            CityChildHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_city_name, null);
                holder = new CityChildHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (CityChildHolder) convertView.getTag();
            }
            // Divider rules, e.g. group A with two cities and group B with one: A's first city
            // shows mVDivider, A's last shows neither, and B's only city, last in the last group,
            // shows lastDividerView.
            if (isLastChild) {
                holder.mVDivider.setVisibility(View.GONE);
                if (groupPosition == getGroupCount() - 1) {
                    holder.lastDividerView.setVisibility(View.VISIBLE);//最后一条分隔线
                } else {
                    holder.lastDividerView.setVisibility(View.GONE);
                }
            } else {
                holder.mVDivider.setVisibility(View.VISIBLE);
                holder.lastDividerView.setVisibility(View.GONE);
            }
            CityBean cityBean = citiesMap.get(groups.get(groupPosition)).get(childPosition);
            String cityName = cityBean.cityName;
            // Recycled rows may carry an old selected state, so it is set in both branches.
            if (selectedCity.equals(cityName)) {
                holder.cityNameView.setSelected(true);
            } else {
                holder.cityNameView.setSelected(false);
            }
            holder.cityNameView.setText(cityName);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Holders keep the findViewById results on the row tag, so recycled rows skip the lookups.
         */
        class CityChildHolder {
            TextView cityNameView;
            View mVDivider;
            View lastDividerView;

            public CityChildHolder(View convertView) {
                cityNameView = (TextView) convertView.findViewById(R.id.tv_city_name);
                mVDivider = convertView.findViewById(R.id.fl_divider);
                lastDividerView = convertView.findViewById(R.id.fl_last_divider);
            }
        }

        class CityGroupHolder {
            TextView groupNameView;
            View topDividerView;

            public CityGroupHolder(View convertView) {
                groupNameView = (TextView) convertView.findViewById(R.id.tv_group_name);
                topDividerView = convertView.findViewById(R.id.v_top_divider);
            }
        }
    }

    @Override
    protected void onRetry() {
        presenter.retryLoad();
    }

    /**
     * Request code that ties onRequestPermissionsResult back to this request.
     */
    private final int locationPermissionRequestCode = 127;

    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissionAndLocate() {
        // Below API 23 location permissions are granted at install time, so locating starts at
        // once.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //未开启定位权限
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //未开启定位权限
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            // Only the missing permissions are requested; the answer comes back through
            // onRequestPermissionsResult.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), locationPermissionRequestCode);
            } else {
                startLocating();
            }
        } else {
            startLocating();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //权限响应回调
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One granted permission, fine or coarse, is enough to start; if none is granted,
        // including an empty result when the dialog is dismissed, the error is shown.
        if (requestCode == locationPermissionRequestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    startLocating();
                    return;
                }
            }
            showError(getString(R.string.no_location_permission));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters and stops the client, so no new fix is delivered to a destroyed fragment.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
        }
    }
}
