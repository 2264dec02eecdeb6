package unnamed;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

/**
 * ZXing's ResultParser (served) with the two text helpers its parsers call; ZXing keeps its own
 * field matcher package-private, so this one does that work here.
 */
public abstract class BarcodeResultParser extends ResultParser {

    protected static String getText(Result result) {
        return getMassagedText(result);
    }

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
