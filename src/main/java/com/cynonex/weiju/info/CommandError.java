package com.cynonex.weiju.info;

/**
 * The error body the door-access API answers a failed request with; status is the HTTP status
 * (-1 when no answer came).
 */
public class CommandError {
    public long timestamp;
    public int status;
    public String error;
    public String exception;
    public String message;
    public String path;

    public CommandError() {
    }

    public CommandError(int status, String error, String message, String path) {
        this.timestamp = System.currentTimeMillis();
        this.status = status;
        this.error = error;
        this.message = message;
        this.path = path;
    }
}
