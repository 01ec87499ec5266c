/*
 * Order states whose numeric code is their ordinal: intToStatus maps an int back to a constant and
 * toStringValue writes the ordinal, so the order of declaration is the code. Each state also has a
 * short Chinese label, a detailed label from toString, an icon resource, and a closed flag.
 */
package unnamed;

import com.valtelin.huifenxiang.R;

public enum OrderStatus {

    /**
     * Ordinal 0, and also the fallback for codes out of range; adding or moving a constant changes
     * the codes of those after it.
     */
    UNDEFINE_UNCOMMITTED,
    PENDING_PAY,
    PENDING_DELIVER,
    PENDING_RECEIPT,
    COMPLETED,
    CLOSED_PAID,
    CLOSED_NOT_PAID,
    PENDING_USE,
    PENDING_CONFIRM,
    // 二次待确认
    PENDING_RE_CONFIRM,
    REFUNDING;

    public static OrderStatus intToStatus(int value){

        // Codes 0 to 10 map by position, e.g. 3 gives PENDING_RECEIPT; a negative code or one
        // above 10 gives UNDEFINE_UNCOMMITTED.
        return (value >=0 && value <= values().length-1) ? values()[value] : UNDEFINE_UNCOMMITTED;
    }

    /**
     * 订单状态
     */
    public String toSummaryString(){

        switch (this){

            case UNDEFINE_UNCOMMITTED:

                return "未提交";

            case PENDING_PAY:
                return "待付款";

            case PENDING_DELIVER:
                return "待发货";

            case PENDING_RECEIPT:
                return "待收货";

            case COMPLETED:
                return "已完成";

            // Both closed states share one short label; toString tells them apart.
            case CLOSED_PAID:
                return "交易关闭";
            case CLOSED_NOT_PAID:
                return "交易关闭";
            case PENDING_USE:
                return "待使用";
            case PENDING_CONFIRM:
                return "待确认";
            // Both confirm states share one short label; toString adds the second-confirm wording.
            case PENDING_RE_CONFIRM:
                return "待确认";
            case REFUNDING:
                return "退款中";

            // Each constant has its own case, so the default is reached only by a constant added
            // without one.
            default:
                return "";
        }
    }

    /**
     * 获取状态的文字描述
     */
    @Override
    public String toString() {

        switch(this) {

            case UNDEFINE_UNCOMMITTED:

                return "未提交";

            case PENDING_PAY:
                return "待付款";

            case PENDING_DELIVER:
                return "待发货";

            case PENDING_RECEIPT:
                return "待收货";

            case COMPLETED:
                return "已完成";

            case CLOSED_PAID:
                return "交易关闭(已付款)";
            case CLOSED_NOT_PAID:
                return "交易关闭(未付款)";
            case PENDING_USE:
                return "待使用";
            case PENDING_CONFIRM:
                return "待确认";
            case PENDING_RE_CONFIRM:
                return "待二次确认";
            case REFUNDING:
                // REFUNDING reads as closed here and counts as closed in isClosed, while its short
                // label says refunding and its icon is the waiting one.
                return "交易关闭(退款中)";

            default:
                return "未定义";
        }
    }

    public int getIconResourceId(){

        switch(this) {

            case UNDEFINE_UNCOMMITTED:

                // The uncommitted state uses the same waiting icon as the pending states.
                return R.drawable.ic_order_wait;

            case PENDING_PAY:
            case PENDING_DELIVER:
            case PENDING_RECEIPT:
            case PENDING_USE:
            case PENDING_CONFIRM:
            case PENDING_RE_CONFIRM:
            case REFUNDING:
                return R.drawable.ic_order_wait;

            case COMPLETED:
                return R.drawable.ic_order_ok;

            case CLOSED_PAID:
            case CLOSED_NOT_PAID:
            default:
                return R.drawable.ic_order_close;
        }
    }

    public boolean isClosed(){

        return (this == CLOSED_PAID || this == CLOSED_NOT_PAID || this == REFUNDING);
    }

    /**
     * 获取状态值
     */
    public String toStringValue() {

        // Inverse of intToStatus: COMPLETED gives "4".
        return String.valueOf(this.ordinal());
    }

}
