/*
 * Shows a splash ad for an activity and then leaves through jump, which cancels the timeout and
 * calls listener.onJump. loadAd posts the ad load on timeoutHandler after a 3000 or 5000 ms wait
 * and arms an 8000 ms timeout message on the same handler. The activity must forward onPause,
 * onResume and onDestroy, because canJump is shared by those calls and the ad's dismiss and skip
 * callbacks so that leaving waits until the activity is resumed.
 */
package com.garrino.game.mypay;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.garrino.game.base.MyConsts;
import com.garrino.game.base.MySplashListner;
import com.garrino.game.base.abandon.AbandonUiHelper;
import com.garrino.game.base.util.Debug;

public class MySplash{
    /**
     * What-code of the timeout message; jump and onAdShow remove only this code, so they leave the
     * delayed load runnable on the same handler pending.
     */
    private static final int MSG_AD_TIMEOUT = 1001;

    private MMAdSplash mmAdSplash;
    private Activity context;
    private MySplashListner listener;
    /**
     * Timeout in milliseconds, counted from loadAd, so it spans the 3000 or 5000 ms wait plus the
     * ad's own 2000 ms load timeout.
     */
    private static final int AD_TIMEOUT = 8000;
    // Fallback: leave the splash if no ad has shown in time
    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Without window focus the timeout does nothing and is not re-sent, so leaving then
            // relies on onResume or an ad callback. Every jump and a shown ad remove it.
            if (context.hasWindowFocus()) {
                jump();
            }
            return false;
        }
    });

    
    public MySplash(Activity act, MySplashListner listener) {
        this.context = act;
        this.listener = listener;
    }

    
    public void onRestart() {

    }

    
    public void onPause() {
        canJump = false;
    }

    /**
     * Set by onResume, or by a dismiss or skip that arrives while it is false; cleared by onPause.
     * A dismiss or skip while paused therefore defers the jump to the next onResume.
     */
    private boolean canJump = false;

    
    public void onResume() {
        // The first resume only arms canJump. Example: resume (true), ad clicked so pause (false),
        // ad dismissed (true), resume, which jumps.
        if (canJump) {
            jump();
        }
        canJump = true;
    }

    
    public void onConfigurationChanged(Configuration newConfig) {
    }

    
    public void onStop() {

    }

    
    public void onDestroy() {
        // Removes both the timeout and a still pending delayed load, so neither runs after the
        // activity is destroyed.
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    private void jump() {
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        listener.onJump();
    }

    public void loadAd(ViewGroup container) {
        Debug.print("splash loadAd");
        if (container == null) {
            Debug.print("container is null and jump--");
            jump();
            return;
        }

        // Wait before the load starts: 3000 ms, or 5000 ms when the package name equals
        // MyConsts.package_happychess_xiaomi.
        int wait = 3000;
        if (context.getPackageName().equals(MyConsts.package_happychess_xiaomi)) {
            wait = 5000;
        }

        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Debug.print("splash 开始延迟调用load");
                MMAdConfig mmAdConfig = new MMAdConfig();
                mmAdConfig.supportDeeplink = true;
                boolean landscape = AbandonUiHelper.isLandscape(context);
                // Requested image size follows orientation: 1920x1080 in landscape, 1080x1920 in
                // portrait.
                mmAdConfig.imageHeight = landscape ? 1080 : 1920;
                mmAdConfig.imageWidth = landscape ? 1920 : 1080;
                mmAdConfig.splashAdTimeOut = 2000;
                mmAdConfig.setSplashActivity(context);
                mmAdConfig.setSplashContainer(container);
                mmAdSplash = new MMAdSplash(context, MyConfig.getMobSplashId());

                Debug.print("splash id : " + MyConfig.getMobSplashId());
                mmAdSplash.onCreate();
                mmAdSplash.load(mmAdConfig, new MMAdSplash.SplashAdInteractionListener() {
                    @Override
                    public void onError(MMAdError error) {
                        Debug.print("splash onError code : " + error.errorCode);
                        Debug.print("splash onError : " + error.errorMessage);
                        jump();
                    }

                    @Override
                    public void onAdShow() {
                        Debug.print("splash onAdShow");
                        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
                    }

                    @Override
                    public void onAdClicked() {
                        Debug.print("splash onAdClicked");
                    }

                    @Override
                    public void onAdDismissed() {
                        Debug.print("splash onAdDismissed");
                        // Leaves only while resumed; otherwise it records the dismissal so the
                        // next onResume jumps.
                        if (canJump) {
                            jump();
                        } else {
                            canJump = true;
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        Debug.print("splash onAdSkip");
                        if (canJump) {
                            jump();
                        } else {
                            canJump = true;
                        }
                    }
                });
            }
        }, wait);
        // Clearing first keeps a single pending timeout if loadAd runs again, restarting the 8000
        // ms window from this call.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
    }


}
