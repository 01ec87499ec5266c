/*
 * Bottom dialog that takes a reply to a coupon comment and hands the trimmed text to a
 * ReplyListener. A draft is kept per detail id and answered comment id: show loads it, and dismiss
 * writes the field back under the same key before clearing the comment id. The confirm button is
 * enabled only while the field holds text. Confirming does not close the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.BaseActivity;

/**
 * 评论回复、发布回复弹窗
 */

public class CommentReplyDialog extends Dialog implements View.OnClickListener {
    private ReplyListener listener;
    private EditText mEditText;
    private View confirmView;
    /**
     * Stays null until replyTo sets it, and again after each dismiss. It is part of the draft key,
     * so a plain show loads the draft kept under a null id.
     */
    private String replyCommentId;
    private String detailId;
    private BaseActivity activity;

    public CommentReplyDialog(Context context, ReplyListener listener, String detailId) {
        super(context, R.style.edit_dialog_style);
        this.listener = listener;
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        this.setContentView(R.layout.dialog_sku_coupon_comment_reply);
        // A full-width panel at the bottom.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.detailId = detailId;
        mEditText = (EditText) this.findViewById(R.id.et_comment);
        confirmView = this.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This follows the raw length, so text of only spaces enables the button, though
                // onClick then sends nothing.
                if (editable.length() > 0) {
                    confirmView.setEnabled(true);
                } else {
                    confirmView.setEnabled(false);
                }
            }
        });

        this.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Checking repeat count zero makes a held back key cancel only once. Returning
                // false still lets the dialog's own back handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.cancel();
                }

                return false;
            }
        });
        // The constructor's context must be a BaseActivity, or this cast throws
        // ClassCastException.
        activity = (BaseActivity) context;
    }

    @Override
    public void onClick(View view) {
        // Blank text or a missing listener sends nothing. The dialog stays open either way, and
        // the listener gets the trimmed text.
        if (!TextUtils.isEmpty(mEditText.getText().toString().trim()) && listener != null) {
            listener.onReply(replyCommentId, mEditText.getText().toString().toString().trim());
        }
    }

    @Override
    public void show() {
        super.show();
        // The draft is read after super.show with the current replyCommentId, so replyTo sets the
        // id before it calls show. The cursor is then put at the end of the loaded text.
        String draft = AppDataStore.getInstance().getCommentDraft("coupon", 0,
                detailId, replyCommentId);
        mEditText.setText(draft);
        mEditText.setSelection(mEditText.getText().toString().length());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Non-blank text is saved. An emptied field stores an empty draft in place of the
        // earlier one.
        if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
            AppDataStore.getInstance().saveCommentDraft("coupon", 0,
                    detailId, replyCommentId, mEditText.getText().toString().trim());
        } else {
            AppDataStore.getInstance().saveCommentDraft("coupon", 0,
                    detailId, replyCommentId, "");
        }
        // Reset only after saving, so the save above still used the answered comment's id.
        replyCommentId = null;
    }

    public void replyTo(String userName, String commentId) {
        this.replyCommentId = commentId;
        mEditText.setHint(getContext().getString(R.string.reply_to, userName));
        show();
    }

    public void clear() {
        // Empties the field only. A following dismiss then stores an empty draft.
        mEditText.setText(null);
    }

    public interface ReplyListener {
        void onReply(String replyCommentId, String content);
    }
}
