/*
 * Plain holder for a signed-in player's id, name, real-name flag and adult flag, with no checks.
 */
package com.garrino.game.base;

public class User {
    public String userId;
    public String userName;
    public boolean isRealName;
    public boolean isAdult;
}
