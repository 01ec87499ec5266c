/*
 * Holds MarkerItem, a view type that adds nothing to SearchResultView.
 */
package unnamed;

public interface Marker5 {

    interface MarkerItem extends SearchResultView{

    }
}
