/*
 * Gathers stateless static helpers used across the app: null-or-empty checks, thread checks,
 * hashing, password validation, package and version lookups, and APK installation. Each method
 * works only from its arguments, the Android framework, MainApplication or AppSettings.
 * showNoNetworkToast hands off to ThreadUtil when it is called off the main thread.
 * getChannelFromToken reads the clipboard through StringUtil. installApk ends the process through
 * exitApp once it has tried to launch the installer.
 */
package com.selvirel.sla.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Xml;

import androidx.core.content.FileProvider;

import com.selvirel.sla.MainApplication;
import com.selvirel.sla.model.CountryModel;
import com.selvirel.sla.ui.base.BaseActivity;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.xmlpull.v1.XmlPullParser;

import unnamed.AppSettings;

public class AppUtil {

    /**
     * These checks treat null the same as an empty container, so a caller can test once instead of
     * checking for null and then the size.
     */
    public static boolean isSetEmpty(HashSet<?> set) {
        return set == null || set.size() <= 0;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.size() <= 0;
    }

    public static <K, V> boolean isMapEmpty(Map<K, V> map) {
        return map == null || map.size() <= 0;
    }

    public static boolean isJsonArrayEmpty(JSONArray ja) {
        return ja == null || ja.length() <= 0;
    }

    public static boolean isArrayEmpty(Object[] arr) {
        return arr == null || arr.length <= 0;
    }

