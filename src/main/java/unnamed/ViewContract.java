package unnamed;

import java.util.List;

public interface ViewContract {
    /**
     * Adds settings, user id, login state and item access to LoadingView.
     */
    interface View2 extends LoadingView {
        ModuleType getSettings();

        String getUid();

        void showData(BaseResponse response);

        int getItemCount();

        List<OrderInterest> getItems();

        String getItemContent(int position);

        String getItemTitle(int position);

        boolean isLogin();
    }

}
