/*
 * Lists the vouchers passed in by a caller, lets the user pick from them, and posts the picks back
 * as an event. One of the start overloads packs the list, the current picks, the type, an order
 * amount and two ids into the intent. On create, readIntent unpacks them and drops vouchers the
 * amount cannot cover, then initView loads the rest into the adapter. Type 1 allows one pick; any
 * other type toggles several. selectedList is shared by clicks, row binding and complete, which
 * sorts it and posts it before closing.
 */
package com.valtelin.huifenxiang.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.BaseListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CommonUtils;
import unnamed.DividerDecoration;
import unnamed.EventBus2;
import unnamed.SelectionModel;
import unnamed.Voucher;

/**
 * 选择优惠界面
 */
public class SelectDiscountActivity extends BaseListActivity<Voucher> {
    /**
     * Current picks, matched to list rows by cvid; row binding reads it to draw each check mark.
     */
    private List<Voucher> selectedList;
    private TextView confirmButton;
    private List<Voucher> voList;
    private String clsId;
    private String cvId;
    /**
     * Order amount from the intent; above zero it hides vouchers whose minimum spend is higher.
     */
    private double discountMoney;
    /**
     * 1 means one voucher at most; any other value lets several be picked together.
     */
    private int mType;

    /**
     * Wraps a single current pick in a list; a null pick becomes an empty list, so nothing starts
     * checked.
     */
    public static void start(Activity activity, List<Voucher> voList, Voucher selected,
                             int type, double odmoney, String clsid, String cvid) {
        List<Voucher> selectedList = new ArrayList<>();
        if (selected != null) {
            selectedList.add(selected);
        }
        start(activity, voList, selectedList, type, odmoney, clsid, cvid);
    }

    public static void start(Activity activity, List<Voucher> voList, List<Voucher> selectedList,
                             int type, double odmoney, String clsid, String cvid) {
        Intent intent = new Intent(activity, SelectDiscountActivity.class);
        // Null lists become empty ones and both are copied into ArrayLists, which
        // putParcelableArrayListExtra requires, so the receiver always finds both extras.
        voList = voList == null ? new ArrayList<Voucher>() : voList;
        intent.putParcelableArrayListExtra("voList", new ArrayList<>(voList));

        selectedList = selectedList == null ? new ArrayList<Voucher>() : selectedList;
        intent.putParcelableArrayListExtra("selected", new ArrayList<>(selectedList));


        intent.putExtra("type", type);
        intent.putExtra("odmoney", odmoney);
        intent.putExtra("clsid", clsid);
        intent.putExtra("cvid", cvid);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readIntent must run first: it filters voList, and initView adds that list to the
        // adapter.
        readIntent();
        initView();
    }

    @Override
    public BaseRecyclerAdapter<Voucher> createAdapter() {
        return new DiscountAdapter(this);
    }

    private void initView() {
        if (mType == 1) {
            setToolbarTitle(R.string.select_discount_coupon);
        } else {
            setToolbarTitle(R.string.select_cash_coupon);
        }

        // Keeps later clicks and complete working if the intent lacked the selected extra.
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        getAdapter().addAll(voList);
    }

    private void readIntent() {
        voList = getIntent().getParcelableArrayListExtra("voList");
        selectedList = getIntent().getParcelableArrayListExtra("selected");

        // A missing type falls back to 1, the single-pick mode.
        mType = getIntent().getIntExtra("type", 1);
        discountMoney = getIntent().getDoubleExtra("odmoney", 0.0);
        clsId = getIntent().getStringExtra("clsid");
        cvId = getIntent().getStringExtra("cvid");

        // Removes vouchers whose usemoney exceeds the order amount: with odmoney 50, a voucher
        // needing 80 is dropped and one needing 50 stays. An amount of 0 or less keeps every
        // voucher.
        if (discountMoney > 0 && voList != null && voList.size() > 0) {
            Iterator<Voucher> iterator = voList.iterator();
            while (iterator.hasNext()) {
                Voucher voBean = iterator.next();
                if (voBean.getUsemoney() > discountMoney) {
                    iterator.remove();
                }
            }
        }

        getAdapter().addHeaderView(new BaseRecyclerAdapter.HeaderViewCallback() {
            @Override
            public void onBindView(View headerView) {

            }

            @Override
            public View onCreateView(ViewGroup parent) {
                // Supplies a blank header row that fills the width and is 1 pixel tall.
                View view = new View(parent.getContext());
                view.setLayoutParams(
                        new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                                1));
                return view;
            }
        });

