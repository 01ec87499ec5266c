/*
 * Shows one point on a Baidu map with a marker and an optional name/address bar, and routes the
 * user there through external navigation. start validates and parses the coordinates before
 * launching, and onCreate places the marker and centres the map at zoom 19. Tapping the route
 * button tries the Baidu Maps app, falls back to the Amap app with converted coordinates, and then
 * to a route web page opened in WebActivity. The Amap route needs the user's own position from
 * App. When that position is missing, a permission request and a location fix run first, and the
 * location callback retries the Amap route.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.ToolBarActivity;
import com.valtelin.huifenxiang.base.activity.WebActivity;

import java.util.ArrayList;

import unnamed.CommonUtils;
import unnamed.LocationOptionFactory;

public class MapActivity extends ToolBarActivity {

    @BindView(R.id.tv_bmap_address)
    TextView mTvBmapAddress;
    @BindView(R.id.ll_menu)
    LinearLayout mLlMenu;
    @BindView(R.id.bmapView)
    MapView mMapView;
    /**
     * Destination as passed to start; stays 0 when the extra is missing.
     */
    private double latitude;
    private double longitude;
    private String mName;
    private String mAddress;
    /**
     * Created by startLocation on first use and reused afterwards; onDestroy unregisters the
     * listener and stops the client.
     */
    private LocationClient locationClient;
    private ProgressDialog progressDialog;
    private BDLocationListener locationListener;
    /**
     * A compile-time constant, which lets it serve as a case label in onRequestPermissionsResult.
     */
    private final int locationPermissionRequestCode = 0x7f;

    public static void start(Activity activity, String lat, String lon, String name, String address) {
        // Rejects empty strings, and the zero point only when both values are "0.000000". Since &&
        // binds tighter than ||, lat "0.000000" with lon "121.5" still opens the map.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon) || "0.000000".equals(lat) && "0.000000".equals(lon)) {
            CommonUtils.showToast(activity, R.string.no_detail_position);
            return;
        }
        // Text that is not a number, such as "abc", throws during parsing and gets the same toast
        // instead of a launch.
        try {
            Intent intent = new Intent(activity, MapActivity.class);
            intent.putExtra("lat", Double.parseDouble(lat));
            intent.putExtra("lon", Double.parseDouble(lon));
            intent.putExtra("name", name);
            intent.putExtra("addr", address);
            activity.startActivity(intent);
        } catch (NumberFormatException e) {
            CommonUtils.showToast(activity, R.string.no_detail_position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, which inflates the MapView from activity_map.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_map);

        // A missing extra yields 0, but start always puts both values.
        latitude = getIntent().getDoubleExtra("lat", 0);
        longitude = getIntent().getDoubleExtra("lon", 0);
        mAddress = getIntent().getStringExtra("addr");
        mName = getIntent().getStringExtra("name");

        // The bar hides only when both texts are empty. For example, name "Cafe" and address "1
        // Main St" show as "Cafe 1 Main St", and a name alone keeps its trailing space.
        if (TextUtils.isEmpty(mName) && TextUtils.isEmpty(mAddress)) {
            mLlMenu.setVisibility(View.GONE);
        } else {
            mLlMenu.setVisibility(View.VISIBLE);
            StringBuilder menuAddress = new StringBuilder();
            if (!TextUtils.isEmpty(mName)) {
                menuAddress.append(mName).append(" ");
            }
            if (!TextUtils.isEmpty(mAddress)) {
                menuAddress.append(mAddress);
            }
            mTvBmapAddress.setText(menuAddress.toString());
        }
        LatLng point = new LatLng(latitude, longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        mMapView.getMap().addOverlay(option);
        mMapView.showZoomControls(false);
        // Zoom level 19, centred on the marker's point.
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(19).target(point).build()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        // The client and listener exist only once a location fix has been started from the route
        // flow.
        if (locationClient != null) {
            if (locationListener != null)
                locationClient.unRegisterLocationListener(locationListener);
            if (locationClient.isStarted())
                locationClient.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @OnClick(R.id.iv_line_to)
    public void onClick() {
        // The name labels the destination; the address is used when the name is empty.
        navigateBaidu(longitude, latitude, TextUtils.isEmpty(mName) ? mAddress : mName);
    }

    /**
     * Takes the destination unconverted; the Baidu link carries it as latlng:lat,lon.
     */
    private void navigateBaidu(double lon, double lat, String name) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("baidumap://map/direction?")
                    .append("destination=latlng:")
                    .append(lat)
                    .append(",")
                    .append(lon)
                    .append("|name:")
                    .append(escapeLabel(name))
                    .append("&mode=driving");
            Intent intent = new Intent();
            intent.setData(Uri.parse(stringBuilder.toString()));
            // If no installed app handles the baidumap link, startActivity throws and the catch
            // falls back to the Amap route.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // convertBdToGcj returns {lat, lon}, so index 1 is passed as the longitude argument
            // and index 0 as the latitude.
            double[] gccLatLng = convertBdToGcj(lat, lon);
            navigateAmap(gccLatLng[1], gccLatLng[0], name);
        }
    }

    private void navigateAmap(double lon, double lat, String name) {
        // Without a stored position no route is built here; hasLocation starts the permission and
        // location flow, whose callback calls navigateAmap again.
        if (hasLocation()) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                // The user's stored position is parsed and put through the same conversion as the
                // destination, so start and end share one coordinate system.
                double[] gccSourceLatLng = convertBdToGcj(Double.parseDouble(App.getLat()), Double.parseDouble(App.getLon()));

                stringBuilder.append("androidamap://route?sourceApplication=惠纷享")
                        .append("&slat=")
                        .append(gccSourceLatLng[0])
                        .append("&slon=")
                        .append(gccSourceLatLng[1])
                        .append("&sname=")
                        .append("我的位置")
                        .append("&dlat=")
                        .append(lat)
                        .append("&dlon=")
                        .append(lon)
                        .append("&dname=")
                        .append(escapeLabel(name))
                        .append("&dev=0")
                        .append("&m=0&t=2");
                Intent intent = new Intent();
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(stringBuilder.toString()));
                // Pinning the package makes startActivity throw when that app is missing, and the
                // catch then opens the web route instead.
                intent.setPackage("com.autonavi.minimap");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                navigateQq(lon, lat, name);
            }
        }
    }

    /**
     * Builds a route page link from the converted start and the given destination and opens it
     * inside the app's WebActivity rather than an external app.
     */
    private void navigateQq(double lon, double lat, String name) {
        StringBuilder stringBuilder = new StringBuilder();
        double[] gccSourceLatLng = convertBdToGcj(Double.parseDouble(App.getLat()), Double.parseDouble(App.getLon()));
        stringBuilder.append("http://apis.map.qq.com/uri/v1/routeplan?")
                .append("type=drive")
                .append("&from=")
                .append("我的位置")
                .append("&fromcoord=")
                .append(gccSourceLatLng[0])
                .append(",")
                .append(gccSourceLatLng[1])
                .append("&to=")
                .append(escapeLabel(name))
                .append("&tocoord=")
                .append(lat)
                .append(",")
                .append(lon)
                .append("&coord_type=2&policy=0&referer=惠纷享");
        Log.e("map", "loc str:" + stringBuilder.toString());
        WebActivity.start(this, stringBuilder.toString(), "路线");
    }

    /**
     * Escapes only the characters that split or end a query (&, # and |); the rest of the label
     * goes into the link as it is.
     */
    private static String escapeLabel(String label) {
        return label == null ? null : label.replace("&", "%26").replace("#", "%23").replace("|", "%7C");
    }

    /**
     * Returns the shifted point as {lat, lon}, the reverse of the argument order, which is why
     * callers read index 1 as the longitude.
     */
    private double[] convertBdToGcj(double bd_lat, double bd_lon) {
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double x_pi = bd_lat * bd_lon / 180.0;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lon = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new double[]{gg_lat, gg_lon};
    }

    /**
     * Needs the located city and both stored coordinates; any empty one starts the location flow
     * and makes this return false.
     */
    private boolean hasLocation() {
        if (TextUtils.isEmpty(App.getLocationCity())
                || TextUtils.isEmpty(App.getLat())
                || TextUtils.isEmpty(App.getLon())) {
            requestLocationPermission();
            return false;
        }
        return true;
    }

    @TargetApi(23)
    private void requestLocationPermission() {
        // Below API 23 the permissions are granted at install time, so locating starts directly.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> reqPermissionList = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                reqPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                reqPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            // Only the missing permissions are requested; when both are already granted, locating
            // starts at once.
            if (reqPermissionList.size() > 0) {
                String[] permissionArray = reqPermissionList.toArray(new String[reqPermissionList.size()]);
                requestPermissions(permissionArray, locationPermissionRequestCode);
            } else {
                showLocatingDialog();
            }
        } else {
            showLocatingDialog();
        }
    }

    private void showLocatingDialog() {
        // The dialog is created once and reused on repeated route taps; it cannot be dismissed by
        // touching outside it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing())
            progressDialog.show();
        startLocation();
    }

    private void startLocation() {
        // The client and listener are built and registered only once; later calls just restart the
        // client if it was stopped.
        if (locationClient == null) {
            locationClient = new LocationClient(getApplicationContext());
            locationClient.setLocOption(LocationOptionFactory.create());
            if (locationListener == null) {
                locationListener = new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(final BDLocation bdLocation) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The client stops on the first fix, so each started location
                                // produces one retry of the route.
                                locationClient.stop();
                                if (progressDialog != null && progressDialog.isShowing())
                                    progressDialog.dismiss();
                                // Passes the fix to App.sBDLocationListener before retrying; the
                                // retry's own hasLocation check decides whether the Amap route is
                                // built or the flow starts again.
                                App.sBDLocationListener.onReceiveLocation(bdLocation);
                                double[] gccLatLng = convertBdToGcj(latitude, longitude);
                                navigateAmap(gccLatLng[1], gccLatLng[0], mName);
                            }
                        });
                    }

                    @Override
                    public void onConnectHotSpotMessage(String s, int i) {
                    }
                };
            }
            locationClient.registerLocationListener(locationListener);
        }
        if (!locationClient.isStarted())
            locationClient.start();
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case locationPermissionRequestCode:
                // Either granted permission is enough to start locating. Only when none is
                // granted, including an empty result from a cancelled request, does the toast
                // appear.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        showLocatingDialog();
                        return;
                    }
                }
                CommonUtils.showToast(getApplicationContext(), getString(R.string.no_location_permission));
                break;
        }
    }
}
