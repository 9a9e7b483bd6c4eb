/*
 * Robolectric tests of AbandonDialog and of MyPay's play-time checks for minors. The clock starts
 * at the epoch in UTC, and com.garrino.game.base.util is instrumented so that TimeUtil's reading
 * of the current time follows Robolectric's clock, which idleUntil moves to a chosen time of day.
 * The dialog tests cover each type's message, its width in portrait and in landscape, that back
 * and outside taps leave it open, and that its buttons reach the callback and close it. The MyPay
 * tests start AppActivity with a signed-in account and read the notice through Harness.dialogText.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garrino.game.base.abandon.AbandonDialog;
import com.garrino.game.mypay.MyApplication;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.garrino.game.base.util")
public class AbandonTest extends Harness {
    private static final long HOUR = 3600_000L;

    @Before
    public void setTimeZone() {
        // With UTC the formatted time matches idleUntil's millis of day; in another zone the
        // expected 1970-01-01 strings would be off by the zone's offset.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    private static AbandonDialog show(Activity activity, int type) {
        AbandonDialog dialog = new AbandonDialog(activity, "", type);
        dialog.show();
        return dialog;
    }

    /** Lets the clock run on to the given time of day on the first day (UTC). */
    private static void idleUntil(long millisOfDay) {
        // Advances by the gap from the current uptime: for a target of 8 h minus 60 s at uptime 0,
        // that is 28,740,000 ms, leaving the clock at 07:59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millisOfDay - SystemClock.uptimeMillis()));
    }

    @Test
    public void eachTypeShowsItsMessage() {
        Activity activity = Robolectric.setupActivity(PrivacyActivity.class);
        // The array index is the dialog type; type 7 has no resource and is compared with a
        // literal below, and type 1 appends the current time and weekday.
        int[] messages = {R.string.txt_time_out, R.string.txt_child_time, R.string.txt_nopay_for_age8,
                R.string.txt_nopay_for_50, R.string.txt_nopay_for_200, R.string.txt_nologin,
                R.string.txt_no_real_name, 0, R.string.txt_is_doing_real_name};
        for (int type = 0; type < messages.length; type++) {
            show(activity, type);
            String expected = type == 7 ? "即将退出游戏" : activity.getString(messages[type]);
            if (type == 1) {
                // At the epoch in UTC the clock reads 1970-01-01 00:00, which was a Thursday.
                expected += "1970-01-01 00:00 , 星期四";
            }
            assertEquals(expected, dialogText());
        }
        // Type 9 lies past the table and shows the generic notice title.
        show(activity, 9);
        assertEquals("游戏提示", dialogText());
    }

    @Test
    public void dialogTakesNineTenthsOfAPortraitScreen() {
        Activity activity = Robolectric.setupActivity(PrivacyActivity.class);
        int screen = activity.getResources().getDisplayMetrics().widthPixels;
        // Nine tenths of the screen width, truncated toward zero: a 480 px screen gives 432.
        assertEquals((int) (screen * 0.9), show(activity, 5).getWindow().getAttributes().width);
    }

    @Test
    @Config(qualifiers = "land")
    public void dialogTakesSixTenthsOfALandscapeScreen() {
        Activity activity = Robolectric.setupActivity(PrivacyActivity.class);
        int screen = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals((int) (screen * 0.6), show(activity, 5).getWindow().getAttributes().width);
    }

    @Test
    public void backAndOutsideTapsDoNotCloseIt() {
        AbandonDialog dialog = show(Robolectric.setupActivity(PrivacyActivity.class), 5);
        dialog.onBackPressed();
        // An ACTION_UP at (-100, -100), outside the dialog's window.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -100, -100, 0));
        // Idles the looper so any posted dismissal would already have run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void buttonsReachTheCallback() {
        final List<String> calls = new ArrayList<>();
        AbandonDialog.ProtocalDialogCallback callback = new AbandonDialog.ProtocalDialogCallback() {
            @Override
            public void okCallback(int kind) {
                calls.add("ok " + kind);
            }

            @Override
            public void cancelCallback() {
                calls.add("cancel");
            }
        };
        Activity activity = Robolectric.setupActivity(PrivacyActivity.class);
        AbandonDialog dialog = show(activity, 4);
        dialog.setCallback(callback);
        // Confirm passes the dialog's type, 4, to okCallback and dismisses the dialog.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        // A new dialog is needed, since the first one is already dismissed.
        dialog = show(activity, 4);
        dialog.setCallback(callback);
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[ok 4, cancel]", calls.toString());
    }

    @Test
    public void confirmRunsMyPaysStep() throws Exception {
        // Called directly because no consent is stored in the test, so MyApplication.onCreate
        // skipped init.
        MyApplication.getInstance().init();
        MiCommplatform.getInstance().setAccount("3001", "玩家", true, 30);
        AppActivity game = Robolectric.setupActivity(AppActivity.class);
        // Until the first dialog is confirmed, the player may not play.
        assertFalse(AppActivity.myPay.canPlayGame());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Waits for the background sign-in check and the results it posts to the main thread.
        settle();
        assertTrue(AppActivity.myPay.canPlayGame());

        AbandonDialog exit = show(game, 7);
        // MyPay acts as the dialog's callback; confirming type 7 brings up an AlertDialog.
        exit.setCallback(AppActivity.myPay);
        exit.findViewById(R.id.btn_confirm).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void timeOutSendsOnlyAVerifiedMinorAway() throws Exception {
        startGame("3002", true, 30);
        // An adult aged 30 gets no time-out notice.
        AppActivity.myPay.timeOut();
        assertNull(dialogText());
        // A real-named 12-year-old does get the notice.
        startGame("3003", true, 12);
        AppActivity.myPay.timeOut();
        assertEquals(text(R.string.txt_time_out), dialogText());
    }

    @Test
    public void childTimeWarnsOnceBefore8() throws Exception {
        startGame("3004", true, 12);
        // One minute before 08:00 the minor is outside the window, so a warning appears.
        idleUntil(8 * HOUR - 60_000);
        AppActivity.myPay.isChildTime();
        assertTrue(dialogText().startsWith(text(R.string.txt_child_time)));
        ShadowDialog.getLatestDialog().dismiss();
        // Checking again after dismissal shows nothing, so the warning appears only once.
        AppActivity.myPay.isChildTime();
        assertNull(dialogText());
    }

    @Test
    public void childTimeIsAllowedFrom8To22() throws Exception {
        startGame("3005", true, 12);
        idleUntil(8 * HOUR);
        AppActivity.myPay.isChildTime();
        // 21:59:59 is still allowed, while 22:00 is the first refused moment, matching TimeUtil's
        // exclusive bound.
        idleUntil(22 * HOUR - 1000);
        AppActivity.myPay.isChildTime();
        assertNull(dialogText());
        idleUntil(22 * HOUR);
        AppActivity.myPay.isChildTime();
        // The warning includes the current time from TimeUtil.getNow.
        assertTrue(dialogText().contains("1970-01-01 22:00"));
    }
}
