/*
 * Formats each message for logcat: an optional thread-name line, then up to methodCount
 * stack-frame lines, then the message, all written as one entry at the given priority. Instances
 * are made only through Builder, whose values the constructor copies.
 */
package com.peldevia.common.log;

import android.util.Log;

import com.orhanobut.logger.FormatStrategy;

/**
 * Logcat format for the logger: the message, optionally with the calling thread and method.
 */
public class ConsoleLogFormat implements FormatStrategy {

    private final int methodCount;
    private final boolean showThreadInfo;
    private final boolean showMethodInfo;

    private ConsoleLogFormat(Builder builder) {
        methodCount = builder.methodCount;
        showThreadInfo = builder.showThreadInfo;
        showMethodInfo = builder.showMethodInfo;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String tag, String message) {
        StringBuilder sb = new StringBuilder();
        if (showThreadInfo) {
            sb.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        if (showMethodInfo) {
            StackTraceElement[] trace = Thread.currentThread().getStackTrace();
            // Frames are taken from index 0, the top of the current thread's stack, stopping at
            // methodCount or the stack's length, whichever comes first. A count of zero or less
            // prints none.
            for (int i = 0; i < methodCount && i < trace.length; i++) {
                sb.append(trace[i].getClassName()).append('.').append(trace[i].getMethodName()).append('\n');
            }
        }
        // The whole multi-line string goes out as one entry under one tag and priority.
        Log.println(priority, tag, sb.append(message).toString());
    }

    public static class Builder {
        /**
         * Defaults: two frames, with thread and method info shown.
         */
        private int methodCount = 2;
        private boolean showThreadInfo = true;
        private boolean showMethodInfo = true;

        public Builder methodCount(int count) {
            methodCount = count;
            return this;
        }

        public Builder showThreadInfo(boolean show) {
            showThreadInfo = show;
            return this;
        }

        public Builder showMethodInfo(boolean show) {
            showMethodInfo = show;
            return this;
        }

        /**
         * A format already built is unaffected by later builder changes.
         */
        public ConsoleLogFormat build() {
            return new ConsoleLogFormat(this);
        }
    }
}
