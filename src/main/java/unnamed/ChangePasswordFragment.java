/*
 * Runs the change-password screen: three input fields, a Save button in the menu that checks the
 * input, and a presenter that sends the request. The fields are assigned in initViews, which must
 * run before submit or getParams can read them. submit calls presenter.loadData only when every
 * check passes, and getParams builds the request map from the same three fields. setUserId hides
 * loading, shows the message, returns RESULT_OK to the caller and closes the screen; setSessionId
 * only hides loading and shows the message, so the screen stays open.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordFragment extends BaseMvpFragment3<DataPresenter2> implements RequestContract.ParamRequest {
    private LeftTextEdit newPasswdEdit;
    private LeftTextEdit oldPasswdEdit;
    private LeftTextEdit againPasswdEdit;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_change_pwd;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        oldPasswdEdit = (LeftTextEdit) findViewById(R.id.lte_old_password);
        newPasswdEdit = (LeftTextEdit) findViewById(R.id.lte_new_password);
        againPasswdEdit = (LeftTextEdit) findViewById(R.id.lte_again_password);
    }

    @Override
    protected int getTitleRes() {
        return R.string.change_passwd;
    }


    @Override
    protected int getMenuRes() {
        return R.menu.menu_button;
    }

    @Override
    protected void initMenu(Menu menu) {
        // The click is wired to the TextView inside the menu item's action view, so that listener
        // is what starts the save.
        View view = menu.findItem(R.id.action_btn).getActionView();
        menu.findItem(R.id.action_btn).setTitle(R.string.action_save);
        TextView btnView = (TextView)view.findViewById(R.id.tv_button);
        btnView.setText(R.string.action_save);
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * The checks run in a fixed order, and each failure shows one toast and returns, so at most
     * one message appears per tap.
     */
    private void submit() {
        String oldPasswd = oldPasswdEdit.getText().toString();
        if (TextUtils.isEmpty(oldPasswd)) {
            CommonUtils.showToast(getContext(), R.string.input_old_passwd);
            return;
        }
        // The old password is checked only for length (6 to 20 characters), not for which
        // characters it uses; "abcde" has 5 characters and is rejected.
        if (oldPasswd.length() < 6 || oldPasswd.length() > 20) {
            CommonUtils.showToast(getContext(), R.string.password_error);
            return;
        }
        String newPasswd = newPasswdEdit.getText().toString();
        if (TextUtils.isEmpty(newPasswd)) {
            CommonUtils.showToast(getContext(), R.string.input_new_passwd);
            return;
        }
        // Allows 6 to 20 ASCII letters or digits, and the two lookaheads reject all-digit or
        // all-letter values: "123456" fails, "abc123" passes, "abc_12" fails on the underscore.
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
        if (!newPasswd.matches(regex)) {
            CommonUtils.showToast(getContext(), R.string.password_error);
            return;
        }
        String againPasswd = againPasswdEdit.getText().toString();
        // The confirmation must equal the new password exactly, so an empty confirmation fails
        // against any non-empty new password.
        if (!newPasswd.equals(againPasswd)) {
            CommonUtils.showToast(getContext(), R.string.password_not_same);
            return;
        }
        // An unchanged password is rejected here, after all format checks have passed.
        if (oldPasswd.equals(newPasswd)) {
            CommonUtils.showToast(getContext(), R.string.password_no_change);
            return;
        }
        presenter.loadData();
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void createPresenter() {
        presenter = new DataPresenter2();
    }

    /**
     * Reads the fields again when called, together with the app token, under the keys oldpasswd,
     * passwd and cfpass.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", App.getToken());
        params.put("oldpasswd", oldPasswdEdit.getText().toString());
        params.put("passwd", newPasswdEdit.getText().toString());
        params.put("cfpass", againPasswdEdit.getText().toString());
        return params;
    }

    @Override
    public void setUserId(String msg) {
        hideLoading();
        CommonUtils.showToast(getContext(), msg);
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    /**
     * Unlike setUserId, this sets no result and does not close the screen, so the user can correct
     * the input and retry.
     */
    @Override
    public void setSessionId(String msg) {
        hideLoading();
        CommonUtils.showToast(getContext(), msg);
    }

}
