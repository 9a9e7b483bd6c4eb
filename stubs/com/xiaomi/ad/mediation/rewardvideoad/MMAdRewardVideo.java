/* Stand-in for Xiaomi's ad SDK: see MMAdConfig. */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    /**
     * Context and ad id are ignored here, unlike the ad SDK, which loads ads for that id.
     */
    public MMAdRewardVideo(Context context, String adId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        if (MMAdConfig.noFill() != null) {
            listener.onRewardVideoAdLoadError(MMAdConfig.noFill());
        } else {
            listener.onRewardVideoAdLoaded(new MMRewardVideoAd(new MMAdReward()));
        }
    }
}
