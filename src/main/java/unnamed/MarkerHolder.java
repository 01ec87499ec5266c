/*
 * Groups the Marker interface, which adds nothing to SearchResultView.
 */
package unnamed;

interface MarkerHolder {
    interface Marker extends SearchResultView {
    }
}
