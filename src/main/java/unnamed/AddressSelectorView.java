/*
 * Drives a multi-level cascading picker in which each level has a tab and all levels share one
 * ListView. Picking an item at one level clears every deeper level and asks the SeatLoader for the
 * next level's items, keyed by the picked id. The loaded list comes back through a Handler that
 * fills that level, shows it and advances currentTab. When the last level is picked, or a load
 * returns no items, the picks are reported to the MessageListCallback; three overlay frames show
 * progress, first-load error or after-error states, and a sliding indicator follows the active
 * tab.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectorView implements AdapterView.OnItemClickListener {

    private FrameLayout errorView;
    private FrameLayout progressView;
    private final Context context;
    private TextView[] tabViews;
    private View indicatorView;
    private ListView listView;
    /**
     * One more than the index of the level shown in the list, except before the first load, when 0
     * names the level to load next. With depth 3, loading level 0 moves it to 1, and it never goes
     * above 3.
     */
    private int currentTab = 0;
    private int tabCount;
    private LinearLayout tabLayout;
    private FrameLayout afterErrorView;
    private MessageListCallback selectListener;
    /**
     * Per-level index of the picked item, with -1 where nothing is picked.
     */
    private int[] selectedPositions;
    private AreaAdapter[] adapters;
    SeatLoader dataProvider;
    /**
     * One item list per level. The adapters wrap these same list objects, so lists are cleared and
     * refilled in place rather than replaced.
     */
    List<List<Named>> dataLists = new ArrayList<>();
    private View view;

    /**
     * deep is the number of levels; each level gets an empty list, no pick and, later, one adapter
     * and one tab.
     */
    public AddressSelectorView(final Context context, int deep) {
        this.context = context;
        dataLists = new ArrayList<>(deep);
        selectedPositions = new int[deep];
        tabCount = deep;
        for (int i = 0; i < deep; i++) {
            dataLists.add(new ArrayList<Named>());
            selectedPositions[i] = -1;
        }
        createAdapters();
        initViews();
    }


    public void setDataProvider(SeatLoader dataProvider) {
        this.dataProvider = dataProvider;
    }

    private void createAdapters() {
        adapters = new AreaAdapter[dataLists.size()];
        for (int i = 0; i < tabCount; i++) {
            adapters[i] = new AreaAdapter(dataLists.get(i));
        }
    }

    private void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.address_selector, null);
        errorView = (FrameLayout) view.findViewById(R.id.fl_error_view);
        progressView = (FrameLayout) view.findViewById(R.id.fl_progress_view);
        afterErrorView = (FrameLayout) view.findViewById(R.id.fl_after_error_view);
        listView = (ListView) view.findViewById(R.id.listView);
        indicatorView = view.findViewById(R.id.indicator);
        tabLayout = (LinearLayout) view.findViewById(R.id.layout_tab);
        tabViews = new TextView[dataLists.size()];
        for (int i = 0; i < dataLists.size(); i++) {
            TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.address_simple_text_view, tabLayout, false);
            tabLayout.addView(textView);
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Showing level finalI means currentTab is finalI + 1, so a later item click
                    // writes its pick into this level.
                    currentTab = finalI + 1;
                    listView.setAdapter(adapters[finalI]);
                    if (selectedPositions[finalI] != -1) {
                        listView.setSelection(selectedPositions[finalI]);
                    }
                    updateTabState(currentTab - 1);
                    animateIndicator(currentTab - 1);
                }
            });

            tabViews[i] = textView;
        }
        listView.setOnItemClickListener(this);
        // Moves the indicator under the first tab.
        animateIndicator(currentTab);

    }

    public View getView() {
        return view;
    }

    private void animateIndicator(final int tabIndex) {
        // Posted so that it runs after layout, when tab positions and measured widths are known.
        view.post(new Runnable() {
            @Override
            public void run() {
                createIndicatorAnimator(tabViews[tabIndex]).start();
            }
        });
    }

    /**
     * Slides the indicator's X from where it is to the tab's X while resizing its layout width
     * from the current width to the tab's measured width, both on one interpolator.
     */
    private AnimatorSet createIndicatorAnimator(TextView tab) {
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(indicatorView, "X", indicatorView.getX(), tab.getX());
        final ViewGroup.LayoutParams params = indicatorView.getLayoutParams();
        ValueAnimator widthAnimator = ValueAnimator.ofInt(params.width, tab.getMeasuredWidth());
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.width = (int) animation.getAnimatedValue();
                indicatorView.setLayoutParams(params);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.playTogether(xAnimator, widthAnimator);
        return set;
    }

    private void updateTabState(int index) {
        for (int i = 0; i < tabViews.length; i++) {
            TextView tv = tabViews[i];
            // A level with no items loses its tab; the active tab is disabled and every other tab
            // enabled.
            tv.setVisibility(dataLists.get(i).size() == 0 ? View.GONE : View.VISIBLE);
            tv.setEnabled(index != i);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // currentTab - 1 is the level on screen, so the click records its pick there.
        selectedPositions[currentTab - 1] = position;
        Named selectAble = dataLists.get(currentTab - 1).get(position);
        tabViews[currentTab - 1].setText(selectAble.getName());

        // Every deeper level is emptied and reset to unpicked, because its items depended on the
        // old pick.
        for (int i = currentTab; i < dataLists.size(); i++) {
            tabViews[i].setText("请选择");
            dataLists.get(i).clear();
            adapters[i].setSelectedIndex(-1);
            adapters[i].notifyDataSetChanged();
            selectedPositions[i] = -1;
        }
        adapters[currentTab - 1].setSelectedIndex(position);
        adapters[currentTab - 1].notifyDataSetChanged();
        updateTabState(currentTab - 1);
        animateIndicator(currentTab - 1);
        // After a pick at the last level (depth 3, currentTab 3) the results go out. Otherwise
        // currentTab already names the next level, which is loaded using the picked item's id.
        if (currentTab == tabCount) {
            notifyResult();
        } else {
            loadData(selectAble.getId());
        }
    }

    private void loadData(int preId) {
        if (dataProvider != null) {
            showLoading();
            // Loaded items are handed to mHandler rather than applied to the list here.
            dataProvider.loadSeats(currentTab, preId, new SeatLoader.SeatListCallback() {
                @Override
                public void onSeatsLoaded(List<Named> data) {
                    hideStates();
                    mHandler.sendMessage(Message.obtain(mHandler, 0, data));
                }

                @Override
                public void onLoadFailed() {
                    hideStates();
                    // The error view appears only if level 0 has never loaded; a failure at a
                    // deeper level just clears the overlays.
                    if (adapters[0].getCount() <= 0) {
                        showError();
                    }
                }
            });
        }
    }

    public void showLoading() {
        // Once the error or after-error frame is showing, a new load shows the after-error frame
        // instead of plain progress.
        if (errorView.getVisibility() == View.VISIBLE || afterErrorView.getVisibility() == View.VISIBLE) {
            afterErrorView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        } else {
            afterErrorView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        }
    }

    public void showError() {
        afterErrorView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    public void showContent() {
        hideStates();
    }

    public void hideStates() {
        afterErrorView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    /**
     * Runs on the Looper of the thread that built this object. A non-empty list fills level
     * currentTab, shows it and advances currentTab, capped at tabCount. An empty list means there
     * is no deeper level, so the picks made so far are reported.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {


        @Override
        public boolean handleMessage(Message msg) {

            List<Named> data = (List<Named>) msg.obj;
            if (data.size() > 0) {
                dataLists.get(currentTab).clear();
                dataLists.get(currentTab).addAll(data);
                adapters[currentTab].notifyDataSetChanged();
                listView.setAdapter(adapters[currentTab]);
                updateTabState(currentTab);
                hideStates();
                animateIndicator(currentTab);
                currentTab = currentTab + 1 >= tabCount ? tabCount : currentTab + 1;
            } else {
                notifyResult();
                hideStates();
            }
            return true;
        }
    });


    public void fillData(List<AddressInfoHolder> mAddressInfoHolderList) {
        // Restores earlier picks, and is skipped while the error view shows. Each holder with
        // items fills the level given by its type and picks the item whose id matches, so the list
        // ends up showing the last filled level.
        if (errorView.getVisibility() != View.VISIBLE) {
            hideStates();
            int currTab = 0;
            for (AddressInfoHolder addressInfoHolder : mAddressInfoHolderList) {

                if (addressInfoHolder != null && addressInfoHolder.getList() != null && addressInfoHolder.getList().size() != 0) {

                    currTab++;
                    List<Named> lists = addressInfoHolder.getList();
                    int position = findPosition(lists, addressInfoHolder.getSelectedId());
                    // type is the level index and must lie within 0 to tabCount - 1.
                    int type = Integer.parseInt(addressInfoHolder.getType());
                    selectedPositions[type] = position;
                    tabViews[type].setText(lists.get(position).getName());
                    dataLists.get(type).clear();
                    dataLists.get(type).addAll(lists);
                    adapters[type].notifyDataSetChanged();
                    listView.setAdapter(adapters[type]);
                    adapters[type].setSelectedIndex(position);
                    listView.setSelection(position);
                }

            }
            // currTab counts the non-empty holders, so clicking tab currTab - 1 assumes they
            // filled the levels from 0 upward. With levels 0, 1 and 2 filled, tab 2 is clicked and
            // currentTab becomes 3.
            if (currTab > 0) {
                tabViews[currTab - 1].performClick();
            }
        }

    }

    /**
     * Returns the index of the first item whose id equals the parsed id, or 0 when none matches,
     * so an unknown id selects the first item.
     */
    private int findPosition(List<Named> lists, String currSelectId) {
        for (Named bean : lists) {
            if (bean.getId() == Integer.parseInt(currSelectId)) {
                return lists.indexOf(bean);
            }
        }
        return 0;
    }

    private void notifyResult() {
        if (selectListener != null) {
            // Holds one entry per level, with null where nothing is picked; for example [a, b,
            // null] when loading stopped after two levels.
            ArrayList<Named> result = new ArrayList(dataLists.size());
            for (int i = 0; i < tabCount; i++) {
                result.add(dataLists.get(i) == null || selectedPositions[i] == -1 ? null : dataLists.get(i).get(selectedPositions[i]));
            }
            selectListener.onListLoaded(result);
        }
    }

    public void setSelectListener(MessageListCallback listener) {
        this.selectListener = listener;
    }

    /**
     * Loads the level named by currentTab with parent id 0; before any load, that is level 0.
     */
    public void reload() {
        loadData(0);
    }


    /**
     * Replaces whatever the error frame holds with the given view; the other two setters follow
     * the same pattern for their frames.
     */
    public void setErrorView(View errorView) {
        if (this.errorView.getChildCount() > 0) {
            this.errorView.removeAllViews();
        }
        this.errorView.addView(errorView);
    }

    public void setProgressView(View progressView) {
        if (this.progressView.getChildCount() > 0) {
            this.progressView.removeAllViews();
        }
        this.progressView.addView(progressView);
    }

    public void setErrorAfterProgressView(View errorAfterProgress) {
        if (afterErrorView.getChildCount() > 0) {
            afterErrorView.removeAllViews();
        }
        afterErrorView.addView(errorAfterProgress);
    }
}
