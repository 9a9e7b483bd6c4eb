/* Stand-in for Xiaomi's ad SDK: see MMAdConfig. A splash shows for two seconds, then dismisses. */
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    public static final int SHOW_MILLIS = 2000;

    public interface SplashAdInteractionListener {
        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdSkip();
    }

    /**
     * Context and ad id are ignored here, unlike the ad SDK, which loads ads for that id.
     */
    public MMAdSplash(Context context, String adId) {
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        if (!MMAdConfig.answers()) {
            return;
        }
        if (MMAdConfig.noFill() != null) {
            listener.onError(MMAdConfig.noFill());
            return;
        }
        final View ad = new View(config.activity);
        ad.setBackgroundColor(Color.rgb(255, 140, 0));
        config.splashContainer.addView(ad);
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                config.splashContainer.removeView(ad);
                listener.onAdDismissed();
            }
        }, SHOW_MILLIS);
    }
}
