/*
 * Class with a private constructor that returns the same fixed user-agent string on every call.
 */
package unnamed;

public final class UserAgent {

    private UserAgent() {
    }

    public static String getUserAgent() {
        return "okhttp/3.14.9";
    }

}
