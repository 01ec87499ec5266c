/*
 * Static helpers whose only shared state is compiled patterns and a charset. Many names are
 * aliases that pass straight to one working method: showToast(Context, String), dpToPx,
 * formatPrice, format, parseImageUri, isPhoneValid or isEmail, so changing that method changes
 * every alias. Overloads that take numbers as text go through parse, which turns empty or
 * unparseable text into 0.
 */
package unnamed;

import com.valtelin.huifenxiang.base.activity.WebActivity;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

/**
 * Shared helpers: toasts, sizes, money and image-address formatting, phone and e-mail checks.
 * The app calls several of them under more than one name; each name here is one of those.
 */
public class CommonUtils {

    /**
     * Anchored full match: a 1 followed by exactly ten digits, eleven characters in all.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * Digits only, between 5 and 15 of them; no plus sign, spaces or dashes.
     */
    private static final Pattern PHONE = Pattern.compile("^\\d{5,15}$");
    /**
     * The local part allows word characters, dots, plus and minus signs; the domain needs at least
     * one dot, so a domain without a dot fails.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    // ---- messages ----

    public static void showToast(Context context, String msg) {
        // A null context or an empty message does nothing. The application context is used, so the
        // toast keeps no reference to a passed activity.
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        if (context == null) return;
        // The resource is resolved to text first, so an empty string resource is skipped by the
        // overload above.
        showToast(context, context.getString(resId));
    }

    /**
     * This and the other message names down to showMessage(Context, int) all end in
     * showToast(Context, String), with the same null and empty skip.
     */
    public static void toast(Context context, String msg) {
        showToast(context, msg);
    }

