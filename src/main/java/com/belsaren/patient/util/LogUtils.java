/*
 * Forwards a tag and message to the platform's error-level log.
 */
package com.belsaren.patient.util;

import android.util.Log;

public class LogUtils {

    public static void loge(String tag, String msg) {
        Log.e(tag, msg);
    }
}
