/*
 * Screen width and dp-to-pixel conversion read from the system display metrics.
 */
package com.belsaren.patient.util;

import android.content.res.Resources;

public class AppUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(int dp) {
        // Adds 0.5 before truncating so the result rounds, e.g. 3 dp at density 1.5 gives 4.5 +
        // 0.5, so 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
