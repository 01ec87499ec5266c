package unnamed;

/**
 * A page that can send the user to log in (a web page's link asked for it).
 */
public interface LoginRequester {

    void requestLogin();
}
