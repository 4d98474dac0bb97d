package com.zenlavex.log.upload;

import java.util.List;

public class FileUploader {
    protected List<IFileUploadListener> fileUploadListeners;
    public Object addFileUploadListener(IFileUploadListener iFileUploadListener) {
        return null;
    }
    public List<IFileUploadListener> getFileUploadListeners() {
        return fileUploadListeners;
    }
    private static FileUploader sInstance;
    public static synchronized FileUploader getInstance() {
        if (sInstance == null) {
            sInstance = new FileUploader();
        }
        return sInstance;
    }
    public Object removeFileUploadListener(IFileUploadListener iFileUploadListener) {
        return null;
    }
    public Object uploadDBFile(Object o0) {
        return null;
    }
    public Object uploadDBFile(String s0) {
        return null;
    }
    public Object uploadLogFile(Object o0) {
        return null;
    }
    public Object uploadLogFile(String s0) {
        return null;
    }
}
