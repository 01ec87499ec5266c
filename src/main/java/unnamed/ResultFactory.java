/*
 * Generic factory that builds a Matcher2 of R from an Adapter and a strict flag.
 */
package unnamed;

public interface ResultFactory<R> {
    Matcher2<R> create(Adapter adapter, boolean strict);
}
