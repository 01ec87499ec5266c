/*
 * Opens the screen or search page for one selection section chosen by a SortType. The constructor
 * converts the int subType once, and open, createSearchResultFragment and getDisplayName all
 * switch on that stored value. When the context is a SupportActivity, list pages are pushed into
 * it as fragments; otherwise a PageNavigator screen is started.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.valtelin.huifenxiang.base.activity.SupportActivity;
import com.valtelin.huifenxiang.selection.expose.ExposeDetailActivity;
import com.valtelin.huifenxiang.selection.parity.ParityDetailActivity;
import com.valtelin.huifenxiang.selection.parity.ParityListFragment;
import com.tencent.bugly.crashreport.CrashReport;

public class Navigator2 implements Product2 {

    private SortType entryType;

    /**
     * intToType decides which section this instance serves, and the value never changes
     * afterwards.
     */
    public Navigator2(int subType) {
        entryType = SortType.intToType(subType);
    }

    @Override
    public void open(Context context, String detailId) {
        // Types not listed here open nothing.
        switch (entryType) {
            case LOW_PRICE:
                if (context instanceof SupportActivity) {
                    ((SupportActivity) context).startFragment(LowPriceFragment.newInstance(""));
                } else {
                    PageNavigator.openScreen10(context);
                }
                break;
            // PARITY always goes to the detail page and passes detailId unchanged, even when it is
            // empty.
            case PARITY:
                ParityDetailActivity.start(context, detailId);
                break;
            case SKIP_HOP:
                if (context instanceof SupportActivity) {
                    ((SupportActivity) context).startFragment(SkipHopSearchFragment.newInstance(""));
                } else {
                    PageNavigator.openScreen11(context);
                }
                break;
            case EXPOSE:
                // EXPOSE shows the library page when no id is given, and otherwise the detail page
                // for the numeric id.
                if (TextUtils.isEmpty(detailId)) {
                    if (context instanceof SupportActivity) {
                        ((SupportActivity) context).startFragment(ExposeLibFragment.newInstance(""));
                    } else {
                        PageNavigator.openScreen7(context);
                    }
                } else {
                    try {
                        ExposeDetailActivity.start(context, Integer.parseInt(detailId));
                    } catch (NumberFormatException e) {
                        CrashReport.postCatchedException(new Throwable("expose id not number"));
                    }
                }
                break;
        }
    }

    @Override
    public void open(Context context, String skuid, String label) {

    }

    @Override
    public void openOrder(Context context, String orderNo) {

    }

    /**
     * Only PARITY and EXPOSE give a fragment; every other type returns null, so callers must check
     * for it.
     */
    @Override
    public SearchResult createSearchResultFragment(String keyword) {
        SearchResult fragment = null;
        switch (entryType) {
            case PARITY:
                fragment = ParityListFragment.newInstance(keyword);
                break;
            case EXPOSE:
                fragment = SelectionFragment.newInstance(keyword);
                break;
        }

        return fragment;
    }

    @Override
    public String getDisplayName() {
        // Unlisted types get an empty name.
        String name = "";
        switch (entryType) {
            case EXPOSE:
                name = "惠荐";
                break;
            case LOW_PRICE:
                name = "白菜价";
                break;
            case PARITY:
                name = "比价";
                break;
            case SKIP_HOP:
                name = "凑单品";
                break;
        }
        return name;
    }
}
