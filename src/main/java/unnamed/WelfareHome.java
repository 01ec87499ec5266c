package unnamed;

import java.util.List;

/**
 * The welfare club home page as welfare_home answers it: the member's own coupon rows.
 */
public class WelfareHome {
    private List<WelfareListBean> datalist;

    public List<WelfareListBean> getDatalist() {
        return datalist;
    }
}
