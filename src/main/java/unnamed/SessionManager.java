/*
 * Keeps the logged-in user's state in one private SharedPreferences file through a process-wide
 * singleton. The user object, session token and account are encrypted with ObjectCipher under a
 * fixed key before storage and decrypted on read, while the pay-password and login flags are
 * stored plainly. saveLogin and updateUserInfo write their values in one commit and then post an
 * event on EventBus2. The setters rewrite only the stored user, and logout wipes the file. Readers
 * return null or an empty string when a value is absent or cannot be decrypted.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtelin.huifenxiang.App;

/**
 * 保存session
 */
public class SessionManager {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile SessionManager instance = null;

    private Context mContext;

    private final String key = "innoview";
    private final String NAME = "monicker";
    private SharedPreferences prefs;

    private final String TOKEN = "session";
    private final String isLoginKey = "is_login";

    private final String USER = "userbean";

    private final String accountKey = "acc";

    private final String hasPayPasswordKey = "has_set_pay_passwd";

    private SessionManager(Context context) {
        mContext = context;
        prefs = mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SessionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    // Only the first caller's context is used, and it is reduced to the
                    // application context so that the singleton holds no Activity; later contexts
                    // are ignored.
                    instance = new SessionManager(context.getApplicationContext());
                }
            }

        }
        return instance;
    }

    public static SessionManager getInstance() {
        return SessionManager.getInstance(App.getContext());
    }

    /**
     * Reads the stored user, changes its avatar and re-encrypts the whole object. Any failure,
     * including a missing or undecryptable user, is printed and leaves the stored value unchanged.
     */
    public void setAvatar(String imageUrl) {
        SharedPreferences.Editor editor = prefs.edit();
        try {
            CustomerBean custBean = getUser();
            custBean.setAvatar(imageUrl);
            String sendJson = ObjectCipher.encryptObject(key, custBean);
            editor.putString(USER, sendJson);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUserName(String newUserName) {
        SharedPreferences.Editor editor = prefs.edit();
        try {
            CustomerBean custBean = getUser();
            custBean.setUserName(newUserName);
            String sendJson = ObjectCipher.encryptObject(key, custBean);
            editor.putString(USER, sendJson);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**保存登陆用户信息*/
    public void saveLogin(CustomerBean custBean, String sessionid, String account) {
        // All values go through one editor and one commit, so an encryption failure leaves none of
        // them written.
        SharedPreferences.Editor editor = prefs.edit();
        try {
            String sendJson = ObjectCipher.encryptObject(key, custBean);
            editor.putString(USER, sendJson);
            String tokenJson = ObjectCipher.encryptString(key, sessionid);
            editor.putString(TOKEN, tokenJson);
            String accJson = ObjectCipher.encryptString(key, account);
            editor.putString(accountKey, accJson);
            editor.putInt(hasPayPasswordKey, custBean.getHasSetPayPassword());
            editor.putBoolean(isLoginKey, true);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted outside the try, so listeners receive LoginEvent even when the save failed.
        EventBus2.getDefault().post(new LoginEvent());
    }

    /**
     * Unlike saveLogin, this leaves the stored account as it was and posts SessionLoginEvent
     * instead of LoginEvent.
     */
    public void updateUserInfo(CustomerBean custBean, String sessionid ) {
        SharedPreferences.Editor editor = prefs.edit();
        try {
            String sendJson = ObjectCipher.encryptObject(key, custBean);
            editor.putString(USER, sendJson);
            String tokenJson = ObjectCipher.encryptString(key, sessionid);
            editor.putString(TOKEN, tokenJson);
            editor.putBoolean(isLoginKey, true);
            editor.putInt(hasPayPasswordKey, custBean.getHasSetPayPassword());
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus2.getDefault().post(new SessionLoginEvent());
    }

    public String getAccount() {
        String desAcc = prefs.getString(accountKey, null);
        // A missing account yields an empty string, and a failed decryption also falls through to
        // the empty string.
        String account = "";
        if (desAcc == null)
            return account;
        try {
            account = ObjectCipher.decryptString(key, desAcc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return account;
    }

    public String getToken() {
        // Unlike getAccount, a missing or undecryptable token gives null.
        String token = null;
        String desToken = prefs.getString(TOKEN, null);
        if (desToken == null)
            return null;
        try {
            token = ObjectCipher.decryptString(key, desToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    public boolean hasSetPayPassword() {
        // Only the value 1 counts as set. The default 0 makes a fresh or cleared file report no
        // pay password.
        int haspaypassword = prefs.getInt(hasPayPasswordKey, 0);
        return haspaypassword == 1;
    }

    /**若用户设置了支付密码, 则标记它*/
    public void markPayPasswordSet() {
        // Written on its own without touching the encrypted user, so the stored bean's own flag
        // can keep its old value.
        prefs.edit().putInt(hasPayPasswordKey, 1).commit();
    }

    public CustomerBean getUser() {
        CustomerBean ou = null;
        String desUser = prefs.getString(USER, null);
        if (desUser != null) {
            CustomerBean user = null;
            try {
                // The stored string decrypts to a Parcel, which the bean's CREATOR reads back; a
                // decryption or parsing failure leaves the result null.
                user =CustomerBean.CREATOR.createFromParcel(
                        ObjectCipher.decryptToParcel(key, desUser));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ou = user;
        }
        return ou;
    }

    /**
     * 获取当前用户名
     */
    public String getUserName() {
        String currentUserLoginName = null;
        // Returns null when logged out or when no user can be read.
        if (isLogin()&& getUser()!=null) {
            currentUserLoginName = getUser().getUserName();
        }
        return currentUserLoginName;
    }


    public void logout() {
        SharedPreferences.Editor editor = prefs.edit();
        // Clears every key, so the user, token, account and both flags all go back to their
        // defaults.
        editor.clear();
        editor.commit();
        EventBus2.getDefault().post(new LogoutEvent());
    }

    public boolean isLogin() {
        return prefs.getBoolean(isLoginKey, false);
    }
}
