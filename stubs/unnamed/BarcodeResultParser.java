package unnamed;

import com.google.zxing.client.result.ResultParser;

/**
 * Stand-in for ZXing's field matcher ResultParser.matchSinglePrefixedField, which ZXing keeps
 * package-private: WifiQrParser extends the served ResultParser through this class, which does
 * that matching.
 */
public abstract class BarcodeResultParser extends ResultParser {

    /**
     * The value after {@code prefix} up to the first {@code endChar} not escaped by a backslash,
     * with escapes removed; null when the prefix is absent.
     */
    protected static String matchPrefixedField(String prefix, String text, char endChar, boolean trim) {
        int start = text.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        StringBuilder value = new StringBuilder();
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                value.append(text.charAt(++i));
            } else if (c == endChar) {
                break;
            } else {
                value.append(c);
            }
        }
        String v = value.toString();
        return trim ? v.trim() : v;
    }
}
