/*
 * Declares the ad calls a store-specific subclass must supply: interstitial and rewarded-video
 * load and show pairs, banner show and remove, and the lifecycle hooks the hosting activity passes
 * on.
 */
package com.garrino.game.base;

/**
 * What the game asks of a store's ads, and the activity events it hands on.
 */
public abstract class MyMobBase {
    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    public abstract void loadInstl();

    public abstract void showInstl();

    public abstract void loadVideo();

    public abstract void showVideo();

    public abstract void showBanner();

    public abstract void removeBanner();
}
