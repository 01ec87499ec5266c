/*
 * Lists four audit states, converts between a state and its ordinal, and gives each state a
 * Chinese display label.
 */
package unnamed;

public enum AuditStatus {

    // 定义审核状态

    REVIEW, // 审核中

    SUCCESS,// 成功返回1

    FAILED,// 失败

    COMMIT;// 提交

    /**
     * Maps an ordinal back to a state: 0 to 3 give REVIEW, SUCCESS, FAILED and COMMIT in
     * declaration order, and any other value, such as -1 or 4, falls back to COMMIT.
     */
    public static AuditStatus intToStatus(int i) {

        // 转换类型函数
        if (i >= 0 && i <= AuditStatus.values().length - 1) {

            return values()[i];

        } else {

            return COMMIT;

        }

    }

    @Override
    public String toString() {
        String string = "提交";
        switch (this) {
            case COMMIT:

                string = "提交";

                break;

            case REVIEW:

                string = "审核中";

                break;

            case SUCCESS:

                string = "成功";

                break;

            case FAILED:

                string = "失败";

                break;

            default:

                break;

        }
        return string;
    }

    /**
     * Returns the ordinal as text, for example "2" for FAILED, which intToStatus turns back into
     * the same constant once parsed.
     */
    public String stringValue() {

        return String.valueOf(this.ordinal());

    }
}
