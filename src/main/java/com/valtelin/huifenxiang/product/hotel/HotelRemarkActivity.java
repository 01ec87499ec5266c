/*
 * Lets the user tick hotel special-request remarks from a fixed list and hands the chosen set back
 * to the calling activity. start puts the current selection in the "remarks" extra and starts this
 * screen for a result. onCreate reads that selection back, and the adapter loads every option from
 * Remark.getAllRemarks. Each row is drawn checked when a selected remark has the same type. A tap
 * toggles that type in the selection and flips the row's icon in place, and the menu's complete
 * button returns the list with RESULT_OK under the same "remarks" key.
 */
package com.valtelin.huifenxiang.product.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.linearlistview.LinearListView;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.ToolBarActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Remark;

/**
 * 描述：酒店特殊需求
 */
public class HotelRemarkActivity extends ToolBarActivity implements LinearListView.OnItemClickListener {

    /**
     * Assigned by HotelRemarkActivity_ViewBinding; it shows one row per option and reports taps to
     * onItemClick.
     */
    @BindView(R.id.llv_requirement) LinearListView mLlvRequirement;

    private ArrayList<Remark> selectedRemarks;//经过勾选后选中的remark集合
    /**
     * Every option shown on screen, set only when RemarkAdapter is constructed, and indexed by row
     * position in both onItemClick and getView.
     */
    private List<Remark> remarkOptions;

    /**
     * The caller receives i back as the request code; a null list arrives as no extra, meaning
     * nothing is preselected.
     */
    public static void start(Activity activity, ArrayList<Remark> remarks, int i) {
        Intent intent = new Intent(activity, HotelRemarkActivity.class);
        intent.putParcelableArrayListExtra("remarks", remarks == null ? null : remarks);
        activity.startActivityForResult(intent, i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_special_requirement);
        // Null when the caller passed no list; both onItemClick and the adapter treat null and
        // empty alike as an empty selection.
        selectedRemarks = getIntent().getParcelableArrayListExtra("remarks");
        // Building the adapter fills remarkOptions, so this must run before any tap can reach
        // onItemClick.
        mLlvRequirement.setAdapter(new RemarkAdapter());
        mLlvRequirement.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int i, long id) {
        Remark remark = remarkOptions.get(i);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_sort_label);
        // Matching is by getType rather than object identity, so a remark restored from the intent
        // matches the option of the same type.
        if (selectedRemarks != null && selectedRemarks.size() != 0) {
            boolean getBack = false;
            // For example, with types [A, B] selected, tapping A removes it and shows unchecked,
            // while tapping C finds no match and appends it checked.
            for (Remark item : selectedRemarks) {
                if (item.getType().equals(remark.getType())) {
                    getBack = true;
                    selectedRemarks.remove(item);
                    imageView.setImageResource(R.drawable.ic_checkbox_unchecked);
                    // Leaving the loop right after the removal stops the for-each iterator from
                    // advancing over the changed list.
                    break;
                }
            }
            if (!getBack) {
                if (selectedRemarks == null) {
                    selectedRemarks = new ArrayList<>();
                }
                selectedRemarks.add(remark);
                imageView.setImageResource(R.drawable.ic_checkbox_checked);
            }
        } else {
            // Nothing selected yet, so start a new list holding just this remark.
            selectedRemarks = new ArrayList<>();
            selectedRemarks.add(remark);
            imageView.setImageResource(R.drawable.ic_checkbox_checked);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item uses a custom action view, so the click listener is set on its inner TextView
        // and not handled through onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_button, menu);
        View view = menu.findItem(R.id.action_btn).getActionView();
        menu.findItem(R.id.action_btn).setTitle(R.string.complete);
        TextView textView = (TextView) view.findViewById(R.id.tv_button);
        textView.setText(R.string.complete);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
        return true;
    }

    /**
     * Returns under the same "remarks" key that start uses; the list is null if the caller passed
     * none and nothing was tapped.
     */
    private void complete() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("remarks", selectedRemarks);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A non-static inner class, so it can read the activity's selectedRemarks and assign
     * remarkOptions.
     */
    public class RemarkAdapter extends BaseAdapter {
        public RemarkAdapter() {
            remarkOptions = Remark.getAllRemarks();
        }

        @Override
        public int getCount() {
            return remarkOptions.size();
        }

        @Override
        public Object getItem(int position) {
            return getRemarkAt(position);
        }

        public Remark getRemarkAt(int position) {
            return remarkOptions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh row is inflated on each call, and its icon is recomputed from
            // selectedRemarks, so redrawn rows reflect the current selection.
            View view = getLayoutInflater().inflate(R.layout.item_interest_sort, parent, false);
            TextView tvLabelName = (TextView) view.findViewById(R.id.tv_sort_name);
            ImageView labelCheckIcon = (ImageView) view.findViewById(R.id.iv_sort_label);
            tvLabelName.setText(remarkOptions.get(position).toString());
            // Uses the same type-based match as onItemClick; with no selection, every row is drawn
            // unchecked.
            if (selectedRemarks != null && selectedRemarks.size() != 0) {
                Remark remark = remarkOptions.get(position);
                boolean flag = false;
                for (Remark item : selectedRemarks) {
                    if (item.getType().equals(remark.getType())) {
                        labelCheckIcon.setImageResource(R.drawable.ic_checkbox_checked);
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    labelCheckIcon.setImageResource(R.drawable.ic_checkbox_unchecked);
                }
            } else {

                labelCheckIcon.setImageResource(R.drawable.ic_checkbox_unchecked);
            }
            return view;
        }
    }

}
