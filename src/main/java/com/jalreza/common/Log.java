/*
 * Writes SDK messages to android.util.Log at debug or error level, all under one tag.
 */
package com.jalreza.common;

/**
 * SDK のログ出力。すべて同じタグで android.util.Log に出す。
 */
public class Log {
    private static final String TAG = "Jalreza";

    public static void d(String message) {
        android.util.Log.d(TAG, message);
    }

    public static void e(String message) {
        android.util.Log.e(TAG, message);
    }

    public static void e(Throwable throwable) {
        // A null exception message becomes the text "null", and the stack trace is still logged.
        android.util.Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
