/*
 * Nests an empty Presenter interface that only inherits SearchResultView's members.
 */
package unnamed;

public interface ParityPresenterContract {
    interface Presenter extends SearchResultView{

    }
}
