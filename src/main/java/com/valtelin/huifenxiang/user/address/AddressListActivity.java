/*
 * Lists the user's addresses on top of MvpListActivity, with AddressPresenter loading the data and
 * calling back through onAddressChanged and onAddressRemoved. The presenter reads screen state
 * back through getAddressList, isSelectMode and getSelectedAddrId. The start overload used picks
 * manage mode or select mode; in select mode, tapping a row posts the Address as an AddressEvent
 * and closes the screen. The default, edit and delete buttons on each row reach onClick with their
 * Address in the view tag. Adding and editing open AddressUpdateActivity with request code 1, and
 * a RESULT_OK reply shows the spinner and refreshes the list.
 */
package com.valtelin.huifenxiang.user.address;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpListActivity;
import com.valtelin.huifenxiang.main.ui.adapter.AddressListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ChatApi;
import unnamed.AddressEvent;
import unnamed.DividerDecoration;
import unnamed.BaseRecyclerAdapter;
import unnamed.Address;
import unnamed.AddressPresenter;

/**
 * 地址列表
 */
public class AddressListActivity extends MvpListActivity<AddressPresenter, Address> implements
        ChatApi.ChatSession, View.OnClickListener {

    /**
     * Read from the "is_select" extra; it stays false when the first start overload launched the
     * screen.
     */
    private boolean selectMode;
    /**
     * Id of the address the caller currently has chosen; null in manage mode. It is compared with
     * each row's addrid when that row is edited.
     */
    private String selectedAddrId;

    /**
     * Manage mode: no result is expected and no address id is passed.
     */
    public static void start(Activity mContext) {
        Intent intent = new Intent(mContext, AddressListActivity.class);
        intent.putExtra("is_select", false);
        mContext.startActivity(intent);
    }

    /**
     * Select mode: the chosen address comes back through AddressEvent in onItemClick, not through
     * setResult.
     */
    public static void start(Activity activity, String addrId, int requestCode) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra("is_select", true);
        intent.putExtra("addrId", addrId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new AddressListAdapter(this);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // The dividers are transparent and separation_normal thick, so rows are split only by a
        // gap, with none after the last row.
        return new DividerDecoration.Builder(this)
                .color(getResources().getColor(R.color.transparent))
                .size(R.dimen.separation_normal)
                .hideLastDivider()
                .build();
    }

    @Override
    public void createPresenter() {
        presenter = new AddressPresenter();
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // A missing extra falls back to manage mode and a null selected id.
            selectMode = getIntent().getBooleanExtra("is_select", false);
            selectedAddrId = getIntent().getStringExtra("addrId");
        }
        if (selectMode) {
            setToolbarTitle(R.string.address_select_title);
        } else {
            setToolbarTitle(R.string.address_manage_title);
        }
    }

    @Override
    public void initView() {
        setBackgroundColor(getResources().getColor(R.color.default_bg_color));
        // Sets the icon and text that show when the address list is empty.
        showEmptyWithIcon(R.drawable.ic_null_address, R.string.empty_address);
    }

    @Override
    public void showSuggestions(Collection collections) {
        // hideLoading runs after both the filled case and the empty case, so the spinner from
        // onActivityResult always goes away.
        super.showSuggestions(collections);
        hideLoading();
    }

    @Override
    public void showEmptyState(String msg) {
        super.showEmptyState(msg);
        hideLoading();
    }

    @Override
    public String getToken() {
        return App.getToken();
    }

    @Override
    public void onError(String errorMsg) {
        showError(errorMsg);
    }

    @Override
    public void onAddressChanged(Address addressBean) {
        // The presenter returns a list with addressBean marked as selected, and the adapter
        // contents are replaced wholesale with it.
        List<Address> mList = presenter.markSelectedAddress(addressBean);
        getAdapter().clear();
        getAdapter().addAll(mList);
    }

    @Override
    public void onAddressRemoved(Address bean) {
        getAdapter().remove(bean);
    }

    @Override
    public List<Address> getAddressList() {
        // a copy: onAddressChanged clears the adapter before adding this list back
        return new ArrayList<>(getAdapter().getData());
    }

    @Override
    public boolean isSelectMode() {
        return selectMode;
    }

    @Override
    public String getSelectedAddrId() {
        return selectedAddrId;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_button, menu);
        // The menu item uses a custom action view, so its label and click handling are set on the
        // inner tv_button.
        TextView btnView = (TextView) menu.findItem(R.id.action_btn).getActionView()
                .findViewById(R.id.tv_button);
        btnView.setText(R.string.address_list_add);
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 matches the check in onActivityResult, so a save triggers a
                // refresh.
                AddressUpdateActivity.launchAdd(AddressListActivity.this, 1);
            }
        });
        return true;
    }

    @Override
    public void onClick(View view) {
        final Address bean = (Address) view.getTag();
        // Views without an Address tag are ignored.
        if (bean != null)
            switch (view.getId()) {
                case R.id.rb_selected_default:
                    presenter.setDefaultAddress(bean);
                    break;
                case R.id.btn_edit:
                    // The flag is true only when a selected id exists and equals this row's
                    // addrid; for example, a selected id of 12 on row 12 gives true, so the edit
                    // screen posts an AddressEvent after saving.
                    AddressUpdateActivity.launchEdit(this,
                            getSelectedAddrId() != null && getSelectedAddrId().equals(bean.getAddrid()),
                            bean, 1);
                    break;
                case R.id.btn_delete:
                    // Deletion only runs after the user confirms; the cancel button just closes
                    // the dialog.
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.address_is_delete)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    presenter.deleteAddress(bean);
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                    break;
            }
    }

    @Override
    public void onItemClick(int position, Address item) {
        // In manage mode, tapping a row does nothing.
        if (isSelectMode()) {
            AddressEvent.post(item);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful return from the add or edit screen reloads the list; a cancelled edit
        // leaves it as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            showLoading();
            onRefresh();
        }
    }

}
