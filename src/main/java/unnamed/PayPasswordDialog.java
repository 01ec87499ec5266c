/*
 * Bottom-sheet dialog that takes a numeric pay password. When the last digit is entered, it passes
 * the code to the caller's callback, shows a loading view and blocks cancelling. The caller must
 * then end that state by calling dismissDialog on success or handleError on failure. handleError
 * resets the input and picks a reaction from the exception type. A forget-password link opens the
 * change-password screen.
 */
package unnamed;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.paypasswd.BaseNumberCodeView;
import com.valtelin.huifenxiang.common.ui.paypasswd.bottomsheet.BottomSheetNumberCodeView;
import com.valtelin.huifenxiang.user.account.ChangePayPasswdActivity;

import retrofit2.converter.gson.ServerException;

public class PayPasswordDialog extends BottomDialog implements BaseNumberCodeView.NumberCodeCallback,
    BottomSheetNumberCodeView.OnHideBottomLayoutListener {

  private BaseNumberCodeView.NumberCodeCallback callback;
  private BottomSheetNumberCodeView numberCodeView;
  private View passwordInputLayout;
  private View loadingIndicator;

  /**
   * The number view reports a completed code to this dialog through onPasswordComplete and a hide
   * request through onHide, so this dialog sits between the view and the caller's callback.
   */
  public PayPasswordDialog(Context context, BaseNumberCodeView.NumberCodeCallback callback) {
    super(context, R.layout.dialog_intput_pay_password);
    this.callback = callback;
    numberCodeView = (BottomSheetNumberCodeView) findViewById(R.id.bottom_sheet_number_code_view);
    numberCodeView.setNumberCodeCallback(this);
    numberCodeView.setIsPassword(true);
    numberCodeView.setOnHideBottomLayoutListener(this);
    numberCodeView.setupKeyboard();

    loadingIndicator = findViewById(R.id.loading_indicator);
    passwordInputLayout = findViewById(R.id.ll_password_input);

    findViewById(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ChangePayPasswdActivity.showWithMode(getContext());
      }
    });

    // A tap outside does not close the dialog, so a password in progress is not lost by accident.
    setCanceledOnTouchOutside(false);
  }

  /**
   * The callback is optional and runs before the loading view replaces the input. From here on the
   * back key cannot cancel until dismissDialog or handleError runs.
   */
  @Override public void onPasswordComplete(String passwordCode) {
    if (callback != null) {
      callback.onPasswordComplete(passwordCode);
    }

    loadingIndicator.setVisibility(View.VISIBLE);
    passwordInputLayout.setVisibility(View.INVISIBLE);
    setCancelable(false);
  }

  public void dismissDialog() {
    // Cancelling is turned back on because onPasswordComplete turned it off.
    setCancelable(true);
    dismiss();
  }

  // 已处理的错误返回true
  public boolean handleError(Throwable throwable) {
    // Every branch starts from the same reset: the input is shown again with the code cleared and
    // cancelling allowed. A network error shows a toast and leaves the dialog open for another
    // try. A server ret code 2 also leaves it open and offers forget-password or retry. Ret code
    // 20 closes it and offers to contact service. Any other error closes it and returns false, so
    // the caller must report that error itself.
    boolean error = true;
    loadingIndicator.setVisibility(View.GONE);
    passwordInputLayout.setVisibility(View.VISIBLE);
    numberCodeView.clear();
    setCancelable(true);
    if (throwable instanceof NetworkErrorException) {
      CommonUtils.showToast(getContext(), throwable.getMessage());
    } else if (throwable instanceof ServerException
        && ((ServerException) throwable).getRetCode() == 2) {
      showForgetPasswordDialog(throwable.getMessage());
    } else if (throwable instanceof ServerException
        && ((ServerException) throwable).getRetCode() == 20) {
      dismiss();
      showContactServiceDialog(throwable.getMessage());
    } else {
      dismiss();
      error = false;
    }

    return error;
  }

  // 密码错误提示修改密码
  private void showForgetPasswordDialog(String message) {
    // The retry button has no listener, so it only closes this alert, leaving the password dialog
    // open with an empty code.
    new AlertDialog.Builder(getContext()).setTitle(R.string.tips)
        .setMessage(message)
        .setNegativeButton(R.string.forget_password, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            ChangePayPasswdActivity.showWithMode(getContext());
          }
        })
        .setPositiveButton(R.string.retry, null)
        .create()
        .show();
  }

  // 账户异常联系客服
  private void showContactServiceDialog(String message) {
    // Confirm only closes the alert. The contact button starts a phone call through
    // CommonUtils.callPhone.
    new AlertDialog.Builder(getContext()).setTitle(R.string.tips)
        .setMessage(message)
        .setPositiveButton(R.string.confirm, null)
        .setNegativeButton(R.string.contact_service, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            CommonUtils.callPhone(getContext(), "4000000000");
          }
        })
        .create()
        .show();
  }

  /**
   * Hiding the number view's bottom layout closes the whole dialog.
   */
  @Override public void onHide() {
    dismiss();
  }
}
