/*
 * Process-wide mutable settings: a debug flag and the server host.
 */
package unnamed;

public class AppConfig {

    public static boolean debug = false;
    public static String serverHost = "10.237.14.141";

}
