package unnamed;

/**
 * A car-wash pay code as the server answers it: the code, the seconds it stays valid, and the note shown with it.
 */
public class SettingsPresenter {
    public String payCode;
    public int expireIn;
    public String retmsg;
}
