/*
 * Callbacks the pay layer raises for a finished purchase, a failed one with its code and message,
 * and a new rank.
 */
package com.garrino.game.base;

public interface MyPayListener {
    void onPaySuccess(String productId);

    void onPayFailed(int code, String message);

    void onUpdateRank(int rank);
}
