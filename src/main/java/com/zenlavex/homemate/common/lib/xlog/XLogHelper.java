/*
 * Sets up file logging through the xlog library as a process-wide singleton. The constructor loads
 * the native libraries, places the log folder on external storage and the cache folder under the
 * app's files directory, then installs an Xlog instance as the log implementation. start must
 * follow getInstance: it creates both folders and opens the file appender at debug level, with
 * console output as requested, and keeps files for three days. stop turns console output off and
 * reopens the appender at info level.
 */
package com.zenlavex.homemate.common.lib.xlog;

import android.content.Context;
import android.os.Environment;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.File;

public class XLogHelper {

    public static final String XLOG_PUBLIC_KEY = "01b617cae4940eaae00f3ba8bc688635de8ec6d5aaa7e062adee0ba7f55ab3666a487ea733db8ea0cda8315ad5119edfcfa9f106170ecb2a74a336df650ad9f8";
    /**
     * Maximum age of log files in seconds: 24 * 60 * 60 * 3 = 259200, which is three days; start
     * passes it to setMaxAliveTime.
     */
    private static final int XLOG_TIME_S = 24 * 60 * 60 * 3;
    private String logPath;
    private String cachePath;
    private static String NAMEPREFIX = "HomeMate";
    private static XLogHelper instance;

    private XLogHelper(Context context) {
        initXLog(context);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static XLogHelper getInstance(Context context) {
        synchronized (XLogHelper.class) {
            if (instance == null) {
                synchronized (XLogHelper.class) {
                    instance = new XLogHelper(context);
                }
            }
            return instance;
        }
    }

    /**
     * xlog加载准备
     *
     * @param context
     */
    private void initXLog(Context context) {
        // The native libraries are loaded here, before the Xlog object below is constructed.
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");

        String sdcardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        final String directory = File.separator + NAMEPREFIX + File.separator + "log";//log日志存放路径
        logPath = sdcardDir + directory;
        // Both paths end in the same directory part: logPath becomes the external storage root
        // plus /HomeMate/log, and cachePath becomes the files directory plus /HomeMate/log.
        cachePath = context.getFilesDir().getAbsolutePath() + directory;//xlog缓存文件地址
        Xlog.XLogConfig config = new Xlog.XLogConfig();
        config.mode = Xlog.AppednerModeAsync;
        config.logdir = logPath;
        config.nameprefix = NAMEPREFIX;
        config.pubkey = XLOG_PUBLIC_KEY;
        config.compressmode = 0;
        config.compresslevel = 0;
        config.cachedir = cachePath;
        config.cachedays = 0;
        Xlog xlog = new Xlog();
        Log.setLogImp(xlog);
    }


    /**
     * create dir
     */
    private File createDirs(String path) {
        File logDirs = new File(path);
        if (!logDirs.exists()) {
            // Creates any missing parent folders as well.
            logDirs.mkdirs();
        }
        return logDirs;
    }

    /**
     * 开启xlog
     */
    public void start(boolean isDebug) {
        // Both folders are created before appenderOpen receives their paths.
        createDirs(logPath);
        createDirs(cachePath);
        Log.setConsoleLogOpen(isDebug);
        Log.appenderOpen(Xlog.LEVEL_DEBUG, Xlog.AppednerModeAsync, cachePath, logPath, NAMEPREFIX, 0);

        // Applies the three-day lifetime from XLOG_TIME_S.
        Log.getImpl().setMaxAliveTime(0, XLOG_TIME_S);
    }

    /**
     * 关闭控制台输出，并以INFO级别重新打开文件日志
     */
    public void stop() {
        Log.setConsoleLogOpen(false);
        // Uses the same mode, paths and prefix as start, with LEVEL_INFO instead of LEVEL_DEBUG;
        // setMaxAliveTime is not called again.
        Log.appenderOpen(Xlog.LEVEL_INFO, Xlog.AppednerModeAsync, cachePath, logPath, NAMEPREFIX, 0);
    }
}
