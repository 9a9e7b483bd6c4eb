/*
 * Drives the static AppActivity.myPay against the MiCommplatform stub, the login check and
 * GameServer. It covers sign-in with its real-name and age outcome, the register and order
 * records, paid and unpaid purchases with the spend total in Prefs, the limits for minors, the
 * exit dialog, the rank toast and a consent call from another thread. Results are read through
 * toasts, the dialog text, GameServer.records and exitStatus.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.garrino.game.libextensions.Prefs;
import com.garrino.game.mypay.MyApplication;
import com.garrino.game.mypay.MyPay;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends Harness {
    /**
     * Gives the first record that starts with path, or null. Since records hold the path, then
     * '?', then the query, a path ending in '?' matches that endpoint alone.
     */
    private static String record(String path) {
        for (String record : GameServer.records) {
            if (record.startsWith(path)) {
                return record;
            }
        }
        return null;
    }

    @Test
    public void adultSignsInIsRegisteredAndVerified() throws Exception {
        startGame("1001", true, 30);
        String register = record("/api/register?");
        assertTrue(register, register.contains("uid=1001") && register.contains("nickname=玩家1001")
                && register.contains("market=xiaomi") && register.contains("package=com.garrino.chess2.mi"));
        assertTrue(AppActivity.myPay.canPlayGame());
        assertNull(dialogText());

        // A second login leaves one record in all, so signing in again posts no second register.
        AppActivity.myPay.login(0);
        settle();
        assertEquals(1, GameServer.records.size());
    }

    @Test
    public void minorIsVerifiedAsMinor() throws Exception {
        startGame("1002", true, 12);
        assertFalse(AppActivity.myPay.canPlayGame());
        assertEquals("游戏仅适合成年人使用", ShadowToast.getTextOfLatestToast());
        assertNull(dialogText());
    }

    @Test
    public void playerWithoutRealNameStaysUnverified() throws Exception {
        // Without a real name, the login check answers 409 and age 0, which the game shows as the
        // no-real-name dialog.
        startGame("1003", false, 0);
        assertFalse(AppActivity.myPay.canPlayGame());
        assertEquals(text(R.string.txt_no_real_name), dialogText());
    }

    @Test
    public void signedOutPlayerIsAskedToSignIn() {
        Robolectric.setupActivity(AppActivity.class);
        assertFalse(AppActivity.myPay.canPlayGame());
        assertEquals(text(R.string.txt_nologin), dialogText());
    }

    @Test
    public void failedLoginCheckEndsTheApp() throws Exception {
        // The login check address is set to port 1 on the local host before init() and the
        // sign-in, and the app is then expected to end with status 0.
        System.setProperty("mi.login.check.url", "http://127.0.0.1:1/api/biz/service/loginvalidate");
        MyApplication.getInstance().init();
        MiCommplatform.getInstance().setAccount("1004", "玩家", true, 30);
        Robolectric.setupActivity(AppActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        assertEquals(Integer.valueOf(0), exitStatus);
    }

    @Test
    public void refusedLoginEndsTheApp() {
        // No account is set here, so the stub's miLogin answers LOGIN_REFUSED; idling may throw as
        // the app ends.
        MyApplication.getInstance().init();
        AppActivity game = Robolectric.setupActivity(AppActivity.class);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        } catch (RuntimeException expected) {
        }
        assertEquals(Integer.valueOf(0), exitStatus);
        assertTrue(game.isFinishing());
    }

    @Test
    public void paidPurchaseIsRecordedAndCounted() throws Exception {
        AppActivity game = startGame("1005", true, 30);
        // With pays set, the stub answers 0 for any count above 0, so the order record and a spend
        // total of 68 follow.
        MiCommplatform.getInstance().setPays(true);
        AppActivity.myPay.startPay("coin_68");
        assertEquals("购买成功: coin_68", ShadowToast.getTextOfLatestToast());
        settle();
        String order = record("/api/order?");
        assertTrue(order, order.contains("productId=coin_68") && order.contains("price=68") && order.contains("name=680金币"));
        assertEquals(68, new Prefs(game).getCostTotal());
    }

    @Test
    public void unpaidPurchaseFails() throws Exception {
        AppActivity game = startGame("1006", true, 30);
        AppActivity.myPay.startPay("coin_6");
        // Without setPays, the stub answers NOT_PAID (2), giving this text with its trailing
        // space, and the spend total stays 0.
        assertEquals("购买失败: " + MiCommplatform.NOT_PAID + " ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new Prefs(game).getCostTotal());
    }

    @Test
    public void minorIsRefusedAt50AndAfter200Spent() throws Exception {
        AppActivity game = startGame("1007", true, 12);
        MiCommplatform.getInstance().setPays(true);
        MyPay pay = AppActivity.myPay;
        // At age 12, coin_68 is refused with the 50 dialog, while coin_30 goes through.
        pay.startPay("coin_68");
        assertEquals(text(R.string.txt_nopay_for_50), dialogText());
        ShadowToast.reset();
        pay.startPay("coin_30");
        assertEquals("购买成功: coin_30", ShadowToast.getTextOfLatestToast());

        // 30 spent plus 170 added makes 200, so even coin_6 is now refused with the 200 dialog and
        // shows no toast.
        new Prefs(game).addCostTotal(170);
        ShadowToast.reset();
        pay.startPay("coin_6");
        assertEquals(text(R.string.txt_nopay_for_200), dialogText());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitConfirmEndsTheApp() throws Exception {
        startGame("1008", true, 30);
        AppActivity.myPay.exitGame();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel answers EXIT_CANCEL and leaves exitStatus null; confirm answers EXIT_CONFIRM,
        // which may throw SecurityException as the app ends with status 0.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(exitStatus);
        AppActivity.myPay.exitGame();
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException expected) {
        }
        assertEquals(Integer.valueOf(0), exitStatus);
    }

    @Test
    public void rankReachesThePlayer() throws Exception {
        startGame("1009", true, 30);
        AppActivity.myPay.onPlayFabUpdateRank(3);
        assertEquals("当前排名: 3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestPermissionTellsTheSdkOnTheUiThread() throws Exception {
        startGame("1010", true, 30);
        // reset() clears the stub's consent. After the worker thread has ended, consent is still
        // unset until the main looper idles, so requestPermission posts its SDK call to the UI
        // thread.
        MiCommplatform.reset();
        Thread game = new Thread(() -> AppActivity.myPay.requestPermission());
        game.start();
        game.join();
        assertFalse(MiCommplatform.getInstance().hasUserAgreed());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MiCommplatform.getInstance().hasUserAgreed());
    }
}
