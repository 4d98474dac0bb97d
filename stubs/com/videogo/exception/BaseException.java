// Stand-in for the Ezviz SDK's exception (BaseException).
package com.videogo.exception;

public class BaseException extends Exception {
    private final ErrorInfo errorInfo;

    public BaseException(String description, int errorCode) {
        super(description + " (" + errorCode + ")");
        errorInfo = new ErrorInfo(errorCode, description);
    }

    public int getErrorCode() {
        return errorInfo.errorCode;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
