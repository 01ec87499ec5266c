/*
 * Holds process-wide analytics settings in public static fields and caches the channel and version
 * code that AppInfo reports, while the app key is fetched through UMUtils on every call and is not
 * cached.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.commonsdk.utils.UMUtils;

public class AnalyticsConfig {

	private static String cachedAppKey = null;
	private static String cachedVersionName = null;
	private static String cachedChannel = null;

	public static String APPKEY = null;
	public static String VERSION_NAME = null;
	private static int cachedVersionCode = 0;
	public static String URL = "";
	public static String SecretKey = "";
	
	public static boolean SEND_POLICY = true;
	public static boolean ENCRYPT = true;
	public static long kContinueSessionMillis = 30000;
	public static boolean LOG_ENABLE = false;
	
	public static String getAppkey(Context context) {
		return UMUtils.getAppkey(context);
	}

	static double[] locations=null;
	public static double[] getLocations() {
		return locations;
	}

	public static String getChannel(Context context) {
		// A null or empty cached channel counts as unset, so an empty name from AppInfo is asked
		// for again on the next call.
		if (!TextUtils.isEmpty(cachedChannel)) {
			return cachedChannel;
		}
		cachedChannel = AppInfo.getInstance(context).getChannelName();
		return cachedChannel;
	}

	public static int getVersionCode(Context context){
		// Zero marks "not loaded yet", so a version code of 0 from AppInfo is read again on each
		// call.
		if(cachedVersionCode == 0){
			cachedVersionCode = AppInfo.getInstance(context).getVersionCode();
		}
		return cachedVersionCode;
	}
}
