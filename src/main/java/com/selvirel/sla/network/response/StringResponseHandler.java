package com.selvirel.sla.network.response;

/**
 * Delivers the reply body as a String. retry: send the request once more after a transport
 * failure.
 */
public abstract class StringResponseHandler extends ResponseHandler {

    public StringResponseHandler(boolean retry) {
        super(retry);
    }

    public abstract void onSuccess(int statusCode, String responseString);

    @Override
    protected void onSuccessBody(int statusCode, String body) {
        onSuccess(statusCode, body);
    }
}
