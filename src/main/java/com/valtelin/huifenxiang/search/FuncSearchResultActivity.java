/*
 * Search-result screen that reads a keyword, function type and subtype from its start intent. It
 * builds a `Product2` through `FunctionTypeFactory` and loads that product's result fragment, but
 * only on first creation. A drop-down popup, filled from an asset JSON list, lets the user switch
 * function type, which replaces the fragment through `switchFuncType`. Tapping the keyword opens
 * `SearchHomeActivity` in pick mode; `onActivityResult` then pushes the picked keyword to the top
 * fragment. Fragments call back through `bindAction` to set the toolbar's keyword, function menu
 * and action menu.
 */
package com.valtelin.huifenxiang.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.SupportActivity;
import com.valtelin.huifenxiang.common.ui.widget.tag.TagContainerLayout;
import com.valtelin.huifenxiang.common.ui.widget.tag.TagView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickBinder;
import unnamed.DelegateHost;
import unnamed.FilterPopupWindow2;
import unnamed.FunctionItem;
import unnamed.FunctionTypeFactory;
import unnamed.Labeled;
import unnamed.ModuleType;
import unnamed.Product2;
import unnamed.CommonUtils;
import unnamed.SearchResult;
import unnamed.SearchResultFragment;

public class FuncSearchResultActivity extends SupportActivity implements ClickBinder {

    private TextView keywordText;
    private TextView functypeMenuText;
    private View divider;
    private ImageView arrowIndicator;
    private TextView menuText;
    private View menuDivider;

    private FuncTypePopup functypePopup;

