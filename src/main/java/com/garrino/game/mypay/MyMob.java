/*
 * Wraps the rewarded-video and full-screen interstitial ad units of the mediation SDK behind the
 * MyMobBase interface. Construction attaches an overlay container to the activity, turns on
 * hardware acceleration and schedules the first rewarded-video load four seconds later.
 * Interstitials are fetched and shown in one step, throttled to once per 30 seconds. A loaded
 * rewarded video is kept in a field until showVideo plays it, and each show or show error
 * schedules the next load. Rewards reach the game only through MyVideoListener.onVideoReward.
 */
package com.garrino.game.mypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.garrino.game.base.MyMobBase;
import com.garrino.game.base.MyVideoListener;
import com.garrino.game.base.abandon.AbandonUiHelper;
import com.garrino.game.base.util.Debug;

public class MyMob extends MyMobBase{
    private Activity context;
    /**
     * Receives onVideoReward when the SDK reports that a rewarded video has earned its reward.
     */
    private MyVideoListener listener;
    private MMAdBanner mmAdBanner;
    /**
     * Full-width, wrap-content layout added over the activity's existing content view in the
     * constructor.
     */
    private RelativeLayout container;

    /**
     * Holds the most recent rewarded video that loaded non-null; a later failed load leaves the
     * previous ad here.
     */
    private MMRewardVideoAd video;

    private MMAdRewardVideo mmAdRewardVideo ;

    /**
     * Replaced on every delayLoadvideo call; each instance posts a single delayed message.
     */
    private Handler handler;

    private MMAdConfig instlAdConfig;

    private MMAdFullScreenInterstitial instl;

    private MMBannerAd mBannerAd;

    private MMFullScreenInterstitialAd mmFullScreenInterstitialAd;

    /**
     * Starts at construction time rather than zero, so showInstl calls in the first 30 seconds
     * after construction are ignored.
     */
    private long lastClickTime = System.currentTimeMillis();
    /**
     * Milliseconds that must pass between interstitial shows; the check in showInstl is strictly
     * greater-than.
     */
    private final static int MIN_CLICK_DELAY_TIME = 30000;

