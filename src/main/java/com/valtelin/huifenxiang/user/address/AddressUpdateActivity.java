/*
 * Form for adding a new address or editing an existing one. launchAdd passes no extras, so a blank
 * Address and the add title are used; launchEdit passes a parcelled Address plus a flag saying
 * whether it is the caller's selected address. Edits go into editBean, a clone of addressBean, so
 * the original stays available to the presenter through getAddressBean. The area is picked in an
 * AddressSelectorView inside AreaDialog, which fetches each level through presenter.loadSeats.
 * Saving goes through presenter.save; onSaveSuccess returns RESULT_OK and, for the selected
 * address, also posts the edited Address as an AddressEvent.
 */
package com.valtelin.huifenxiang.user.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpToolBarActivity;
import com.valtelin.huifenxiang.common.ui.view.ErrorView;
import com.valtelin.huifenxiang.common.ui.view.RetryView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SeatLoader;
import unnamed.AddressEvent;
import unnamed.AddressInfoHolder;
import unnamed.AreaDialog;
import unnamed.AddressUpdateContract;
import unnamed.AddressUpdatePresenter;
import unnamed.Address;
import unnamed.CommonUtils;
import unnamed.Named;
import unnamed.MessageListCallback;
import unnamed.AddressSelectorView;

/**
 * 添加/编辑地址
 */
