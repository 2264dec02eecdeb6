/*
 * Read-only accessors for a request's protocol version, method and URL.
 */
package unnamed;

import com.jeffmony.async.http.ProtocolVersion;

public interface RequestLine {
    public ProtocolVersion getProtocol();
    public String getMethod();
    public String getUrl();
}
