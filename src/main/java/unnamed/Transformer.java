package unnamed;

/**
 * Converts one T into one R through a single call.
 */
public interface Transformer<T, R>{
    R call(T t);
}
