/*
 * Checks the consent screen that LaunchActivity shows. With no stored consent it waits on its
 * buttons and starts nothing. Agreeing stores the flag, initialises the MiCommplatform stub and
 * starts AppActivity, while refusing ends the app with status 0. Stored consent leads on to
 * SplashActivity, and the two title links open PrivacyActivity on their documents. Consent is read
 * back through a new Prefs on the application.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garrino.game.libextensions.Prefs;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends Harness {
    private Prefs prefs() {
        return new Prefs(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstLaunchWaitsOnConsent() {
        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        assertFalse(launch.isFinishing());
        assertTrue(launch.findViewById(R.id.btn_agree).isShown());
        assertEquals(null, shadowOf(launch).getNextStartedActivity());
        assertFalse(prefs().getHasAgreePrivacy());
    }

    @Test
    public void agreeStoresConsentInitsSdkAndOpensTheSignedInGame() throws Exception {
        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        // Set before the click, because the stub's miLogin refuses while no account is set, and
        // canPlayGame is checked on the game this click leads to.
        MiCommplatform.getInstance().setAccount("1001", "玩家", true, 30);
        launch.findViewById(R.id.btn_agree).performClick();
        assertTrue(prefs().getHasAgreePrivacy());
        assertTrue(MiCommplatform.getInstance().isInitialized());
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        // The game is built from the very intent the launch screen started; the main looper then
        // runs two seconds on and settle() is called before the check.
        Robolectric.buildActivity(AppActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        assertTrue(AppActivity.myPay.canPlayGame());
    }

    @Test
    public void refuseEndsTheAppAndStoresNothing() {
        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        // The refuse click may throw, so the outcome is read from exitStatus, the finishing flag
        // and the untouched consent and SDK.
        try {
            launch.findViewById(R.id.btn_refuse).performClick();
        } catch (RuntimeException expected) {
        }
        assertEquals(Integer.valueOf(0), exitStatus);
        assertTrue(launch.isFinishing());
        assertFalse(prefs().getHasAgreePrivacy());
        assertFalse(MiCommplatform.getInstance().isInitialized());
    }

    @Test
    public void launchWithConsentGoesToSplash() {
        // Stored before the activity is set up, so its start already sees consent.
        prefs().setHasAgreePrivacy(true);
        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        assertEquals(SplashActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linksOpenTheirDocuments() {
        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        // Each pair holds the view to click and the string its document must show.
        int[][] links = {{R.id.title_privacy, R.string.doc_privacy}, {R.id.title_protocal, R.string.doc_user}};
        for (int[] link : links) {
            launch.findViewById(link[0]).performClick();
            Intent intent = shadowOf(launch).getNextStartedActivity();
            PrivacyActivity doc = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            assertTrue(texts(doc.getWindow().getDecorView()).contains(doc.getString(link[1])));
        }
    }
}
