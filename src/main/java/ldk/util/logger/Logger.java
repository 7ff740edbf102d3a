/*
 * Process-wide logger that fans each message out to a set of LogWriter destinations. init checks
 * external storage and, on Android M and later, the write permission, then creates the single
 * instance and attaches a FileLogWriter under the external cache directory. Most level methods
 * hand a closure to post, which runs it inline on the main thread and on a cached thread pool
 * elsewhere; logToWriters formats the message and passes it to every writer. A shutdown hook
 * flushes and closes all writers.
 */
package ldk.util.logger;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.util.Log;

import java.io.File;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * <pre>
 *     desc   : 日志写入器，用于在各个本地文件中写入日志
 * </pre>
 */
public class Logger {
    @VisibleForTesting
    static Logger instance;
    /**
     * The copy-on-write set lets writers be added while another thread iterates it for logging or
     * shutdown, and rejects duplicates.
     */
    private Set<LogWriter> writers = new CopyOnWriteArraySet<>();
    /**
     * Runs closures posted from threads other than the main thread, on several pool threads, so
     * their order is not guaranteed.
     */
    private Executor executor = Executors.newCachedThreadPool();
    @VisibleForTesting
    static Logger getInstance() {
        if (instance == null) {
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new Logger();
                }
            }
        }
        return instance;
    }

    private static class ShutdownHook extends Thread {
        @Override
        public void run() {
            synchronized (Logger.class) {
                if (instance != null) {
                    System.out.println("清理所有的Handler");
                    for (LogWriter writer : instance.writers) {
                        writer.flush();
                        writer.close();
                    }
                }
            }
        }
    }

    static {
        // Registered once when the class loads, so writers are flushed and closed when the runtime
        // shuts down normally.
        Runtime.getRuntime().addShutdownHook(new ShutdownHook());
    }

    public static void verbose(final String tag, final String msg, final Object... args) {
        post(new Runnable() {
            @Override
            public void run() {
                log(Log.VERBOSE, tag, msg, args);
            }
        });
    }

    public static void debug(final String tag, final String msg, final Object... args) {
        post(new Runnable() {
            @Override
            public void run() {
                log(Log.DEBUG, tag, msg, args);
            }
        });
    }

    public static void info(final String tag, final String msg, final Object... args) {
        post(new Runnable() {
            @Override
            public void run() {
                log(Log.INFO, tag, msg, args);
            }
        });
    }

    public static void warn(final String tag, final String msg, final Object... args) {
        post(new Runnable() {
            @Override
            public void run() {
                log(Log.WARN, tag, msg, args);
            }
        });
    }

    public static void error(final String tag, final String msg, final Object... args) {
        post(new Runnable() {
            @Override
            public void run() {
                log(Log.ERROR, tag, msg, args);
            }
        });
    }

    /**
     * Unlike the other level methods this logs on the calling thread, and the throwable is passed
     * as a format argument, so it shows only if msg has a matching placeholder.
     */
    public static void error(final String tag, final String msg, final Throwable t) {
        log(Log.ERROR, tag, msg, t);
    }

    public static void logToLogcat(int level, String tag, String msg) {
        switch (level) {
            case Log.VERBOSE:
                Log.v(tag, msg);
                break;
            case Log.DEBUG:
                Log.d(tag, msg);
                break;
            case Log.INFO:
                Log.i(tag, msg);
                break;
            case Log.ERROR:
                Log.e(tag, msg);
                break;
            // WARN and any other unlisted level go to the error log.
            default:
                Log.e(tag, msg);
        }
    }

    public static void flush() {
        // Flushes every writer without closing it; does nothing before init.
        if (instance != null) {
            instance.flushWriters();
        }
    }

    private void flushWriters() {
        for (LogWriter writer : writers) {
            if (writer != null) {
                writer.flush();
            }
        }
    }

    private static void post(Runnable closure) {
        if (instance == null) {
            Log.e("LLog", "必须首先调用init(Context), 并且赋予权限");
        } else {
            // Calls from the main thread run inline and write directly; any other thread hands the
            // work to the pool.
            if (Thread.currentThread() != instance.mainThread()) {
                instance.executor.execute(closure);
            } else {
                closure.run();
            }
        }
    }

    @NonNull
    @VisibleForTesting
    Thread mainThread() {
        return Looper.getMainLooper().getThread();
    }

    public static void log(int level, String tag, String msg, Object... args) {
        if (instance == null) {
            Log.e("LLog", "必须首先调用init(Context), 并且赋予权限");
        } else {
            instance.logToWriters(level, tag, msg, args);
        }
    }

    @VisibleForTesting
    void logToWriters(int level, String tag, String msg, Object... args) {
        String text;
        try {
            // msg is a format string; if formatting throws, for example on a bad placeholder or a
            // null msg, the raw msg is used, and a null msg ends up as the text "null".
            text = String.format(msg, args);
        } catch (Exception e) {
            text = msg;
        }
        if (text == null) {
            text = "null";
        }
        if (tag == null) {
            tag = "null";
        }
        for (LogWriter writer : instance.writers) {
            writer.write(level, tag, text);
        }
    }

    /**
     * 日志系统初始化,必须首先调用
     */
    public static void init(Context context) {
        boolean hasStorage = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (hasStorage) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hasStorage = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                if (!hasStorage) {
                    Log.e("LLog", "you must has permission permission.WRITE_EXTERNAL_STORAGE");
                }
            }
            // Only the first successful call creates the instance; until then every log call only
            // prints an error.
            if (hasStorage && instance == null) {
                File cachePath = context.getExternalCacheDir();
                // Files go to an ldk_logger folder inside the app's external cache directory.
                File out = new File(cachePath, "ldk_logger");
                Logger.getInstance();
                addWriter(new FileLogWriter(out));
            }
        }
    }

    /**
     * Does nothing before init has created the instance.
     */
    public static void addWriter(LogWriter writer) {
        if (instance != null) {
            instance.attachWriter(writer);
        }
    }


    public void attachWriter(LogWriter writer) {
        // A writer already in the set is ignored; a new one is started unless it is already
        // started or closed.
        if (!writers.contains(writer)) {
            writers.add(writer);
            if (!writer.isStarted() && !writer.isClosed()) {
                writer.start();
            }
        }
    }

}