public class AddressUpdateActivity extends MvpToolBarActivity<AddressUpdatePresenter>
        implements AddressUpdateContract.UpdateView {

    /**
     * Nothing starts unless the context is an Activity, because a result is needed.
     */
    public static void launchEdit(Context mContext, boolean isSelected, Address listBean, int requestCode) {
        Intent intent = new Intent(mContext, AddressUpdateActivity.class);
        intent.putExtra("addr_bean", listBean);
        intent.putExtra("is_selected", isSelected);
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, requestCode);
        }
    }

    public static void launchAdd(Context mContext, int requestCode) {
        Intent intent = new Intent(mContext, AddressUpdateActivity.class);
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, requestCode);
        }
    }

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.cb_default)
    CheckBox mCbDefault;
    @BindView(R.id.tv_area_result)
    TextView mTvAreaResult;

    /**
     * The address as it was passed in, or a blank one in add mode.
     */
    private Address addressBean;
    /**
     * Working copy that collectAddress fills from the form.
     */
    private Address editBean;
    /**
     * True when the caller's selected address is the one being edited; it decides whether a save
     * posts an AddressEvent.
     */
    private boolean isSelected;

    private ErrorView errorView;
    private AreaDialog areaDialog;
    private AddressSelectorView stateLayout;
    /**
     * Collects one AddressInfoHolder per area level as the level responses arrive.
     */
    private List<AddressInfoHolder> addressInfoList = new ArrayList<>(4);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_update);

        // initData must run before initView, because loadAreas in initView checks the area text
        // that initData fills in for an edit.
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            addressBean = intent.getParcelableExtra("addr_bean");
            isSelected = intent.getBooleanExtra("is_selected", false);
        }
        // Add mode: the text fields start as empty strings and the default flag as false, so the
        // clone taken below starts blank.
        if (addressBean == null) {
            addressBean = new Address();
            addressBean.setName("");
            addressBean.setPhone("");
            addressBean.setAddr("");
            addressBean.setDefault(false);

            setToolbarTitle(R.string.address_add_title);
        } else {
            setToolbarTitle(R.string.address_edit_title);

            mEtName.setText(addressBean.getName());
            mEtPhone.setText(addressBean.getPhone());
            // Joins state, city, area and town with single spaces; this non-empty text makes
            // loadAreas reload every level.
            mTvAreaResult.setText(addressBean.getState() + " " +
                    addressBean.getCity() + " " +
                    addressBean.getArea() + " " +
                    addressBean.getTown());
            mEtAddress.setText(addressBean.getAddr());
            // The default flag lives in the checkbox's selected state, not its checked state;
            // onClick toggles it and collectAddress reads it.
            mCbDefault.setSelected(addressBean.isDefault());

        }

        // The clone is taken after setup, so editBean starts out equal to addressBean.
        editBean = (Address) addressBean.clone();
    }

    @Override
    public void onAreaLoaded() {
        stateLayout.showContent();
    }

    @Override
    public void onAddressInfoLoaded(AddressInfoHolder addressInfoHolder) {
        // Results are added in arrival order, and the selector is filled once the list holds as
        // many entries as the presenter has levels.
        addressInfoList.add(presenter.toInfo(addressInfoHolder));
        // fill the selector once every area level has arrived
        if (addressInfoList.size() >= presenter.getLevelCount()) {
            stateLayout.fillData(addressInfoList);
        }
    }

    private void initView() {
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.exit();
            }
        });

        // Index 2 is the right-hand drawable; it is resized to a 20dp square and put back in
        // place.
        Drawable drawable = mCbDefault.getCompoundDrawables()[2];
        drawable.setBounds(0, 0, CommonUtils.dp2px(this, 20), CommonUtils.dp2px(this, 20));
        mCbDefault.setCompoundDrawables(null, null, drawable, null);

        areaDialog = new AreaDialog(this);
        stateLayout = new AddressSelectorView(this, 4);
        stateLayout.setErrorAfterProgressView(new RetryView(this));

        // errorView is assigned inline so its reload listener can be set further down.
        stateLayout.setErrorView(errorView = new ErrorView(this));
        stateLayout.setProgressView(View.inflate(this, R.layout.view_progress, null));

        areaDialog.bind(this, stateLayout);

        stateLayout.setDataProvider(new SeatLoader() {
            @Override
            public void loadSeats(int deep, int parentId, SeatLoader.SeatListCallback receiver) {
                // The selector's integer depth and parent id are passed to the presenter as
                // strings.
                presenter.loadSeats(String.valueOf(deep), String.valueOf(parentId), receiver);
            }
        });

        stateLayout.setSelectListener(new MessageListCallback() {
            @Override
            public void onListLoaded(ArrayList<Named> bean) {
                // The picked levels become the area text, and the dialog closes.
                mTvAreaResult.setText(presenter.getAreaText(bean));
                areaDialog.dismiss();
            }
        });

        errorView.setReLoad(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadAreas();
            }
        });

        loadAreas();
    }

    /**
     * Loads every area level of the current address, or starts the selector from scratch
     * when no area has been chosen yet.
     */
    private void loadAreas() {
        if (!TextUtils.isEmpty(mTvAreaResult.getText().toString())) {
            stateLayout.showLoading();
            // Clearing first keeps entries from an earlier attempt from counting toward the level
            // total.
            addressInfoList.clear();
            // Level 0 has no parent code; each later level is requested under the parent code
            // stored on addressBean.
            presenter.loadArea("0", null);
            presenter.loadArea("1", addressBean.getStatecode());
            presenter.loadArea("2", addressBean.getCitycode());
            presenter.loadArea("3", addressBean.getAreacode());
        } else {
            // With no area chosen yet, the selector starts again from its first level.
            stateLayout.reload();
        }
    }

    @Override
    public void createPresenter() {
        presenter = new AddressUpdatePresenter();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_button, menu);
        TextView btnView = (TextView) menu.findItem(R.id.action_btn).getActionView()
                .findViewById(R.id.tv_button);
        btnView.setText(R.string.address_save);
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.save();
            }
        });
        return true;
    }

    @Override
    public Address collectAddress() {
        // Text fields are trimmed; the area fields on editBean are not touched here.
        editBean.setName(mEtName.getText().toString().trim());
        editBean.setPhone(mEtPhone.getText().toString().trim());
        editBean.setAddr(mEtAddress.getText().toString().trim());
        editBean.setDefault(mCbDefault.isSelected());

        return editBean;
    }

    @Override
    public void onError(String errorMsg) {
        showError(errorMsg);
    }

    @Override
    public void onSaveSuccess(String message) {
        // The success message is shown through the same showError path that errors use.
        showError(message);
        // RESULT_OK makes the address list refresh, since it checks for request code 1 with this
        // result.
        setResult(RESULT_OK);
        if (isSelected) {
            // collectAddress re-reads the form, so the event carries the saved values.
            AddressEvent.post(collectAddress());
        }
        finish();
    }

    @OnClick({R.id.rl_area, R.id.cb_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_area:
                CommonUtils.hideKeyboard(this);
                areaDialog.show();
                break;
            case R.id.cb_default:
                // The selected state is toggled by hand and written straight into editBean.
                mCbDefault.setSelected(!mCbDefault.isSelected());
                editBean.setDefault(mCbDefault.isSelected());
                break;
        }
    }

    @Override
    public void onErrorRes(@StringRes int resId) {
        showError(getResources().getString(resId));
    }

    @Override
    public void onBackPressed() {
        // The back key and the toolbar arrow both hand control to presenter.exit instead of
        // finishing the screen directly.
        presenter.exit();
    }

    @Override
    public Address getAddressBean() {
        return addressBean;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
