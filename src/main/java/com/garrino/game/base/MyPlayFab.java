/*
 * Holds only the callback through which a new rank value is delivered.
 */
package com.garrino.game.base;

public class MyPlayFab {
    public interface UpdateInterface {
        void onPlayFabUpdateRank(int rank);
    }
}
