/*
 * Single callback for when a dialog is closed.
 */
package com.garrino.game.base.abandon;

public interface ICloseDlgListener {
    void onCloseDlg();
}
