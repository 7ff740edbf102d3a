/*
 * Writes formatted log lines to timestamped .log files in one directory, moving to a new file once
 * the current one is old or large enough. start opens the first file; write formats a line and,
 * under a lock on the class, checks size and age, opening a new file and retrying when needed.
 * Before each new file is opened, the directory is swept: non-log files, empty files, files whose
 * names don't parse as a timestamp and files older than maxFileAge are deleted. flush and close
 * act on the current buffered stream.
 */
package ldk.util.logger;

import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogWriter implements LogWriter {
    private String logDir;
    private File logFile;
    private BufferedOutputStream writer;
    private int bytesWritten = 0;
    private long fileOpenTime = 0;
    private boolean started = false;
    private boolean closed = false;

    @VisibleForTesting
    int maxFileSize = 1000 * 1000;
    @VisibleForTesting
    int maxFileDuration = 1000 * 60 * 60;
    @VisibleForTesting
    static final String TIME_PATTERN = "HH:mm:ss-SSS";
    @VisibleForTesting
    static final String FILE_NAME_PATTERN = "yyyyMMdd_HHmm_ss_SSS";

    private String filePath;
    @VisibleForTesting
    int maxFileAge = 1000 * 60 * 60 * 24 * 2;

    public FileLogWriter(File out) {
        logDir = out.getAbsolutePath();
        if (!out.exists()) {
            out.mkdirs();
        }
    }

    @Override
    public void start() {
        // Checked again inside the lock so only one caller opens the first file.
        if (!started) {
            synchronized (FileLogWriter.class) {
                if (!started) {
                    openNewFile();
                    started = true;
                }
            }
        }
    }

    private boolean openNewFile() {
        boolean ret = false;
        if (writer != null) {
            closeStream();
        }
        deleteExpiredFiles();
        SimpleDateFormat format = new SimpleDateFormat(FILE_NAME_PATTERN);
        String time = format.format(new Date());
        filePath = logDir + "/" + time + ".log";
        logFile = new File(filePath);
        //保证父目录存在
        File parent = logFile.getParentFile();
        if (parent != null && !parent.exists())
            parent.mkdirs();
        // The size count restarts with each file and counts only bytes passed to this stream.
        bytesWritten = 0;
        try {
            // On failure writer stays null and false is returned; the next write then tries to
            // open a file again.
            writer = new BufferedOutputStream(new FileOutputStream(logFile));
            fileOpenTime = System.currentTimeMillis();
            ret = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }
    @VisibleForTesting
    void deleteExpiredFiles() {
        File file = new File(logDir);
        File[] files = file.listFiles();
        if (files != null) {
            SimpleDateFormat format = new SimpleDateFormat(FILE_NAME_PATTERN);
            long curTime = new Date().getTime();
            long age;
            for (File f : files) {
                String name = f.getName();
                if (!name.endsWith(".log")) {
                    f.delete();
                    continue;
                }
                // Empty .log files are removed whatever their age.
                if (f.length() == 0) {
                    f.delete();
                }
                // Starts true so a name that fails to parse is deleted too; a parsed name is kept
                // only while younger than maxFileAge.
                boolean delete = true;
                String fileNameWithoutExtension = name.substring(0, name.length() - 4);
                try {
                    Date fileTime = format.parse(fileNameWithoutExtension);
                    age = curTime - fileTime.getTime();
                    delete = (age >= maxFileAge);
                } catch (ParseException ignored) {
                }
                if (delete) {
                    f.delete();
                }
            }
        }
    }
    private void closeStream() {
        try {
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            writer = null;
        }
    }
    @Override
    public void write(int level, @Nullable String tag, @Nullable String msg) {
        if (msg == null)
            msg = "null";
        if (tag == null)
            tag = "null";
        // Indents continuation lines so a multi-line message stays under its header.
        msg = msg.replace("\n", "\n\t\t\t");
        // Each line holds time, level name, tag, two tabs and the message, e.g. "12:30:05-042 INFO
        // net\t\tdone".
        String data = String.format("%s %s %s\t\t%s\n", new SimpleDateFormat(TIME_PATTERN).format(new Date()), LogUtils.levelName(level), tag, msg);
        try {
            byte[] bs = data.getBytes("utf-8");
            synchronized (FileLogWriter.class) {
                long now = System.currentTimeMillis();
                long timeInFile = now - fileOpenTime;
                int oldBytesWritten = bytesWritten;
                bytesWritten += bs.length;
                // Rolls only when the file is old or this line would push it past maxFileSize, and
                // only if the file already holds more than 1000 bytes. Example: with 999,900 bytes
                // written, a 200-byte line gives 1,000,100, over the limit, so a new file is
                // opened.
                boolean shouldCreate = (timeInFile >= maxFileDuration || bytesWritten > maxFileSize) && (oldBytesWritten > 1000);
                if (shouldCreate || writer == null) {
                    //要写到一个新文件
                    if (openNewFile()) {
                        // The retry re-enters the same reentrant lock with bytesWritten reset to
                        // zero, so the 1000-byte guard makes it write instead of rolling again.
                        write(level, tag, msg);
                    }
                } else {
                    writer.write(bs);
                }
            }
        } catch (Exception e) {
            // Encoding or I/O errors are printed and the line is dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void flush() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void close() {
        // closed is set only when a stream was open.
        if (writer != null) {
            try {
                writer.flush();
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                writer = null;
                closed = true;
            }
        }
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }
}
