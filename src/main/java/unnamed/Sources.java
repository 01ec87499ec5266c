/*
 * Namespace interface whose nested Source type extends SearchResultView without adding members.
 */
package unnamed;

public interface Sources {

    interface Source extends SearchResultView {
    }
}
