// Stand-in for the Ezviz SDK's storage status bean (EZStorageStatus).
package com.videogo.openapi.bean;

public class EZStorageStatus {
    private final int status;

    public EZStorageStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
