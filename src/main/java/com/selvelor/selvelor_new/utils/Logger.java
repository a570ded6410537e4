package com.selvelor.selvelor_new.utils;

import android.util.Log;

import retrofit2.Call;

/**
 * Format-style logging over android.util.Log. A message with no format specifiers is followed by
 * its arguments, so (tag, message) calls log both.
 */
public class Logger {

    private static final String TAG = "Selvelor";

    private static boolean enabled;

    /**
     * Turns logging on; the application calls this at start.
     */
    public static void init() {
        enabled = true;
    }

    public static void log(String format, Object... args) {
        print(Log.DEBUG, format, args);
    }

    public static void debug(String format, Object... args) {
        print(Log.DEBUG, format, args);
    }

    public static void info(String format, Object... args) {
        print(Log.INFO, format, args);
    }

    public static void error(String format, Object... args) {
        print(Log.ERROR, format, args);
    }

    /**
     * Logs a failed call with the address it was made to.
     */
    public static void logFailure(Throwable t, String message, Call<?> call) {
        if (enabled) {
            Log.e(TAG, message + " " + call.request().url(), t);
        }
    }

    private static void print(int priority, String format, Object... args) {
        if (!enabled) {
            return;
        }
        String message;
        if (args.length == 0) {
            message = format;
        } else if (format.contains("%")) {
            message = String.format(format, args);
        } else {
            StringBuilder builder = new StringBuilder(format);
            for (Object arg : args) {
                builder.append(' ').append(arg);
            }
            message = builder.toString();
        }
        Log.println(priority, TAG, message);
    }
}
