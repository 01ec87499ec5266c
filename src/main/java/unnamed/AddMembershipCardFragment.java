/*
 * Sends a typed redeem code through a MessagePresenter and reacts to its two callbacks. The
 * presenter reads the code back through getQuery. A refusal comes back through setFrom and only
 * shows a toast. A success comes back through setTo, which reports RESULT_OK to the starting
 * fragment and closes this one.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valtelin.huifenxiang.R;

/**
 * Adds a membership card by its redeem code (MembershipCardFragment starts it for a result): an
 * accepted code answers RESULT_OK and leaves, a refused one shows the server's message.
 */
public class AddMembershipCardFragment extends BaseToolbarFragment implements ExposeContract.View2 {
    private final MessagePresenter presenter = new MessagePresenter();
    private EditText codeEdit;

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Attached here and detached in onDestroyView, so the presenter holds this view only while
        // its widgets exist.
        presenter.attachView(this);
        codeEdit = findView(R.id.et_redeem_code);
        findView(R.id.tv_add_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only code is stopped here with a toast, and no loading
                // dialog or request is started.
                if (TextUtils.isEmpty(getQuery())) {
                    CommonUtils.showToast(getContext(), R.string.exchange_code_empty);
                } else {
                    showLoading();
                    presenter.loadMessage();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public String getQuery() {
        return codeEdit.getText().toString().trim();
    }

    /** The code was refused. */
    @Override
    public void setFrom(String message) {
        hideLoading();
        CommonUtils.showToast(getContext(), message);
    }

    /** The card was added. */
    @Override
    public void setTo(String message) {
        hideLoading();
        CommonUtils.showToast(getContext(), message);
        // setResult has to run before finish so the starting fragment gets RESULT_OK when this one
        // goes.
        setResult(Activity.RESULT_OK, null);
        finish();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_add_membership_card;
    }

    @Override
    protected int getTitleRes() {
        return R.string.add_membership_card;
    }

    @Override
    protected void onRetry2() {
    }
}
