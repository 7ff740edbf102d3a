/*
 * Checked exception that carries a non-successful Retrofit response: it stores the status code and
 * message, and builds its message text by adding the request URL.
 */
package com.calnolor.android.future.http;

import retrofit2.Response;

public final class HttpException extends Exception {

    private final int code;
    private final String message;
    /**
     * Transient, so serializing the exception drops the response and keeps only the code and
     * message.
     */
    private final transient Response<?> response;

    public HttpException(Response<?> response) {
        super("HTTP " + response.code() + " " + response.message());

        this.code = response.code();
        this.message = response.message();
        this.response = response;
    }

    public int getCode() {
        return code;
    }

    /**
     * Overrides the "HTTP code message" text given to super, so getMessage and toString show the
     * detailed form instead.
     */
    @Override
    public String getMessage() {
        return getDetailedMessage();
    }

    public String getDetailedMessage() {
        String detailedMessage = message;
        // Any exception while reading the raw request or URL is swallowed, leaving just the stored
        // message.
        try {
            detailedMessage += response.code() + ": " + response.raw().request().url().toString();
        } catch (Exception e) {
        }
        return detailedMessage;
    }

    public Response<?> getResponse() {
        return response;
    }

}
