/*
 * Shows a switchable list of either districts or business circles for a city, each list headed by
 * an "any" entry, and records the one picked. setCityId loads both lists from asset JSON keyed by
 * city id and shows the district list. The tabs swap lists, and a tap stores either a district id
 * or a circle name, clears the other, and then notifies the listener. Picks are position based, so
 * the adapter's names and the regions or zones lists must stay in the same order.
 */
package com.valtelin.huifenxiang.product.hotel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtelin.huifenxiang.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.Area;
import unnamed.BizZone;
import unnamed.CommonUtils;

/**
 * The hotel list's position filter: the city's districts (assets/areas.json) or its business circles
 * (assets/trading_area.json); picking one (or "不限") reports it.
 */
public class TradingRegionView extends LinearLayout {

    private final TextView regionTab;
    private final TextView tradingTab;
    private final ListView listView;
    /**
     * Empty until setCityId runs, so before then the list shows only the "any" entry.
     */
    private List<Area> regions = new ArrayList<>();
    private List<BizZone> zones = new ArrayList<>();
    /**
     * Tells onPicked which list a tapped position belongs to. showList keeps it in step with the
     * adapter.
     */
    private boolean showingRegions = true;
    /**
     * At most one of selectedRegion and selectedTradingArea is non-null, because picking in one
     * list clears the other.
     */
    private String selectedRegion;
    private String selectedTradingArea;
    private OnTradingRegionChangedListener listener;

    public TradingRegionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_hotel_trading_region, this, true);
        regionTab = (TextView) findViewById(R.id.tv_region);
        tradingTab = (TextView) findViewById(R.id.tv_trading_area);
        listView = (ListView) findViewById(R.id.lv_region);
        regionTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(true);
            }
        });
        tradingTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showList(false);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPicked(position);
            }
        });
    }

    /**
     * Must be called before the lists are useful. It reloads both assets on each call and switches
     * back to the district tab.
     */
    public void setCityId(String cityId) {
        Gson gson = new Gson();
        try {
            // Each asset is a JSON object keyed by city id whose value is an array. optString
            // gives that array as text, or "[]" when the city is absent, which yields an empty
            // list.
            JSONObject areas = new JSONObject(CommonUtils.readAssetFile(getContext(), "areas.json"));
            regions = gson.fromJson(areas.optString(cityId, "[]"), new TypeToken<List<Area>>() {}.getType());
            JSONObject circles = new JSONObject(CommonUtils.readAssetFile(getContext(), "trading_area.json"));
            zones = gson.fromJson(circles.optString(cityId, "[]"), new TypeToken<List<BizZone>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The district tab is shown even when loading failed, so the list still shows at least the
        // "any" entry.
        showList(true);
    }

    private void showList(boolean regionList) {
        showingRegions = regionList;
        regionTab.setSelected(regionList);
        tradingTab.setSelected(!regionList);
        List<String> names = new ArrayList<>();
        // Position 0 is the "any" entry, so item i of the data list appears at position i + 1.
        names.add(getContext().getString(R.string.hotel_unlimited));
        if (regionList) {
            for (Area area : regions) names.add(area.areaName);
        } else {
            for (BizZone zone : zones) names.add(zone.bizzonename);
        }
        // A new adapter each time replaces the list contents. Each name is shown in the row
        // layout's tv_key_word TextView.
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_hotel_search_keyword, R.id.tv_key_word, names));
    }

    private void onPicked(int position) {
        if (showingRegions) {
            // Example: with districts A and B, position 0 gives null ("any") and position 2 gives
            // regions.get(1), which is B.
            Area area = position == 0 ? null : regions.get(position - 1);
            selectedRegion = area == null ? null : area.areaid;
            selectedTradingArea = null;
            // The listener receives the display name, or an empty string for "any", while
            // getSelectedRegion returns the district id.
            if (listener != null) listener.onRegionSelected(area == null ? "" : area.areaName);
        } else {
            BizZone zone = position == 0 ? null : zones.get(position - 1);
            // For circles, the stored value and the reported value are both the circle's name.
            selectedTradingArea = zone == null ? null : zone.bizzonename;
            selectedRegion = null;
            if (listener != null) listener.onTradingAreaSelected(zone == null ? "" : zone.bizzonename);
        }
    }

    /** The picked district's id (null: any). */
    public String getSelectedRegion() {
        return selectedRegion;
    }

    /** The picked business circle's name (null: any). */
    public String getSelectedTradingArea() {
        return selectedTradingArea;
    }

    public void setOnTradingRegionChangedListener(OnTradingRegionChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The host implements both callbacks. The one that fires shows which list the pick came from.
     */
    public interface OnTradingRegionChangedListener {
        void onTradingAreaSelected(String area);

        void onRegionSelected(String region);
    }
}
