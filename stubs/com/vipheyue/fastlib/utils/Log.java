// Stand-in for fastlib (com.vipheyue.fastlib), written here: logging under one tag.
package com.vipheyue.fastlib.utils;

public class Log {
    private static final String TAG = "fastlib";

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }
}
