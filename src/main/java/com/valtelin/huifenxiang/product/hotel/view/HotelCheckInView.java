/*
 * Collects guest names for a hotel booking, keeping one name field per counted room. mLteCheckIn1
 * holds guest 1. Each counter change adds or removes one extra row in mLlMoreCheck, so the extra
 * rows track count - 1. Callers run checkInputs() to reject empty names before reading them with
 * getCheckInPersons(). The listener set through setListener() is told of each counter change after
 * the rows have been adjusted. Tapping the remind icon opens a dialog whose button dismisses it.
 */
package com.valtelin.huifenxiang.product.hotel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.view.CounterView;
import com.valtelin.huifenxiang.common.ui.view.SubCounterView;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

import java.util.ArrayList;
import java.util.List;

import unnamed.CenterDialog;
import unnamed.CommonUtils;
import unnamed.EditInputLimiter;
import unnamed.NamedItem;

/**
 * 入住人View
 */

public class HotelCheckInView extends LinearLayout {

    @BindView(R.id.sub_counter_view)
    SubCounterView mSubCounterView;
    @BindView(R.id.lte_check_in_1)
    LeftTextEdit mLteCheckIn1;
    @BindView(R.id.ll_more_check)
    LinearLayout mLlMoreCheck;

    /**
     * Outside listener for counter changes, called after this view has updated its rows.
     */
    private CounterView.OnCountValueListener countListener;

    public HotelCheckInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_check_in, this, true);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mSubCounterView.getCountView().setCountChangedListener(new CounterView.OnCountValueListener() {
            @Override
            public void onCountChanged(int count) {
                // Extra rows should number count - 1, because guest 1 uses mLteCheckIn1. Each
                // callback adds or removes at most one row. Example: the count goes from 2 to 3
                // with one extra row present; 1 < 2, so one row is added.
                if (mLlMoreCheck.getChildCount() < count - 1) {
                    addCheckInItem();
                } else if (mLlMoreCheck.getChildCount() > count - 1) {
                    removeLastCheckInItem();
                }
                // Called after the rows are updated, so for a one-step change getCheckInCount()
                // already equals the new count.
                if (countListener != null) {
                    countListener.onCountChanged(count);
                }
            }
        });

        EditInputLimiter.limitInput(mLteCheckIn1, false);
        // Focus goes to the first guest field so typing starts there.
        mLteCheckIn1.requestFocus();
    }

    @OnClick(R.id.iv_check_remind)
    public void onClick() {
        final CenterDialog dialog = new CenterDialog(getContext(), R.layout.dialog_checkin_remind, 0.85f);
        dialog.findViewById(R.id.tv_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's only button just closes it.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void addCheckInItem() {
        // Inflated with no parent, so the row is attached only by the addView call below.
        View view = View.inflate(getContext(), R.layout.item_check_in, null);
        LeftTextEdit textView = (LeftTextEdit) view.findViewById(R.id.lte_check_in);
        mLlMoreCheck.addView(view);
        EditInputLimiter.limitInput(textView, false);
        // The child count already includes the new row, so adding 1 gives its guest number. The
        // first extra row makes the count 1 and is labelled 2.
        int count = mLlMoreCheck.getChildCount() + 1;
        textView.setLeftText(getContext().getString(R.string.check_in_count, count));
    }

    private void removeLastCheckInItem() {
        // Removes the newest row, which belongs to the highest-numbered guest.
        mLlMoreCheck.removeViewAt(mLlMoreCheck.getChildCount() - 1);
    }

    /**
     * Reads the counter value directly, not the number of name rows.
     */
    public int getSelectedRoomCount() {
        return mSubCounterView.getCountView().getCount();
    }

    public void setMaxCount(int max) {
        mSubCounterView.getCountView().setMaxCount(max);
    }

    /**
     * 添加counter数量控制
     *
     * @param countListener OnCountValueListener
     */
    public void setListener(CounterView.OnCountValueListener countListener) {
        this.countListener = countListener;
    }

    /**
     * 输入是否合法
     *
     * @return 入住人是否合法
     */
    public boolean checkInputs() {
        // Names are trimmed, so a field holding only spaces counts as empty. At the first empty
        // field a toast names that guest's number and the check stops.
        if (TextUtils.isEmpty(mLteCheckIn1.getText().toString().trim())) {
            CommonUtils.showToast(getContext(), getContext().getString(R.string.please_input_checkin_man, 1));
            return false;
        }
        int count = mLlMoreCheck.getChildCount();
        if (count == 0) {
            return true;
        }
        for (int i = 0 ; i < count; i++) {
            View view = mLlMoreCheck.getChildAt(i);
            LeftTextEdit leftTextEdit = ((LeftTextEdit) view.findViewById(R.id.lte_check_in));
            if (TextUtils.isEmpty(leftTextEdit.getText().toString().trim())) {
                // The guest number is i + 2 because extra row 0 holds guest 2.
                CommonUtils.showToast(getContext(), getContext().getString(R.string.please_input_checkin_man, i + 2));
                return false;
            }
        }
        return true;
    }

    /**
     * The fixed first field plus the extra rows.
     */
    public int getCheckInCount() {
        return mLlMoreCheck.getChildCount() + 1;
    }

    public List<NamedItem> getCheckInPersons(){
        List<NamedItem> persons = new ArrayList<>();
        // The list follows the screen order: the fixed field first, then the extra rows top to
        // bottom. Names are trimmed here but not checked.
        persons.add(new NamedItem(mLteCheckIn1.getText().toString().trim()));
        int count = mLlMoreCheck.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mLlMoreCheck.getChildAt(i);
            LeftTextEdit leftTextEdit = ((LeftTextEdit) view.findViewById(R.id.lte_check_in));
            persons.add(new NamedItem(leftTextEdit.getText().toString().trim()));
        }
        return persons;
    }
}
