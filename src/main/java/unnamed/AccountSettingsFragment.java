/*
 * Account settings screen: it fills the avatar and nickname from the session user and routes each
 * row's click through onClick to a navigation or action method. An UpdateNickNameEvent
 * subscription keeps the nickname row current from onViewCreated until onDestroyView. Avatar
 * changes go through the gallery with request code 1093: onActivityResult takes the first picked
 * item, and uploadAvatar sends it, stores the returned URL in the session, posts a UserAvatar
 * event and shows the new image. Logout asks the server first and clears the local login only once
 * a response arrives.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.common.ui.widget.PrefItemView;
import com.valtelin.huifenxiang.main.ui.activity.PhotoViewActivity;
import com.valtelin.huifenxiang.user.account.ChangePayPasswdActivity;
import com.valtelin.huifenxiang.user.account.SetPayPasswordActivity;
import com.valtelin.huifenxiang.user.address.AddressListActivity;
import com.valtelin.imagepicker.ui.GalleryActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 账户设置：
 */

public class AccountSettingsFragment extends BaseToolbarFragment implements View.OnClickListener {
    private SimpleDraweeView avatarView;
    private PrefItemView payPasswordItem;
    private PrefItemView userNameItem;
    /**
     * Held so that onDestroyView can release the nickname subscription created in onViewCreated.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_settings;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        avatarView = (SimpleDraweeView) view.findViewById(R.id.sdv_avatar);
        payPasswordItem = (PrefItemView) view.findViewById(R.id.pv_pay_password_change);
        userNameItem = (PrefItemView) view.findViewById(R.id.pv_user_name_change);
        // Both the avatar image and its surrounding row get listeners. A tap on the image itself
        // goes to onAvatarClick, which may only show the picture, while a tap on the rest of the
        // row always opens the picker.
        view.findViewById(R.id.ll_avatar).setOnClickListener(this);
        view.findViewById(R.id.pv_user_name_change).setOnClickListener(this);
        view.findViewById(R.id.sdv_avatar).setOnClickListener(this);
        view.findViewById(R.id.pv_phone_change).setOnClickListener(this);
        view.findViewById(R.id.pv_password_change).setOnClickListener(this);
        view.findViewById(R.id.pv_pay_password_change).setOnClickListener(this);
        view.findViewById(R.id.pv_address_manage).setOnClickListener(this);
        view.findViewById(R.id.tv_login_out).setOnClickListener(this);
        // Subscribed per view rather than per fragment because the callback writes into
        // userNameItem, which belongs to this view and is released with it in onDestroyView.
        subscription = UpdateNickNameEvent.subscribe(new Action1<UpdateNickNameEvent>() {
            @Override
            public void call(UpdateNickNameEvent updateNickNameEvent) {
                onNickNameChanged(updateNickNameEvent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SubscriptionUtils.unsubscribeQuietly(subscription);
    }

    private void onNickNameChanged(UpdateNickNameEvent event) {
        userNameItem.setRightText(event.getNickName());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When no one is logged in, the screen closes. Only the logged-in branch reads the session
        // user's avatar URL and nickname.
        if (!App.isLogin()) {
            finish();
        } else {
            CustomerBean custBean = SessionManager.getInstance(getContext()).getUser();
            avatarView.setImageURI(CommonUtils.toUri(custBean.getAvatarUrl()));
            userNameItem.setRightText(custBean.getNickName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume rather than once, so the label switches from set to change after
        // returning from SetPayPasswordActivity if the session flag has changed.
        if (SessionManager.getInstance(getContext()).hasSetPayPassword()) {
            payPasswordItem.setPreText(this.getString(R.string.change_pay_password));
        } else {
            payPasswordItem.setPreText(this.getString(R.string.set_pay_password));
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.account_settings;
    }

    @Override
    protected void onRetry2() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_avatar:
                this.pickAvatar();
                break;
            case R.id.sdv_avatar:
                this.onAvatarClick();
                break;
            case R.id.pv_user_name_change:
                this.openUserNameEdit();
                break;
            case R.id.pv_phone_change:
                this.openPhoneChange();
                break;
            case R.id.pv_password_change:
                this.openPasswordChange();
                break;
            case R.id.pv_pay_password_change:
                this.openPayPasswordSetting();
                break;
            case R.id.pv_address_manage:
                this.openAddressManage();
                break;
            case R.id.tv_login_out:
                this.logout();
        }
    }

    //修改用户名
    private void openUserNameEdit() {
        startFragment(new ChangeNickNameFragment());
    }

    void onAvatarClick() {
        CustomerBean custBean = SessionManager.getInstance(getContext()).getUser();
        // With no avatar URL there is nothing to view, so the tap falls back to the same gallery
        // request as pickAvatar. Otherwise the current picture opens in PhotoViewActivity.
        if (TextUtils.isEmpty(custBean.getAvatarUrl())) {
            GalleryActivity.startForResult(this, 1093);
        } else {
            PhotoViewActivity.startWithUrl(this.getContext(), custBean.getAvatarUrl());
        }
    }

    void pickAvatar() {
        GalleryActivity.startForResult(this, 1093);
    }

    void openPhoneChange() {
        this.startFragment(new ChangePhoneFragment());
    }

    void openPasswordChange() {
        this.startFragment(new ChangePasswordFragment());
    }

    void openAddressManage() {
        AddressListActivity.start(activity);
    }

    void openPayPasswordSetting() {
        // Uses the same session flag as onResume, so the row's label and the screen it opens
        // agree.
        if (!SessionManager.getInstance(activity).hasSetPayPassword()) {
            SetPayPasswordActivity.show(activity);
        } else {
            ChangePayPasswdActivity.show(activity);
        }

    }

    void logout() {
        showLoading();
        AccountRepository model = new AccountRepository();
        // On error the session stays logged in and only the message is shown. On success
        // App.logout runs even if the fragment is no longer added, but in that case the loading
        // view, toast and finish are skipped.
        model.logout(App.getToken(), new ResultObserver<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    hideLoading();
                    CommonUtils.showToast(getContext(), e.getMessage());
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                handleLogoutResponse(baseResponse);
            }

            private void handleLogoutResponse(BaseResponse resp) {
                App.logout();
                if (isAdded()) {
                    hideLoading();
                    CommonUtils.showToast(getContext(), resp.getMsg());
                    finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match: 1093 is the request code passed to GalleryActivity in this class
        // and 1004 the result code it must return. Any other result code is ignored.
        if ((resultCode == 1004) && (requestCode == 1093)) {
            ArrayList<MediaItem> dataList = (ArrayList<MediaItem>) data.getSerializableExtra("extra_result_items");
            // A null or empty selection does nothing; with several items, only the first path is
            // uploaded.
            if (dataList == null || dataList.size() == 0) {
                return;
            }
            uploadAvatar(dataList.get(0).path);
        }
    }

    private void uploadAvatar(String path) {
        showLoading();
        AccountRepository model = new AccountRepository();
        // The session update and the UserAvatar event happen whether or not the fragment is still
        // added. Only the loading view and the image update are guarded by isAdded.
        model.uploadAvatar(App.getToken(), path, new ResultObserver<Object>() {
            @Override
            public void onError(Throwable e) {
                if (isAdded()) {
                    hideLoading();
                    CommonUtils.showToast(getContext(), e.getMessage());
                }
            }

            @Override
            public void onNext(Object s) {
                try {
                    // The result arrives as an untyped Object, so Gson serialises it back to JSON
                    // and the custPicture field is read by name. If that field is absent,
                    // getString throws and the session is left unchanged.
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(s));
                    String avatar = jsonObject.getString("custPicture");
                    SessionManager.getInstance(getContext()).setAvatar(avatar);
                    EventBus2.getDefault().post(new UserAvatar(avatar));

                    if (isAdded()) {
                        hideLoading();
                        avatarView.setImageURI(CommonUtils.toUri(avatar));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }
}