    /**
     * The extras keys written here are read both in `onCreate` and again in
     * `FuncTypePopup.loadFuncTypes`.
     */
    public static void start(Activity activity, String keyword, int functype, int subtype) {
        Intent intent = new Intent(activity, FuncSearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("functype", functype);
        intent.putExtra("subtype", subtype);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_func_search_result);
        Toolbar toolbar = (Toolbar) findViewById(R.id.top_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        keywordText = (TextView) toolbar.findViewById(R.id.tv_keyword);
        functypeMenuText = (TextView) toolbar.findViewById(R.id.tv_functype_menu);
        divider = findViewById(R.id.fl_divider);
        // This listener uses `arrowIndicator` and `functypePopup`, which are assigned further
        // down; that works because a click can only arrive after `onCreate` returns. The arrow
        // turns 180 degrees on open and another 180 on dismiss, so it ends back where it started.
        toolbar.findViewById(R.id.ll_functype).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrowIndicator.animate().rotationBy(180).start();
                functypePopup.showAsDropDown(divider);
            }
        });
        arrowIndicator = (ImageView) toolbar.findViewById(R.id.iv_arrow_indicator);
        menuText = (TextView) toolbar.findViewById(R.id.tv_menu);
        menuDivider = toolbar.findViewById(R.id.fl_menu_divider);

        String keyword = getIntent().getStringExtra("keyword");
        keywordText.setText(keyword);
        // A missing extra defaults to 0 for both type and subtype.
        int functype = getIntent().getIntExtra("functype", 0);
        int subtype = getIntent().getIntExtra("subtype", 0);
        // After recreation the fragment manager restores the existing fragment, so loading again
        // would stack a second copy.
        if (savedInstanceState == null) {
            Product2 product = FunctionTypeFactory.createFunction(ModuleType.intToType(functype), subtype);
            functypeMenuText.setText(product.getDisplayName());
            DelegateHost searchResultFragment = product.createSearchResultFragment(keyword);
            loadRootFragment(R.id.fl_result_container, searchResultFragment);
        }

        functypePopup = new FuncTypePopup(this);
        functypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowIndicator.animate().rotationBy(180).start();
            }
        });

        keywordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is the value that `onActivityResult` checks for.
                SearchHomeActivity.startForPick(FuncSearchResultActivity.this, keywordText.getText().toString(), 100);
            }
        });

    }

    /**
     * An inner, non-static class, so it can reach the activity's `getIntent`,
     * `getApplicationContext` and `switchFuncType`.
     */
    class FuncTypePopup extends FilterPopupWindow2 {

        private TagContainerLayout<FunctionItem> tagContainer;
        private TextView allText;
        private View mContentView;

        public FuncTypePopup(Context context) {
            super(context);
            mContentView = LayoutInflater.from(context).inflate(R.layout.popup_search_functype, null);
            setContentView(mContentView);

            tagContainer = (TagContainerLayout) mContentView.findViewById(R.id.tag_functype);
            tagContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
                @Override
                public void onTagClick(TagView tagView, int position, Labeled tag) {
                    // Picking a specific tag restyles the "all" label away from its selected look.
                    allText.setTextColor(0xFFF32446);
                    FunctionItem desc = (FunctionItem) tag;
                    switchFuncType(desc.getFuncType(), desc.getSubtype(), desc.getName());
                }

                @Override
                public void onTagLongClick(TagView tagView, int position, Labeled tag) {

                }
            });

            allText = (TextView) mContentView.findViewById(R.id.tv_all);
            allText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    allText.setTextColor(0xFFB5B5B5);
                    tagContainer.clearSelection();
                    // -1 is the value `switchFuncType` treats as "all types".
                    switchFuncType(-1, -1, allText.getText().toString());
                }
            });

            // The popup fills the whole screen, so the mask is the area around the content, and
            // tapping it dismisses the popup.
            mContentView.findViewById(R.id.fl_mask).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            setBackgroundDrawable(new ColorDrawable(0x00000000));
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setAnimationStyle(R.style.pop_anim_style);
            // Focusable lets the popup take key events such as back.
            setFocusable(true);

            loadFuncTypes();
        }

        public void setSelectedFuncName(String funcName) {
            tagContainer.setSelectedTag(funcName);
        }

        private void loadFuncTypes() {
            // If the asset cannot be read, no tags are loaded and the popup shows only the "all"
            // option.
            String data = CommonUtils.readAssetFile(getApplicationContext(), "search_tab_functype.json");
            if (data != null) {
                try {
                    List<FunctionItem> funcDescList = new Gson().fromJson(data, new TypeToken<List<FunctionItem>>(){}.getType());
                    tagContainer.setTags(funcDescList);
                    // The current type is rebuilt from the start intent, the same way `onCreate`
                    // does, so that the matching tag can be preselected.
                    int functype = getIntent().getIntExtra("functype", 0);
                    int subtype = getIntent().getIntExtra("subtype", 0);
                    Product2 product = FunctionTypeFactory.createFunction(ModuleType.intToType(functype), subtype);
                    FunctionItem currentFunc = new FunctionItem(functype, subtype, product.getDisplayName());
                    List<FunctionItem> list = new ArrayList<>();
                    list.add(currentFunc);
                    tagContainer.setSelectedPos(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * A non-negative type builds that product's fragment; -1 loads the generic
     * `SearchResultFragment`. Any value below -1 does nothing and leaves the popup open. For
     * example, `switchFuncType(-1, -1, "All")` starts `SearchResultFragment.newInstance` with the
     * trimmed keyword and then dismisses the popup.
     */
    private void switchFuncType(int functype, int subtype, String name) {
        if (functype >= 0) {
            functypeMenuText.setText(name);
            Product2 product = FunctionTypeFactory.createFunction(ModuleType.intToType(functype), subtype);
            DelegateHost searchResultFragment = product.createSearchResultFragment(keywordText.getText().toString().trim());
            // When the product gives no fragment, the menu text has already changed but the
            // current results stay on screen.
            if (searchResultFragment != null)
                startFragment(searchResultFragment);
            if (functypePopup != null)
                functypePopup.dismiss();
        } else if (functype == -1) {
            startFragment(SearchResultFragment.newInstance(keywordText.getText().toString().trim()));
            if (functypePopup != null)
                functypePopup.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String newKeyword = data.getStringExtra("keyword");
            // An empty keyword is ignored. The top fragment is cast to `SearchResult`, so every
            // fragment shown here has to implement it.
            if (!TextUtils.isEmpty(newKeyword)) {
                keywordText.setText(newKeyword);
                ((SearchResult)getTopFragment()).updateKeyword(newKeyword);
            }
        }
    }

    /**
     * The function menu text, its divider and the arrow are shown or hidden together, and the
     * popup's selected tag is synced to `funcName`.
     */
    @Override
    public void bindAction(String keyword, boolean funcMenuVisible, String funcName, String actionMenuText, View.OnClickListener actionMenuListener) {
        keywordText.setText(keyword);
        if (funcMenuVisible) {
            functypeMenuText.setVisibility(View.VISIBLE);
            menuDivider.setVisibility(View.VISIBLE);
            arrowIndicator.setVisibility(View.VISIBLE);
        } else {
            functypeMenuText.setVisibility(View.GONE);
            menuDivider.setVisibility(View.GONE);
            arrowIndicator.setVisibility(View.GONE);
        }
        functypeMenuText.setText(funcName);
        menuText.setText(actionMenuText);
        menuText.setOnClickListener(actionMenuListener);
        functypePopup.setSelectedFuncName(funcName);
    }

}
