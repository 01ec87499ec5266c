/*
 * Shows the user's saved travelers in one of two modes, chosen by the launch extras. With no sale
 * code it is an editable contact list with add, edit and long-press delete. With a sale code it is
 * a picker that returns exactly travelerCount selected travelers to the caller. editPosition is
 * shared between the click handlers and onActivityResult: -1 means no pending edit,
 * Integer.MIN_VALUE means a new traveler is being added, and any other value is the row index
 * being edited or deleted. selectedCount tracks how many rows are selected and is compared against
 * travelerCount before the result can be returned.
 */
package com.valtelin.huifenxiang.user.travelers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.mvp.MvpListActivity;

import java.util.ArrayList;

import unnamed.ApiResponse;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CommonUtils;
import unnamed.LoginContract;
import unnamed.PassengerInfo;
import unnamed.Traveler;
import unnamed.TravelersPresenter;

public class MyTravelersActivity extends MvpListActivity<TravelersPresenter, Traveler> implements LoginContract.LoginView{
    /**
     * Count of rows whose select flag is set; updated only by the click and add paths below.
     */
    private int selectedCount = 0;
    /**
     * Required number of selections; -1 for the plain contact list, 0 when the extra is absent, so
     * any value below 1 means no selection goal.
     */
    private int travelerCount;
    /**
     * Index of the row being edited or deleted, or one of the sentinels -1 and Integer.MIN_VALUE
     * described above.
     */
    private int editPosition = -1;
    private String saleCode; // 默认跳转联系人列表，传入saleCode跳转选择联系人
    /**
     * False when a fixed traveler list is passed in, which hides the add button and the per-row
     * edit icons.
     */
    private boolean editable = true;
    TextView actionText;
    TextView addButton;

    /**
     * 常用联系人列表界面
     */
    public static void start(Activity from) {
        // The -1 count puts the screen in manage mode: the long-press delete menu is enabled and
        // the save button is hidden.
        Intent intent = new Intent(from, MyTravelersActivity.class);
        intent.putExtra("travelerCount", -1);
        from.startActivity(intent);
    }

    /**
     * 选择联系人列表界面
     */
    public static void startWithTravelers(Activity from, int travelerCount, String saleCode,
                                          ArrayList<Traveler> travelerBeanList, int requestCode) {
        // Passing a non-empty list makes the screen a read-only picker over exactly those
        // travelers, with no network load.
        Intent intent = new Intent(from, MyTravelersActivity.class);
        intent.putParcelableArrayListExtra("travelerBeanList", travelerBeanList);
        intent.putExtra("saleCode", saleCode);
        intent.putExtra("travelerCount", travelerCount);
        from.startActivityForResult(intent, requestCode);
    }

