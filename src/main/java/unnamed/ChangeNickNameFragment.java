/*
 * Lets the user edit their nickname: the field is prefilled from the session user, and a toolbar
 * button triggers save. Save checks the input locally, then sends it to the repository. On success
 * the new name is written to the session, an UpdateNickNameEvent is posted so other screens can
 * refresh, and the page closes. Callbacks are ignored once the fragment is no longer added,
 * avoiding UI calls on a detached fragment.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

/**
 * 修改昵称
 */
public class ChangeNickNameFragment extends BaseToolbarFragment {

    private LeftTextEdit nickNameEdit;
    private CustomerBean userInfo;

    @Override
    protected int getTitleRes() {
        return R.string.change_nick_name;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        nickNameEdit = (LeftTextEdit) findView(R.id.lte_nick_name);
        // The user may be null; save treats that as having no current name to compare against.
        userInfo = SessionManager.getInstance(getContext()).getUser();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickName())) {
            nickNameEdit.setText(userInfo.getNickName());
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_change_nick_name;
    }

    @Override
    protected void onRetry2() {

    }

    @Override
    protected int getMenuRes() {
        return R.menu.menu_button;
    }

    @Override
    protected void initMenu(Menu menu) {
        // The menu item renders a custom action view, so the click listener goes on the TextView
        // inside it, not on the menu item.
        View view = menu.findItem(R.id.action_btn).getActionView();
        menu.findItem(R.id.action_btn).setTitle(R.string.action_save);
        TextView btnView = (TextView) view.findViewById(R.id.tv_button);
        btnView.setText(R.string.action_submit);
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save(){
        String newUserName = nickNameEdit.getText().toString().trim();
        // An empty or all-whitespace name is ignored silently.
        if (newUserName.length() == 0) {
            return;
        }
        if (userInfo != null && newUserName
                .equals(userInfo.getNickName())) {
            showError("请输入新的用户名");
            return;
        }
        // For example "abcdefghij" is cut to "abcdefgh" and the cursor moved to its end; nothing
        // is sent, so the user must press the button again.
        if(newUserName.length()>8){
            showError("最多8个字符");
            nickNameEdit.setText(newUserName.substring(0,8));
            nickNameEdit.setSelection(nickNameEdit.getText().length());
            return;
        }

        showLoading();
        AccountRepository repository = new AccountRepository();
        repository.changeNickName(
                newUserName, new ResultObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        // The request can finish after the fragment is removed; then nothing is
                        // shown.
                        if (isAdded()){
                            hideLoading();
                            showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(String nickName) {
                        if (isAdded()) {
                            hideLoading();
                            SessionManager.getInstance(getContext())
                                    .setUserName(nickName);
                            EventBus2.getInstance()
                                    .post(new UpdateNickNameEvent(nickName));
                            showError("修改成功");
                            finish();
                        }
                    }
                });
    }
}