    public MyMob(Activity context, MyVideoListener listener) {
        this.context = context;
        this.listener = listener;

        container = new RelativeLayout(context);
        context.addContentView(container,
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // Sets the hardware acceleration flag on the whole activity window, not only on the ad
        // container.
        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        loadBanner();

        // Queues the first rewarded-video load 4000 ms after construction instead of loading it
        // right away.
        delayLoadvideo();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Only the interstitial ad is released here; it is non-null only after at least one
        // interstitial has loaded.
        if (mmFullScreenInterstitialAd != null) {
            mmFullScreenInterstitialAd.onDestroy();
        }
    }


    @Override
    public void loadInstl() {
        // Loading and showing are the same step: the interstitial is requested and then displayed
        // as soon as it loads.
        showInstl();
    }


    @Override
    public void showInstl() {
        Debug.print("调用showInstal");
        long currentTime = System.currentTimeMillis();
        // Example: constructed at t=0, a call at t=10000 gives 10000 > 30000, false, so nothing
        // happens; a call at t=31000 passes and moves lastClickTime to 31000.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {

            // The time check runs on the caller's thread, but the SDK objects are built and loaded
            // on the UI thread.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    instlAdConfig = new MMAdConfig();
                    instlAdConfig.supportDeeplink = true;
                    instlAdConfig.imageWidth = 1080;
                    instlAdConfig.imageHeight = 1920;
                    instlAdConfig.viewWidth = 1080;
                    instlAdConfig.viewHeight = 1920;

                    // Image and view sizes stay 1080x1920 either way; only the interstitial
                    // orientation follows the current screen orientation.
                    if (AbandonUiHelper.isLandscape(context)) {
                        instlAdConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
                    } else {
                        instlAdConfig.interstitialOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
                    }

                    instlAdConfig.setInsertActivity(context);
                    // A new interstitial object is created on every allowed call instead of
                    // reusing the previous one.
                    instl = new MMAdFullScreenInterstitial(context, MyConfig.getMobInstlId());

                    // onCreate is called before load.
                    instl.onCreate();
                    instl.load(instlAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                        @Override
                        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                            // Stored in the field so that onDestroy can release the most recently
                            // loaded interstitial.
                            MyMob.this.mmFullScreenInterstitialAd = ad;
                            Debug.print("xiaomi instl load success");
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Shows immediately once loaded; the null branch only logs.
                                    if (mmFullScreenInterstitialAd != null) {
                                        mmFullScreenInterstitialAd.showAd(context);
                                    }else{
                                        Debug.print("加载广告失败，无广告填充");
                                    }

                                }
                            });
                        }

                        @Override
                        public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                            Debug.print("xiaomi instl load failed: " + mmAdError.errorCode
                                    + "  ; errormessage: " + mmAdError.errorMessage);
                        }
                    });

                }

            });

            // Set as soon as the load is posted, so a failed load still starts the 30-second wait.
            lastClickTime = currentTime;
        }
    }


    @Override
    public void loadVideo() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        // 视频宽高
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        boolean landscape = AbandonUiHelper.isLandscape(context);
        // In landscape the view becomes 1920x1080; the image size stays 1080x1920 whatever the
        // orientation.
        adConfig.viewWidth = landscape ? 1920 : 1080;
        adConfig.viewHeight = landscape ? 1080 : 1920;

        // Reward amount and name are passed to the SDK; the game learns of a reward only through
        // listener.onVideoReward.
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        adConfig.setRewardVideoActivity(context);
        Debug.print("开始加载视频广告 广告位ID： " + MyConfig.getMobVideoId());

        // 创建激励视频对象
        mmAdRewardVideo = new MMAdRewardVideo(context, MyConfig.getMobVideoId());
        // A new MMAdRewardVideo replaces the previous one on every load, and onCreate runs before
        // load.
        mmAdRewardVideo.onCreate();
        mmAdRewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                Debug.print("视频广告加载成功");
                // A null ad is only logged and never overwrites a video that loaded earlier.
                if (mmRewardVideoAd == null) {
                    Debug.print("加载video 为空: ");
                } else {
                    video = mmRewardVideoAd;
                }

            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                Debug.print("视频广告加载失败video load error : " + mmAdError.errorCode);

            }
        });
    }

    @Override
    public void showVideo() {
        Debug.print("284 showVideo");

        // Nothing here clears video after showing it, so it stays non-null until a later
        // successful load replaces it.
        if (video != null) {
            // The interaction listener is attached again on every show, just before showAd.
            video.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    Debug.print("video onAdShown");
                    // Starts loading the next video 4 seconds after this one appears, so another
                    // ad can be ready by the next call.
                    delayLoadvideo();
                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    Debug.print("video onAdClicked");
                }

                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                    Debug.print("video  onAdError : " + mmAdError.errorMessage);


                    // The toast is posted to the UI thread because the callback's thread is not
                    // set here.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Debug.toast(context, "视频展示失败");
                        }
                    });
                    // A failed show also schedules a new load after 4 seconds.
                    delayLoadvideo();
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    Debug.print("video onAdVideoComplete");
                }

                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    Debug.print("video onAdClosed");

                }

                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    Debug.print("video onAdReward ");
                    // The only point at which the game is told to grant the reward.
                    listener.onVideoReward();
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    Debug.print("video onAdVideoSkipped");

                }
            });
            video.showAd(context);

        } else {
            // With no loaded video, the user gets a toast on the UI thread and no load is started
            // here.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Debug.toast(context,"暂时没有视频广告，请稍后再试");

                }
            });
        }
    }

    private void delayLoadvideo() {
        // Handler() with no arguments binds to the calling thread's Looper, so this must run on a
        // thread that has one.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    loadVideo();
                }
            }
        };

        // What 0 means is checked in handleMessage; loadVideo runs on the handler's thread after
        // 4000 ms.
        handler.sendEmptyMessageDelayed(0, 4000);
    }

    @Override
    public void showBanner() {

    }

    @Override
    public void removeBanner() {

    }

    private void loadBanner() {

    }
}
