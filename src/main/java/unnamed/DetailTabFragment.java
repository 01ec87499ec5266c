package unnamed;

/**
 * A page of the parity detail's tabs (ParityDetailActivity keeps its three pages under this type
 * and hands each to its pager as a Fragment).
 */
public interface DetailTabFragment {
}
