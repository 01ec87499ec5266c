package unnamed;

import com.valtelin.huifenxiang.product.jd.JDDetailActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valtelin.huifenxiang.App;
import com.valtelin.huifenxiang.discovery.AuthorDetailActivity;
import com.valtelin.huifenxiang.R;
import com.valtelin.huifenxiang.user.property.MyCouponsActivity;
import com.valtelin.huifenxiang.main.ui.activity.CommentsActivity;
import com.valtelin.huifenxiang.product.general.InterestDetailActivity;
import com.valtelin.huifenxiang.user.account.LoginActivity;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponUrlHandler {
    private Context mContext;
    private WebView webView;
    /**
     * May be null; it is only consulted when a token command arrives while the user is logged out.
     */
    private LoginRequester urlHostListener;

    public CouponUrlHandler(WebView webView, Context context, LoginRequester iOverrideUrlHost) {
        this.webView = webView;
        mContext = context;
        urlHostListener = iOverrideUrlHost;
    }

    public boolean handleUrl(String url) {
        boolean consumed = true;

        if (url.startsWith("coupon://cpdetail?cpid")) {
            String productId = Uri.parse(url).getQueryParameter("cpid");
            try {
                InterestDetailActivity.startFromContext(mContext, Integer.parseInt(productId));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("coupon://command?param")) {
            handleCommand(url);
        } else if (url.startsWith("coupon://comments?param")) {
            handleComments(url);
        } else if (url.startsWith("coupon://jd/detail?param")) {
            handleJdDetail(url);
        } else if (url.startsWith("coupon://discover/author?param")) {
            handleAuthor(url);
        } else if (url.startsWith("coupon://mine?param")) {
            handleAuthor(url);
        } else {
            consumed = false;
        }
        return consumed;
    }

    private void handleCommand(String url) {
        // A missing or empty "param" yields null here, so the whole command is ignored.
        String param = decodeParam(url);
        if (param != null) {
            try {
                Gson gson = new Gson();
                ChatMessage msgBean = gson.fromJson(param, ChatMessage.class);
                if (msgBean != null) {
                    // The type number selects the action; any type other than 0 to 4 is silently
                    // ignored.
                    switch (msgBean.getType()) {
                        case 0:
                            // Ad jumps need an Activity, so with a non-Activity context the ad is
                            // skipped.
                            if (msgBean.getAd() != null && mContext instanceof Activity) {
                                JumpRouter.handleAd((Activity) mContext, msgBean.getAd());
                            }
                            break;
                        // token
                        case 1:
                            // When logged out, the host is asked to log in; when logged in, the
                            // token is first checked with the server before it is given to the
                            // page.
                            if (!App.isLogin()) {
                                if (urlHostListener != null)
                                    urlHostListener.requestLogin();
                            } else
                                syncToken();

                            break;
                        // share
                        case 2:
                            share(msgBean.getShare().getTitle(),
                                    msgBean.getShare().getUrl(),
                                    msgBean.getShare().getContent(),
                                    msgBean.getShare().getImage());

                            break;
                        // my coupon
                        case 3:
                            MyCouponsActivity.show(mContext);
                            break;
                        // my profit
                        case 4:
                            PageNavigator.openMyGold(mContext);
                            break;

                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    private void handleComments(String url) {
        String param = decodeParam(url);
        if (param != null) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                // getInt throws JSONException when "skuid" or "functype" is missing or not
                // numeric; that exception is caught, so no screen opens.
                CommentsActivity.start(mContext,
                        jsonObject.getInt("skuid"),
                        ModuleType.intToType(jsonObject.getInt("functype")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void handleJdDetail(String url) {
        String param = decodeParam(url);
        if (param != null) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                // Here skuid is read as a string, while the comments route reads it as an int.
                JDDetailActivity.start(mContext,
                        jsonObject.getString("skuid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void handleAuthor(String url) {
        String param = decodeParam(url);
        if (param != null) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                AuthorDetailActivity.start(mContext,
                        jsonObject.getString("authorid"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Reads the Base64 "param" query parameter and decodes it.
    private String decodeParam(String url) {
        String param = Uri.parse(url).getQueryParameter("param");
        return TextUtils.isEmpty(param) ? null : CommonUtils.decodeBase64(param);
    }

    /**
     * Checks the current token with the server.
     */
    private void syncToken() {
        // The check is asynchronous, so the result may arrive after the screen has closed;
        // handleTokenResult guards against that.
        new AccountRepository().checkTokenValid(App.getToken(),
                new ResultObserver() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        handleTokenResult((BaseResponse) o);
                    }

                    public void handleTokenResult(BaseResponse baseResponse) {
                        // Stops a late reply from starting activities or touching the page once
                        // the hosting Activity is finishing or there is no context.
                        if (mContext == null || (mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
                            // Invalid context.
                            return;
                        }
                        // Code 0 means the token is accepted and is injected into the page; code 6
                        // opens the login screen; any other code is ignored.
                        if (baseResponse.getCode() == 0) {
                            injectToken();

                        } else if (baseResponse.getCode() == 6) {
                            LoginActivity.launch(mContext);
                        }
                    }
                }
        );
    }

    private void share(String title, String url, String content, String image) {

        OnekeyShare oks = ShareHelper.createShare(
                title,
                content,
                image,
                url);

        // The share's site label is the app name string resource.
        oks.setSite(mContext.getString(R.string.app_name));

        oks.show(mContext);
    }

    private void injectToken() {
        // The token is placed between single quotes as the argument of a page-side setToken call,
        // so the page only receives it if that script function exists.
        String command = "javascript:setToken('" + App.getToken() + "')";
        loadUrl(command);
    }

    /**
     * Also usable by the host; it does nothing when no WebView was supplied.
     */
    public void loadUrl(@NonNull String url) {
        if (webView != null)
            webView.loadUrl(url);
    }
}
