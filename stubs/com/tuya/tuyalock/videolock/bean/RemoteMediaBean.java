// Stand-in for the Tuya lock SDK's resolved media addresses (RemoteMediaBean).
package com.tuya.tuyalock.videolock.bean;

public class RemoteMediaBean {
    private final String fileUrl;
    private final String mediaUrl;

    public RemoteMediaBean(String fileUrl, String mediaUrl) {
        this.fileUrl = fileUrl;
        this.mediaUrl = mediaUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }
}