    public static void load(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showTextToast(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showToastText(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showMessage(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showMessage(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showAlert(Context context, String msg) {
        // The OK button has no listener and only closes the dialog. Unlike the toasts, context is
        // not checked for null.
        new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }

    // ---- sizes ----

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies dp by the display density, and the cast truncates: 10 dp at
        // density 2.75 gives 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * dp2px, dip2px and dp all return dpToPx's result unchanged.
     */
    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks the system dimension up by name; getIdentifier gives 0 when it is not found, and
        // then the height is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    // ---- money ----

    /** Two decimals, rounded half up: 12.5 gives "12.50". */
    public static String formatPrice(double value) {
        // BigDecimal.valueOf goes through the double's shortest text, so 2.675 is taken as exactly
        // 2.675 and rounds to "2.68"; new BigDecimal(2.675) would round to "2.67".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrice(String value) {
        // Empty or unparseable text becomes 0 and gives "0.00".
        return formatPrice(parse(value));
    }

    /**
     * The formatMoney and formatAmount overloads pass straight to the matching formatPrice.
     */
    public static String formatMoney(double value) {
        return formatPrice(value);
    }

    public static String formatMoney(String value) {
        return formatPrice(value);
    }

    public static String formatAmount(double value) {
        return formatPrice(value);
    }

    public static String formatAmount(String value) {
        return formatPrice(value);
    }

    /** At most two decimals, trailing zeros dropped: 12.50 gives "12.5", 3.0 gives "3". */
    public static String format(double value) {
        BigDecimal d = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // A whole multiple of ten strips to a negative scale: 100 becomes 1E+2 with scale -2, and
        // setting scale 0 turns it back into "100".
        return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
    }

    public static String format(String value) {
        return format(parse(value));
    }

    public static double roundPrice(double value) {
        // Same rounding as formatPrice, returned as a double: 2.675 gives 2.68.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** One decimal: "2.46" gives "2.5". */
    public static String formatDistance(String distance) {
        // Rounds half up to one decimal, so "2.45" gives "2.5"; empty or unparseable text gives
        // "0.0".
        return BigDecimal.valueOf(parse(distance)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    private static double parse(String value) {
        if (TextUtils.isEmpty(value)) return 0;
        try {
            // Surrounding spaces are trimmed first, so " 3.5 " parses as 3.5.
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- image addresses ----

    /** The Uri of an image address; null for an empty one. */
    public static Uri parseImageUri(String url) {
        // Only null or "" give null; a string of spaces is not empty here, so it is trimmed and
        // parsed rather than returning null.
        return TextUtils.isEmpty(url) ? null : Uri.parse(url.trim());
    }

    /**
     * Every name from here to formatPicUrl returns parseImageUri's result unchanged.
     */
    public static Uri toUri(String url) {
        return parseImageUri(url);
    }

    public static Uri parseUri(String url) {
        return parseImageUri(url);
    }

    public static Uri getImageUri(String url) {
        return parseImageUri(url);
    }

    public static Uri toImageUri(String url) {
        return parseImageUri(url);
    }

    public static Uri formatImageUrl(String url) {
        return parseImageUri(url);
    }

    public static Uri imageUri(String url) {
        return parseImageUri(url);
    }

    public static Uri avatarUri(String url) {
        return parseImageUri(url);
    }

    public static Uri buildImageUri(String url) {
        return parseImageUri(url);
    }

    public static Uri buildImageUrl(String url) {
        return parseImageUri(url);
    }

    public static Uri getUri(String url) {
        return parseImageUri(url);
    }

    public static Uri getImageUrl(String url) {
        return parseImageUri(url);
    }

    public static Uri toImageUrl(String url) {
        return parseImageUri(url);
    }

    public static Uri toPicUrl(String url) {
        return parseImageUri(url);
    }

    public static Uri formatPicUrl(String url) {
        return parseImageUri(url);
    }

    public static Uri getFileUri(String path) {
        // Unlike the image names, there is no empty check: the path is turned straight into a
        // file-scheme Uri.
        return Uri.fromFile(new File(path));
    }

    // ---- checks ----

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneValid(String phone) {
        // Leading and trailing spaces are trimmed before matching, and null gives false.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /** With area code 86 (or none) a mainland mobile number, else 5 to 15 digits. */
    public static boolean isPhoneValid(String areaCode, String phone) {
        // "+86" becomes "86" and uses the mobile rule, as does a null or empty code; "+852"
        // becomes "852" and allows any 5 to 15 digits.
        String code = areaCode == null ? "" : areaCode.replace("+", "").trim();
        if (code.isEmpty() || "86".equals(code)) return isPhoneValid(phone);
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * isPhoneNumber, isValidPhone and isMobileNumber use the mainland mobile rule only, whatever
     * the number's country.
     */
    public static boolean isPhoneNumber(String phone) {
        return isPhoneValid(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneValid(phone);
    }

    public static boolean isMobileNumber(String phone) {
        return isPhoneValid(phone);
    }

    public static boolean isEmail(String email) {
        // Trimmed before matching; null gives false.
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isEmailValid(String email) {
        return isEmail(email);
    }

    // ---- actions ----

    public static void hideKeyboard(Context context) {
        // Works only for an Activity with a focused view, because the focused view's window token
        // is needed to close the keyboard; otherwise it does nothing.
        if (!(context instanceof Activity)) return;
        View focus = ((Activity) context).getCurrentFocus();
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** Opens the dialer with the number filled in. */
    public static void callPhone(Context activity, String phone) {
        // ACTION_DIAL only fills the dialer and places no call. NEW_TASK lets a context that is
        // not an activity start it.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** The address in the app's web page screen. */
    public static void openUrl(Activity activity, String url) {
        // Opens the page with an empty title.
        WebActivity.start(activity, url, "");
    }

    public static void openPage(Context context, String url) {
        WebActivity.start(context, url, "");
    }

    public static void dialPhone(Activity activity, String phone) {
        callPhone(activity, phone);
    }

    public static String readAssetFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return new String(out.toByteArray(), UTF8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getDeviceId(Context context) {
        // ANDROID_ID is the per-device id that Settings.Secure keeps.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSign(String text) {
        return Md5Util.md5(text);
    }

    public static String decodeBase64(String text) {
        // Uses the URL-safe alphabet ('-' and '_' in place of '+' and '/') and reads the bytes as
        // UTF-8; Base64.decode throws IllegalArgumentException on bad input.
        return new String(Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP), UTF8);
    }

    /** A path segment holding URL-encoded Base64 text. */
    public static String decodeParam(String segment) {
        try {
            // Percent-decoding comes first, then Base64; a failure in either step gives null.
            return decodeBase64(URLDecoder.decode(segment, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
