/*
 * Read-only summary of a hotel booking: guest names, contact phone, special remarks and invoice
 * title. The constructor inflates the layout into this view and binds the fields, so bindDetail()
 * can be called any time after construction. bindDetail() fills the four fields in one pass and
 * hands the guest list to a PersonAdapter, which renders one numbered row per name.
 */
package com.valtelin.huifenxiang.product.hotel.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.LeftTextEdit;

import java.util.ArrayList;
import java.util.List;

import unnamed.InvoiceInfo;
import unnamed.NamedItem;
import unnamed.Remark;

/**
 * 订单详情
 */

public class HotelBookDetailView extends LinearLayout {

    @BindView(R.id.llv_apm_people)
    LinearListView mLlvApmPeople;
    @BindView(R.id.lte_apm_phone)
    LeftTextEdit mLteApmPhone;
    @BindView(R.id.lte_apm_remark)
    LeftTextEdit mLteApmRemark;
    @BindView(R.id.lte_apm_invoice)
    LeftTextEdit mLteApmInvoice;

    public HotelBookDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_hotel_book_detail, this, true);
        ButterKnife.bind(this);
    }

    /**
     * 设置入住人,电话,特殊提醒, 发票
     *
     * @param persons 入住人
     * @param phone   电话
     * @param notice  特殊提醒
     * @param invoice 发票
     */
    public void bindDetail(List<NamedItem> persons, String phone, String notice, InvoiceInfo invoice) {
        // A new adapter is made on each call, so a second bindDetail() replaces the guest list
        // instead of appending to it.
        mLlvApmPeople.setAdapter(new PersonAdapter(persons));

        mLteApmPhone.setText(phone);
        // A null or empty notice leaves the remark field with whatever text it already had.
        if (!TextUtils.isEmpty(notice)) {
            // The notice is a comma-separated list; each piece becomes a Remark, and their
            // toString() values are joined with "、". For "a,b" the loop builds text(Remark a) +
            // "、" + text(Remark b) + "、", and the last separator is removed below.
            String[] ss = notice.split(",");
            ArrayList<Remark> remarks = new ArrayList<>();
            for (String s : ss) {
                Remark remark = new Remark(s);
                remarks.add(remark);
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < remarks.size(); i++) {
                sb.append(remarks.get(i).toString());
                sb.append("、");
            }
            // "、" is a single char, so deleting one char strips exactly the trailing separator
            // added by the last loop pass.
            sb.deleteCharAt(sb.length() - 1);
            mLteApmRemark.setText(sb.toString());
        }
        // Without an invoice, or with a null title, the invoice field keeps its previous text.
        if (invoice != null && invoice.getInvoicetitle() != null){
            mLteApmInvoice.setText(invoice.getInvoicetitle());
        }
    }

    /**
     * Adapter over the guest list; an item's position doubles as its id.
     */
    public class PersonAdapter extends BaseAdapter {

        private List<NamedItem> persons;

        public PersonAdapter(List<NamedItem> persons) {
            this.persons = persons;
        }

        @Override
        public int getCount() {
            return persons.size();
        }

        public NamedItem getPerson(int position){
            return persons.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getPerson(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a new row from the item layout, without reusing the passed-in
            // view. The view's context must be an Activity for this cast to succeed.
            LeftTextEdit editText = (LeftTextEdit) ((Activity) getContext()).getLayoutInflater().inflate(R.layout.item_hotel_check_in_person_name, viewGroup, false);
            editText.setText(persons.get(i).getName());
            // Rows are numbered from 1, so position 0 is labelled with 1 through check_in_count.
            editText.setLeftText(getContext().getString(R.string.check_in_count, i + 1));

            return editText;
        }
    }
}
