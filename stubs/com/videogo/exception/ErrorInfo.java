// Stand-in for the Ezviz SDK's error details (ErrorInfo).
package com.videogo.exception;

public class ErrorInfo {
    public int errorCode;
    public String description;

    public ErrorInfo(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }
}
