package unnamed;

/**
 * The shareholders' club application status: the server sends it as text (sts), the repository parses it into
 * status.
 */
public class WelfareClubApplyBean {
    private String sts;
    private int status;
    private String protocolurl;

    public String getStatusStr() {
        return sts;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProtocolUrl() {
        return protocolurl;
    }
}
