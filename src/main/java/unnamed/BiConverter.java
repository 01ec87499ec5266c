/*
 * Generic two-argument function that combines a T1 and a T2 into an R.
 */
package unnamed;

public interface BiConverter<T1, T2, R> {
    R apply(T1 t1, T2 t2);
}
