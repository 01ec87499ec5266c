/*
 * Bottom-anchored input dialog for posting a top-level comment or replying to one comment.
 * showComment and showReplyTo set commentId and the hint, and show then restores any saved draft
 * under a key built from the module type, subtype, detail id and comment id. The send button is
 * switched on and off with the text length, and a click hands commentId and the text to the
 * ReplyListener. dismiss writes the draft back under the same key.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.BaseActivity;

/**
 * 发表评论或者评论其他人
 */
public class ReplyDialog extends Dialog implements View.OnClickListener{
    private EditText mEditText;
    private View sendButton;
    /**
     * Holds 0 for a top-level comment, otherwise the id of the comment being replied to; it is
     * part of the draft key and is passed to the listener.
     */
    private int commentId;
    private ModuleType replyType;
    private int subtype;
    private int detailId;
    private BaseActivity activity;

    private ReplyListener listener;
    public ReplyDialog(Context context, ReplyListener listener, ModuleType funcType, int subtype, int detailId) {
        super(context, R.style.edit_dialog_style);
        this.listener = listener;
        Window window = getWindow();//设置对话框布局
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_animation);
        // Must run before the findViewById calls below, which would return null without the
        // layout.
        setContentView(R.layout.dialog_expose_reply);
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        replyType = funcType;
        this.subtype = subtype;
        this.detailId = detailId;
        this.mEditText = (EditText) this.findViewById(R.id.ed_input);
        this.sendButton = this.findViewById(R.id.tv_send);
        sendButton.setOnClickListener(this);
        //添加文本框改变监听器，判断内容是否为空
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Disables send again when the user deletes all the text; onClick still checks for
                // empty text on its own.
                if (s.length() > 0) {
                    sendButton.setEnabled(true);
                } else{
                    sendButton.setEnabled(false);
                }
            }
        });
        this.setOnKeyListener(new OnKeyListener(){

            @Override
            public boolean onKey(DialogInterface dialog,int keyCode,  KeyEvent event) {
                // Cancels on the first back press only, ignoring repeats from a held key;
                // returning false leaves the event to default handling.
                if (keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
                    dialog.cancel();
                }
                return false;
            }});
        // The cast throws ClassCastException if the dialog is built with a Context that is not a
        // BaseActivity.
        activity = (BaseActivity) context;
    }

    @Override
    public void onClick(View v) {
        //按下发送按钮，回调接口
        if (!TextUtils.isEmpty(mEditText.getText().toString())) {
            // Neither flag is turned back on anywhere in this class, so both stay set for later
            // shows of the same dialog.
            this.setCancelable(false);// 按返回键不能取消
            this.setCanceledOnTouchOutside(false);// 点击外部不能取消
            if (listener != null) {
                // Passes the untrimmed text, so text made only of spaces also gets through the
                // isEmpty check.
                listener.onReplySubmitted(commentId, mEditText.getText().toString().toString());
            }
        }
    }

    public void clearEdit(){
        // Clearing before dismiss makes dismiss store an empty draft for the current key.
        mEditText.setText(null);
    }

    @Override
    public void show() {
        // Loads the draft for the current commentId, so showReplyTo and showComment must set
        // commentId before calling show.
        super.show();
                    String draft = AppDataStore.getInstance().getCommentDraft(replyType.stringValue(), subtype, String.valueOf(detailId), String.valueOf(commentId));
                    mEditText.setText(draft);
                    // Puts the cursor at the end of the restored draft.
                    mEditText.setSelection(mEditText.getText().toString().length());
    }

    @Override
    public void dismiss() {
        // Only non-blank text is saved, trimmed. Blank text clears any earlier draft under this
        // key.
        super.dismiss();
        // Uses the commentId left from the last show, so the draft is saved under the same key it
        // was loaded from.
        if (!TextUtils.isEmpty(mEditText.getText().toString().trim())) {
            AppDataStore.getInstance().saveCommentDraft(replyType.stringValue(), subtype, String.valueOf(detailId), String.valueOf(commentId), mEditText.getText().toString().trim());
        } else {
            AppDataStore.getInstance().saveCommentDraft(replyType.stringValue(), subtype, String.valueOf(detailId), String.valueOf(commentId), "");
        }
    }

    public void showReplyTo(String nickname, int commentId) {
        this.commentId = commentId;
        // Fills the reply_to string resource with the nickname to build the hint.
        mEditText.setHint(getContext().getString(R.string.reply_to, nickname));
        this.show();
    }

    public void showComment() {
        // 0 marks a top-level comment and gives top-level drafts their own key.
        commentId = 0;
        mEditText.setHint(R.string.selection_comment_hint);
        this.show();
    }

    public interface ReplyListener {
        void onReplySubmitted(int replyId, String replyText);
    }
}
