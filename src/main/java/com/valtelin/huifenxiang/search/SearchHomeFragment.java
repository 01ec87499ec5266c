/*
 * Drives the search home screen. initView reads the arguments, wires the box, history list,
 * hot-word area and buttons, then builds a CityListPresenter2 from the function type and subtype
 * and attaches this fragment as its view. Every way of searching (search button, keyboard search
 * key, a history row, a hot word) goes through search(). search() trims the keyword, records it,
 * and either returns it to the caller in pick mode or asks the presenter to proceed. showItems and
 * showHistory fill the hot words and history, while clearHistory and openItem open result screens
 * with the trimmed box text.
 */
package com.valtelin.huifenxiang.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.main.ui.activity.SearchResultActivity;
import com.valtelin.huifenxiang.common.ui.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.CityItem;
import unnamed.CityListPresenter2;
import unnamed.CommonUtils;
import unnamed.ModuleType;
import unnamed.SearchContract;
import unnamed.SearchHistoryAdapter;

/**
 * 搜索首页: the keyword box, hot words and the search history of the function type. A search saves
 * the keyword and opens the results of the function type (all types when none), or, in pick mode,
 * returns the keyword to the caller.
 */
public class SearchHomeFragment extends BaseFragment implements SearchContract.SearchView {

    private CityListPresenter2 presenter;
    private EditText searchEdit;
    private FlowLayout hotLayout;
    private View hotLabel;
    private SearchHistoryAdapter historyAdapter;
    private View historyLayout;
    /**
     * True when the caller only wants a keyword back; search() then finishes with it instead of
     * showing results.
     */
    private boolean pickMode;
    /**
     * When false, the history section stays hidden even if there are saved keywords.
     */
    private boolean showPreference;

    public static SearchHomeFragment newInstance(Bundle bundle) {
        SearchHomeFragment fragment = new SearchHomeFragment();
        // A null bundle becomes an empty one, so initView can use getArguments() without a null
        // check when the fragment comes from here.
        fragment.setArguments(bundle == null ? new Bundle() : bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_home;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        Bundle args = getArguments();
        pickMode = args.getBoolean("isPickMode", false);
        showPreference = args.getBoolean("showPreference", true);
        boolean showHotKey = args.getBoolean("showHotKey", false);
        searchEdit = findView(R.id.et_search);
        searchEdit.setHint(args.getString("hint"));
        if (!TextUtils.isEmpty(args.getString("keyword"))) {
            searchEdit.setText(args.getString("keyword"));
            searchEdit.setSelection(searchEdit.length());
        }
        hotLayout = findView(R.id.fl_hot);
        hotLabel = findView(R.id.tv_hot_label);
        hotLabel.setVisibility(showHotKey ? View.VISIBLE : View.GONE);
        hotLayout.setVisibility(showHotKey ? View.VISIBLE : View.GONE);
        historyLayout = findView(R.id.ll_history);
        ListView historyList = findView(R.id.lv_history);
        historyAdapter = new SearchHistoryAdapter(new ArrayList<String>(), getContext());
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the field rather than a captured adapter, so the keyword comes from
                // whichever adapter showHistory installed last.
                search(historyAdapter.getKeyword(position));
            }
        });
        findView(R.id.tv_clear_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clearHistory();
                // Passing null empties the list and hides the history section right away.
                showHistory(null);
            }
        });
        findView(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchEdit.getText().toString());
            }
        });
        findView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchEdit.getText().toString());
                    // Consumes only the keyboard search action; other editor actions fall through
                    // to default handling.
                    return true;
                }
                return false;
            }
        });
        // The function type defaults to -1 and the subtype to 0 when the arguments lack them.
        presenter = new CityListPresenter2(args.getInt("functype", -1), showHotKey, args.getInt("subtype", 0));
        // The fragment is attached before init() so the presenter has its view from the start.
        presenter.attachView(this);
        presenter.init();
    }

    /**
     * An empty keyword (blank after trimming) is not searched: the box keeps its hint.
     */
    private void search(String keyword) {
        // Example: "  tea " becomes "tea", while null or "   " becomes empty and only shows the
        // toast.
        String query = keyword == null ? "" : keyword.trim();
        if (query.isEmpty()) {
            CommonUtils.showToast(getContext(), "请输入搜索内容");
            return;
        }
        // Writing the trimmed keyword back means getQuery() returns it afterwards, even when the
        // keyword came from a history row or a hot word.
        searchEdit.setText(query);
        presenter.addHistory();
        CommonUtils.hideKeyboard(getActivity());
        // In pick mode the keyword is still recorded in history, but no results open; the caller
        // gets it under "keyword" with RESULT_OK.
        if (pickMode) {
            Intent intent = new Intent();
            intent.putExtra("keyword", query);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
            return;
        }
        presenter.selectCity();
    }

    @Override
    public void showProgress() {
        hotLayout.removeAllViews();
    }

    @Override
    public void showItems(List<CityItem> data) {
        hotLayout.removeAllViews();
        if (data == null) return;
        for (final CityItem item : data) {
            // Each hot word is its own inflated TextView that searches its name when tapped.
            TextView word = (TextView) View.inflate(getContext(), R.layout.item_hot_word, null);
            word.setText(item.getName());
            word.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    search(item.getName());
                }
            });
            hotLayout.addView(word, new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                    FlowLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void showHistory(List<String> tag) {
        // The list is copied, so later changes to the caller's list do not reach the adapter, and
        // null gives an empty list.
        historyAdapter = new SearchHistoryAdapter(tag == null ? new ArrayList<String>() : new ArrayList<>(tag), getContext());
        ((ListView) findView(R.id.lv_history)).setAdapter(historyAdapter);
        // Example: with showPreference true and two saved keywords the section shows; with none,
        // or with showPreference false, it is gone.
        historyLayout.setVisibility(showPreference && historyAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * No function type: the merged results of every type.
     */
    @Override
    public void clearHistory() {
        // none for an empty keyword
        SearchResultActivity.startSearch(getActivity(), getQuery());
    }

    @Override
    public String getQuery() {
        return searchEdit.getText().toString().trim();
    }

    @Override
    public void openItem(ModuleType moduleType, int position) {
        // Passes the enum's ordinal, so the number depends on ModuleType's declaration order.
        FuncSearchResultActivity.start(getActivity(), getQuery(), moduleType.ordinal(), position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the attachView call in initView.
        presenter.detachView();
    }
}
