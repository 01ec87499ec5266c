/*
 * Builds a list dialog once, in the constructor, from the question text of each id. The tapped
 * row's index is mapped back to the id at the same position.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A list of security questions to pick one from; the pick goes to the listener by question id.
 */
public class OptionPopup {

    public interface OptionSelectListener {
        void onSelected(int id);
    }

    private final AlertDialog dialog;

    public OptionPopup(Context context, final Integer[] ids, final OptionSelectListener listener) {
        // items is kept parallel to ids, so a row index from the dialog indexes both arrays.
        String[] items = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            items[i] = SecurityQuestions.getInstance().getQuestion(ids[i]);
        }
        dialog = new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // A list-item tap also dismisses an AlertDialog built with setItems, so
                        // the listener runs once per pick.
                        listener.onSelected(ids[which]);
                    }
                })
                .create();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }
}
