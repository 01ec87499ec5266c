/*
 * Share presenter base with empty onEmpty and onUnreadCount bodies that subclasses may override.
 */
package unnamed;

public abstract class BaseErrorPresenter extends BasePresenter<ShareContract2.ShareView>  implements ShareContract2.SharePresenter {
    public void onEmpty() {
    }



    public void onUnreadCount(int count) {

    }
}
