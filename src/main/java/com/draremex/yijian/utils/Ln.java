/*
 * Static logging front end with five levels (v, d, i, w, e). Each level takes either a Throwable,
 * turned into its stack trace text by Log.getStackTraceString, or a format string with optional
 * arguments. Both forms pass the matching Log priority constant and the text to one shared Print
 * instance, so Print.println is the only sink for every level.
 */
package com.draremex.yijian.utils;

import android.util.Log;

/**
 打印日志的工具类
 */
public final class Ln {
    public final static boolean DEBUG =  false;

    /**
     * Every level method routes through this one instance.
     */
    private static Print print = new Print();

    /**
     * Private so the class is used only through its static methods.
     */
    private Ln() {
    }

    public static void v(Throwable e) {
        print.println(Log.VERBOSE, Log.getStackTraceString(e));
    }

    public static void v(String format, Object... args) {
        // Formatting runs only when arguments are given, so a lone message holding % is passed
        // through literally: d("50%") logs 50%, and d("%d%%", 50) also logs 50%.
        if (args.length > 0) {
            format = String.format(format, args);
        }
        print.println(Log.VERBOSE, format);
    }

    public static void d(Throwable e) {
        print.println(Log.DEBUG, Log.getStackTraceString(e));
    }

    public static void d(String format, Object... args) {
        if (args.length > 0) {
            format = String.format(format, args);
        }
        print.println(Log.DEBUG, format);
    }

    public static void i(Throwable e) {
        print.println(Log.INFO, Log.getStackTraceString(e));
    }

    public static void i(String format, Object... args) {
        if (args.length > 0) {
            format = String.format(format, args);
        }
        print.println(Log.INFO, format);
    }

    public static void w(Throwable e) {
        print.println(Log.WARN, Log.getStackTraceString(e));
    }

    public static void w(String format, Object... args) {
        if (args.length > 0) {
            format = String.format(format, args);
        }
        print.println(Log.WARN, format);
    }

    public static void e(Throwable e) {
        print.println(Log.ERROR, Log.getStackTraceString(e));
    }

    public static void e(String format, Object... args) {
        if (args.length > 0) {
            format = String.format(format, args);
        }
        print.println(Log.ERROR, format);
    }

    public static class Print {
        private static final int DEFAULT_STACK_TRACE_LINE_COUNT = 5;

        /**
         * Takes the stack element at index DEFAULT_STACK_TRACE_LINE_COUNT of the current thread
         * and renders it as "(File.java:42)".
         */
        protected static String getScope() {
            StackTraceElement targetStackTraceElement = Thread.currentThread().getStackTrace()[DEFAULT_STACK_TRACE_LINE_COUNT];
            return "(" + targetStackTraceElement.getFileName() + ":" + targetStackTraceElement.getLineNumber() + ")";
        }

        // Output is disabled in this build
        public void println(int priority, String msg) {
        }

        /**
         * Prefixes the current thread's name, e.g. "main hello" for msg "hello" on the main
         * thread.
         */
        protected String processMessage(String msg) {
            return String.format("%s %s", Thread.currentThread().getName(), msg);
        }
    }
}
