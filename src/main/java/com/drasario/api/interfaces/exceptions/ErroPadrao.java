/*
 * A plain getter/setter bean for an error response, holding the instant, a readable message and
 * the request path; the integration tests read its message field, for example "Acesso negado."
 */
package com.drasario.api.interfaces.exceptions;

import java.time.Instant;

/**
 * JSON error body built by RestExceptionHandler.
 */
public class ErroPadrao {

    private Instant timestamp;
    private String message;
    private String path;

    public Instant getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Instant timestamp) {
        this.timestamp = timestamp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
