// Stand-in for mars-xlog's Log (com.tencent.mars.xlog): writes through android.util.Log, the file appender keeps its settings only.
package com.tencent.mars.xlog;

public class Log {

    public interface LogImp {
        void setMaxAliveTime(long logInstancePtr, long aliveSeconds);
    }

    private static LogImp logImp;
    private static boolean consoleLogOpen = true;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static LogImp getImpl() {
        return logImp;
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        consoleLogOpen = isOpen;
    }

    /**
     * Only the level is kept: mode, directories, name prefix and cache days are ignored and no log
     * file is written, unlike mars-xlog, which opens its file appender here.
     */
    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        if (logImp instanceof Xlog) {
            ((Xlog) logImp).level = level;
        }
    }

    private static boolean logs(int level) {
        return consoleLogOpen && (!(logImp instanceof Xlog) || level >= ((Xlog) logImp).level);
    }

    public static void v(String tag, String msg) {
        if (logs(Xlog.LEVEL_VERBOSE)) android.util.Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (logs(Xlog.LEVEL_DEBUG)) android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (logs(Xlog.LEVEL_INFO)) android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (logs(Xlog.LEVEL_WARNING)) android.util.Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (logs(Xlog.LEVEL_ERROR)) android.util.Log.e(tag, msg);
    }
}
