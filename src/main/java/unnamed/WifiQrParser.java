/*
 * Turns text beginning with WIFI: into a WifiParsedResult, reading semicolon-ended S:, P:, T: and
 * H: fields.
 */
package unnamed;

import com.google.zxing.Result;

/**
 * Parses "WIFI:" QR code contents into a WifiParsedResult.
 */
public final class WifiQrParser extends BarcodeResultParser {

    @Override
    public WifiParsedResult parse(Result result) {
        String r = getMassagedText(result);

        if (!r.startsWith("WIFI:")) {
            return null;
        }
        String ssid = BarcodeResultParser.matchPrefixedField("S:", r, ';', false);
        // A missing or empty SSID rejects the whole code with null.
        if (ssid == null || ssid.isEmpty()) {
            return null;
        }
        String pass = BarcodeResultParser.matchPrefixedField("P:", r, ';', false);
        String type = BarcodeResultParser.matchPrefixedField("T:", r, ';', false);
        // A missing T: field makes the type nopass; a missing H: field parses as false.
        if (type == null) {
            type = "nopass";
        }
        boolean hidden = Boolean.parseBoolean(BarcodeResultParser.matchPrefixedField("H:", r, ';', false));
        return new WifiParsedResult(type, ssid, pass, hidden);
    }
}
