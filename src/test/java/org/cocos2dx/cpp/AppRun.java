/*
 * Drives the app from launch as a script: an account is set, LaunchActivity is started, and each
 * id in the tap property is clicked on the showing dialog if there is one, otherwise on the front
 * activity. After a click, every activity it started is built in turn, the clock is run for 8 s
 * and background work settled, and the one left behind goes on a stack for back. Each front
 * screen's texts are printed, and a System.exit trapped by Harness ends the run with its status
 * instead of failing the test.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's start: `mvn -q test -Dtest=AppRun [-Dtap=btn_agree,...]`. Starts the stub servers,
 * hands the sign-in stand-in a real-named adult, launches the app as Android does (MyApplication,
 * then LaunchActivity), taps the given view ids in order ('back' for the back key) and prints each
 * screen in front.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun extends Harness {
    @Test
    public void run() throws Exception {
        MiCommplatform.getInstance().setAccount("10001", "玩家10001", true, 30);
        Activity front = Robolectric.setupActivity(LaunchActivity.class);
        Deque<Activity> behind = new ArrayDeque<>();
        print(front);
        try {
            // An unset property splits into one empty id, which is skipped, so only the first
            // screen is printed.
            for (String id : System.getProperty("tap", "").split(",")) {
                if (id.isEmpty()) {
                    continue;
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                // A showing dialog has its own window, so its buttons are searched in its decor
                // view rather than the activity's.
                View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : front.getWindow().getDecorView();
                System.out.println("-- tap " + id);
                if (id.equals("back")) {
                    front.onBackPressed();
                    // With nothing behind, the same activity stays in front.
                    front = behind.isEmpty() ? front : behind.pop();
                    print(front);
                    continue;
                }
                root.findViewById(front.getResources().getIdentifier(id, "id", front.getPackageName())).performClick();
                for (Intent next; (next = shadowOf(front).getNextStartedActivity()) != null; ) {
                    // A finishing activity is not pushed, so back never returns to it.
                    if (!front.isFinishing()) {
                        behind.push(front);
                    }
                    // Built from the recorded intent, so its extras reach the new activity.
                    front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                    // Eight seconds is enough for the splash's fallback timer, so a splash moves
                    // on within this loop.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
                    settle();
                }
                print(front);
            }
        } catch (RuntimeException e) {
            // Once an exit has been trapped the exception is swallowed; before that it propagates
            // and fails the run.
            if (exitStatus == null) {
                throw e;
            }
        } finally {
            if (exitStatus != null) {
                System.out.println("== the app ended (System.exit " + exitStatus + ")");
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   [dialog] " + texts(dialog.getWindow().getDecorView()));
        }
        if (activity instanceof AppActivity) {
            // mUid is read straight from MyPay's field.
            System.out.println("   signed in as Xiaomi uid " + AppActivity.myPay.mUid + "; can play: " + AppActivity.myPay.canPlayGame());
        }
    }
}
