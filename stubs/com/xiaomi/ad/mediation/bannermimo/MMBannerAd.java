/* Stand-in for Xiaomi's ad SDK: see MMAdConfig. MyMob only declares a banner. */
package com.xiaomi.ad.mediation.bannermimo;

public class MMBannerAd {
}
