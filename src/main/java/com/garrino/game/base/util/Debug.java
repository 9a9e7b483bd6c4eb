/*
 * Debug logging under one fixed tag, and short toasts shown to the player.
 */
package com.garrino.game.base.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Debug {
    private static final String TAG = "garrino";

    public static void print(String msg) {
        Log.d(TAG, msg);
    }

    public static void toast(Context context, String msg) {
        // Toast needs a thread with a looper, so call this from the UI thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
