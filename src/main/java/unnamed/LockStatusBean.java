package unnamed;

/**
 * Whether the pay password is locked (too many wrong tries), as the bare server.do cmd 377
 * answers it; time says until when.
 */
public class LockStatusBean {
    private int islock;
    private String time;

    public boolean isLocked() {
        return islock == 1;
    }

    public String getTime() {
        return time;
    }
}
