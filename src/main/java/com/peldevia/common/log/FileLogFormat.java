/*
 * Turns each message at or above minLevel into one comma-separated line and hands it to a
 * HandlerLogger. Its writer handler is bound to the looper of a new HandlerThread and writes into
 * files of the log folder.
 */
package com.peldevia.common.log;

import android.os.HandlerThread;

import com.orhanobut.logger.FormatStrategy;

/**
 * File format for the logger: one CSV line a message at or above the minimum level, written on a
 * background thread into rolling files of the log folder.
 */
public class FileLogFormat implements FormatStrategy {

    /**
     * 500 * 1024 = 512000 bytes, passed to the writer handler as the file-size limit.
     */
    private static final int MAX_FILE_SIZE = 500 * 1024;

    private final HandlerLogger logger;
    private final int minLevel;

    private FileLogFormat(Builder builder) {
        // Every build starts a new thread named after the log folder.
        HandlerThread thread = new HandlerThread("FileLogger." + builder.logDir);
        thread.start();
        logger = new HandlerLogger(new HandlerLogger.LogWriterHandler(thread.getLooper(), builder.logDir, MAX_FILE_SIZE));
        minLevel = builder.minLevel;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String tag, String message) {
        // minLevel defaults to 0, so an unset level lets every priority through.
        if (priority < minLevel) {
            return;
        }
        // Newlines become spaces so each entry stays on one line: priority 3, tag Net and message
        // "a\nb" give "<millis>,3,Net,a b" plus a newline.
        logger.log(priority, tag, System.currentTimeMillis() + "," + priority + "," + tag + ","
                + message.replace("\n", " ") + "\n");
    }

    public static class Builder {
        private String logDir;
        private int minLevel;

        public Builder logDir(String dir) {
            logDir = dir;
            return this;
        }

        public Builder minLevel(int level) {
            minLevel = level;
            return this;
        }

        public FileLogFormat build() {
            return new FileLogFormat(this);
        }
    }
}
