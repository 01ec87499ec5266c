/*
 * Tracks the device's current account name as the MIID and relays account changes to registered
 * listeners. A single process-wide instance is built with the first Context passed in, and the
 * account manager and listener list are set up there only if the accounts permission is granted.
 * Adding the first listener registers an AccountUpdateHandler built around this manager with the
 * AccountManager, and removing the last one unregisters it. getMiid reads the current account
 * name, falls back to "0" when there is none, and saves the result in MiPushPrefs on every call.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

public class MiidManager {
    /**
     * Marked volatile so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile MiidManager instance;
    Context context;
    private AccountManager accountManager;
    private OnAccountsUpdateListener accountListener;
    private ArrayList<AccountUpdateListener> listeners;

    /**
     * Without the accounts permission, accountManager and listeners stay null; addListener creates
     * the list lazily later.
     */
    private MiidManager(Context context) {
        this.context = context;
        if (PermissionUtils.hasAccountsPermission(this.context)) {
            accountManager = AccountManager.get(this.context);
            listeners = new ArrayList<>();
        }
    }

    /**
     * Later calls ignore their context argument, so the first caller's Context is kept for the
     * life of the process.
     */
    public static MiidManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MiidManager.class) {
                if (instance == null) {
                    instance = new MiidManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 回调的时机
     */
    final void notifyListeners(String miid) {
        // Does nothing when the list was never created or is empty; otherwise each listener gets
        // the same miid and the stored context.
        if (listeners != null && listeners.size() >= 1) {
            for (AccountUpdateListener listener : listeners) {
                listener.onAccountsChanged(miid, context);
            }
        }
    }

    private void ensureAccountListener() {
        if (accountListener == null) {
            accountListener = new AccountUpdateHandler(this);
        }
    }

    private String getAccountName() {
        Account account = PermissionUtils.getAccount(context);
        // Returns an empty string when no account is found, which getMiid turns into "0".
        return account == null ? "" : account.name;
    }


    /** *****************************************  对外开放的API,APP可以自己管理账户更改回调 *********************************************** */


    /**
     * 注销 listener
     */
    public void removeListener(AccountUpdateListener listener) {
        if (listeners != null && listener != null) {
            listeners.remove(listener);
            // Once the last listener leaves, unregisters from the AccountManager so account
            // updates stop arriving.
            if (listeners.size() == 0) {
                stopListening();
            }
        }
    }

    /**
     * 注册 listener
     */
    public void addListener(AccountUpdateListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (listener != null) {
            int size = listeners.size();
            listeners.add(listener);
            // Only the first listener triggers registration with the AccountManager; later ones
            // just join the list. If registration fails, the listener still stays in the list.
            if (size == 0 && !startListening()) {
                Logger4.info("MIIDManager startMIIDUpdateListener failed cause lack of GET_ACCOUNTS permission");
            }
        }
    }

    /**
     * 开始
     */
    public boolean startListening() {
        boolean successs = false;
        try {
            if (PermissionUtils.hasAccountsPermission(context)) {
                if (accountListener == null) {
                    ensureAccountListener();
                }
                // The true flag makes AccountManager call the listener at once with the current
                // accounts as well as on later changes; a null handler means callbacks run on the
                // main thread.
                accountManager.addOnAccountsUpdatedListener(accountListener, null, true);
                successs = true;
            }
        } catch (Exception e) {
            // Any exception from registration is logged, and the method then reports false.
            Logger4.error(e.toString());
        }
        return successs;
    }
    /**
     * 停止回调
     */
    public void stopListening() {
        if (PermissionUtils.hasAccountsPermission(context)) {
            if (accountListener != null && accountManager != null) {
                accountManager.removeOnAccountsUpdatedListener(accountListener);
            }
        }
    }
    /**
     * 获取当前的 MIID
     */
    public String getMiid() {
        String miid = getAccountName();
        // Example: with no account, getAccountName gives "", so "0" is both saved and returned.
        if (!TextUtils.isEmpty(miid)) {
            MiPushPrefs.getInstance(context).saveMiid(miid);
        } else {
            miid = "0";
            MiPushPrefs.getInstance(context).saveMiid(miid);
        }
        return miid;
    }

    public interface AccountUpdateListener {
        void onAccountsChanged(String miid, Context context);
    }

}
