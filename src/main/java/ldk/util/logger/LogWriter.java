/*
 * Contract for a log destination that is started, fed level, tag and message lines, then flushed
 * and closed.
 */
package ldk.util.logger;

import android.support.annotation.Nullable;

public interface LogWriter {
    void start();

    void write(int logLevel, @Nullable String tag, @Nullable String msg);

    void flush();

    void close();

    boolean isStarted();

    boolean isClosed();
}
