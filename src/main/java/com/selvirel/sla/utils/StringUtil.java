/*
 * Text helpers with no shared state: null and blank checks, whitespace cleanup, full-width and
 * half-width conversion, URL encoding, formatting of counts, durations and dates, anchor text
 * extraction and HTML entity decoding. Two methods touch the system clipboard: checkStub writes to
 * it and getTokenOrNull reads its first item. AppUtil.getChannelFromToken splits the text that
 * getTokenOrNull returns. isCurrentUser compares against the user id held by AppSettings.
 */
package com.selvirel.sla.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import unnamed.AppSettings;

/**
 * 字符串处理工具类
 */
public class StringUtil {


    public static String replaceLineBreaks(String input) {
        // Each \r and \n is replaced separately, so "a\r\nb" becomes "a  b" with two spaces. Null
        // gives an empty string.
        String res = "";
        if (input != null) {
            Pattern p = Pattern.compile("\r|\n");
            Matcher m = p.matcher(input);
            res = m.replaceAll(" ");
        }
        return res;
    }

    /**
     * 将字符串中的多余空格去掉.
     */
    public static String compressSpaces(String source) {
        // Trims the ends, then keeps only the first character of each run of spaces and tabs, so
        // "a \t b" becomes "a b" and "a\t\tb" becomes "a\tb". The source must not be null.
        StringBuilder sb = new StringBuilder();
        source = source.trim();
        boolean lastIsSpace = false;
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (c == ' ' || c == '\t') {
                if (!lastIsSpace) {
                    sb.append(c);
                    lastIsSpace = true;
                }
            } else {
                sb.append(c);
                lastIsSpace = false;
            }
        }
        return sb.toString();
    }

    /**
     * 将字符串分开
     */
    public static List<String> splitBySpace(String query) {
        // Splits on each single space, so "a  b" gives "a", "", "b". Null or empty input gives an
        // empty ArrayList; otherwise the list comes from Arrays.asList, which is fixed-size and
        // rejects add and remove.
        List<String> keywordsList = new ArrayList<>();
        if (!TextUtils.isEmpty(query)) {
            keywordsList = Arrays.asList(query.split(" "));
        }
        return keywordsList;
    }

    public static boolean startsWith(String source, String prefix) {
        // Same result as String.startsWith, except that a null source or prefix gives false
        // instead of throwing.
        if (source == null || prefix == null) {
            return false;
        }
        if (source.length() < prefix.length()) {
            return false;
        }
        int i = 0;
        for (; i < prefix.length(); i++) {
            if (source.charAt(i) != prefix.charAt(i)) {
                break;
            }
        }
        return i >= prefix.length();
    }

    public static boolean isPhoneNumber(String phone) throws PatternSyntaxException {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Only the length of 11 is checked; the characters themselves are not examined.
        if (phone.length() != 11) {
            return false;
        }
        return true;
    }

    public static String urlEncodeIfNeeded(String url) {
        // Encodes only when the default-charset byte count differs from the character count. Under
        // a UTF-8 default that happens when the text holds non-ASCII characters, so plain ASCII is
        // returned as is. When encoding happens, the whole string is form-encoded, separators
        // included.
        if (!isEmpty(url) && url.getBytes().length != url.length()) {
            try {
                return URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UnsupportedEncodingException occurred. ", e);
            }
        }
        return url;
    }

    public static String urlEncodeOrDefault(String url, String onError) {
        // Same test as urlEncodeIfNeeded, but returns onError instead of throwing when UTF-8
        // encoding is unsupported.
        if (!isEmpty(url) && url.getBytes().length != url.length()) {
            try {
                return URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return onError;
            }
        }
        return url;
    }

    public static boolean isEmpty(String test) {
        return test == null || test.length() == 0;
    }

    public static String toHalfWidth(String text) {
        // Maps full-width characters to ASCII. U+3000 becomes a space, and 65281..65374 drop by
        // 65248 onto 33..126, so 65313 becomes 65 ("A"). The text must not be null.
        char c[] = text.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) // 全角空格
            {
                c[i] = (char) 32;

            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    public static String capitalizeFirst(String text) {
        if (isEmpty(text)) {
            return text;
        }
        // Upper-cases the first character only when it is a letter that is not already upper case,
        // so "hello" becomes "Hello" while "1abc" is unchanged.
        char c = text.charAt(0);
        if (Character.isLetter(c) && !Character.isUpperCase(c)) {
            StringBuilder sb = new StringBuilder(text.length());
            sb.append(Character.toUpperCase(c));
            sb.append(text.substring(1));
            return sb.toString();
        }
        return text;
    }

    public static boolean isBlank(String str) {
        // Unlike isEmpty, a string made only of spaces or control characters counts as blank.
        return (str == null || str.trim().length() == 0);
    }

    /**
     * WAN_UNIT is 10000, the divisor behind the "w" suffix in formatWan.
     */
    private static final int WAN_UNIT = 1 * 10 * 1000;
    private static final int THOUSAND = 1000;

    public static String formatWan(long number) {
        // Below 10000 the number is printed whole, with negatives shown as 0. Otherwise it is
        // divided by 10000 and formatted to at most one decimal. Locale.US keeps a "." decimal
        // point so parseFloat can read the text back. For example, 12345 gives "1.2w", and 20000
        // gives "2w" because a whole result drops the ".0".
        if (number < WAN_UNIT) {
            return String.valueOf(number < 0 ? 0 : number);
        } else {
            DecimalFormat df = new DecimalFormat(".#", DecimalFormatSymbols.getInstance(Locale.US));
            float ret = Float.parseFloat(df.format((float) number / (float) WAN_UNIT));
            if (ret % 1 == 0) {
                return ((int) ret) + "w";
            } else {
                return ret + "w";
            }
        }
    }
    public static String formatNonNegative(long number) {
        return String.valueOf(number < 0 ? 0 : number);
    }

    public static String formatThousand(long number) {
        // Same scheme with 1000 and a "k" suffix: 999 gives "999", 1500 gives "1.5k" and 2000
        // gives "2k".
        if (number < THOUSAND) {
            return String.valueOf(number < 0 ? 0 : number);
        } else {
            DecimalFormat df = new DecimalFormat(".#", DecimalFormatSymbols.getInstance(Locale.US));
            float ret = Float.parseFloat(df.format((float) number / (float) THOUSAND));
            if (ret % 1 == 0) {
                return ((int) ret) + "k";
            } else {
                return ret + "k";
            }
        }
    }

    public static String formatMonthDayTime(long millisecond) {
        // Each date helper builds a new SimpleDateFormat per call, as that class is not
        // thread-safe, and formats in the device's default time zone.
        Date date = new Date(millisecond);
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        return sdf.format(date);
    }

    public static String formatShortDateTime(long millisecond) {
        Date date = new Date(millisecond);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd   HH:mm", Locale.CHINA);
        return sdf.format(date);
    }

    public static String formatFullDateTime(long millisecond) {
        Date date = new Date(millisecond);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss", Locale.CHINA);
        return sdf.format(date);
    }

    public static String formatDotDateTimeSeconds(long millisecond) {
        Date date = new Date(millisecond);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd   HH:mm:ss", Locale.CHINA);
        return sdf.format(date);
    }

    public static String formatDotDateTime(long millisecond) {
        Date date = new Date(millisecond);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
        return sdf.format(date);
    }

    public static String replaceFullWidthSpaces(String s) {
        // Replaces the ideographic space U+3000 and the no-break space U+00A0 with an ordinary
        // space; null and empty input are returned unchanged.
        if (!TextUtils.isEmpty(s)) {
            s = s
                    .replace((char) 12288, ' ')
                    .replace((char) 160, ' ');
        }
        return s;
    }

    public static Boolean isCurrentUser(String userId) {
        String userId2 = AppSettings.getUserId();
        // TextUtils.equals is null-safe, so a null stored id matches a null argument.
        return TextUtils.equals(userId2, userId);
    }

    /**
     * 全角转半角
     */
    public static String normalizeToHalfWidth(String text) {
        // Uses the same mapping as toHalfWidth, written in hex: 0xFF01..0xFF5E minus 0xFEE0, so
        // 0xFF11 becomes "1" (0x31). Unlike toHalfWidth, it returns null or empty input unchanged.
        if (isEmpty(text)) {
            return text;
        }
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 0x3000) // 全角空格
            {
                c[i] = (char) 0x0020;
            } else if (c[i] >= 0xFF01 && c[i] <= 0xFF5E) {
                c[i] -= 0xFF00 - 0x0020;
            } else {
                c[i] = (char) c[i];
            }
        }
        return new String(c);
    }

    public static String formatMinutes(long allsecond) {
        // Converts seconds to minutes, rounded half up to one decimal: 100 gives "1.7" and 120
        // gives "2.0".
        return String.valueOf(new BigDecimal(allsecond).divide(new BigDecimal("60"),1,BigDecimal.ROUND_HALF_UP).floatValue());
    }

    public static String formatMinutesRounded(long allsecond) {
        // Whole minutes rounded half up: 89 gives "1" and 90 gives "2".
        return String.valueOf(Math.round(allsecond/60.0f));
    }

    /**
     * 提取超链接文本.
     *
     * @param value 可能是html文本
     * @return 如果是链接则返回，否则返回原始文本.
     */
    public static String extractLinkText(String value) {
        if (isEmpty(value)) {
            return "";
        }
        // The pattern must match the whole value, and "." does not cross line breaks, so text
        // containing a newline is returned unchanged. For "<a href='x'>Hi</a>" the result is "Hi".
        Pattern p = Pattern.compile(
            ".*<[\\s]*a[\\s]*.*>(.+?)<[\\s]*/a[\\s]*>.*",
            Pattern.CASE_INSENSITIVE
        );
        Matcher m = p.matcher(value);
        if (m.matches()) {
            return m.group(1);
        }
        return value;
    }

    /** Copies s to the clipboard; false when there is no clipboard. */
    public static boolean checkStub(Context context,CharSequence s){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(null, s));
        return true;
    }

    /** Empties the clipboard, so a code read from it is not read again. */
    public static void initStub(Context context){
        checkStub(context, "");
    }

    public static String formatHours(long allsecond) {
        // Converts seconds to hours, rounded half up to one decimal: 5400 gives "1.5".
        return String.valueOf(new BigDecimal(allsecond).divide(new BigDecimal("3600"),1,BigDecimal.ROUND_HALF_UP).floatValue());
    }

    public static String nullToEmpty(String str){
        return str == null ? "" : str;
    }

    /**
     * 半角转全角
     */
    public static String toFullWidth(String text) {
        // Inverse of normalizeToHalfWidth: a space becomes U+3000, and 0x21..0x7E gain 0xFEE0, so
        // "A" (0x41) becomes 0xFF21. Other characters are kept.
        if (isEmpty(text)) {
            return text;
        }
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 0x0020) // 半角空格
            {
                c[i] = (char) 0x3000;
            } else if (c[i] >= 0x21 && c[i] <= 0x7E) {
                c[i] += 0xFF00 - 0x0020;
            } else {
                c[i] = (char) c[i];
            }
        }
        return new String(c);
    }

    /** The text on the clipboard (where a copied invite "a#CODE#..." arrives), or null. */
    public static String getTokenOrNull(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // Only the first clip item is used; coerceToText turns non-text items, such as a URI, into
        // text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    public static String getChannelOrNull(Context context) {
        return null;
    }

    /**
     * &amp; is decoded last, so "&amp;lt;" becomes "&lt;" rather than "<". None of the patterns
     * contain regex metacharacters, so replaceAll acts as a plain replacement.
     */
    public static String unescapeHtml(String input) {
        if (isEmpty(input)) {
            return input;
        }
        return input
            .replaceAll("&lt;", "<")
            .replaceAll("&gt;", ">")
            .replaceAll("&quot;", "\"")
            .replaceAll("&amp;", "&");
    }
}
