/*
 * Wraps the orhanobut Logger. init installs a console adapter and a disk adapter. The static
 * debug, warn, error and printBundle calls go through log, which drops everything while logging is
 * disabled, and then through logWithLevel, which picks the printer method by priority.
 * formatMessage builds the message text from the arguments, and the msg string serves as the
 * one-time tag rather than as text.
 */
package com.peldevia.common.text;

import android.os.Bundle;
import android.util.Log;

import com.peldevia.common.log.ConsoleLogFormat;
import com.peldevia.common.log.FileLogFormat;

import java.io.File;

public class Logger {

    private static boolean enabled = true;

    private static String tag;


    public static void init(boolean enabled, String tag) {
        Logger.enabled = enabled;
        Logger.tag = tag;
        initLogger();
    }

    /**
     * Console output leaves out method and thread information. Disk output goes to a "logger"
     * directory in the external cache, or in the internal cache when external storage is unmounted
     * or that directory does not exist.
     */
    private static void initLogger() {
        //配置日志
        ConsoleLogFormat.Builder logConfigBuilder = ConsoleLogFormat.newBuilder();
        logConfigBuilder.methodCount(0);
        logConfigBuilder.showThreadInfo(false);
        logConfigBuilder.showMethodInfo(false);
        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter(logConfigBuilder.build()));

        String logDirPath = null;
        // The directories come from StorageUtils, which needs BaseApplication's context, so init
        // has to run once that context is available.
        if (StorageUtils.isExternalStorageMounted()) {
            logDirPath = StorageUtils.getDirPath(StorageUtils.EXTERNAL_CACHE_DIRECTORY, "logger", true);
        }
        if (logDirPath == null || !new File(logDirPath).exists()) {
            logDirPath = StorageUtils.getDirPath(StorageUtils.CACHE_DIRECTORY, "logger", true);
        }

        FileLogFormat.Builder builder = FileLogFormat.newBuilder();
        builder.logDir(logDirPath);
        builder.minLevel(4);

        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.DiskLogAdapter(builder.build()));
    }

    public static boolean isEnabled() {
        return enabled;
    }


    public static void debug(Object msg) {
        // The single object becomes the whole message with no tag, since it is wrapped as the only
        // vararg.
        log(Log.DEBUG, null, msg);
    }

    /**
     * msg is the tag, not the text: debug("Net", url, code) logs under tag Net with lines for
     * Param[0] and Param[1].
     */
    public static void debug(String msg, Object... args) {
        log(Log.DEBUG, msg, args);
    }

    public static void warn(String msg, Object...args){
        log(Log.WARN, msg, args);
    }

    public static void error(Object msg) {
        log(Log.ERROR, null, msg);
    }

    /**
     * 打印bundle的key-value对
     */
    public static void printBundle(String tag, Bundle bundle) {
        if (bundle == null) {
            // tag goes in as msg, so it becomes the printer tag and the notice is the single
            // argument.
            Logger.debug(tag, "printlnBundle bundle is null ");
            return;
        }
        for (String key : bundle.keySet()) {
            Object object = bundle.get(key);
            String value = object != null ? object.toString() : null;
            // Each entry is logged at VERBOSE under the given tag, and a null value prints as "key
            // = null".
            Logger.log(Log.VERBOSE, tag, key + " = " + value);
        }
    }

    private static void log(int priority, String msg, Object... args) {
        // The check comes before formatting, so no argument's toString runs while logging is off.
        if (!enabled) {
            return;
        }
        logWithLevel(priority, msg, args);
    }


    private static void logWithLevel(int priority, String msg, Object... args) {
        final com.orhanobut.logger.Printer logger = com.orhanobut.logger.Logger.t(msg);
        final String data = formatMessage(args);
        switch (priority) {
            case Log.DEBUG:
                logger.d((Object) data);
                break;
            case Log.ERROR:
                logger.e(data, new Object[0]);
                break;
            case Log.INFO:
                logger.i(data);
                break;
            case Log.VERBOSE:
                logger.v(data);
                break;
            case Log.WARN:
                logger.w(data);
                break;
            // Any other priority is dropped without output.
            default:
                break;
        }
    }

    /**
     * No argument gives an empty string. Several args give a leading newline plus one line each, so
     * ("a", null) gives "\nParam[0] = a\nParam[1] = null\n". A single arg gives its toString, or
     * "null".
     */
    private static String formatMessage(Object... args) {

        if (args.length > 1) {
            final StringBuilder sb = new StringBuilder();
            sb.append("\n");
            for (int i = 0; i < args.length; ++i) {
                final Object arg = args[i];
                if (arg == null) {
                    sb.append(getParamName());
                    sb.append("[");
                    sb.append(i);
                    sb.append("]");
                    sb.append(" = ");
                    sb.append("null");
                    sb.append("\n");
                } else {
                    sb.append(getParamName());
                    sb.append("[");
                    sb.append(i);
                    sb.append("]");
                    sb.append(" = ");
                    sb.append(arg.toString());
                    sb.append("\n");
                }
            }

            return sb.toString();
        } else if (args.length == 0) {
            return "";
        } else {
            final Object arg = args[0];
            if (arg == null) {
                return "null";
            } else {
                return arg.toString();
            }
        }
    }


    private static String getParamName() {
        return "Param";
    }
}
