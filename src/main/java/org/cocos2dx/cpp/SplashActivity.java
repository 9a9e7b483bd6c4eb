/*
 * Uses an empty FrameLayout as its whole screen, gives it to MySplash to load a splash ad, and
 * passes lifecycle events on to it. When MySplash calls onJump, the game activity starts and this
 * one finishes. AdsTest shows that jump after the ad is dismissed, after resume when the ad was
 * dismissed while paused, following an ad error, and after eight seconds when nothing shows.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.garrino.game.base.MySplashListner;
import com.garrino.game.mypay.MySplash;

/**
 * Shows the splash ad, then hands over to the game.
 */
public class SplashActivity extends Activity implements MySplashListner {
    private MySplash splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        // This activity is the listener, so onJump is its only way on to the game.
        splash = new MySplash(this, this);
        splash.loadAd(container);
    }

    @Override
    public void onJump() {
        startActivity(new Intent(this, AppActivity.class));
        // Finishing takes the splash off the back stack, so back from the game cannot return to
        // it; AdsTest checks isFinishing right after the jump.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        splash.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        splash.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        splash.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        splash.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        splash.onDestroy();
    }
}
