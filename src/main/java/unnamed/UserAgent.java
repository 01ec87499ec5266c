/*
 * Returns a fixed user-agent string naming the HTTP client.
 */
package unnamed;

public final class UserAgent {
    public static String get() {
        return "okhttp/3.6.0";
    }
}
