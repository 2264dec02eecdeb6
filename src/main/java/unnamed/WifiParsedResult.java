/*
 * Holds the fields of a decoded Wi-Fi network code as an immutable zxing ParsedResult of type
 * WIFI.
 */
package unnamed;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

public final class WifiParsedResult extends ParsedResult {

    private final String ssid;
    private final String networkType;
    private final String password;
    private final boolean hidden;

    /**
     * Leaves hidden false.
     */
    public WifiParsedResult(String networkType, String ssid, String password) {
        this(networkType, ssid, password, false);
    }

    @Override
    public String getDisplayResult() {
        // Appends in the order ssid, network type, password, hidden, which is not the
        // constructor's argument order. The hidden flag is always appended, as the text true or
        // false.
        StringBuilder result = new StringBuilder(80);

        ParsedResult.maybeAppend(ssid, result);

        ParsedResult.maybeAppend(networkType, result);

        ParsedResult.maybeAppend(password, result);

        ParsedResult.maybeAppend(Boolean.toString(hidden), result);

        return result.toString();

    }

    public String getNetworkType() {
        return networkType;
    }

    public String getPassword() {
        return password;
    }

    public String getSsid() {
        return ssid;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Takes networkType before ssid, so callers passing plain strings must keep this order.
     */
    public WifiParsedResult(String networkType, String ssid, String password, boolean hidden) {
        super(ParsedResultType.WIFI);
        this.ssid = ssid;
        this.networkType = networkType;
        this.password = password;
        this.hidden = hidden;
    }
}
