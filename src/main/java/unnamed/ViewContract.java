/*
 * Contract for a comment screen's view: settings, uid, login state, item count, per-position
 * rating and title, and display of a response.
 */
package unnamed;

import java.util.List;

public interface ViewContract {
    interface CommentView extends LoadingView, MvpView {
        ModuleType getSettings();

        String getUid();

        void showData(BaseResponse response);

        int getItemCount();

        List<OrderInterest> getItems();

        String getItemRating(int position);

        String getItemTitle(int position);

        boolean isLogin();
    }

}
