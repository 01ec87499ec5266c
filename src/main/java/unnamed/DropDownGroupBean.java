package unnamed;

import com.valtelin.huifenxiang.R;

import java.util.List;

/**
 * One tab of a DropDownMenuView: its list items, arrow icons, text colour and sizes.
 */
public class DropDownGroupBean {

    private final int selectedIconRes;
    private final int normalIconRes;
    private final int textColorRes;
    private final int textSizeRes;
    private final int textSizeId;
    private final int selectTextSizeId;
    private final List<TabItem> items;

    public DropDownGroupBean(int selectedIconRes, int normalIconRes, int textColorRes, int textSizeRes,
                             int textSizeId, int selectTextSizeId, List<TabItem> items) {
        this.selectedIconRes = selectedIconRes;
        this.normalIconRes = normalIconRes;
        this.textColorRes = textColorRes;
        this.textSizeRes = textSizeRes;
        this.textSizeId = textSizeId;
        this.selectTextSizeId = selectTextSizeId;
        this.items = items;
    }

    /** The default arrows, colour and sizes. */
    public DropDownGroupBean(List<TabItem> items) {
        this(R.drawable.ic_arrow_grayness_active, R.drawable.ic_arrow_grayness, R.color.default_text_color,
                R.dimen.default_text_size_large, R.dimen.default_text_size, R.dimen.default_text_size_large, items);
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public int getNormalIconRes() {
        return normalIconRes;
    }

    public int getTextColorRes() {
        return textColorRes;
    }

    /** The tab's text size. */
    public int getTextSizeRes() {
        return textSizeRes;
    }

    /** The list items' text size. */
    public int getTextSizeId() {
        return textSizeId;
    }

    /** The selected list item's text size. */
    public int getSelectTextSizeId() {
        return selectTextSizeId;
    }

    public List<TabItem> getItems() {
        return items;
    }
}
