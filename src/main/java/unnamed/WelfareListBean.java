package unnamed;

/**
 * A coupon of the welfare club lists; type says which list row it is (1: added by the user).
 */
public class WelfareListBean extends BaseBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
