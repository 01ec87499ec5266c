/*
 * Provides a horizontal search bar with an edit field, a clear icon and a search button. Both
 * constructors store the context and call init, which sets layout and padding and then inflates
 * and wires the children. The attribute constructor then may hide the button or lock editing. A
 * text watcher shows the clear icon only while there is text, unless the editLocked flag set by
 * disableEdit is on. Searches from the button and from the keyboard's search action both reach
 * OnSearchListener as trimmed text.
 */
package com.valtelin.huifenxiang.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import unnamed.CommonUtils;

public class SearchToolbarView extends LinearLayout {

    private EditText editSearch;
    private TextView searchBtn;
    private ImageView mIvClear;
    private boolean editLocked = false;
    private Context mContext;

    /**
     * Without attributes the button stays visible and editing stays on, matching the attribute
     * defaults.
     */
    public SearchToolbarView(Context context) {
        super(context);

        mContext = context;
        init();
    }

    public SearchToolbarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        init();

        // init must run first because hideSearchBtn and disableEdit touch the views it creates;
        // index 0 is the show-button flag and index 1 the editable flag, both true by default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SearchToolbarView);
        boolean showSearchBtn = typedArray.getBoolean(0, true);
        boolean editable = typedArray.getBoolean(1, true);

        if (!showSearchBtn) {
            hideSearchBtn();
        }
        if (!editable) {
            disableEdit();
        }

        typedArray.recycle();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(0, 0, CommonUtils.dpToPx(mContext, 10), 0);

        initViews();
    }

    public void setOnEditClickListener(OnClickListener onClickListener) {
        editSearch.setOnClickListener(onClickListener);
    }

    public EditText getEditSearch() {
        return editSearch;
    }

    public ImageView getIvClear() {
        return mIvClear;
    }

    public void disableEdit() {
        // 关闭清空按钮
        editLocked = true;
        // The watcher checks editLocked, so after this runs, later text changes such as
        // setEditText leave the icon hidden.
        mIvClear.setVisibility(GONE);

        // 关闭编辑和聚焦
        editSearch.setKeyListener(null);
        // With no key listener the field takes no typed input, and since it cannot take focus in
        // either mode, taps reach only the listener set by setOnEditClickListener.
        editSearch.setFocusable(false);
        editSearch.setFocusableInTouchMode(false);
    }

    public void setEditHint(String editHint) {
        if (!TextUtils.isEmpty(editHint)) {
            editSearch.setHint(editHint);
        }
    }

    public void setEditText(String editText) {
        // Null or empty input leaves the current text unchanged, so this cannot clear the field;
        // otherwise the cursor is placed after the last character.
        if (!TextUtils.isEmpty(editText)) {
            editSearch.setText(editText);
            editSearch.setSelection(editText.length());
        }
    }

    public String getEditText() {
        // Surrounding whitespace is dropped, so a field holding only spaces yields an empty
        // string.
        return editSearch.getText().toString().trim();
    }

    public void hideSearchBtn() {
        searchBtn.setVisibility(GONE);
    }

    public void showSearchBtn() {
        searchBtn.setVisibility(VISIBLE);
    }

    public TextView getSearchBtn() {
        return searchBtn;
    }

    public void setSearchBtnText(String searchText) {
        if (!TextUtils.isEmpty(searchText)) {
            searchBtn.setText(searchText);
        }
    }

    public void setSearchBtnIcon(@DrawableRes int iconRes, int mDrawablePadding) {
        Drawable drawable = getResources().getDrawable(iconRes);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to its
        // intrinsic size first; the icon goes to the right of the text, with mDrawablePadding
        // pixels between them.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        searchBtn.setCompoundDrawablePadding(mDrawablePadding);
        searchBtn.setCompoundDrawables(null, null, drawable, null);
    }

    public void setOnClickSearchListener(final OnSearchListener onClickSearchListener) {
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSearchListener.onSearch(editSearch.getText().toString().trim());
            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClickSearchListener.onSearch(editSearch.getText().toString().trim());
                    return true;
                }

                return false;
            }

        });
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout to this view and returns this, so
        // the lookups below search this view.
        View searchView = View.inflate(mContext, R.layout.toolbar_search, this);

        editSearch = (EditText) searchView.findViewById(R.id.edt_search);
        searchBtn =  (TextView) searchView.findViewById(R.id.tv_search);
        mIvClear = (ImageView) searchView.findViewById(R.id.iv_clear);

        mIvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which hides the clear icon again.
                editSearch.setText("");
            }
        });

        // 设置编辑框当无内容时隐藏删除按钮
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!editLocked) {
                    if (s.length() > 0) {
                        mIvClear.setVisibility(VISIBLE);
                    } else {
                        mIvClear.setVisibility(GONE);
                    }
                }
            }
        });
    }

    public interface OnSearchListener {
        void onSearch(String keyword);
    }
}