    /**
     * True only on the thread bound to the main looper; a worker thread without a looper gets null
     * from myLooper and so gets false.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * Null or empty input gives false before the pattern runs, because "[0-9]*" alone would accept
     * the empty string. Any other string passes only if every character is an ASCII digit, so
     * "12a" and "-5" both fail.
     */
    public static boolean isDigits(String s) {
        if (StringUtil.isEmpty(s)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(s).matches();
    }

    /**
     * Always returns true; the package name it reads does not affect the result.
     */
    public static boolean isPackageReady() {
        String pkg = MainApplication.getInstance().getPackageName();
        return true;
    }

    /**
     * Null counts as invalid. Only BaseActivity instances are checked for being destroyed or
     * finishing, so any other Context, including an Activity of another type, is reported as
     * valid.
     */
    public static boolean isActivityInvalid(Context activity) {

        if (activity == null) {
            return true;
        }
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).isDestroyed() || ((BaseActivity) activity).isFinishing();
        }
        return false;
    }

    /**
     * Guards array access: false for a null array, a negative index, or an index at or beyond the
     * length. For example, length 3 accepts 0 to 2.
     */
    public static boolean isValidIndex(Object[] arr, int index) {
        return arr != null && index >= 0 && index < arr.length;
    }

    /**
     * Returns true for every context and flag name.
     */
    public static Boolean isEnabled(Context context, String flagName) {
        return true;
    }

    public static boolean isDisabled() {
        return false;
    }

    /**
     * Kills the current process; the System.exit call is reached only if the process is still
     * running after killProcess.
     */
    public static void exitApp() {
        // 完全退出应用，清空进程，销毁虚拟机
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }

    private static void showNoNetworkToastNow(Context context) {
        ToastUtils.showShort(context, "暂无网络");
    }

    /**
     * Toasts must be shown from the main thread, so a call from another thread is posted there
     * through ThreadUtil and shows the same message later.
     */
    public static void showNoNetworkToast(Context context) {
        if (isMainThread()) {
            ToastUtils.showShort(context, "暂无网络");
        } else {
            ThreadUtil.postOnMain(() -> showNoNetworkToastNow(context));
        }
    }

    /**
     * An interrupt ends the sleep early and is only printed; the method returns normally either
     * way.
     */
    public static void sleepQuietly(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each non-empty item is appended with the prefix before it, then the leading prefix is cut
     * off, so the prefix acts as a separator. For example, prefix "," and items "a", "", "b" build
     * ",a,b" and return "a,b". A null prefix joins with no separator, and no items or only empty
     * ones give an empty string.
     */
    public static String joinWithPrefix(String prefix, String... list) {
        if (isArrayEmpty(list)) {
            return "";
        }
        if (TextUtils.isEmpty(prefix)) {
            prefix = "";
        }
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            if (!TextUtils.isEmpty(s)) {
                sb.append(prefix);
                sb.append(s);
            }
        }
        // Every appended item is non-empty, so the builder is longer than one prefix exactly when
        // something was appended.
        if (sb.length() > prefix.length()) {
            return sb.substring(prefix.length());
        }
        return "";
    }

    public static boolean validatePassword(String password) {

        String SPECIAL_SYMBOL = "_\\\\-\\\\.!#~\\\\$%%%@\\'\\\"\\\\^&\\\\*\\\\(\\\\)\\\\+\\\\{\\\\}\\\\[\\\\]~<>`\\\\?\\\\$/:;,=\\\\|";
        String NUMERALS = "0-9";
        String LETTERS = "a-zA-Z";

        // Each MULTI_CHARS pair means one or more characters of one class followed by one or more
        // of another. The six pairs cover every ordering of letters, digits and symbols.
        String MULTI_CHARS = "[%s]+";
        String ANY_CHARS_REPEAT = "[%s]{8,16}";
        String LETTER_NUMERAL = String.format(MULTI_CHARS + MULTI_CHARS, LETTERS, NUMERALS);
        String NUMERAL_LETTER = String.format(MULTI_CHARS + MULTI_CHARS, NUMERALS, LETTERS);
        String LETTER_SYMBOL = String.format(MULTI_CHARS + MULTI_CHARS, LETTERS, SPECIAL_SYMBOL);
        String SYMBOL_LETTER = String.format(MULTI_CHARS + MULTI_CHARS, SPECIAL_SYMBOL, LETTERS);
        String NUMERAL_SYMBOL = String.format(MULTI_CHARS + MULTI_CHARS, NUMERALS, SPECIAL_SYMBOL);
        String SYMBOL_NUMERAL = String.format(MULTI_CHARS + MULTI_CHARS, SPECIAL_SYMBOL, NUMERALS);

        // The lookahead holds the six pairs as alternatives. The part after it requires the whole
        // password to be 8 to 16 characters drawn from letters, digits and the symbol set, so any
        // other character or length fails.
        String combine = String.format("^(?=.*("
            + "%s)|(%s)|(%s)|(%s)|(%s)|(%s)"
            + ")%s$", LETTER_NUMERAL, NUMERAL_LETTER, LETTER_SYMBOL, SYMBOL_LETTER, NUMERAL_SYMBOL, SYMBOL_NUMERAL,
            String.format(ANY_CHARS_REPEAT, LETTERS + NUMERALS + SPECIAL_SYMBOL));


        // Null or empty input returns false without reaching the pattern.
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        return password.matches(combine);
    }

    public static void callPhone(Context context, String phoneNumber) {
        // ACTION_CALL places the call directly instead of opening the dialer; the number goes
        // after "tel:" as given, without encoding.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }

    /**
     * Returns null for a null context, for an Activity that is finishing, or when
     * AppSettings.getPrivacyService() is false. ANDROID_ID is read only after these checks pass.
     */
    public static String getAndroidId(Context context) {
        String deviceId = null;
        if (context != null) {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return null;
                }
            }
            //allow get deviceId?
            if (!AppSettings.getPrivacyService()) {
                return null;
            }
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        return deviceId;
    }

    /**
     * md5 renders the digest through BigInteger, which drops leading zero digits, so this
     * left-pads with "0" to the full 32 hex characters. A digest starting with byte 0x0A would
     * otherwise come back 31 characters long. Null input stays null.
     */
    public static String md5Padded(String input) {
        String ret = md5(input);
        if (ret != null) {
            while (ret.length() < 32) {
                ret = "0" + ret;
            }
        }
        return ret;
    }

    /**
     * Reads the country.xml asset and builds one CountryModel per "country" element, passing over
     * elements with other names. The list is created at START_DOCUMENT, so a readable document
     * yields a list even when it has no entries. Errors from opening or parsing the asset
     * propagate to the caller.
     */
    public static List<CountryModel> loadCountryList(Context context) throws Exception {
        List<CountryModel> list = null;
        // get parse xml
        XmlPullParser parser = Xml.newPullParser();
        InputStream input = context.getResources().getAssets().open("country.xml");
        try {
        // parser the xml
        parser.setInput(input, "UTF-8");
        int type = parser.getEventType();
        while (type != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_DOCUMENT) {
                // it's first on here.
                if (null == list) {
                    list = new ArrayList<CountryModel>();
                }

            } else if (type == XmlPullParser.START_TAG) {

                if ("country".equals(parser.getName())) {
                    CountryModel bean = new CountryModel();
                    // Attributes are read by position, not by name: 0 is the country, 1 the code,
                    // 2 the country code and 3 the English name. The asset must keep this
                    // attribute order.
                    bean.setCode(parser.getAttributeValue(1));
                    bean.setCountry(parser.getAttributeValue(0));
                    bean.setCountryCode(parser.getAttributeValue(2));
                    bean.setCountryEn(parser.getAttributeValue(3));
                    list.add(bean);
                }
            }
            type = parser.next();
        }
        } finally {
            // The asset stream is closed whether parsing succeeds or throws.
            input.close();
        }

        return list;
    }


    /**
     * Returns the second "#"-separated field of the clipboard text, so "a#CODE#x" gives "CODE".
     * Text without "#" gives null. So does "abc#", because split drops the trailing empty field
     * and leaves one element.
     */
    public static String getChannelFromToken(Context context) {
        String token = StringUtil.getTokenOrNull(context);
        if (TextUtils.isEmpty(token) || !token.contains("#")) {
            return null;
        }
        String[] split = token.split("#");
        if (split.length < 2) {
            return null;
        }
        return split[1];
    }

    /**
     * 计算MD5值
     */
    public static String md5Upper(String message) {
        // Each digest byte is masked to 0..255 and written as two hex digits, with a "0" added for
        // values up to 0x0F, so a returned result has 32 uppercase characters. Unlike md5, the
        // text is turned into bytes with the platform default charset.
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte[] messageByte = message.getBytes();
        md.update(messageByte, 0, messageByte.length);
        byte[] digestBytes = md.digest();
        String xHash = "";
        for (int ind = 0; ind < digestBytes.length; ind++) {
            int intHash = digestBytes[ind] & 0xFF;
            if (intHash <= 0x0F) {
                xHash += "0";
            }
            xHash += Integer.toHexString(intHash);
        }
        return xHash.toUpperCase();
    }

    public static String getDefaultString(Context context) {
        return "";
    }

    /**
     * Reads the application's manifest meta-data and returns any value type as its String.valueOf
     * text, so an integer entry 5 becomes "5". Returns null for null arguments, a failed lookup, a
     * missing meta-data bundle or a missing key.
     */
    public static String getMetaDataValue(Context context, String metaKey) {
        if (null == context || null == metaKey) {
            return null;
        }
        String metaValue = null;
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != applicationInfo && null != applicationInfo.metaData) {
            Object value = applicationInfo.metaData.get(metaKey);
            if (null != value) {
                return String.valueOf(value);
            }
        }
        return metaValue;
    }

    /**
     * Returns the empty string instead of throwing when the package name cannot be read.
     */
    public static String getPackageNameSafe(Context context) {
        String pkg = "";
        try {
            pkg = context.getPackageName();
        } catch (Exception e) {
            //ignore
        }
        return pkg;
    }

    /**
     * Keeps the first three characters and everything from index 7, putting four asterisks in
     * between, so "12345678901" becomes "123****8901". Null or empty input is returned unchanged.
     */
    public static String maskPhone(String phone) {
        return isNotEmpty(phone) ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /**
     * 计算MD5
     */
    public static String md5(String message) {

        // Hashes the UTF-8 bytes and prints the digest as a positive base-16 BigInteger. Leading
        // zeros are lost, so the text can be shorter than 32 characters (md5Padded restores them).
        // Null input or any failure returns null.
        String res = null;
        if (message == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            BigInteger bi = new BigInteger(1, digest.digest(message.getBytes(StandardCharsets.UTF_8)));
            res = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Returns only the host, without port or path; a malformed URL or one with no protocol gives
     * the empty string.
     */
    public static String getUrlHost(String url) {
        String host = "";
        try {
            final URL u = new URL(url);
            host = u.getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return host;
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        // Returns 0 when the package info cannot be read.
        PackageManager pm = context.getPackageManager();
        int version = 0;
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getVersionName(Context context) {
        // Falls back to "1.0.0" when the package info cannot be read.
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.
                getPackageInfo(
                    context.getPackageName(), 0
                );
            return packageInfo.versionName;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return "1.0.0";
    }

    /**
     * 获取当前API Level（接口等级）.
     */
    public static boolean isSdkAtLeast15() {
        // Each of these SDK checks compares the running device's API level to a fixed threshold
        // and is true at that level or above.
        return Build.VERSION.SDK_INT >= 15;
    }

    public static boolean isSdkAtLeast21() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isSdkAtLeast23() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isSdkAtLeast24() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean isSdkAtLeast26() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isSdkAtLeast28() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public static boolean isSdkAtLeast12() {
        return Build.VERSION.SDK_INT >= 12;
    }

    public static boolean isSdkAtLeast19() {
        return Build.VERSION.SDK_INT >= 19;
    }

    /**
     * Null context or intent gives false. MATCH_DEFAULT_ONLY limits the query to activities that
     * accept the default category, which is what startActivity needs for implicit intents.
     */
    public static boolean canHandleIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        List list = context.getPackageManager().queryIntentActivities(
            intent, PackageManager
                .MATCH_DEFAULT_ONLY
        );
        return list.size() > 0;
    }

    /**
     * Opens the system installer for the APK and then ends the process through exitApp, whether or
     * not an installer was found. A missing file returns early without exiting.
     */
    public static void installApk(Context context, File path) {
        if (!path.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7.0 a file URI may not be passed to another app, so a FileProvider content
        // URI is used instead. Its authority, the package name plus ".install.fileProvider", must
        // match the provider declared in the manifest, and the read grant lets the installer open
        // the file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,
            // 参数3 共享的文件, Android 7.0 需要共享私有目录文件, 需要把File对象转换Uri对象
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName()+".install.fileProvider", path);
            // 需要给uri添加读的权限
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(path), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The activity is started only when something can handle the intent, which avoids
        // ActivityNotFoundException.
        if (context.getPackageManager().queryIntentActivities(
            intent, 0
        ).size() > 0) {
            context.startActivity(intent);
        }
        AppUtil.exitApp();
    }

}
