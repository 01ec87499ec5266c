package unnamed;

import android.os.Parcel;

/**
 * A row of the welfare club lists: its id, type (0: a link, 1: a coupon; the list of coupons added
 * by the user marks each 1), link, title, goods, status, action status and the function it runs.
 */
public class WelfareListBean extends BaseBean {
    private String id;
    private int type;
    private String url;
    private String title;
    private String itemid;
    private String itemname;
    private int status;
    private int actionstatus;
    private int functiontype = -1;
    private String functionparam;
    /** Ticked in the list's edit mode (not sent, not kept). */
    private transient boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public WelfareListBean() {
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getItemId() {
        return itemid;
    }

    public String getItemName() {
        return itemname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getActionStatus() {
        return actionstatus;
    }

    public int getFunctionType() {
        return functiontype;
    }

    public String getFunctionParam() {
        return functionparam;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(itemid);
        dest.writeString(itemname);
        dest.writeInt(status);
        dest.writeInt(actionstatus);
        dest.writeInt(functiontype);
        dest.writeString(functionparam);
    }
}
