/*
 * Declares Item, a subtype of SearchResultView that adds no methods.
 */
package unnamed;

public interface Tagged {

    interface Item extends SearchResultView {

    }

}
