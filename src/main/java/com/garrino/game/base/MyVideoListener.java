/*
 * Single callback raised once a rewarded video has earned its reward.
 */
package com.garrino.game.base;

public interface MyVideoListener {
    void onVideoReward();
}
