// Stand-in for the Tuya lock SDK's stored-picture reference (FileBucketInfoBean).
package com.tuya.tuyalock.videolock.bean;

public class FileBucketInfoBean {
    private final String bucket;
    private final String filePath;
    private final String fileKey;
    private final String fileUrl;

    public FileBucketInfoBean(String bucket, String filePath, String fileKey, String fileUrl) {
        this.bucket = bucket;
        this.filePath = filePath;
        this.fileKey = fileKey;
        this.fileUrl = fileUrl;
    }

    public String getBucket() {
        return bucket;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
