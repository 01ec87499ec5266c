/*
 * Lets the user choose a hotel search keyword, either by tapping a district or business-zone name
 * for a city or by typing text, and returns it to the caller as the "keyword" result. onCreate
 * reads the city id and calls init, which sets the tap handlers and starts LoadDataTask. The task
 * reads two asset JSON files off the main thread, builds one GridAdapter per list and sets the
 * has-more flags. onPostExecute then attaches the adapters and arrow icons. Tapping a header item
 * toggles its grid between a short view and the full list.
 */
package com.valtelin.huifenxiang.product.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.BaseActivity;
import com.valtelin.huifenxiang.common.ui.widget.CustomGridView;
import com.valtelin.huifenxiang.common.ui.widget.SuperPrefItemView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONObject;

import unnamed.Area;
import unnamed.BizZone;

public class HotelKeywordActivity extends BaseActivity {

    /**
     * Both adapters stay null until LoadDataTask has built them, which is why onClick checks them
     * before toggling.
     */
    private GridAdapter<Area> areaAdapter;
    private GridAdapter<BizZone> circleAdapter;

    @BindView(R.id.cgv_area)
    CustomGridView mCgvArea;
    @BindView(R.id.spiv_circle)
    SuperPrefItemView mSpivCircle;
    @BindView(R.id.spiv_area)
    SuperPrefItemView mSpivArea;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.cgv_circle)
    CustomGridView mCgvCircle;

    /**
     * Key into both JSON files; when it is empty, App.getCityId() is used instead.
     */
    private String cityId;
    /**
     * True when a list has more than six entries, so the collapsed grid hides some of them and the
     * header shows an arrow.
     */
    private boolean areaHasMore = false;
    private boolean circleHasMore = false;

    /**
     * The chosen keyword comes back to the caller's onActivityResult under "keyword" with
     * RESULT_OK; iv_back finishes without setting a result.
     */
    public static void start(Activity activity, String cityId, int requestCode) {
        Intent intent = new Intent(activity, HotelKeywordActivity.class);
        intent.putExtra("cityId", cityId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_keyword);
        cityId = getIntent().getStringExtra("cityId");
        init();
    }

    private void init() {
        mCgvCircle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Padding cells carry an empty name, so taps on them are ignored.
                if (!TextUtils.isEmpty(circleAdapter.getItem(i).bizzonename)) {
                    finishWithKeyword(circleAdapter.getItem(i).bizzonename);
                }
            }
        });

        mCgvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (!TextUtils.isEmpty(areaAdapter.getItem(i).areaName)) {
                    finishWithKeyword(areaAdapter.getItem(i).areaName);
                }
            }
        });

        new LoadDataTask().execute();
    }

    /**
     * Grid taps and the OK button both end here, so every chosen keyword leaves through the same
     * result extra.
     */
    private void finishWithKeyword(String keyword) {
        Intent intent = new Intent();
        intent.putExtra("keyword", keyword);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.iv_back, R.id.spiv_circle, R.id.spiv_area, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.spiv_circle:
                if (circleAdapter != null) {
                    // Flips between the collapsed six-cell view and the full list. The arrow
                    // points up when expanded and down when collapsed, but a list of six or fewer
                    // shows the transparent icon either way.
                    circleAdapter.expanded = !circleAdapter.expanded;
                    if (circleAdapter.expanded) {
                        mSpivCircle.setPrefRightImage(circleHasMore ? R.drawable.ic_list_arrow_up : R.drawable.ic_sort_choose_transparent);
                    } else {
                        mSpivCircle.setPrefRightImage(circleHasMore ? R.drawable.ic_list_arrow_down : R.drawable.ic_sort_choose_transparent);
                    }
                    circleAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.spiv_area:
                if (areaAdapter != null) {
                    areaAdapter.expanded = !areaAdapter.expanded;
                    if (areaAdapter.expanded) {
                        mSpivArea.setPrefRightImage(areaHasMore ? R.drawable.ic_list_arrow_up : R.drawable.ic_sort_choose_transparent);
                    } else {
                        mSpivArea.setPrefRightImage(areaHasMore ? R.drawable.ic_list_arrow_down : R.drawable.ic_sort_choose_transparent);
                    }
                    areaAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_ok:
                // Typed text is returned as it stands, even when empty.
                finishWithKeyword(mEdtSearch.getText().toString());
                break;
        }
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the main thread afterwards, so
     * the adapters and flags written here are read only after they are set.
     */
    class LoadDataTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            JSONObject areaJSON = readAreasJson();
            // The circle file is read only if the area file parsed; if either read fails, both
            // adapters stay null and onPostExecute attaches null adapters.
            if (areaJSON != null) {
                JSONObject circleJSON = readCirclesJson();
                if (circleJSON != null) {
                    Gson gson = new Gson();
                    try {
                        // The value under the city id is read as text and parsed by Gson into a
                        // list. An exception here or later stops the remaining steps, so an
                        // adapter built earlier is kept and any later one stays null.
                        String str = areaJSON.getString(TextUtils.isEmpty(cityId) ? App.getCityId() : cityId);
                        List<Area> areaBeanList = gson.fromJson(str, new TypeToken<List<Area>>() {}.getType());
                        // Six is the collapsed cell count, so a list with more entries cannot be
                        // shown whole; the check uses the size before padding.
                        if (areaBeanList != null && 6 < areaBeanList.size()) {
                            areaHasMore = true;
                        } else {
                            areaHasMore = false;
                        }
                        // 补齐为3的倍数
                        for (int i = 0; areaBeanList.size() % 3 != 0 && i < areaBeanList.size() % 3; i++) {
                            // The loop condition rereads the size on each pass, so blanks are
                            // added until the size is a multiple of three. For 7 entries, 7%3=1
                            // adds one blank to make 8; then 8%3=2 still exceeds i=1, so a second
                            // blank makes 9, and 9%3=0 stops. This keeps the last grid row full.
                            areaBeanList.add(new Area(""));
                        }
                        areaAdapter = new GridAdapter<Area>(HotelKeywordActivity.this, areaBeanList);

                        str = circleJSON.getString(TextUtils.isEmpty(cityId) ? App.getCityId() : cityId);
                        List<BizZone> circleBeanList = gson.fromJson(str, new TypeToken<List<BizZone>>() {}.getType());
                        if (circleBeanList != null && 6 < circleBeanList.size()) {
                            circleHasMore = true;
                        } else {
                            circleHasMore = false;
                        }
                        // Same padding as for areas, so the business-zone grid also fills whole
                        // rows.
                        for (int i = 0; circleBeanList.size() % 3 != 0 && i < circleBeanList.size() % 3; i++) {
                            circleBeanList.add(new BizZone(""));
                        }
                        circleAdapter = new GridAdapter<BizZone>(HotelKeywordActivity.this, circleBeanList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            mCgvCircle.setAdapter(circleAdapter);
            mCgvArea.setAdapter(areaAdapter);

            // The initial icons are the down arrows, matching expanded, which starts false.
            mSpivArea.setPrefRightImage(areaHasMore ?
                    R.drawable.ic_list_arrow_down :
                    R.drawable.ic_sort_choose_transparent);
            mSpivCircle.setPrefRightImage(circleHasMore ?
                    R.drawable.ic_list_arrow_down :
                    R.drawable.ic_sort_choose_transparent);
        }

        /**
         * Reads the whole asset as UTF-8, joining lines without separators, and returns null on
         * any I/O or JSON failure so that the caller skips loading.
         */
        private JSONObject readAreasJson() {
            JSONObject areaJson;
            try {
                InputStream inputStream = getApplicationContext().getResources().getAssets().open("areas.json");
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "utf-8");
                BufferedReader bufReader = new BufferedReader(inputStreamReader);
                String temp = "";
                StringBuilder stringBuilder = new StringBuilder();
                while ((temp = bufReader.readLine()) != null) {
                    stringBuilder.append(temp);
                }
                bufReader.close();
                inputStream.close();

                areaJson = new JSONObject(stringBuilder.toString());
            } catch (IOException e) {
                e.printStackTrace();
                areaJson = null;
            } catch (Exception e) {
                e.printStackTrace();
                areaJson = null;
            }
            return areaJson;
        }

        /**
         * Same reading as readAreasJson, but for the business-zone file.
         */
        private JSONObject readCirclesJson() {
            JSONObject circleJson;
            try {
                InputStream inputStream = getApplicationContext().getResources().getAssets().open("trading_area.json");
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "utf-8");
                BufferedReader bufReader = new BufferedReader(inputStreamReader);
                String temp = "";
                StringBuilder stringBuilder = new StringBuilder();
                while ((temp = bufReader.readLine()) != null) {
                    stringBuilder.append(temp);
                }
                bufReader.close();
                inputStream.close();

                circleJson = new JSONObject(stringBuilder.toString());
            } catch (IOException e) {
                e.printStackTrace();
                circleJson = null;
            } catch (Exception e) {
                e.printStackTrace();
                circleJson = null;
            }
            return circleJson;
        }
    }

    /**
     * Shows either the first cells or the full list, depending on expanded; the caller flips that
     * flag and then calls notifyDataSetChanged.
     */
    class GridAdapter<T> extends BaseAdapter {

        private Context mContext;
        public List<T> mData;
        public boolean expanded = false;

        public GridAdapter(Context context, List<T> data) {
            mContext = context;
            mData = data;
        }

        @Override
        public int getCount() {
            int count = 0;
            if (mData != null && mData.size() != 0) {
                if (expanded) {
                    count = mData.size();
                } else {
                    // The collapsed view shows six cells when there are more than three entries,
                    // otherwise three. With padded lists, 3 entries show 3, 5 entries padded to 6
                    // show 6, and 9 entries show the first 6; a null or empty list shows nothing.
                    count = 3 < mData.size() ? 6 : 3;
                }
            }
            return count;
        }

        @Override
        public T getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            TextView keywordView = null;
            View v = null;
            // A new row is inflated only when there is no recycled view; the holder stored in its
            // tag lets reused rows skip findViewById.
            if (view == null) {
                v = LayoutInflater.from(mContext).inflate(R.layout.item_hotel_search_keyword, viewGroup, false);
                keywordView = (TextView) v.findViewById(R.id.tv_key_word);

                holder = new ViewHolder();
                holder.keywordView = keywordView;
                v.setTag(holder);
            } else {
                v = view;
                holder = (ViewHolder) v.getTag();
                keywordView = holder.keywordView;
            }

            // The cell text is the item's toString, so what appears depends on how Area and
            // BizZone render themselves.
            keywordView.setText(mData.get(i).toString());
            return v;
        }

        class ViewHolder {
            private TextView keywordView;
        }
    }
}
