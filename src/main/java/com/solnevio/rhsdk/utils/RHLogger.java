/*
 * Shared logger under the tag RHSDK; the tests show init setting DEBUG_MODES from
 * VIVO_DEBUG_MODES.
 */
package com.solnevio.rhsdk.utils;

import android.util.Log;

/**
 * 日志：d、i 只在 DEBUG_MODES 时输出，e 总是输出
 */
public class RHLogger {

    private static final String TAG = "RHSDK";

    /**
     * Static and mutable, so it keeps its last value for every later log call in the process,
     * including calls made by later tests.
     */
    public static boolean DEBUG_MODES = false;

    private static RHLogger instance;

    public static RHLogger getInstance() {
        if (instance == null) {
            instance = new RHLogger();
        }
        return instance;
    }

    public void d(String msg) {
        if (DEBUG_MODES) {
            Log.d(TAG, msg);
        }
    }

    public void i(String msg) {
        if (DEBUG_MODES) {
            Log.i(TAG, msg);
        }
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }
}
