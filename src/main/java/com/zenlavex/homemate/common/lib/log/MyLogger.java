/*
 * Writes tagged, caller-annotated log lines through the Mars xlog Log class, with a fixed set of
 * lazily created named loggers. Every public logging method checks isCollectLog() first and
 * returns at once when logging is off. Each line is built from three parts: the logger's name, the
 * calling frame found by getFunctionName(), and the message. The static tag field is shared by all
 * instances and is the xlog tag for every entry. The json helpers pretty-print JSON text and then
 * send it through the same level methods. printD is separate: it writes to android.util.Log in
 * fixed-size chunks.
 */
package com.zenlavex.homemate.common.lib.log;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mars.xlog.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: MyLogger
 */
public class MyLogger {
    /**
     * Each of these strings becomes an instance's mClassName, which getFunctionName places in
     * front of every caller description. These two end in a space, so a gap separates them from
     * the bracket that follows.
     */
    private static final String JLOG = "@dev2@ ";

    private static final String SMAGRET = "@dev5@ ";
    /**
     * home mate debug log controller
     */
    private static final String DEBUG = "HMDebug";

    /**
     * keeu debug log controller
     */
    private static final String KEEU_DEBUG = "KDebug";

    /**
     * developer log controller
     */
    private static final String HZQ = "dev3";
    private static final String COMM = "comm";
    /**
     * KEEU holds the same text as COMM, so kLog() and commLog() create separate instances whose
     * output has the same name prefix.
     */
    private static final String KEEU = "comm";
    private static final String ALLEN = "dev1";
    private static final String WEI = "dev6";
    private static final String WU = "dev7";
    private static final String LLY = "dev4";
    private static final String HANK = "dev10";
    private static final String Zhang = "dev9";
    private static final String YIFAN = "dev8";

    /**
     * These single-letter level codes are what getLogLevelStr returns for the android.util.Log
     * priority constants.
     */
    public static final String LOG_LEVEL_V = "V";
    public static final String LOG_LEVEL_I = "I";
    public static final String LOG_LEVEL_D = "D";
    public static final String LOG_LEVEL_W = "W";
    public static final String LOG_LEVEL_E = "E";
    /**
     * 是否启用日志加密
     */
    private static boolean encodeLogFlag = true;
    /**
     * Each field caches the one instance made by its factory method and stays null until that
     * factory is first called.
     */
    private static MyLogger jlog = null;
    private static MyLogger smagretlog = null;
    private static MyLogger sComm = null;
    private static MyLogger sKeeuLog = null;
    private static MyLogger hzqLog = null;
    private static MyLogger wuliquanLog = null;
    private static MyLogger debugLog = null;
    private static MyLogger kDebugLog = null;
    private static MyLogger allenLog = null;
    private static MyLogger hankLog = null;
    private static MyLogger weiLog = null;
    private static MyLogger lixiaolongLog = null;
    private static MyLogger zhangLog = null;
    private static MyLogger yifanLog = null;
    private static final int JSON_INDENT = 4;
    private static final int logLevel = 2;
    /**
     * The field is static, so whatever value it holds is the xlog tag for every logger instance at
     * once.
     */
    public static String tag = "HM";
    /**
     * getLogger uses this table as its name-keyed cache, so each distinct name maps to exactly one
     * instance.
     */
    private static Hashtable<String, MyLogger> sLoggerTable = new Hashtable<String, MyLogger>();

    /**
     * Although this is an instance method, it writes the static tag, so calling it on any logger
     * changes the tag used by all of them.
     */
    public void setTag(String tag) {
        MyLogger.tag = tag;
    }

    private static Context sContext;

    private String mClassName;// 类名

    public static void setContext(Context context) {
        sContext = context;
    }


    /**
     * Returns the same result as isCollectLog(), so the json methods and the level methods are
     * controlled by one switch.
     */
    public static boolean isLogEnable() {
        return isCollectLog();
    }

