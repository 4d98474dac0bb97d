/*
 * Writes app log lines to a timestamped HomeMate_*.txt file in the log folder and starts a fresh
 * file once the current one reaches 15 MB. start, saveLog and stop pass their work to the log task
 * queue of ZenlavexThreadPool. start runs init, which resolves the folder into PATH_LOGCAT, creates
 * it and prunes old files, then calls setStream to open the output. saveLog writes nothing until
 * that stream exists. Static helpers format timestamps and sort files by prefix and extension.
 */
package com.zenlavex.homemate.common.lib.log;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.common.lib.ZenlavexThreadPool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志抓抓
 */
public class LogcatHelper {

    /**
     * Folder name under the storage root. It is public and mutable, and FileTool.copyDB2SDCard
     * also reads it.
     */
    public static String DIRECTORY_NAME = FileTool.FILANAME;
    public static final int RELEASE_LOG_FILE_COUNT = 5;
    private static LogcatHelper INSTANCE = null;
    /**
     * Set only by getDir; createDirs and the setStream callers read it, so getDir must run first.
     */
    private static String PATH_LOGCAT;
    /**
     * Millisecond timestamp used in file names, so two files created in the same millisecond would
     * get the same name.
     */
    private static final String fileFormat = "yyyyMMddHHmmss.SSS";
    private FileOutputStream out = null;
    private volatile File mCurLogFile;
    private volatile String mCurLogFileName;
    /**
     * Lock object that guards writes and rollover in saveLog.
     */
    private static final String LOG_LOCK = "logLock";// 同步锁
    /**
     * 15 × 1024 × 1024 = 15,728,640 bytes, the size at which a new log file is started.
     */
    private static final int MEMORY_LOG_FILE_MAX_SIZE = 15 * 1024 * 1024;// 日志文件的容量大小
    private Context mContext;

    private LogcatHelper(Context context) {
        mContext = context;
    }

    /**
     * Lazy singleton: the context from the first call is kept, and contexts passed in later calls
     * are ignored.
     */
    public static LogcatHelper getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LogcatHelper(context);

        }
        return INSTANCE;
    }

    /**
     * 获取日志保存的时间
     */
    public static String getDateEN() {
        // Returns an empty string if formatting throws; the same holds for getFileNameTime.
        String dateEN = "";
        try {
            SimpleDateFormat date1 = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");// 可以方便地修改日期格式
            dateEN = date1.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
        }
        return dateEN;
    }

    public static String getFileNameTime() {
        String dateEN = "";
        try {
            SimpleDateFormat date1 = new SimpleDateFormat(fileFormat);
            dateEN = date1.format(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
        }
        return dateEN;
    }

    public static boolean isLogFile(File file) {
        String fileName = file.getName();
        // True when the name begins with the prefix and contains .xlog.
        return !TextUtils.isEmpty(fileName) && fileName.indexOf(FileTool.FILANAME) == 0 && fileName.contains(".xlog");
    }

    public static boolean isDBFile(File file) {
        String fileName = file.getName();
        return !TextUtils.isEmpty(fileName) && fileName.indexOf(FileTool.FILANAME) == 0 && fileName.contains("homemate.db");
    }

    /**
     * 准备日志目录并清理旧文件
     */
    public void init(Context context) {
        // Recomputes PATH_LOGCAT on every call, so a change in storage state switches folders.
        // Pruning then keeps the ten newest entries.
        getDir(context);
        File file = createDirs();
        boolean isDirectory = file.isDirectory();
        if (isDirectory) {
            File[] files = file.listFiles();
            FileTool.deleteOldFiles(files);
        }
    }

    public File getLogDirectoryFile() {
        getDir(mContext);
        return createDirs();
    }

    private File createDirs() {
        File file = new File(PATH_LOGCAT);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 获取文件目录
     *
     * @param context 上下文
     * @return PATH_LOGCAT 日志存储位置
     */
    public String getDir(Context context) {
        if (FileTool.isSDCardMounted()) {
            PATH_LOGCAT = FileTool.getSDCardBaseDir() + File.separator + DIRECTORY_NAME;
        } else {// 如果SD卡不存在或无法使用，则无法把异常信息写入SD卡
            PATH_LOGCAT = context.getFilesDir().getAbsolutePath() + File.separator + DIRECTORY_NAME;
        }
        return PATH_LOGCAT;
    }

    /**
     * 保存日志
     */
    public void saveLog(final String log) {
        ZenlavexThreadPool.getInstance().submitLogTask(new Runnable() {

            @Override
            public void run() {
                // Drops the line if start has not yet opened a stream.
                if (out != null) {
                    try {
                        // Holding the lock across the write, the size check and the rollover keeps
                        // a line from going to a stream that is being replaced.
                        synchronized (LOG_LOCK) {
                            out.write((log + "\n").getBytes());
                            // 这里判断一下大小，如果太大就优化一下。
                            // 我现在是直接生成一个新的日志文件。
                            if (isLogTooBig(mCurLogFile)) {
                                // After the write, if the current file is at least 15,728,640
                                // bytes, prune again and open a new file; the line just written
                                // stays in the old file.
                                init(mContext);
                                setStream(PATH_LOGCAT);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 开启日志
     */
    public void start() {
        ZenlavexThreadPool.getInstance().submitLogTask(new Runnable() {

            @Override
            public void run() {
                init(mContext);
                setStream(PATH_LOGCAT);
            }
        });
    }

    /**
     * 设置日志输出流对象
     *
     * @param path 路径
     */
    public void setStream(String path) {
        // A new timestamped name on each call, so every stream starts a separate file; the stream
        // is opened without append.
        mCurLogFileName = FileTool.FILANAME + "_" + getFileNameTime() + ".txt";
        // Closes the previous stream first so that rollover does not leave it open.
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            out = null;
        }
        try {
            mCurLogFile = new File(path, mCurLogFileName);
            out = new FileOutputStream(mCurLogFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止日志
     */
    public void stop() {
        ZenlavexThreadPool.getInstance().submitLogTask(new Runnable() {

            @Override
            public void run() {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    out = null;
                }
            }
        });
    }

    private boolean isLogTooBig(File file) {
        // A file that does not exist reports a length of 0, so it never counts as too big.
        return file != null && file.length() >= MEMORY_LOG_FILE_MAX_SIZE;
    }
}
