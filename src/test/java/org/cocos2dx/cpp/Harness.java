/*
 * Shared setup for the app's tests: the login-check and game servers start on first use, and
 * before every test their URLs go into the system properties MyConfig reads, the SDK and ad
 * settings are reset, server records are cleared and System.exit becomes a SecurityException that
 * records the status. Helpers wait for background threads, collect on-screen texts, read the
 * notice dialog and start the game with a checked account.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrino.game.mypay.MyApplication;
import com.garrino.game.mypay.MyConfig;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.gamecenter.sdk.LoginCheckServer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;

/**
 * Base of the app's tests: before each, starts the stub servers (once), points the app's settings
 * at them, resets the stand-ins and traps System.exit.
 */
public abstract class Harness {
    private static String loginCheckUrl;
    private static String gameServerUrl;
    public static volatile Integer exitStatus;

    @Before
    public void setUp() throws Exception {
        // loginCheckUrl doubles as the started flag, so the servers start only once.
        if (loginCheckUrl == null) {
            loginCheckUrl = LoginCheckServer.start(MyConfig.getAppId(), MyConfig.getAppSecret());
            gameServerUrl = GameServer.start();
        }
        // MyConfig reads these on every call, so the app's requests reach the servers started
        // here.
        System.setProperty("mi.login.check.url", loginCheckUrl);
        System.setProperty("game.server.url", gameServerUrl);
        MiCommplatform.reset();
        MMAdConfig.setFill(true);
        MMAdConfig.setAnswer(true);
        GameServer.records.clear();
        exitStatus = null;
        // checkPermission allows everything, so installing this manager blocks no other operation;
        // only exit is intercepted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus = status;
                // Throwing keeps System.exit from ending the JVM; the status stays in exitStatus
                // for the tests to check.
                throw new SecurityException("System.exit(" + status + ")");
            }
        });
    }

    @After
    public void tearDown() {
        // Removed after each test, so an exit outside a test ends the JVM as usual.
        System.setSecurityManager(null);
    }

    /** Runs what is due on the main looper and lets the app's background threads finish. */
    public static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only threads with default names, such as GameService's, are joined, for at most 5 s
            // each.
            if (thread != Thread.currentThread() && thread.getName().startsWith("Thread-")) {
                thread.join(5000);
            }
        }
        // Idles again to run whatever the joined threads posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of every TextView (buttons too) under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Buttons extend TextView, so their labels are included; views of other kinds add nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The message of the notice dialog in front, or null when none is showing. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog without a tip_content view also gives null.
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.tip_content) == null) {
            return null;
        }
        return ((TextView) dialog.findViewById(R.id.tip_content)).getText().toString();
    }

    /** The game activity with the given Xiaomi account signed in and checked. */
    public static AppActivity startGame(String uid, boolean realName, int age) throws Exception {
        MyApplication.getInstance().init();
        MiCommplatform.getInstance().setAccount(uid, "玩家" + uid, realName, age);
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        // Two seconds of clock for the startup and sign-in timers; settle then waits for the
        // network threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        // Fails the test if starting the game called System.exit.
        assertEquals(null, exitStatus);
        return activity;
    }
}
