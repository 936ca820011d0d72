package com.lornelio.malt.api.exception;

import java.io.IOException;

/**
 * Thrown by the converters when the server answers the session-expiry code (the login screen is
 * opened) or the maintenance code (the maintenance screen is opened): the call brings no result,
 * and its subscriber gets this as the failure, with the server's message.
 */
public class SessionExpiredException extends IOException {

    public SessionExpiredException(String message) {
        super(message);
    }
}
