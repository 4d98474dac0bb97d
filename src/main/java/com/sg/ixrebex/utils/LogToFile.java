/*
 * Mirrors log messages to logcat and, once enabled through init, appends them to one text file per
 * day under a Logs folder in the app's external files directory, or in internal storage when that
 * is unavailable. Each level method logs to logcat first and then hands the line to writeToFile,
 * which shares the static path and date formatters across all callers.
 */
package com.sg.ixrebex.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogToFile {
    private final static char VERBOSE = 'v';
    private final static char INFO = 'i';
    private final static char DEBUG = 'd';
    private final static char ERROR = 'e';
    private final static char WARN = 'w';
    private static String TAG = "LogToFile";
    private static String logPath = null;//日志文件夹路径

    private static SimpleDateFormat filedateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);// 日志文件格式
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private static Date date = new Date();


    /**
     * Stays off until init passes true; the level methods check it before touching the file
     * system.
     */
    private static  boolean sWritable = false;// log to file

    /**
     * Must run before any file write; until then writeToFile only reports the missing path to
     * logcat and drops the line.
     */
    public static void init(Context context,boolean able) {
        sWritable = able;
        logPath = getFilePath(context) + File.separator + "Logs";// 日志文件夹路径
    }

    public static String getLogFileDirectory(){
        return logPath;
    }

    private static String getFilePath(Context context) {
        String path = null;
        // getExternalFilesDir returns null when shared storage is unavailable, hence the internal
        // fallback.
        File f = context.getExternalFilesDir(null);
        if (f == null) {
            path = context.getFilesDir().getPath();
        } else {
             path = f.getPath();
        }
        return path;
    }

    public static void v(String tag, String msg) {
        Log.v(tag,msg);
        if (sWritable) {
            writeToFile(VERBOSE, tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        Log.d(tag,msg);
        if (sWritable) {
            writeToFile(DEBUG, tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag,msg);
        if (sWritable) {
            writeToFile(INFO, tag, msg);
        }
    }
    public static void w(String tag, String msg) {
        Log.w(tag,msg);
        if (sWritable) {
            writeToFile(WARN, tag, msg);
        }
    }
    public static void e(String tag, String msg) {
        Log.e(tag,msg);
        if (sWritable) {
            writeToFile(ERROR, tag, msg);
        }
    }

    /**
     * synchronized serializes appends from different threads and guards the shared
     * SimpleDateFormat instances, which are not thread-safe.
     */
    private static synchronized void writeToFile(char mylogtype, String tag, String text ) {
        if (logPath == null){
            Log.e(TAG, "logPath == null ，未初始化LogToFile");
            return;
        }

        // The file name follows the date, as Logs/log_<yyyy-MM-dd>.log, and each line reads like
        // "<yyyy-MM-dd HH:mm:ss> d MyTag text".
        String needWriteFiel = logPath + "/log_" + filedateFormat.format(new Date()) + ".log";
        String needWriteMessage = dateFormat.format(new Date()) + " " + mylogtype + " " + tag + " " + text;

        File dirF = new File(logPath);
        if(!dirF.exists()){
            dirF.mkdirs();
        }

        BufferedWriter bufferedWriter = null;

        try {
            // Opened in append mode and closed on every call, so each line is flushed before
            // returning; the writer uses the platform default charset.
            FileOutputStream outputStream = new FileOutputStream(needWriteFiel, true);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
            bufferedWriter = new BufferedWriter(outputStreamWriter);
            bufferedWriter.write(needWriteMessage);
            bufferedWriter.write("\r\n");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(bufferedWriter != null){
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
