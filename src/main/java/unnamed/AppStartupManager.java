/*
 * Singleton startup helper that keeps the application context, so the shared instance never holds
 * on to an activity. upgradeIfNeeded raises a stored version marker and sets the invite flag once.
 * syncUserInfo refetches the logged-in user's profile by token and passes it to App.
 */
package unnamed;

import android.content.Context;

import com.valtelin.huifenxiang.App;

public class AppStartupManager {

    private Context mContext;

    private static AppStartupManager sInstance = null;

    public AppStartupManager(Context context) {
        mContext = context;
    }

    public static AppStartupManager getInstance(Context context) {
        if (sInstance == null){
            sInstance = new AppStartupManager(context.getApplicationContext());
        }

        return sInstance;
    }

    public void upgradeIfNeeded() {
        // Any stored version below 123, negative ones included, is raised to 123 and sets the
        // invite flag. Later calls then see 123 and skip this block.
        if (AppPreferences.getInstance(mContext).getVersionCode() < 0
                || AppPreferences.getInstance(mContext).getVersionCode() < 123) {
            AppPreferences.getInstance(mContext).setVersionCode(123);

            // peekInstance depends on getInstance having created the preferences instance just
            // above.
            AppPreferences.peekInstance().setNotOnClickInvite(true);
        }
    }

    public void syncUserInfo() {
        // 根据 token 重新获取用户信息
        if (App.isLogin()) {
            // The result is cast to CustomerBean before it updates App; errors are dropped, so the
            // cached user info stays as it was.
            new AccountRepository().getUserInfo(App.getToken(), new ResultObserver() {
                @Override
                public void onNext(Object result) {
                    handleCustomer((CustomerBean) result);
                }

                @Override
                public void onError(Throwable e) {

                }

                public void handleCustomer(CustomerBean custBean) {
                    App.userInfoUpdate(custBean);
                }
            });
        }
    }

}
