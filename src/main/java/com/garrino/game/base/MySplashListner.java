/*
 * Single callback telling the splash screen to move on; SplashActivity answers it by starting the
 * game.
 */
package com.garrino.game.base;

public interface MySplashListner {
    void onJump();
}
