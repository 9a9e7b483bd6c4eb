/*
 * Declares the sign-in, payment, play-time, exit and score calls a store-specific subclass must
 * supply, together with the activity result, new-intent and full lifecycle hooks. AppActivity
 * holds one instance, passes every such event to it, and the tests read canPlayGame to see whether
 * the signed-in player has been let in.
 */
package com.garrino.game.base;

import android.content.Intent;

/**
 * What the game asks of a store's sign-in and payment, and the activity events it hands on.
 */
public abstract class MyPayBase {
    public abstract boolean canPlayGame();

    public abstract void login(int type);

    public abstract void timeOut();

    public abstract void isChildTime();

    public abstract void startPay(String productId);

    public abstract void exitGame();

    public abstract void submitScore(int score);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Intent intent);

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onRestart();

    public abstract void onDestroy();
}
