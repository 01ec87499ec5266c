/*
 * Contract with one method, d, which takes no arguments and returns a String.
 */
package unnamed;

public interface Titled2 {
    public String d();
}