        // Picks the empty-state text from the mode; the icon is the same for both.
        if (mType == 1) {
            showEmptyWithIcon(R.drawable.ic_null_coupon, R.string.no_discount_coupon);
        } else {
            showEmptyWithIcon(R.drawable.ic_null_coupon, R.string.no_cash_coupon);
        }
        getAdapter().setFooterView(R.layout.view_no_more);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerDecoration.Builder(this).setDividerHeight(0).setPadding(R.dimen
                .default_padding).setShowLastDivider().build();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_button, menu);
        View view = menu.findItem(R.id.action_btn).getActionView();
        menu.findItem(R.id.action_btn).setTitle(R.string.action_confirm);
        confirmButton = (TextView) view.findViewById(R.id.tv_button);
        confirmButton.setText(R.string.action_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
        // Sets the button state right after the button is found, since this method is the only
        // caller of updateConfirmButton.
        updateConfirmButton();
        return true;
    }

    private void updateConfirmButton() {
        // Enabled only when the adapter reports at least one item; a null adapter counts as empty.
        if (getAdapter() != null && getAdapter().getCount() > 0) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }

    private void complete() {
        SelectionModel event = new SelectionModel();
        event.setCvid(cvId);
        event.setType(mType);
        // Sorts in place with the vouchers' natural ordering, so listeners receive the picks in a
        // fixed order whatever the click order was.
        Collections.sort(selectedList);
        event.setSelected(selectedList);
        EventBus2.getDefault().post(event);
        finish();
    }

    @Override
    public void onItemClick(int position, Voucher item) {
        // Single-pick mode: tapping the checked voucher clears the pick, and tapping another
        // replaces it. Other modes add or remove just the tapped voucher. Each branch redraws
        // every row because several check marks can change.
        if (mType == 1) {
            if (isSelected(item)) {
                selectedList.clear();
                getAdapter().notifyDataSetChanged();
            } else {
                selectedList.clear();
                selectedList.add(item);
                getAdapter().notifyDataSetChanged();
            }
        } else {
            if (isSelected(item)) {
                removeSelected(item);
                getAdapter().notifyDataSetChanged();
            } else {
                selectedList.add(item);
                getAdapter().notifyDataSetChanged();
            }
        }
    }

    class DiscountAdapter extends BaseRecyclerAdapter<Voucher> {
        public DiscountAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new DiscountViewHolder(parent);
        }
    }

    class DiscountViewHolder extends BaseViewHolder {
        /**
         * Field initializers run after the super constructor has inflated the row layout, so these
         * lookups find their views.
         */
        private TextView valueText = (TextView) findViewById(R.id.tv_discount_value);
        private TextView limitText = (TextView) findViewById(R.id.tv_discount_limit);
        private TextView mTvName = (TextView) findViewById(R.id.tv_discount_name);
        private TextView multiText = (TextView) findViewById(R.id.tv_discount_multi);
        private TextView descText = (TextView) findViewById(R.id.tv_discount_desc);
        private TextView dateText = (TextView) findViewById(R.id.tv_discount_date);
        private ImageView checkImage = (ImageView) findViewById(R.id.iv_check_label);

        @Override
        public void setData(Object data) {
            bindData((Voucher) data);
        }

        public DiscountViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_selecte_discount);
        }

        public void bindData(Voucher data) {

            valueText.setText(CommonUtils.formatMoney(data.getDiscount()));
            limitText
                    .setText(getString(R.string.coupon_use_money,
                            CommonUtils.formatMoney(data.getUsemoney())));
            mTvName.setText(data.getName());
            descText.setText(data.getUsedesc());
            dateText.setText(data.getEffdate());

            // Single-pick mode uses radio-style icons and multi-pick mode uses checkboxes, each
            // chosen from the shared selection.
            if (mType == 1) {
                multiText.setText(R.string.can_not_overlap);
                if (isSelected(data)) {
                    checkImage.setImageResource(R.drawable.ic_choose_active);
                } else {
                    checkImage.setImageResource(R.drawable.ic_choose_normal);
                }
            } else {
                multiText.setText(R.string.can_overlap);
                if (isSelected(data)) {
                    checkImage.setImageResource(R.drawable.ic_checkbox_checked);
                } else {
                    checkImage.setImageResource(R.drawable.ic_checkbox_normal);
                }
            }
        }
    }


    //是否已选择
    private boolean isSelected(Voucher voBean) {
        boolean isSelected = false;
        if (selectedList == null || selectedList.size() == 0) {
            return isSelected;
        }
        // Compares by cvid rather than by reference, so picks passed in through the intent still
        // match the list's own voucher objects.
        for (Voucher vo : selectedList) {
            if (vo.getCvid().equals(voBean.getCvid())) {
                isSelected = true;
                break;
            }
        }
        return isSelected;

    }

    private boolean removeSelected(Voucher voBean) {
        boolean removed = false;
        if (selectedList == null || selectedList.size() == 0) {
            return removed;
        }
        // Removes only the first entry with a matching cvid. The loop stops right after removing,
        // before the iterator runs again.
        for (Voucher vo : selectedList) {
            if (vo.getCvid().equals(voBean.getCvid())) {
                removed = true;
                selectedList.remove(vo);
                break;
            }
        }
        return removed;

    }

}
