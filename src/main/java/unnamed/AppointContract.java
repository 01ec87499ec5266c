package unnamed;

import java.util.Map;

/**
 * The appointment form (MakeApmActivity) as ParamsPresenter drives it: the make_apm request's
 * fields, and the server's answer.
 */
public interface AppointContract {
    interface SubmitCallback extends MvpView {
        Map<String, String> getParams_2();

        void onSubmitSuccess(String msg);

        void onSubmitFailure(String msg);
    }
}
