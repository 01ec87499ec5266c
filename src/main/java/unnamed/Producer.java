/*
 * Single-method contract that returns a value of type T on demand.
 */
package unnamed;

public interface Producer<T> {
    T produce();
}
