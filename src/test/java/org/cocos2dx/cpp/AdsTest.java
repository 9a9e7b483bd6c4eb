/*
 * Robolectric tests of the splash, interstitial and rewarded-video paths, with the ad SDK's fill
 * and answer switched through MMAdConfig. com.garrino.game.mypay is instrumented so its timers
 * follow Robolectric's clock, which idle moves forward. The splash tests read which activity the
 * splash started next; the ad tests start the game with a signed-in adult and check dialogs and
 * toasts.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.garrino.game.mypay")
public class AdsTest extends Harness {
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String next(ActivityController<SplashActivity> splash) {
        android.content.Intent intent = shadowOf(splash.get()).getNextStartedActivity();
        // Takes the started intent off the record, so a second call returns null until another
        // activity is started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void splashLeavesForTheGameWhenTheAdIsDismissed() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // No jump within 6 s; by 7 s the ad has been dismissed and the game started.
        idle(6000);
        assertNull(next(splash));
        idle(1000);
        assertEquals(AppActivity.class.getName(), next(splash));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashDismissedWhilePausedLeavesOnResume() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.windowFocusChanged(true);
        splash.pause();
        // During 8.5 s paused the ad is dismissed, but the jump waits for the resume.
        idle(8500);
        assertNull(next(splash));
        splash.resume();
        assertEquals(AppActivity.class.getName(), next(splash));
    }

    @Test
    public void splashLeavesAtOnceOnAnAdErrorAndOnlyOnce() {
        // With no fill the ad load ends in an error.
        MMAdConfig.setFill(false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.windowFocusChanged(true);
        // The error arrives between 4.9 and 5.1 s and the jump follows it; a further 4 s brings no
        // second start.
        idle(4900);
        assertNull(next(splash));
        idle(200);
        assertEquals(AppActivity.class.getName(), next(splash));
        idle(4000);
        assertNull(next(splash));
    }

    @Test
    public void splashFallbackLeavesAfterEightSecondsWhenNoAdShows() {
        // With no answer the SDK never calls back, so only the fallback timer can leave, and it
        // fires between 7.9 and 8.1 s.
        MMAdConfig.setAnswer(false);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.windowFocusChanged(true);
        idle(7900);
        assertNull(next(splash));
        idle(200);
        assertEquals(AppActivity.class.getName(), next(splash));
    }

    @Test
    public void interstitialShowsAtMostOnceIn30Seconds() throws Exception {
        startGame("2001", true, 30);
        Dialog before = ShadowDialog.getLatestDialog();
        // Right after start, showInstl puts up no new dialog, so the newest one is unchanged.
        AppActivity.myMob.showInstl();
        assertSame(before, ShadowDialog.getLatestDialog());
        idle(30000);
        // After 30 s, loadInstl alone brings up a showing ad dialog.
        AppActivity.myMob.loadInstl();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotSame(before, ad);
        assertTrue(ad.isShowing());
        ad.dismiss();
        // 29 s after that ad, showInstl is refused again, keeping at most one ad in any 30 s.
        idle(29000);
        AppActivity.myMob.showInstl();
        assertSame(ad, ShadowDialog.getLatestDialog());
    }

    @Test
    public void loadedVideoRewardsThePlayer() throws Exception {
        startGame("2002", true, 30);
        // Two seconds give the video time to load after the game starts.
        idle(2000);
        AppActivity.myMob.showVideo();
        assertEquals("获得视频奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noFillGivesTheNoVideoToast() throws Exception {
        MMAdConfig.setFill(false);
        startGame("2003", true, 30);
        idle(2000);
        AppActivity.myMob.showVideo();
        assertEquals("暂时没有视频广告，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
