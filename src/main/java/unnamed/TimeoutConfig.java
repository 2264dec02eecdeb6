/*
 * Mutable pair of timeout values with getters, setters and a toString listing both. Defaults are
 * 15000 for general use and 10000 for a web view, and the setters accept any int.
 */
package unnamed;

public class TimeoutConfig {
    private int timeout = 15000 ;
    private int webviewTimeout = 10000 ;

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getWebviewTimeout() {
        return webviewTimeout;
    }

    public void setWebviewTimeout(int webviewTimeout) {
        this.webviewTimeout = webviewTimeout;
    }

    @Override
    public String toString() {
        return "ConfigBean{" +
                "timeout=" + timeout +
                ", webviewTimeout=" + webviewTimeout +
                '}';
    }
}
