/*
 * Lets the user pick a country dialing code from the list in the country_code.json asset and
 * returns the chosen Country to the caller as an activity result. A background task parses the
 * JSON and builds each country's search key from its name, its full pinyin and its pinyin
 * initials. When the task finishes, the list is stored and shown through filterCountries. Every
 * edit of the search box asks the handler to run filterCountries 300 ms later. Tapping a row puts
 * that Country into the result intent under "code_bean" and closes the screen.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.ToolBarActivity;
import com.valtelin.huifenxiang.common.ui.widget.DefaultSmartRecyclerView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CommonUtils;
import unnamed.Country;
import unnamed.DividerDecoration;

public class CountryCodePickerActivity extends ToolBarActivity implements BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.et_country_search) EditText mEtCountrySearch;
    @BindView(R.id.smart_recycle_view) DefaultSmartRecyclerView mDefaultSmartRecyclerView;

    /**
     * The handler is created on the main thread, so it uses that thread's looper. filterCountries
     * therefore runs where it may touch the adapter. Only message 1 is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) { // 过滤Countrie
                filterCountries();
            }
        }
    };

    private List<Country> countryCodes;

    private CountryCodeAdapter adapter;

    public static void start(Activity activity, int requestCode) {
        Intent starter = new Intent(activity, CountryCodePickerActivity.class);
        // The caller gets the pick in its onActivityResult under this requestCode. This screen
        // only sets RESULT_OK, together with the "code_bean" extra.
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_code);
        mDefaultSmartRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDefaultSmartRecyclerView.getRecyclerView().addItemDecoration(new DividerDecoration.Builder(this)
                .setColor(getResources().getColor(R.color.list_divider_color))
                .setPadding(getResources().getDimensionPixelSize(R.dimen.default_padding), 0)
                .setHeightRes(R.dimen.divider_height)
                .build());
        adapter = new CountryCodeAdapter(this);
        adapter.setOnItemClickListener(this);
        mDefaultSmartRecyclerView.setAdapterWithProgress(adapter);
        mDefaultSmartRecyclerView.setEmptyResources(R.drawable.ic_null_search, R.string.no_search_result);

        // The load runs in the background and the search listener is attached right after it
        // starts. Edits made before the list arrives hit the null check in filterCountries and
        // show nothing new.
        new LoadCountryCodesTask().execute();
        setupSearch();
    }

    /**
     * 设置输入监听
     */
    private void setupSearch() {
        mEtCountrySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit posts its own message. Several quick keystrokes therefore trigger
                // several filter passes, and each pass reads the box text as it is when that pass
                // runs.
                mHandler.sendEmptyMessageDelayed(1, 300);
            }
        });
    }

    /**
     * 根据输入过滤Countries
     */
    private void filterCountries() {
        // countryCodes stays null until the load task delivers, and it also stays null if the JSON
        // parse returned null.
        if (countryCodes == null) return;
        if (TextUtils.isEmpty(mEtCountrySearch.getText().toString())) {
            // With an empty query the adapter is emptied, if it has any rows, and refilled with
            // every loaded country.
            if (adapter.getCount() > 0) adapter.clear();
            adapter.addAll(countryCodes);
        } else {
            // The leading comma means the typed text has to occur right after a comma in the
            // search key. contains is case-sensitive, and the pinyin parts are lowercase.
            String text = "," + mEtCountrySearch.getText().toString();
            List<Country> countries = new ArrayList<>();
            for (Country codeBean : countryCodes) {
                if (codeBean.searchKey.contains(text)) countries.add(codeBean);
            }
            if (adapter.getCount() > 0) adapter.clear();
            adapter.addAll(countries);
        }
    }

    class CountryCodeAdapter extends BaseRecyclerAdapter<Country> {

        public CountryCodeAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new CountryCodeViewHolder(parent);
        }
    }

    public class CountryCodeViewHolder extends BaseViewHolder<Country> {

        public CountryCodeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_country_code);
        }

        /**
         * These initializers run after the super constructor has inflated item_country_code, so
         * findView can already find both text views.
         */
        TextView countryNameView = findView(R.id.tv_country_name);
        TextView codeView = findView(R.id.tv_country_code);

        @Override
        public void setData(Country data) {
            countryNameView.setText(data.countryname);
            codeView.setText(data.code);
        }

    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the adapter's current filtered rows, not countryCodes.
        Country codeBean = adapter.getItem(position);
        Intent intent = new Intent();
        // The caller reads the chosen Country back with the same "code_bean" key.
        intent.putExtra("code_bean", codeBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    class LoadCountryCodesTask extends AsyncTask<Void, Void, List<Country>> {

        private HanyuPinyinOutputFormat pinyinFormat;

        public LoadCountryCodesTask() {
            // The format gives lowercase pinyin with no tone marks and writes ü as v. For example,
            // 绿 becomes "lv".
            pinyinFormat = new HanyuPinyinOutputFormat();
            pinyinFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            pinyinFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            pinyinFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
        }

        @Override
        protected List<Country> doInBackground(Void... params) {
            // This runs on the worker thread, so reading the asset and the Gson parse stay off the
            // UI thread.
            String countryCodeJson = CommonUtils.readAssetFile(CountryCodePickerActivity.this.getApplicationContext(), "country_code.json");
            Gson gson = new Gson();
            List<Country> countryCodeList = gson.fromJson(countryCodeJson,
                    new TypeToken<List<Country>>() {
                    }.getType());
            // A null or empty parse result is returned as it is. A null result leaves countryCodes
            // null in onCountryCodesLoaded.
            if (countryCodeList == null || countryCodeList.size() == 0) return countryCodeList;
            for (Country codeBean : countryCodeList) {
                addPinyin(codeBean);
            }
            return countryCodeList;
        }

        /**
         * 添加拼音到每个国家的searchKey
         *
         * @param codeBean Country
         */
        private void addPinyin(Country codeBean) {
            // The pattern strips all whitespace. The cleaned name is written back, so the list
            // shows the name without spaces too.
            codeBean.countryname = codeBean.countryname.replaceAll("\\s*", ""); // 去除空格符号
            String name = codeBean.countryname;
            codeBean.appendSearchKey(name);
            StringBuilder stringBuilder = new StringBuilder();
            StringBuilder pinyinBuilder = new StringBuilder();
            // Characters that are not Chinese go into both builders unchanged. For a Chinese
            // character, the full reading goes into stringBuilder and only its first letter goes
            // into pinyinBuilder. For example, 中国 yields "zhongguo" and "zg".
            for (int i = 0; i < name.length(); i++) {
                char mChar = name.charAt(i);
                String key = String.valueOf(mChar);
                if (!isChineseChar(key)) {
                    stringBuilder.append(mChar); // 英文/数字
                    pinyinBuilder.append(mChar);
                    continue;
                }
                try {
                    // A character with several readings returns several strings, and only the
                    // first one is used. A null or empty array keeps the character itself.
                    String[] pinyinArry = PinyinHelper.toHanyuPinyinStringArray(mChar, pinyinFormat);
                    if (pinyinArry == null || pinyinArry.length == 0) {
                        stringBuilder.append(mChar);
                        pinyinBuilder.append(mChar);
                    } else {
                        String py = pinyinArry[0];
                        stringBuilder.append(py);
                        pinyinBuilder.append(py.charAt(0));
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    stringBuilder.append(mChar);
                    pinyinBuilder.append(mChar);
                    e.printStackTrace();
                }
            }
            codeBean.appendSearchKey(stringBuilder.toString()); // 全拼
            codeBean.appendSearchKey(pinyinBuilder.toString()); // 简拼
        }

        /**
         * 是否是中文
         *
         * @param content String
         * @return true为中文
         */
        private boolean isChineseChar(String content) {
            // Any character whose UTF-8 form is longer than one byte counts as Chinese. For
            // example, "é" has two bytes and goes to the pinyin lookup, while ASCII letters and
            // digits have one byte and are copied directly.
            boolean isChinese = true;
            // substring(0, 1) needs a non-empty string. addPinyin always passes a single
            // character.
            String chinese = content.substring(0, 1);
            try {
                int chineseLength = chinese.getBytes("utf-8").length;
                if (chineseLength <= 1) isChinese = false;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return isChinese;
        }

        @Override
        protected void onPostExecute(List<Country> countryCodes) {
            // onPostExecute runs on the main thread, so the adapter can be updated directly from
            // here.
            onCountryCodesLoaded(countryCodes);
        }

        /**
         * 加载完成的回调
         *
         * @param countries List<Country>
         */
        protected void onCountryCodesLoaded(List<Country> countries) {
            CountryCodePickerActivity.this.countryCodes = countries;
            filterCountries();
        }
    }
}
