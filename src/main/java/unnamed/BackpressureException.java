/*
 * Checked exception, optionally carrying a message, with a fixed serialVersionUID for Java
 * serialization.
 */
package unnamed;

public class BackpressureException extends Exception {

    private static final long serialVersionUID = 7250870679677032194L;

    public BackpressureException() {
        super();
    }

    public BackpressureException(String message) {
        super(message);
    }

}
