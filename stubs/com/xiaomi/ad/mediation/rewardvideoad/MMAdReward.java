/* Stand-in for Xiaomi's ad SDK: see MMAdConfig. MyMob only passes a reward on. */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
