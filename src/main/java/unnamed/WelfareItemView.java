/*
 * A row inflated from item_welfare. bind fills it from one WelfareListBean and sends every tap to
 * the listener. The listener decides which statuses show and which text they get. Edit mode shows
 * the tick box, hides share, drops the name's detail tap and turns taps on the content into
 * selection toggles. Each bind sets every visibility and click handler again, so a reused row
 * keeps nothing from its last item.
 */
package unnamed;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;

import java.util.List;

/**
 * One row of a welfare coupon list: its title and goods, its status (or, where the list hides the
 * status, the button that receives it), a share button on coupons, and a tick box in edit mode.
 */
public class WelfareItemView extends LinearLayout {

    /** What a row's taps ask of the list (WelfareListFragment). */
    public interface OnItemActionListener {
        void onFunctionClick(WelfareListBean data);

        void onDetailClick(WelfareListBean data);

        void onItemClick(WelfareListBean data);

        void onUseClick(WelfareListBean data);

        void onReceiveClick(WelfareListBean data);

        void onShareClick(WelfareListBean data);

        boolean needLogin();

        void updateItem(WelfareListBean data, int position);

        List<WelfareListBean> getData();

        AlertDialog.Builder getDialogBuilder();

        int getStatusTextRes(int sts);

        boolean isStatusVisible(int sts);

        void goToLogin();
    }

    /**
     * Looked up once in the constructor from the inflated layout.
     */
    private final TextView title;
    private final TextView name;
    private final TextView status;
    private final TextView action;
    private final TextView share;
    private final CheckBox check;
    private final View content;

    public WelfareItemView(Context context) {
        super(context);
        inflate(context, R.layout.item_welfare, this);
        title = (TextView) findViewById(R.id.tv_title);
        name = (TextView) findViewById(R.id.tv_name);
        status = (TextView) findViewById(R.id.tv_status);
        action = (TextView) findViewById(R.id.tv_action);
        share = (TextView) findViewById(R.id.tv_share);
        check = (CheckBox) findViewById(R.id.cb_select);
        content = findViewById(R.id.ll_content);
    }

    public void bind(final WelfareListBean data, final OnItemActionListener listener, final boolean editing) {
        title.setText(data.getTitle());
        name.setText(data.getItemName());
        check.setVisibility(editing ? VISIBLE : GONE);
        check.setChecked(data.isSelected());
        int sts = data.getStatus();
        boolean statusShown = listener.isStatusVisible(sts);
        int text = listener.getStatusTextRes(sts);
        // A text resource of 0 hides the label even when its status is visible.
        status.setVisibility(statusShown && text != 0 ? VISIBLE : GONE);
        // With no resource the label keeps its old text, but it is hidden then.
        if (text != 0) status.setText(text);
        // A coupon not received yet offers to receive it; a received one to use it.
        action.setVisibility(!statusShown || sts == 1 ? VISIBLE : GONE);
        // Status visible with sts 1: a use button; status hidden: a receive button; status visible
        // with any other sts: no button.
        action.setText(statusShown ? R.string.welfare_coupon_use : R.string.welfare_coupon_can_get);
        // Only rows of type 1 get a share button, and never in edit mode.
        share.setVisibility(data.getType() == 1 && !editing ? VISIBLE : GONE);
        action.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login comes first: when the listener needs it and the user is not logged in,
                // neither use nor receive runs.
                if (listener.needLogin() && !App.isLogin()) {
                    listener.goToLogin();
                } else if (listener.isStatusVisible(data.getStatus())) {
                    listener.onUseClick(data);
                } else {
                    listener.onReceiveClick(data);
                }
            }
        });
        share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareClick(data);
            }
        });
        name.setOnClickListener(editing ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDetailClick(data);
            }
        });
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editing) {
                    // Toggles the bean's flag and mirrors it on the box; nothing is reported to
                    // the listener here.
                    data.setSelected(!data.isSelected());
                    check.setChecked(data.isSelected());
                } else {
                    listener.onItemClick(data);
                }
            }
        });
    }
}
