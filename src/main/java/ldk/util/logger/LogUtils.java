/*
 * Static helpers for log output: turning an android.util.Log level into a name, and turning a
 * throwable's stack trace into text.
 */
package ldk.util.logger;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class LogUtils {
    private LogUtils() {
    }

    /**
     * convert log level to readable string
     *
     * @param level log level
     * @return log level readable string name
     */
    public static String levelName(int level) {
        String levelName;
        switch (level) {
            case Log.VERBOSE:
                levelName = "VERBOSE";
                break;
            case Log.DEBUG:
                levelName = "DEBUG";
                break;
            case Log.INFO:
                levelName = "INFO";
                break;
            case Log.ERROR:
                levelName = "ERROR";
                break;
            case Log.WARN:
                levelName = "WARN";
                break;
            default:
                // Any level outside the five handled, such as Log.ASSERT, is named OTHERS.
                levelName = "OTHERS";
        }
        return levelName;
    }

    /**
     * 将Throwable类型对象堆栈跟踪信息转为字符串
     *
     * @param ex 异常问题
     * @return 返回这个异常的堆栈记录
     */
    public static String stackTraceToString(Throwable ex) {
        if (ex != null) {
            Throwable thr = ex;
            // Walks the whole cause chain; if any link is an UnknownHostException the trace is
            // dropped and an empty string returned, as for a null throwable.
            while (thr != null) {
                if (thr instanceof UnknownHostException) {
                    return "";
                }
                thr = thr.getCause();
            }
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            // Prints the full trace, causes included, into the in-memory writer.
            ex.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }
        return "";
    }

}
