/*
 * Shows the signed-in user's invite code, a QR image of their invite link and buttons that share
 * the link to social platforms or open a rules page. onCreate sends a signed-out user to login,
 * and onActivityResult either loads the invite data or closes the screen. loadInviteInfo fills
 * inviteCode and shareUrl, which getShareContent and share read later, so it must run before any
 * share tap. The QR image is cached as a file named after the invite code and is generated on a
 * worker thread only when that file is absent.
 */
package com.valtelin.huifenxiang.user.invite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.base.activity.ToolBarActivity;
import com.valtelin.huifenxiang.base.activity.WebActivity;
import com.valtelin.huifenxiang.user.account.LoginActivity;

import java.io.File;

import unnamed.CustomerBean;
import unnamed.ShareHelper;
import unnamed.SessionManager;
import unnamed.QrCodeUtils;
import unnamed.FileUtils;
import unnamed.CommonUtils;

public class InviteCodeShareActivity extends ToolBarActivity {


    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.tv_wechatmoments)
    TextView mTvWechatmoments;
    @BindView(R.id.tv_sinaweibo)
    TextView mTvSinaweibo;
    @BindView(R.id.tv_qq)
    TextView mTvQq;
    @BindView(R.id.tv_shortmessage)
    TextView mTvShortmessage;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.iv_type_two)
    TextView mIvTypeTwo;
    @BindView(R.id.iv_type_one_top)
    SimpleDraweeView mIvTypeOneTop;

    /**
     * Stays empty when there is no user or the user has no invite code, so the link then ends at
     * the base path.
     */
    private String inviteCode = "";
    private String shareUrl;
    private int iconSize;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, InviteCodeShareActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_code);
        // Fits a 257 dp row among the five share icons; for example, if dpToPx returns 771, each
        // icon is 154 px square because integer division drops the remainder.
        iconSize = CommonUtils.dpToPx(this, 257) / 5;
        if (!App.isLogin()) {
            LoginActivity.startForResult(this);
        } else {
            loadInviteInfo();
        }
    }

    private void loadInviteInfo() {
        CustomerBean custBean = SessionManager.getInstance(this).getUser();
        if (custBean != null && custBean.getInviteCode() != null) {
            inviteCode = custBean.getInviteCode();
        }
        // Must be set before getShareContent, the QR worker and share read it.
        shareUrl = "https://app.invite-share.example/appserver/moreactivity/" + inviteCode;
        setDrawableTop(mTvWechat);
        setDrawableTop(mTvWechatmoments);
        setDrawableTop(mTvSinaweibo);
        setDrawableTop(mTvQq);
        setDrawableTop(mTvShortmessage);

        mTvInviteCode.setText(inviteCode);
        mIvTypeTwo.setText(getShareContent());


        // The invite code is part of the file name, so each code gets its own cached image and
        // later visits reuse it.
        final String filePath = FileUtils.getStoragePath(this) + File.separator + "qr_invite" + inviteCode + ".jpg";
        // Generate the QR code image in the background when it is not cached yet
        if (!FileUtils.fileExists(filePath)) {
            // Drawing the QR bitmap and writing the file run off the main thread; if createQrImage
            // returns false, the image view is left empty.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final boolean result = QrCodeUtils.createQrImage(shareUrl, CommonUtils.dpToPx(App.getContext(), 135),
                            CommonUtils.dpToPx(App.getContext(), 135), BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo), filePath);
                    if (result) {
                        // The view may only be touched on the UI thread, so the result is posted
                        // back to it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mIvTypeOneTop.setImageURI(CommonUtils.parseUri("file://" + filePath));
                            }
                        });
                    }
                }
            }).start();

        } else {
            mIvTypeOneTop.setImageURI(CommonUtils.parseUri("file://" + filePath));
        }

    }

    private void setDrawableTop(TextView textView) {
        // Index 1 is the top slot, so each of the five share views needs a top drawable in the
        // layout for setBounds to have an object to act on.
        Drawable drawableTop = textView.getCompoundDrawables()[1];
        drawableTop.setBounds(0, 0, iconSize, iconSize);
        // The bounds set above only take effect when the drawable is passed to
        // setCompoundDrawables again.
        textView.setCompoundDrawables(null, drawableTop, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with RESULT_OK loads the invite data; a cancelled login or any
        // other result closes the screen.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            loadInviteInfo();
        } else {
            finish();
        }
    }

    /**
     * The rules link opens in a web page, and each of the other ids maps to one share platform
     * name.
     */
    @OnClick({R.id.tv_wechat, R.id.tv_wechatmoments, R.id.tv_sinaweibo, R.id.tv_qq, R.id.tv_shortmessage, R.id.tv_share_rules})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share_rules:
                WebActivity.start(this, "https://app.invite-share.example/appserver/ruledetail/invitation", getResources().getString(R.string.invite_code_share_rules));
                break;
            case R.id.tv_wechat:
                share(Wechat.NAME);
                break;
            case R.id.tv_wechatmoments:
                share(WechatMoments.NAME);
                break;
            case R.id.tv_sinaweibo:
                share(SinaWeibo.NAME);
                break;
            case R.id.tv_qq:
                share(QQ.NAME);
                break;
            case R.id.tv_shortmessage:
                share(ShortMessage.NAME);
                break;
            default:
                break;
        }
    }

    /**
     * Builds one share from the title, the message text, a fixed logo image and the invite link.
     * It then limits it to the tapped platform before showing it.
     */
    public void share(String platform) {
        String shareTitle = getString(R.string.invite_code_share_title);
        String shareImgUrl = "https://app.invite-share.example/appserver/img/logo144.png";
        String shareTargetUrl = shareUrl;
        String siteName = getString(R.string.app_name);
        final OnekeyShare oks = ShareHelper.createShare(shareTitle, getShareContent(), shareImgUrl, shareTargetUrl);
        oks.setSite(siteName);
        oks.setPlatform(platform);
        oks.show(this);
    }

    /**
     * The formatted string takes the invite code, and the full link is appended after it.
     */
    private String getShareContent() {
        return getString(R.string.invite_code_share_type_two_content, inviteCode) + shareUrl;
    }


}
