/*
 * Stand-in for AndroidX AppCompat's AppCompatActivity, which is served here only as an AAR of the
 * old support library: a plain Activity.
 */
package androidx.appcompat.app;

import android.app.Activity;

/**
 * A plain Activity here, unlike AndroidX's, which adds the support action bar.
 */
public class AppCompatActivity extends Activity {
}