    public static boolean isEncodeLog() {
        return encodeLogFlag;
    }

    public static void setEncodeLog(boolean encodeLog) {
        MyLogger.encodeLogFlag = encodeLog;
    }


    private static boolean isCollectLog;

    /**
     * Logging is on if setIsCollectLog(true) was called or if LogCache reports collection for
     * release builds; either source is enough.
     */
    public static boolean isCollectLog() {
        return isCollectLog || LogCache.isCollectionLogAtReleaseVersion();
    }

    public static void setIsCollectLog(boolean isCollect) {
        isCollectLog = isCollect;
    }

    /**
     * The constructor is private, so instances come only from getLogger or the named factory
     * methods.
     */
    private MyLogger(String name) {
        mClassName = name;
    }

    /**
     * Looks the name up in sLoggerTable and creates and stores an instance only on a miss. This
     * cache is separate from the named factory fields below.
     */
    private static MyLogger getLogger(String name) {
        MyLogger logger = sLoggerTable.get(name);
        if (logger == null) {
            logger = new MyLogger(name);
            sLoggerTable.put(name, logger);
        }
        return logger;
    }

    /**
     * The factory builds its instance on the first call and returns that same object afterwards.
     * It does not go through sLoggerTable, so getLogger with the same name would return a
     * different instance.
     */
    public static MyLogger debugLog() {
        if (debugLog == null) {
            debugLog = new MyLogger(DEBUG);
        }
        return debugLog;
    }

    public static MyLogger commLog() {
        if (sComm == null) {
            sComm = new MyLogger(COMM);
        }
        return sComm;
    }

    public static MyLogger kDebugLog() {
        if (kDebugLog == null) {
            kDebugLog = new MyLogger(KEEU_DEBUG);
        }
        return kDebugLog;
    }

    public static MyLogger hzqLog() {
        if (hzqLog == null) {
            hzqLog = new MyLogger(HZQ);
        }
        return hzqLog;
    }

    public static MyLogger jLog() {
        if (jlog == null) {
            jlog = new MyLogger(JLOG);
        }
        return jlog;
    }

    public static MyLogger sLog() {
        if (smagretlog == null) {
            smagretlog = new MyLogger(SMAGRET);
        }
        return smagretlog;
    }

    public static MyLogger kLog() {
        if (sKeeuLog == null) {
            sKeeuLog = new MyLogger(KEEU);
        }
        return sKeeuLog;
    }

    public static MyLogger aLog() {
        if (allenLog == null) {
            allenLog = new MyLogger(ALLEN);
        }
        return allenLog;
    }

    public static MyLogger wlog() {
        if (weiLog == null) {
            weiLog = new MyLogger(WEI);
        }
        return weiLog;
    }

    public static MyLogger hlog() {
        if (hankLog == null) {
            hankLog = new MyLogger(HANK);
        }
        return hankLog;
    }

    public static MyLogger wulog() {
        if (wuliquanLog == null) {
            wuliquanLog = new MyLogger(WU);
        }
        return wuliquanLog;
    }

    public static MyLogger llog() {
        if (lixiaolongLog == null) {
            lixiaolongLog = new MyLogger(LLY);
        }
        return lixiaolongLog;
    }

    public static MyLogger zlog() {
        if (zhangLog == null) {
            zhangLog = new MyLogger(Zhang);
        }
        return zhangLog;
    }

    public static MyLogger ylog() {
        if (yifanLog == null) {
            yifanLog = new MyLogger(YIFAN);
        }
        return yifanLog;
    }

