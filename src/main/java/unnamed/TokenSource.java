/*
 * Declares a callback view type that supplies a token string on request.
 */
package unnamed;

public interface TokenSource {
    interface TokenCallback extends BaseView {
        String getToken();
    }
}
