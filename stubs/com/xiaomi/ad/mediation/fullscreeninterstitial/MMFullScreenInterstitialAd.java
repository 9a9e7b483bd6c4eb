/* Stand-in for Xiaomi's ad SDK: see MMAdConfig. Shows a full-screen solid placeholder. */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;

public class MMFullScreenInterstitialAd {
    private Dialog dialog;

    public void showAd(Activity activity) {
        View ad = new View(activity);
        ad.setBackgroundColor(Color.rgb(30, 144, 255));
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(ad);
        dialog.show();
    }

    public void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
