/*
 * A filter bar whose tabs open a full-window popup of option lists, one tab and one list per
 * DropDownGroupBean. setData builds everything in one pass: tabs into the linear container, then a
 * PopupView with one DropDownListView per group, then the indicator wiring. List index is the
 * shared key throughout: dropDownMenuBeans, tabViews, listViews and the popup's content children
 * all line up by position. A tab change from the indicator stores currentTab and shows only that
 * list. show() sets the icons and opens the popup, and picking an option hides it, writes the
 * option name into its tab and notifies the listener. show and hide expect setData to have run
 * with a non-null list.
 */
package com.valtelin.huifenxiang.common.ui.widget.dropdownmune;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.TriIndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.CustomPopupWindow;
import unnamed.DropDownGroupBean;
import unnamed.TabItem;

public class DropDownMenuView extends FrameLayout {

    @BindView(R.id.tri_indicator)
    TriIndicatorView mTriIndicator;
    @BindView(R.id.ll_tab_container)
    LinearLayout mLlTabContainer;
    private CustomPopupWindow popupWindow;
    /**
     * One tab root per group, in group order, with no divider views. Each tab holds its label
     * TextView under tag_data, which show, hide and the selection callback read back.
     */
    private List<View> tabViews;
    private PopupView popupView;
    /**
     * Index last reported by the indicator, starting at 0. show() uses it to pick which tab gets
     * the selected icon.
     */
    private int currentTab;
    private OnDropDownChangedListener dropDownChangedListener;
    private List<DropDownGroupBean> dropDownMenuBeans;
    /**
     * Read only in buildTabs, so it has to be set before setData to change anything.
     */
    private boolean displayLine = true;

