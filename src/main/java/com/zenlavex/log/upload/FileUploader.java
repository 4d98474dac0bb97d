/*
 * Uploads files from the app's log directory as multipart forms. uploadLogFile and uploadDBFile
 * pass a job to the log-task pool, which walks the directory tree recursively. It posts each log
 * file, or each database file, one after another to a configured URL, sending the given token and
 * the file name as key. Listeners are kept in a list for other code to read; this class never
 * calls them itself.
 */
package com.zenlavex.log.upload;

import com.sg.ixrebex.AppSettings;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.common.lib.ZenlavexThreadPool;
import com.zenlavex.homemate.common.lib.log.LogcatHelper;
import com.zenlavex.homemate.common.lib.log.MyLogger;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 把日志目录里的日志文件（xlog）或数据库副本用七牛token以表单上传（token、key=文件名、file）
 */
public class FileUploader {
    /**
     * Copy-on-write, so callers can iterate the list while other threads add or remove listeners.
     */
    protected List<IFileUploadListener> fileUploadListeners = new CopyOnWriteArrayList<>();
    private static FileUploader sInstance;
    /**
     * One client is shared by every upload; a write may take 60 seconds, while connecting and
     * reading time out after 30.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Created lazily under the class lock, so concurrent first calls get the same instance.
     */
    public static synchronized FileUploader getInstance() {
        if (sInstance == null) {
            sInstance = new FileUploader();
        }
        return sInstance;
    }

    public void addFileUploadListener(IFileUploadListener listener) {
        // Null and duplicate listeners are ignored, so each listener is stored once.
        if (listener != null && !fileUploadListeners.contains(listener)) {
            fileUploadListeners.add(listener);
        }
    }

    public void removeFileUploadListener(IFileUploadListener listener) {
        fileUploadListeners.remove(listener);
    }

    public List<IFileUploadListener> getFileUploadListeners() {
        // Returns the live list, not a copy, so changes made through it affect this uploader.
        return fileUploadListeners;
    }

    public void uploadLogFile(String token) {
        upload(token, false);
    }

    public void uploadDBFile(String token) {
        upload(token, true);
    }

    private void upload(final String token, final boolean db) {
        // The directory scan and the blocking HTTP calls run on the log-task pool, so callers
        // return at once and receive no result.
        ZenlavexThreadPool.getInstance().submitLogTask(new Runnable() {
            @Override
            public void run() {
                File dir = LogcatHelper.getInstance(ViHomeApplication.getAppContext()).getLogDirectoryFile();
                uploadFiles(token, dir, db);
            }
        });
    }

    /**
     * 目录及其子目录（xlog写在log子目录）里的日志文件或数据库副本
     */
    private void uploadFiles(String token, File dir, boolean db) {
        // listFiles returns null for a missing or unreadable directory, and that branch then ends
        // without error.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are searched with the same token and the same file kind.
                uploadFiles(token, file, db);
            } else if (db ? LogcatHelper.isDBFile(file) : LogcatHelper.isLogFile(file)) {
                uploadFile(token, file);
            }
        }
    }

    private void uploadFile(String token, File file) {
        // The form fields are the token, a key set to the bare file name, and the file bytes sent
        // as octet-stream under that name.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("key", file.getName())
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(AppSettings.get("log.upload.url")).post(body).build();
        // execute() blocks the pool thread, and try-with-resources closes the response. Only the
        // status code is logged; any failure is logged and skipped, so the remaining files still
        // upload.
        try (Response response = okHttpClient.newCall(request).execute()) {
            MyLogger.kLog().d("upload " + file.getName() + ":" + response.code());
        } catch (Exception e) {
            MyLogger.kLog().e(e);
        }
    }
}
