/*
 * Log strategy that moves file writing off the caller's thread. log posts each message to a
 * Handler, and LogWriterHandler, running on its own Looper, appends it to a rolling set of CSV
 * files. The priority travels as the message's what and the text as its obj; the tag is not
 * forwarded.
 */
package com.peldevia.common.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.orhanobut.logger.LogStrategy;
import com.peldevia.common.text.StringUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class HandlerLogger implements LogStrategy {
    private final Handler handler;

    public HandlerLogger(Handler handler) {
        this.handler = StringUtils.requireNonNull(handler);
    }

    @Override public void log(int priority, String tag, String message) {
        StringUtils.requireNonNull(message);
        // obtainMessage takes a pooled Message, and sendMessage queues it for the handler's Looper
        // thread.
        Message msg = handler.obtainMessage(priority, message);
        handler.sendMessage(msg);
    }

    static class LogWriterHandler extends Handler {
        private final String logDir;
        private final int maxFileSize;

        LogWriterHandler(Looper looper, String logDir, int maxFileSize) {
            super(StringUtils.requireNonNull(looper));
            this.logDir  = StringUtils.requireNonNull(logDir);
            this.maxFileSize = maxFileSize;
        }

        @Override public void handleMessage(Message msg) {
            String log = (String) msg.obj;
            File file = resolveLogFile(logDir, "logs");

            FileWriter writer = null;
            try {
                writer = new FileWriter(file, true);
                writeLine(writer, log);
                writer.flush();
                writer.close();
            } catch (IOException e) {
                if (writer != null) {
                    try {
                        writer.flush();
                        writer.close();
                    } catch (IOException e1) {
                    }
                }
            }
        }

        private void writeLine(FileWriter fw, String line) throws IOException {
            StringUtils.requireNonNull(fw);
            StringUtils.requireNonNull(line);
            // Appends the text as is; any line break must already be part of the message.
            fw.append(line);
        }

        /*** 决定要写入哪份 */
        private File resolveLogFile(String logDir, String fileName) {
            StringUtils.requireNonNull(logDir);
            StringUtils.requireNonNull(fileName);

            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            int amount = 0;
            File lastFile = null;
            // Files are named logs_0.csv, logs_1.csv and so on; the loop stops at the first
            // missing index.
            File file = new File(dir, String.format("%s_%s.csv", fileName, amount));
            while (file.exists()) {
                lastFile = file;
                file = new File(dir, String.format("%s_%s.csv", fileName, ++amount));
            }

            if (lastFile != null) {
                // Example with maxFileSize 500: logs_0 and logs_1 exist and logs_1 holds 300
                // bytes, so writing continues in logs_1; at 600 bytes the new logs_2 is chosen.
                // With no files, logs_0 is created.
                if (lastFile.length() < maxFileSize) {
                    file = lastFile;
                }
            }

            return file;
        }
    }

}
