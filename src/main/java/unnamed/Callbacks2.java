/*
 * Declares a LoadingView listener that is handed an AccountInfo result.
 */
package unnamed;

public interface Callbacks2 {
    interface Listener extends LoadingView{
        void onResult(AccountInfo accountInfo);
    }
}
