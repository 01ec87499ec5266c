/*
 * Persists app-wide settings in the private "app_preference" SharedPreferences file through one
 * lazily created shared instance. Plain values such as the selected city, flags, version code and
 * last account map directly to keys. City tables, search histories and the splash ad are
 * serialized to JSON with Gson, and the invoice is stored through ObjectCipher. Several keys get a
 * function type, module type, uid or page suffix, so each variant keeps its own entry. Most
 * writers use commit, which blocks until written; saveCities, saveSplashAd, setProprieter and
 * markGuideShown use apply, which writes in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppPreferences implements PreferenceSource {
	private SharedPreferences mPreferences;
	private Gson mGson;
	private static AppPreferences instance;

	/**
	 * Double-checked locking creates the instance once. The application context is kept rather
	 * than the caller's, so the singleton does not hold on to an Activity, and later calls ignore
	 * their context argument.
	 */
	public static AppPreferences getInstance(Context context) {
		if (instance == null) {
			synchronized (AppPreferences.class) {
				if (instance == null) {
					instance = new AppPreferences(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	/**
	 * Returns null until getInstance has run at least once, and creates nothing itself.
	 */
	public static AppPreferences peekInstance() {
		return instance;
	}

	private AppPreferences(Context context) {
		mGson = new Gson();
		mPreferences = context.getSharedPreferences("app_preference", Context.MODE_PRIVATE);
	}

	public void saveCity(String cityId, String cityName) {
		mPreferences
				.edit()
				.putString("city", cityName)
				.putString("cityid", cityId)
				.commit();
	}

	@Override
	public String getCityId() {
		// Defaults to null when no city was saved, while getCity defaults to an empty string.
		return mPreferences.getString("cityid", null);
	}

	public String getCity() {
		return mPreferences.getString("city", "");
	}

	/**
	 * The timestamp goes under a key with the same functype suffix as the JSON, so
	 * getCitiesRefreshTime can tell how old each cached table is; functype 2, for example, writes
	 * "cities2" and "refresh_cities_time2".
	 */
	public void saveCities(int functype, HashMap<String, List<CityBean>> cities) {
		mPreferences.edit()
				.putString("cities" + functype, mGson.toJson(cities))
				.putLong("refresh_cities_time" + functype, System.currentTimeMillis())
				.apply();
	}

	public HashMap<String, List<CityBean>> getCities(int functype) {
		String json = mPreferences.getString("cities" + functype, null);
		if (json != null) {
			// The TypeToken keeps the generic map type, so Gson rebuilds CityBean lists rather
			// than untyped maps. When nothing was cached for this functype, null is returned.
			Type type = new TypeToken<HashMap<String, List<CityBean>>>(){}.getType();
			return mGson.fromJson(json, type);
		}
		return null;
	}

	public long getCitiesRefreshTime(int functype) {
		// 0 means this functype was never cached.
		return mPreferences.getLong("refresh_cities_time" + functype, 0);
	}

	public void addSearchHistory(ModuleType funcType, String keyword) {
		String key = "history_seach_key";
        // A null funcType uses the bare key, which every null caller shares. addSearchHistory,
        // getSearchHistory and clearSearchHistory build the key the same way and must stay in
        // step.
        if (funcType != null) {
            key = key + funcType.stringValue();
        }
		String historyStr = mPreferences.getString(key, null);
		List<String> historyKeys;
		if (historyStr == null) {
			historyKeys = new ArrayList<>();
		} else {
			Type type = new TypeToken<List<String>>(){}.getType();
			historyKeys = mGson.fromJson(historyStr, type);
		}

		// Removing an existing copy first moves a repeated keyword to the front instead of
		// duplicating it. With ten entries [a..j], adding "c" removes it (9 left) and reinserts it
		// at index 0 (10, no trim). Adding a new "k" gives 11, and the oldest entry at the end is
		// dropped, so the newest-first list stays capped at ten.
		if (historyKeys.contains(keyword)) {
			historyKeys.remove(keyword);
		}

		historyKeys.add(0, keyword);
		if (historyKeys.size() > 10) {
			historyKeys.remove(historyKeys.size() - 1);
		}
		mPreferences
				.edit()
				.putString(key, mGson.toJson(historyKeys))
				.commit();
	}

	public List<String> getSearchHistory(ModuleType funcType) {
        String key = "history_seach_key";
        if (funcType != null) {
            key = key + funcType.stringValue();
        }
		String historyStr = mPreferences.getString(key, null);
		List<String> historyKeys;
		if (historyStr == null) {
			historyKeys = new ArrayList<>();
		} else {
			Type type = new TypeToken<List<String>>(){}.getType();
			historyKeys = mGson.fromJson(historyStr, type);
		}
		// The list comes back newest first, as written by addSearchHistory, or empty rather than
		// null when no history was stored.
		return historyKeys;
	}

	public void clearSearchHistory(ModuleType funcType) {
        String key = "history_seach_key";
        if (funcType != null) {
            key = key + funcType.stringValue();
        }
		// Putting a null string removes the key in SharedPreferences, so getSearchHistory then
		// returns an empty list.
		mPreferences.edit().putString(key, null).commit();
	}

	public boolean isShowCouponDialog() {
		return mPreferences.getBoolean("showCouponDialog", false);
	}

	public void setShowCouponDialog(boolean showCouponDialog) {
		mPreferences.edit().putBoolean("showCouponDialog", showCouponDialog).commit();
	}

	public boolean hasShownGuangfa() {
		return mPreferences.getBoolean("has_shown_guangfa", false);
	}

	public void markGuangfaShown() {
		mPreferences.edit().putBoolean("has_shown_guangfa", true).commit();
	}

	public boolean isFirstShowCity() {
		// Defaults to true until the flag has been written.
		return mPreferences.getBoolean("is_first_show_city", true);
	}

	public void saveLastTicketCity(CityBean city) {
		// Nothing is written for a null city, so the previously saved one stays.
		if (city != null) {
			mPreferences.edit().putString("last_ticket_city", city.cityName)
					.putString("last_ticket_city_id", city.cityid).commit();
		}
	}

	public CityBean getLastTicketCity() {
		CityBean ticketCity = null;
		String city = mPreferences.getString("last_ticket_city", null);
		// Only the name decides whether a city exists. The id is read separately and may be null
		// in the returned CityBean.
		if (city != null) {
			String cityid = mPreferences.getString("last_ticket_city_id", null);
			ticketCity = new CityBean(cityid, city);
		}
		return ticketCity;
	}

	public void saveLastLogAccount(String phone) {
		mPreferences.edit().putString("last_log_account", phone).commit();
	}

	public String getLastLogAccount() {
		return mPreferences.getString("last_log_account", null);
	}

	public void setVersionCode(int versionCode) {
		mPreferences.edit().putInt("version_code", versionCode).commit();
	}

	public int getVersionCode() {
		// -1 means no version code has been recorded yet.
		return mPreferences.getInt("version_code", -1);
	}

	public void saveInvoice(InvoiceInfo invoiceBean, ModuleType funcType) {
		if (invoiceBean != null) {
			try {
				// The stored string comes from ObjectCipher.encrypt with the same key string that
				// getInvoice passes to decryptToParcel. A failure is only logged and leaves the
				// previous value in place.
				mPreferences.edit().putString("invoice", ObjectCipher.encrypt("invoice_mak", invoiceBean)).commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public InvoiceInfo getInvoice() {
        // Starting from an empty InvoiceInfo gives callers a non-null object when nothing is
        // stored or when decoding throws before the result is assigned.
        InvoiceInfo bean = new InvoiceInfo();
		String invoiceJson = mPreferences.getString("invoice", null);
		try {
			if (invoiceJson != null) {
				bean = InvoiceInfo.CREATOR.createFromParcel(ObjectCipher.decryptToParcel("invoice_mak", invoiceJson));
				// The taxpayer code is taken from the field matching the invoice type. Type 1
				// copies getVattaxpayercode(); any other value copies getEletaxpayercode().
				bean.setTaxpayercode(1 == bean.getInvoicetype() ?  bean.getVattaxpayercode(): bean.getEletaxpayercode());
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}

	@Override
	public void saveSplashAd(AdInfo splashAdBean) {
		// Passing null deletes the cached ad, so getSplashAd returns null afterwards.
		if (splashAdBean == null) {
			mPreferences.edit().remove("splash_ad").apply();
		} else {
			mPreferences.edit().putString("splash_ad", new Gson().toJson(splashAdBean)).apply();
		}
	}

	@Override
	public AdInfo getSplashAd() {
		final String ad = mPreferences.getString("splash_ad", null);
		if (ad == null) {
			return null;
		}
		AdInfo splashAd = null;
		try {
			// Malformed JSON is logged and yields null, the same result as having no stored ad.
			splashAd = new Gson().fromJson(ad, AdInfo.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return splashAd;
	}

	public void setNotOnClickInvite(boolean isNotOnClickInvite) {
		mPreferences.edit().putBoolean("is_not_onClick_invite", isNotOnClickInvite).commit();
	}

	public boolean isNotOnClickInvite() {
		return mPreferences.getBoolean("is_not_onClick_invite", false);
	}

	public void setProprieter(String uid, boolean isProprieter) {
		// The flag is kept per uid through the key suffix; a null uid becomes the literal suffix
		// "null".
		mPreferences.edit().putBoolean("is_proprieter_" + uid, isProprieter).apply();
	}

	public boolean isProprieter(String uid) {
		return mPreferences.getBoolean("is_proprieter_" + uid, false);
	}

	public boolean isGuideShown(String page) {
		// Each page name has its own flag, which stays false until markGuideShown is called for
		// that page.
		return mPreferences.getBoolean("guide_" + page, false);
	}

	public void markGuideShown(String page) {
		mPreferences.edit().putBoolean("guide_" + page, true).apply();
	}
}
