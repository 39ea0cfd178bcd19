/*
 * Gates Android logging by one shared level and tag that setConfig replaces. The numeric limits
 * follow android.util.Log's constants, so the default Log.ERROR (6) passes neither limit and
 * nothing is printed; setConfig(Log.WARN, tag) turns errors on, and info needs Log.DEBUG or lower.
 */
package app.util;

import android.util.Log;

/**
 * title LogUtil
 * description log工具
 */
public class LogUtil {
    public static int logLevel = Log.ERROR;
    public static String logTag = "LogUtil_TAG";

    public static void setConfig(int level, String tag) {
        logLevel = level;
        logTag = tag;
    }

    public static void logException(Throwable e) {
        if (logLevel <= 5) {
            Log.e(logTag, Log.getStackTraceString(e));
        }
    }

    public static void logError(String message) {
        if (logLevel <= 5) {
            Log.e(logTag, message);
        }
    }

    public static void logInfo(String message) {
        if (logLevel <= 3) {
            Log.i(logTag, message);
        }
    }

    /**
     * Uses the tag passed in, not logTag. A 4500-character message prints as three lines tagged
     * "tag--0", "tag--2000" and "tag--4000", the last holding 500 characters.
     */
    public static void logLongError(String tag, String msg) {
        if (logLevel <= 5) {
            if (msg.length() > 2000) {
                for (int i = 0; i < msg.length(); i += 2000) {
                    // The final chunk takes the rest of the string, because a fixed end of i +
                    // 2000 would run past the end of the message.
                    if (i + 2000 < msg.length())
                        Log.e(tag + "--" + i, msg.substring(i, i + 2000));
                    else
                        Log.e(tag + "--" + i, msg.substring(i));
                }
            } else {
                Log.e(tag, msg);
            }
        }
    }

}
