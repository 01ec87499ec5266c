package unnamed;

/**
 * The welfare club registration form as its presenter sees it.
 */
public interface WelfareClubRegisterContract {

    interface View extends BaseView {

        void setInputEnabled(boolean editable);

        /** The form as an application: name, phone, ID number and the two ID card photos. */
        VisitorInfo createRequest();

        void onSubmitSuccess(String msg);

        void onSubmitFailed(String msg);
    }
}