    /**
     * 获取异常的详细信息
     *
     * @param e
     * @return
     */
    private static String getExceptionDetailMessage(Throwable e) {
        // A null throwable gives null, and the error methods then fall back to getMessage().
        if (e == null) {
            return null;
        }

        String message = null;
        // Renders the full stack trace, including causes, into memory so it can be added to a
        // single log line as text.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        try {
            e.printStackTrace(ps);
        } finally {
            try {
                baos.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        message = baos.toString();
        return message;
    }

    /**
     * Finds the first stack frame that belongs to the code that called the logger and formats it
     * as a readable location.
     */
    private String getFunctionName() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();

        if (sts == null) {
            return null;
        }

        // Frames come innermost first. The loop skips native frames, the Thread.getStackTrace
        // frame itself and every MyLogger frame, so the first frame left is the caller.
        for (StackTraceElement st : sts) {
            if (st.isNativeMethod()) {
                continue;
            }

            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }

            if (st.getClassName().equals(this.getClass().getName())) {
                continue;
            }

            return mClassName + "[ " + Thread.currentThread().getName() + ": " + st.getFileName() + ":" + st.getLineNumber() + " " + st.getMethodName()
                    + "() ]";
        }

        return null;
    }

    public void i(Object message) {
        // Returning early also skips the stack walk in getFunctionName, which is the expensive
        // step.
        if (!isCollectLog()) {
            return;
        }

        String functionName = getFunctionName();
        // A null message is logged as empty text, not as the word null.
        String str = getLogHeader(android.util.Log.INFO) + functionName + " - " + (message != null ? message.toString() : "");
        if (isCollectLog()) {
            Log.i(tag, str);
        }
    }

    public void d(Object message) {
        if (!isCollectLog()) {
            return;
        }

        String functionName = getFunctionName();
        String str = getLogHeader(android.util.Log.DEBUG) + functionName + " - " + (message != null ? message.toString() : "");
        if (isCollectLog()) {
            Log.d(tag, str);
        }
    }

    public void d() {
        if (!isCollectLog()) {
            return;
        }
        String functionName = getFunctionName();
        String str = getLogHeader(android.util.Log.DEBUG) + functionName + " - ";
        if (isCollectLog()) {
            Log.d(tag, str);
        }
    }


    public void v(Object message) {
        if (!isCollectLog()) {
            return;
        }
        String functionName = getFunctionName();
        String str = getLogHeader(android.util.Log.VERBOSE) + functionName + " - " + (message != null ? message.toString() : "");
        if (isCollectLog()) {
            Log.v(tag, str);
        }
    }

    /**
     * Builds the date, two spaces, the level letter and the tag, each followed by a space. For
     * example, level DEBUG with tag HM gives the date followed by "  D HM ".
     */
    private String getEncodeCustomLogHeader(int logLevel) {
        StringBuilder builder = new StringBuilder();
        builder.append(LogcatHelper.getDateEN()).append("  ").append(getLogLevelStr(logLevel)).append(" ").append(tag).append(" ");
        return builder.toString();
    }

    private String formatFileLog(String str, int logLevel) {
        StringBuilder builder = new StringBuilder(getCustomLogHeader(logLevel));
        return builder.append(str).toString();
    }

    public void w(Object message) {
        if (!isCollectLog()) {
            return;
        }
        String functionName = getFunctionName();
        String str = getLogHeader(android.util.Log.WARN) + functionName + " - " + (message != null ? message.toString() : "");
        if (isCollectLog()) {
            Log.w(tag, str);
        }
    }

    /**
     * Builds the same layout as the other level methods, using a StringBuilder, and writes it at
     * error priority.
     */
    public void e(Object message) {
        if (!isCollectLog()) {
            return;
        }
        String functionName = getFunctionName();

        StringBuilder builder = new StringBuilder();
        builder.append(getLogHeader(android.util.Log.ERROR))
                .append(functionName)
                .append(" - ")
                .append(message != null ? message.toString() : "");
        String str = builder.toString();
        if (isCollectLog()) {
            Log.e(tag, str);
        }

    }

    /**
     * Logs the exception's full stack trace text after "error:". Unlike the other methods, it adds
     * no caller location.
     */
    public void e(Exception e) {
        if (!isCollectLog()) {
            return;
        }
        if (isCollectLog()) {
            String detailMessage = getExceptionDetailMessage(e);

            // If the printed trace is empty, the exception's own message is used in its place.
            if (TextUtils.isEmpty(detailMessage) && e != null) {
                detailMessage = e.getMessage();
            }
            StringBuilder builder = new StringBuilder();
            builder.append(getLogHeader(android.util.Log.ERROR))
                    .append("error:")
                    .append(detailMessage);
            String log = builder.toString();

            if (isCollectLog()) {
                Log.e(tag, log);
            }
        }

    }

    /**
     * Logs the thread name, the caller, the message and the full stack trace of tr at error
     * priority.
     */
    public void e(String message, Throwable tr) {
        if (!isCollectLog()) {
            return;
        }
        String functionName = getFunctionName();
        if (isCollectLog()) {
            String detailMessage = getExceptionDetailMessage(tr);

            if (TextUtils.isEmpty(detailMessage) && tr != null) {
                detailMessage = tr.getMessage();
            }
            StringBuilder builder = new StringBuilder();
            // functionName already begins with mClassName, so the name appears twice. For example,
            // aLog() gives "{Thread:main}[dev1dev1[ main: A.java:10 run() ]:] msg.error:" followed
            // by the trace.
            builder.append(getLogHeader(android.util.Log.ERROR))
                    .append("{Thread:")
                    .append(Thread.currentThread().getName())
                    .append("}")
                    .append('[')
                    .append(mClassName + functionName)
                    .append(":] ")
                    .append(message)
                    .append(".error:")
                    .append(detailMessage);
            String log = builder.toString();

            if (isCollectLog()) {
                Log.e(tag, log);
            }
        }
    }

    /**
     * Pretty-prints at DEBUG priority.
     */
    public void json(String json) {
        json(json, android.util.Log.DEBUG);
    }

    /**
     * The level argument takes android.util.Log priority constants and is sent through printLog
     * after parsing.
     */
    public void json(String json, int logLevel) {
        if (!isLogEnable()) {
            return;
        }
        // Null or empty input is reported as a debug line, not parsed.
        if (TextUtils.isEmpty(json)) {
            d("Empty/Null json content");
            return;
        }
        try {
            // The first character decides the parser. Text starting with "{" is parsed as an
            // object and re-indented by four spaces per level.
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                String message = jsonObject.toString(JSON_INDENT);
                printLog(logLevel, message);
                return;
            }
            // Text starting with neither "{" nor "[" matches no branch, so nothing is logged for
            // it.
            if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                String message = jsonArray.toString(JSON_INDENT);
                printLog(logLevel, message);
            }
        } catch (JSONException e) {
            // A parse failure is logged at error level with the cause's message, or the
            // exception's own message, followed by the raw input.
            e((e.getCause() != null ? e.getCause().getMessage() : e.getMessage()) + "\n" + json);
        } catch (Exception e) {
            e((e.getCause() != null ? e.getCause().getMessage() : e.getMessage()) + "\n" + json);
        }
    }

    // Only debug, info, warn and error levels are printed; other levels are ignored
    private void printLog(int logLevel, String message) {
        switch (logLevel) {
            case android.util.Log.ERROR:
                e(message);
                break;
            case android.util.Log.WARN:
                w(message);
                break;
            case android.util.Log.INFO:
                i(message);
                break;
            case android.util.Log.DEBUG:
                d(message);
                break;
            // VERBOSE and ASSERT end up here, so json(s, android.util.Log.VERBOSE) parses the text
            // but writes nothing.
            default:
                break;
        }
    }

    /**
     * This tag parameter hides the static tag field. It is only added in front of the message
     * text, and the xlog tag stays the static value.
     */
    public void json(String tag, String json) {
        if (!isLogEnable()) {
            return;
        }
        if (TextUtils.isEmpty(json)) {
            d("Empty/Null json content");
            return;
        }
        try {
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                String message = jsonObject.toString(JSON_INDENT);
                // The pretty-printed result is always logged at DEBUG priority, with the tag and
                // two spaces in front.
                d(tag + "  " + message);
                return;
            }
            if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                String message = jsonArray.toString(JSON_INDENT);
                d(tag + "  " + message);
            }
        } catch (JSONException e) {
            // A JSON parse failure includes the tag before the raw input, but the general
            // Exception branch below leaves it out.
            e((e.getCause() != null ? e.getCause().getMessage() : e.getMessage()) + "\n" + tag + "  " + json);
        } catch (Exception e) {
            e((e.getCause() != null ? e.getCause().getMessage() : e.getMessage()) + "\n" + json);
        }
    }

    /**
     * 線程開始执行runnable日志记录
     *
     * @param runnable
     */
    public static void logThreadStartInfo(Runnable runnable, String lable) {
        // Goes through kLog() at DEBUG level, so these markers appear only when isCollectLog() is
        // true. A null or empty label is left out of the text.
        if (!TextUtils.isEmpty(lable)) {
            kLog().d("-----------Start " + lable + " runnable " + runnable + ",tInfo:" + getThreadInfo());
        } else {
            kLog().d("-----------Start runnable " + runnable + ",tInfo:" + getThreadInfo());
        }
    }

    /**
     * 線程执行完runnable日志记录
     *
     * @param runnable
     */
    public static void logThreadFinishInfo(Runnable runnable, String lable) {
        if (!TextUtils.isEmpty(lable)) {
            kLog().d("-----------Finish " + lable + " runnable " + runnable + ",tInfo:" + getThreadInfo());
        } else {
            kLog().d("-----------Finish runnable " + runnable + ",tInfo:" + getThreadInfo());
        }
    }


    /**
     * Returns the current thread's name, id and state as one comma-separated string.
     */
    private static String getThreadInfo() {
        String info = "";
        Thread thread = Thread.currentThread();
        if (thread != null) {
            long tId = thread.getId();
            info = "tName:" + thread.getName() + ",tId:" + tId + ",tState:" + thread.getState();

        }
        return info;
    }


    /**
     * 循环输出log 每4000一行
     *
     * @param tag
     * @param msg
     */
    public void printD(String tag, String msg) {
        // Writes directly to android.util.Log, without the isCollectLog check and without xlog.
        // For example, a 9000-character message goes out as three lines tagged tag---->0,
        // tag---->4000 and tag---->8000, and the last line holds 1000 characters.
        if (msg.length() > 4000) {
            for (int i = 0; i < msg.length(); i += 4000) {
                // The last chunk is cut at msg.length(), so the substring never reaches past the
                // end of the message.
                if (i + 4000 < msg.length()) {
                    android.util.Log.d(tag + "---->" + i, msg.substring(i, i + 4000));
                } else {
                    android.util.Log.d(tag + "---->" + i, msg.substring(i, msg.length()));
                }
            }
        } else
            android.util.Log.d(tag, msg);
    }

    /**
     * Returns an empty string, so the formatFileLog output is just the message it is given.
     */
    private String getCustomLogHeader(int logLevel) {
        return "";
    }

    /**
     * Returns an empty string, so every level method's line starts directly with the caller
     * description.
     */
    private String getLogHeader(int logLevel) {
        return "";
    }

    /**
     * Any priority without a case, such as ASSERT, maps to "D".
     */
    public static String getLogLevelStr(int logLevel) {
        switch (logLevel) {
            case android.util.Log.DEBUG:
                return LOG_LEVEL_D;
            case android.util.Log.ERROR:
                return LOG_LEVEL_E;
            case android.util.Log.INFO:
                return LOG_LEVEL_I;
            case android.util.Log.VERBOSE:
                return LOG_LEVEL_V;
            case android.util.Log.WARN:
                return LOG_LEVEL_W;
            default:
                return LOG_LEVEL_D;
        }
    }
}
