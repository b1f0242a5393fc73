package com.garvavo.kievanrusageofcolonization.utils;

import android.util.Log;

/**
 * The game's logging, one tag per concern so that each can be filtered on its own.
 */
public class KievanLog {

    public static void log(String message) {
        Log.d("KievanLog", message);
    }

    public static void main(String message) {
        Log.i("KievanMain", message);
    }

    public static void error(String message) {
        Log.e("KievanError", message);
    }

    public static void timer(String message) {
        Log.d("KievanTimer", message);
    }

    public static void google(String message) {
        Log.d("KievanGoogle", message);
    }

    public static void user(String message) {
        Log.i("KievanUser", message);
    }

    /**
     * Names the method that called the method which asks, as "Class.method:line".
     */
    public static String getJumpMethod() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        if (trace.length < 5) {
            return "";
        }
        StackTraceElement element = trace[4];
        return element.getClassName() + "." + element.getMethodName() + ":" + element.getLineNumber();
    }
}
