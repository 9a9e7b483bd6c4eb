/*
 * Display helpers that read the context's resources: dp to pixels by screen density, whether the
 * current orientation is landscape, and the screen width in pixels.
 */
package com.garrino.game.base.abandon;

import android.content.Context;
import android.content.res.Configuration;

public class AbandonUiHelper {
    public static float dp2px(Context context, float dp) {
        // Not rounded: with density 2.0, 16 dp gives 32.0, and 1.5 dp gives 3.0.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
