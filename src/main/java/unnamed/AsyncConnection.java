/*
 * Contract for a connection holding a request and a session handler, taking a completion listener,
 * and able to be closed.
 */
package unnamed;

public interface AsyncConnection {
	void setRequest(RequestData request);
	RequestData getRequest();
	void setHandler(SessionHandler handler);
	SessionHandler getHandler();
	void setSocketListener(com.jeffmony.async.CompletedCallback listener);
    void close();
	boolean isOpen();
	com.jeffmony.async.AsyncServer getSocketCallback();
}
