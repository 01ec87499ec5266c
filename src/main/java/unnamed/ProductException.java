/*
 * Checked exception that carries only a message.
 */
package unnamed;

public final class ProductException extends Exception {
    public ProductException(String message) {
        super(message);
    }
}
