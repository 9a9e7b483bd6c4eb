/*
 * Keeps a static reference to the application object and starts the Xiaomi game SDK with the
 * configured app id, once privacy consent has been recorded.
 */
package com.garrino.game.mypay;

import android.app.Application;

import com.garrino.game.libextensions.Prefs;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before init, so getInstance works for anything started afterwards; it stays
        // null until onCreate runs.
        instance = this;
        // Nothing of Xiaomi's runs before the player has agreed to the privacy terms.
        if (new Prefs(this).getHasAgreePrivacy()) {
            init();
        }
    }

    /**
     * Public so it can be run later, once the player agrees; the tests call it directly before
     * starting AppActivity.
     */
    public void init() {
        MiCommplatform.getInstance().init(this, MyConfig.getAppId());
    }
}
