/*
 * Declares a listener that receives one HomeContent result and also extends SearchResultView.
 */
package unnamed;

public interface Callbacks {

    interface ResultListener extends SearchResultView {
        void onResult(HomeContent result);
    }
}