    /**
     * 选择联系人列表界面
     */
    public static void startWithTravelerIds(Activity from, int travelerCount, String saleCode, String travelerIds, int requestCode) {
        // Here the list is loaded by the presenter, which receives these ids through getPassword
        // in onCreate.
        Intent intent = new Intent(from, MyTravelersActivity.class);
        intent.putExtra("saleCode", saleCode);
        intent.putExtra("travelerIds", travelerIds);
        intent.putExtra("travelerCount", travelerCount);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0, so a launch without the extra behaves like manage mode except that no
        // long-press menu is registered.
        travelerCount = getIntent().getIntExtra("travelerCount", 0);
        saleCode = getIntent().getStringExtra("saleCode");
        ArrayList<Traveler> travelerBeanList = getIntent().getParcelableArrayListExtra("travelerBeanList");
        // A non-empty passed-in list replaces the server load entirely: onRefresh and initView are
        // not called on this branch.
        if (null != travelerBeanList && 1 <= travelerBeanList.size()) {
            editable = false;
            for (int i = 0; i < travelerBeanList.size(); i++) {
                //如果集合不为空，先将选择置为false
                travelerBeanList.get(i).select = false;
            }
            // Selection flags are cleared first so that selectedCount, which starts at 0, matches
            // the rows.
            getAdapter().addAll(travelerBeanList);
        } else {
            editable = true;
            setupAddButton();
            // 设置长按监听，注册contextMenu
            if (-1 == travelerCount) {
                getAdapter()
                        .setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
                            @Override
                            public boolean onItemLongClick(int position) {
                                editPosition = position;
                                registerContextMenu();
                                // Returning false leaves the long press unconsumed, so the view's
                                // context menu can still be created.
                                return false;
                            }
                        });
            }
            //传递变量
            presenter.setTravelerIds(getPassword());
            // The ids must be set before onRefresh triggers the load so the presenter can use
            // them.
            initView();
            onRefresh();
        }

    }

    @Override
    public void createPresenter() {
        presenter = new TravelersPresenter();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new TravelersAdapter(this);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void showEmptyView() {
        showEmpty(R.drawable.ic_null_people, R.string.no_traveler);
    }

    @Override
    protected void onRequestInit() {

    }


    private void setupAddButton() {
        FrameLayout.LayoutParams pa = (FrameLayout.LayoutParams) getBottomLayout().getLayoutParams();
        // 57 dp equals the button's 2 dp top margin plus its 45 dp height plus its 10 dp bottom
        // margin, so the list ends just above the button.
        pa.bottomMargin = CommonUtils.dpToPx(this, 57);
        getBottomLayout().setLayoutParams(pa);

        View interval = new View(this);
        interval.setBackgroundResource(R.drawable.bg_gradient_interval);
        FrameLayout.LayoutParams params_ = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(this, 25));
        params_.gravity = Gravity.BOTTOM;
        // The 25 dp gradient strip sits on top of the same 57 dp offset, overlapping the last list
        // row just above the button.
        params_.bottomMargin = CommonUtils.dpToPx(this, 57);
        interval.setLayoutParams(params_);
        getContentLayout().addView(interval);

        addButton = new TextView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(this, 45));
        params.setMargins(CommonUtils.dpToPx(this, 15), CommonUtils.dpToPx(this, 2), CommonUtils.dpToPx(this, 15), CommonUtils.dpToPx(this, 10));
        params.gravity = Gravity.BOTTOM;
        addButton.setLayoutParams(params);
        addButton.setGravity(Gravity.CENTER);
        addButton.setText(getResources().getString(R.string.add_traveler));
        addButton.setTextColor(Color.WHITE);
        addButton.setTextSize(15);
        addButton.setBackgroundResource(R.drawable.se_red_r3);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the pending result as an add, so onActivityResult creates a new Traveler
                // instead of replacing a row.
                editPosition = Integer.MIN_VALUE;
                // A null id opens the detail screen for a new traveler; 0x211 is the request code
                // that onActivityResult checks for.
                TravelerDetailActivity.start(MyTravelersActivity.this, null, presenter.getCheckCode(), 0x211);
            }
        });
        getContentLayout().addView(addButton);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_button, menu);
        View view = menu.findItem(R.id.action_btn).getActionView();
        menu.findItem(R.id.action_btn).setTitle(R.string.action_save);
        actionText = view.findViewById(R.id.tv_button);
        // Counts below 1 (0 or -1) have no selection goal, so the action view is hidden.
        if (1 > travelerCount) {
            setToolbarTitle("常用旅客");
            actionText.setVisibility(View.GONE);
        } else {
            actionText.setVisibility(View.VISIBLE);
            // The title depends only on whether a traveler list was passed in, not on its size.
            ArrayList<Traveler> travelerBeanList = getIntent().getParcelableArrayListExtra("travelerBeanList");
            if (travelerBeanList == null) {
                setToolbarTitle("选择出行人");
            } else {
                setToolbarTitle("选择领队人");
            }

            updateCountText();
            actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result is returned only on an exact match; for example, 3 selected of 2
                    // required or 1 of 2 shows a toast and keeps the screen open.
                    if (selectedCount == travelerCount) {
                        if (null != getAdapter() && 0 < getAdapter().getCount()) {
                            ArrayList<Traveler> list = new ArrayList<>();
                            for (int i = 0; i < getAdapter().getCount(); i++) {
                                if (getAdapter().getItem(i).select) {
                                    list.add(getAdapter().getItem(i));
                                }
                            }
                            Intent intent = new Intent();
                            intent.putParcelableArrayListExtra("list", list);
                            // Uses the sixth character of the presenter's check code as a single
                            // digit, so that code must be at least six characters long with a
                            // digit at index 5, or this line throws.
                            intent.putExtra("cetype", Integer.parseInt(String.valueOf(presenter.getCheckCode().charAt(5))));
                            setResult(RESULT_OK, intent);
                        }

                        // Runs even when the adapter is empty, in which case the activity closes
                        // without setting RESULT_OK.
                        finish();
                    } else {
                        CommonUtils.showToast(getApplicationContext(), selectedCount > travelerCount ? "已选旅客数量超额，请重新确认" : "已选旅客数量不足，请再次确认");
                    }
                }
            });
        }
        return true;
    }

    private void registerContextMenu() {
        // Repeats the manage-mode check, so the menu is only created for counts below 1.
        if (1 > travelerCount) {
            getRecyclerView().setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                    // Menu.FIRST is the item id that onContextItemSelected matches.
                    menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, getString(R.string.address_delete));
                }
            });
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case Menu.FIRST:
                // editPosition was set by the long-click listener just before the menu opened.
                Traveler bean = getAdapter().getItem(editPosition);
                // A traveler with no trid has nothing to delete on the server, so the failure
                // toast is shown directly.
                if (TextUtils.isEmpty(bean.trid)) {
                    setPhone("failed");
                } else {
                    presenter.deleteTraveler();
                }
                break;
        }

        return super.onContextItemSelected(item);
    }

    /**
     * Builds the delete request body for the row at editPosition: post type 2 plus that traveler's
     * trid.
     */
    @Override
    public PassengerInfo getUserInfo() {
        Traveler bean = getAdapter().getItem(editPosition);
        PassengerInfo body = new PassengerInfo();
        body.setPosttype(String.valueOf(2));
        body.setTrid(bean.trid);
        return body;
    }

    /**
     * Always shows the delete-failure toast and ignores msg.
     */
    @Override
    public void setPhone(String msg) {
        CommonUtils.showToast(this, "删除失败！");
    }

    /**
     * Called when a delete succeeds; the row at editPosition is removed and the pending index
     * cleared.
     */
    @Override
    public void setUserListener(ApiResponse result) {
        // 删除旅客成功
        getAdapter().remove(editPosition);
        getAdapter().notifyDataSetChanged();
        editPosition = -1;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The selection count restarts at zero whenever the list is reloaded.
        selectedCount = 0;
    }

    private void updateCountText() {
        // Without a sale code the button always reads as save; otherwise it shows progress such as
        // "1/3" until the count reaches the target, then the finish text.
        if (TextUtils.isEmpty(saleCode)) {
            actionText.setText(R.string.action_save);
        } else {
            if (selectedCount > -1 && travelerCount > selectedCount) {
                actionText.setText(selectedCount + "/" + travelerCount);
            } else {
                actionText.setText(R.string.finish);
            }
        }
    }

    @Override
    public void onItemClick(int position, Traveler item) {
        editPosition = position;
        // In manage mode a tap always opens the editor.
        if (TextUtils.isEmpty(saleCode)) {
            TravelerDetailActivity.start(MyTravelersActivity.this, item.trid, presenter.getCheckCode(), 0x211);
        } else {
            // A traveler with a nonzero checkflag is shown as having missing information, so
            // tapping opens the editor instead of toggling selection.
            if (item.checkflag > 0) {
                TravelerDetailActivity.start(MyTravelersActivity.this, item.trid, presenter.getCheckCode(), 0x211);
            } else {
                // Below the limit a tap toggles. At or above the limit only deselection is
                // allowed: with 2 of 2 selected, tapping a selected row drops the count to 1, and
                // tapping an unselected row does nothing.
                if (selectedCount < travelerCount) {
                    item.select = !item.select;
                    if (item.select) {
                        selectedCount++;
                    } else {
                        selectedCount--;
                    }
                } else {
                    if (item.select) {
                        item.select = !item.select;
                        selectedCount--;
                    }
                }
                updateCountText();
                getAdapter().notifyDataSetChanged();

            }

        }
    }

    /**
     * Creates every row with a CustomHolder; all data binding is done in CustomHolder.bindBean.
     */
    class TravelersAdapter extends BaseRecyclerAdapter<Traveler> {
        TravelersAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new CustomHolder(parent);
        }

    }

    class CustomHolder extends BaseViewHolder {
        @BindView(R.id.iv_select_state)
        ImageView mIvSelectState;
        @BindView(R.id.tv_user_name)
        TextView mTvUserName;
        @BindView(R.id.tv_user_desc)
        TextView mTvUserDesc;
        @BindView(R.id.iv_edit)
        ImageView mIvEdit;

        @Override
        public void setData(Object o) {
            Traveler item = (Traveler) o;
            bindBean(item);
        }

        CustomHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_traveler);
            ButterKnife.bind(this, itemView);
        }

        public void bindBean(final Traveler bean) {
            // The selection icon appears only in picker mode, and its selected state mirrors
            // bean.select.
            if (TextUtils.isEmpty(saleCode)) {
                mIvSelectState.setVisibility(View.GONE);
            } else {
                mIvSelectState.setVisibility(View.VISIBLE);
                if (bean.select) {
                    mIvSelectState.setSelected(true);
                } else {
                    mIvSelectState.setSelected(false);
                }

            }
            mTvUserName.setText(bean.trname);
            // In manage mode an empty description shows the missing-information text in the
            // default color. In picker mode the red missing-information text is driven by
            // checkflag instead.
            if (TextUtils.isEmpty(saleCode)) {
                String desc = presenter.getTravelerDesc(bean);
                if (TextUtils.isEmpty(desc)) {
                    mTvUserDesc.setTextColor(getResources().getColor(R.color.default_text_color));
                    mTvUserDesc.setText(R.string.travelers_info_deficiency);
                } else {
                    mTvUserDesc.setTextColor(getResources().getColor(R.color.text_color_gray));
                    mTvUserDesc.setText(desc);

                }
            } else {
                if (bean.checkflag > 0) {
                    mTvUserDesc.setTextColor(getResources().getColor(R.color.red_color));
                    mTvUserDesc.setText(R.string.traveler_info_deficiency);
                } else {
                    mTvUserDesc.setTextColor(getResources().getColor(R.color.text_color_gray));
                    mTvUserDesc.setText(presenter.getTravelerDesc(bean));
                }

            }

            if (editable) {
                mIvEdit.setVisibility(View.VISIBLE);
                mIvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not when the row is bound,
                        // so the index stays correct after rows are inserted or removed.
                        editPosition = getAdapterPosition();
                        TravelerDetailActivity.start(MyTravelersActivity.this, getAdapter().getItem(getAdapterPosition()).trid, presenter.getCheckCode(), 0x211);
                    }
                });
            } else {
                mIvEdit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setAutoLogin(boolean isLogin) {

    }

    @Override
    public String getToken() {
        return App.getToken();
    }

    /**
     * Supplies the sale code through the LoginView contract.
     */
    @Override
    public String getPhone() {
        return saleCode;
    }

    /**
     * Returns the traveler id string from the launch intent, or null when the screen was not
     * started with ids.
     */
    @Override
    public String getPassword() {
        return getIntent().getStringExtra("travelerIds");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The -1 guard ignores results that arrive with no add or edit pending.
        if (0x211 == requestCode && RESULT_OK == resultCode && editPosition != -1) {
            PassengerInfo body = data.getParcelableExtra("traveler");

            Traveler travelerBean;
            if (Integer.MIN_VALUE == editPosition) {
                travelerBean = new Traveler();
            } else {
                travelerBean = getAdapter().getItem(editPosition);
                // The edited row is removed here and reinserted at the same index below, after its
                // fields are updated.
                getAdapter().remove(editPosition);
            }
            travelerBean.trid = body.getTrid();
            travelerBean.trname = body.getTrname();
            travelerBean.areacode = body.getAreacode();
            travelerBean.phone = body.getPhone();
            // Resetting checkflag to 0 marks the saved traveler as complete, so it can be selected
            // in picker mode.
            travelerBean.checkflag = 0;
            // Falls back to a fixed seven-character default when the presenter has no check code.
            travelerBean.checkcode = (TextUtils.isEmpty(presenter.getCheckCode())) ? "0000000" : presenter.getCheckCode();
            travelerBean.celist = body.getCelist();
            if (Integer.MIN_VALUE == editPosition) {
                // 新增旅客
                if (selectedCount < travelerCount) {
                    travelerBean.select = true;
                    selectedCount++;
                    updateCountText();
                }
                presenter.onTravelerAdded(travelerBean.trid);

                getAdapter().add(travelerBean);
                // Scrolls to the new last row so the added traveler is visible.
                getRecyclerView().scrollToPosition(getAdapter().getCount() - 1);
            } else {
                // 修改旅客信息
                getAdapter().insert(travelerBean, editPosition);
                getAdapter().notifyDataSetChanged();
            }

            // Clearing the index keeps a later result from reusing this row or sentinel.
            editPosition = -1;
        }
    }


}