    public DropDownMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // binding can find the indicator and tab container.
        LayoutInflater.from(context).inflate(R.layout.view_drop_down_menu, this, true);
        ButterKnife.bind(this);
    }

    public void setDisplayLine(boolean displayLine) {
        this.displayLine = displayLine;
    }

    /**
     * 设置是否显示尖头
     */
    public void setDisplayTriangle(boolean displayTriangle) {
        if (mTriIndicator != null) {
            mTriIndicator.setDisplayTriangle(displayTriangle);
        }
    }

    /**
     * The bar starts GONE and turns VISIBLE only if some group has at least one item. A null list
     * leaves it hidden and keeps any earlier tabs and popup. buildTabs must come before initPopup,
     * because the popup and updateSelection read tabViews.
     */
    public void setData(List<DropDownGroupBean> dropDownMenuBeenList) {
        setVisibility(View.GONE);
        if (dropDownMenuBeenList != null) {
            for (DropDownGroupBean downMenuBean : dropDownMenuBeenList) {
                if (downMenuBean.getItems() != null && downMenuBean.getItems().size() > 0) {
                    setVisibility(View.VISIBLE);
                }
            }
            this.dropDownMenuBeans = dropDownMenuBeenList;
            buildTabs();
            initPopup();
            setupListeners();
        }
    }

    private void buildTabs() {
        mLlTabContainer.removeAllViews();
        this.tabViews = new ArrayList<>();

        // A divider goes in only when a shown tab is already in the container and this tab is shown,
        // so the first tab never gets a leading divider.
        boolean hasShownTab = false;
        for (DropDownGroupBean dropDownMenuBean : dropDownMenuBeans) {
            // A group with no items still gets a tab, just a GONE one, so that tab indices keep
            // matching group indices.
            int visibility = dropDownMenuBean.getItems() == null || dropDownMenuBean.getItems().size() == 0 ? View.GONE : View.VISIBLE;
            // Example with groups A (empty), B and C. A is hidden and B is the first shown tab, so
            // neither gets a divider. C does get one, and the container ends up as A, B, line, C.
            if (hasShownTab) {
                if (displayLine && !(visibility == View.GONE)) {
                    View mLine = new View(getContext());
                    // The divider is 1dp wide and 22dp tall.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dpToPx(getContext(), 1), CommonUtils.dpToPx(getContext(), 22));

                    mLine.setLayoutParams(params);
                    mLine.setBackgroundResource(R.color.my_interest_divider_color);
                    mLlTabContainer.addView(mLine);
                }
            }

            View mTabView = View.inflate(getContext(), R.layout.item_tab_drop_down, null);
            mTabView.setVisibility(visibility);
            hasShownTab = hasShownTab || visibility == View.VISIBLE;
            TextView mText = (TextView) mTabView.findViewById(R.id.tv_tab);
            // The label is kept on the tab so later code can reach it without another
            // findViewById.
            mTabView.setTag(R.string.tag_data, mText);

            // A resource id of 0 or less means "not set", so the layout's own colour and size
            // stay.
            if (dropDownMenuBean.getTextColorRes() > 0) {

                mText.setTextColor(getResources().getColor(dropDownMenuBean.getTextColorRes()));
            }

            if (dropDownMenuBean.getTextSizeRes() > 0) {
                // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it from being
                // scaled a second time.
                mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(dropDownMenuBean.getTextSizeRes()));
            }

            setDrawableRight(dropDownMenuBean.getNormalIconRes(), mText);

            mLlTabContainer.addView(mTabView);
            // A width of 0 with weight 1 splits the bar evenly among the tabs. LinearLayout gives
            // GONE tabs no share of it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);


            params.weight = 1;
            mTabView.setLayoutParams(params);

            tabViews.add(mTabView);
        }
    }

    private void initPopup() {
        popupView = new PopupView();
        for (int i = 0; i < dropDownMenuBeans.size(); i++) {
            // Preselects item 0 of every group. This writes the item's name into the tab label and
            // marks it current in the list. Groups without items fail the guard and are skipped.
            popupView.updateSelection(i, 0);
        }
        // The popup fills the window, and show() anchors it below this bar.
        popupWindow = new CustomPopupWindow(popupView.getRootView(), WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.pop_anim_style);
    }

    private void setupListeners() {

        // The tabs go to the indicator after the first layout pass, once the tab views have been
        // laid out. The listener then removes itself so that it runs only once per setData.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mTriIndicator.setTabs(tabViews);
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });


        mTriIndicator.setOnTabChangedListener(new TriIndicatorView.OnTabChangedListener() {
            @Override
            public void onTabChanged(int tab) {
                currentTab = tab;
                if (popupView != null) {
                    popupView.showSelectedView(tab);
                }
            }
        });

    }

    /**
     * Sends the current tabViews to the indicator again. tabViews is null until setData has run.
     */
    public void updateIndicatorTabs() {
        mTriIndicator.setTabs(tabViews);
    }

    public void show() {
        // Example with three groups and currentTab 1: group 1 gets its selected icon, and groups 0
        // and 2 get their normal icons. If currentTab is out of range, the icons are left as they
        // are.
        if (dropDownMenuBeans != null && dropDownMenuBeans.size() > currentTab) {
            for (DropDownGroupBean downMenuBean : dropDownMenuBeans) {
                int drawableId;
                if (currentTab == dropDownMenuBeans.indexOf(downMenuBean)) {
                    drawableId = downMenuBean.getSelectedIconRes();
                } else {
                    drawableId = downMenuBean.getNormalIconRes();
                }
                setDrawableRight(drawableId, (TextView) tabViews.get(dropDownMenuBeans.indexOf(downMenuBean)).getTag(R.string.tag_data));
            }
        }

        if (!isPopupShowing()) {
            // Focus is taken so that this view receives onKeyPreIme, which lets the back key close
            // the popup.
            setFocusable(true);
            setFocusableInTouchMode(true);
            requestFocus();
            popupWindow.showAsDropDown(this);
        }
    }

    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void hide() {
        // The indicator is given -1, an index outside the tab range, and then every tab's icon
        // goes back to its normal one.
        mTriIndicator.setCurrentTab(-1);
        if (dropDownMenuBeans != null) {
            for (DropDownGroupBean dropDownMenuBean : dropDownMenuBeans) {
                setDrawableRight(dropDownMenuBean.getNormalIconRes(), (TextView) tabViews.get(dropDownMenuBeans.indexOf(dropDownMenuBean)).getTag(R.string.tag_data));
            }
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setDropDownChangedListener(OnDropDownChangedListener dropDownChangedListener) {
        this.dropDownChangedListener = dropDownChangedListener;
    }

    public void setTabClickedListener(TriIndicatorView.OnTabClickListener tabClickedListener) {
        mTriIndicator.setTabClickedListener(tabClickedListener);
    }

    /**
     * Returns null before setData or when position is at or past the number of lists.
     */
    public String getSortId(int position) {
        return popupView == null ? null : popupView.getSortIdAt(position);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back is consumed only while the popup is showing. Otherwise the key goes through the
        // normal path.
        if (keyCode == KeyEvent.KEYCODE_BACK && isPopupShowing()) {
            hide();
            return true;
        } else {
            return super.onKeyPreIme(keyCode, event);
        }
    }


    /**
     * This is an inner class that reads the outer dropDownMenuBeans and tabViews, so it can only
     * be built once both are set.
     */
    public class PopupView {
        @BindView(R.id.content_view)
        ViewGroup mContentView;
        private View rootView;
        private List<DropDownListView> listViews;

        public View getRootView() {
            return rootView;
        }

        public PopupView() {
            // The layout is inflated without a parent. The popup window becomes its host in
            // initPopup.
            rootView = View.inflate(getContext(), R.layout.view_drop_down_popup, null);
            ButterKnife.bind(this, rootView);
            // Clears whatever children the layout brings, so that child i is the list for group i.
            mContentView.removeAllViews();
            listViews = new ArrayList<>();

            for (DropDownGroupBean dropDownMenuBean : dropDownMenuBeans) {
                DropDownListView dropDownListView = new DropDownListView(getContext());
                dropDownListView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

                mContentView.addView(dropDownListView);

                listViews.add(dropDownListView);
                // The group index is stored on each list so the callback can find the matching
                // tab.
                dropDownListView.setTag(R.string.tag_data, dropDownMenuBeans.indexOf(dropDownMenuBean));
                dropDownListView.setTextSizeId(dropDownMenuBean.getTextSizeId());
                dropDownListView.setSelectTextSizeId(dropDownMenuBean.getSelectTextSizeId());

                if (dropDownMenuBean.getItems() != null) dropDownListView.setData(dropDownMenuBean.getItems());

                dropDownListView.setOnSortChangedListener(new DropDownListView.OnSortChangedListener() {
                    @Override
                    public void onSortChanged(View v, String sort, String name) {
                        // hide() runs first and resets the icons and the indicator. Only after
                        // that is the chosen name written into the tab.
                        hide();
                        // The callback's View is expected to be the list carrying the index tag
                        // set above.
                        int selectTab = (int) v.getTag(R.string.tag_data);
                        TextView textView = (TextView) tabViews.get(selectTab).getTag(R.string.tag_data);
                        if (textView != null) {
                            textView.setText(name);
                        }
                        if (dropDownChangedListener != null) {
                            dropDownChangedListener.onSortChanged();
                        }
                    }
                });
            }
        }

        @OnClick(R.id.fl_outside)
        public void onClick() {
            hide();
        }

        /**
         * Only the child at pos stays visible. A pos outside the children hides all of them.
         */
        public void showSelectedView(int pos) {
            for (int i = 0; i < mContentView.getChildCount(); i++) {
                if (pos == i) {
                    mContentView.getChildAt(i).setVisibility(VISIBLE);
                } else {
                    mContentView.getChildAt(i).setVisibility(GONE);
                }
            }
        }

        public String getSortIdAt(int positionView) {
            return listViews != null && listViews.size() > positionView ? listViews.get(positionView).getSortId() : null;
        }

        private void updateSelection(int positionView, int positionItem) {
            // Does nothing unless a list exists at positionView and that group has an item at
            // positionItem.
            if (listViews != null && listViews.size() > positionView && dropDownMenuBeans.size() > positionItem && dropDownMenuBeans.get(positionView).getItems() != null && dropDownMenuBeans.get(positionView).getItems().size() > positionItem) {
                TabItem dropDownListBean = dropDownMenuBeans.get(positionView).getItems().get(positionItem);
                TextView textView = (TextView) tabViews.get(positionView).getTag(R.string.tag_data);
                if (textView != null) {
                    textView.setText(dropDownListBean.getTabName());
                }
                listViews.get(positionView).setCurrentBean(dropDownListBean);
            }
        }
    }

    /**
     * 设置text的右侧图标
     *
     * @param drawableRight 图标id
     * @param textView      text的控件
     */
    private void setDrawableRight(@DrawableRes int drawableRight, TextView textView) {
        if (drawableRight > 0 && textView != null) {
            Drawable drawable = DropDownMenuView.this.getResources().getDrawable(drawableRight);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Only the right-hand slot is set, which clears any left, top or bottom drawables on
            // the label.
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Fired after an option is picked. It carries no values, so callers read the new choice with
     * getSortId.
     */
    public interface OnDropDownChangedListener {
        void onSortChanged();
    }

}
