/*
 * Stand-in for Xiaomi's ad SDK, an ad service that is not rebuilt here. Every load fills with a
 * blank ad, shown as a solid placeholder, and calls back as a real one does; a test's own call to
 * setFill(false) makes every load answer its error callback instead, and setAnswer(false) leaves a
 * splash load without any callback, as a service that does not answer.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public static class Orientation {
        public static final int ORIENTATION_HORIZONTAL = 0;
        public static final int ORIENTATION_VERTICAL = 1;
    }

    private static boolean fill = true;
    private static boolean answer = true;

    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int interstitialOrientation;
    public int rewardCount;
    public String rewardName;
    public String userId;
    public int splashAdTimeOut;
    public Activity activity;
    public ViewGroup splashContainer;

    public static void setFill(boolean fill) {
        MMAdConfig.fill = fill;
    }

    public static void setAnswer(boolean answer) {
        MMAdConfig.answer = answer;
    }

    public static boolean answers() {
        return answer;
    }

    /** The error a load answers without fill, or null when it fills. */
    public static MMAdError noFill() {
        return fill ? null : new MMAdError(-300, "no fill");
    }

    public void setInsertActivity(Activity activity) {
        this.activity = activity;
    }

    public void setRewardVideoActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSplashActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSplashContainer(ViewGroup container) {
        this.splashContainer = container;
    }
}
