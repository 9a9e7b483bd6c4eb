/*
 * Wraps one private SharedPreferences file holding the privacy-consent flag, a Xiaomi grant flag
 * and a running purchase total. Every setter writes with apply, so the disk write happens
 * asynchronously while later reads already see the new value.
 */
package com.garrino.game.libextensions;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private static final String HAS_AGREE_PRIVACY = "has_agree_privacy";
    private static final String HAS_XIAOMI_GRANTED = "has_xiaomi_granted";
    private static final String COST_TOTAL = "cost_total";

    private final SharedPreferences sp;

    public Prefs(Context context) {
        sp = context.getSharedPreferences("game_prefs", Context.MODE_PRIVATE);
    }

    public boolean getHasAgreePrivacy() {
        // Defaults to false, so a fresh install counts as not yet agreed.
        return sp.getBoolean(HAS_AGREE_PRIVACY, false);
    }

    public void setHasAgreePrivacy(boolean agree) {
        sp.edit().putBoolean(HAS_AGREE_PRIVACY, agree).apply();
    }

    public void setHasXiaomiGranted(boolean granted) {
        // Only written here; no getter in this class reads the flag back.
        sp.edit().putBoolean(HAS_XIAOMI_GRANTED, granted).apply();
    }

    /** Whole yuan spent on purchases so far. */
    public int getCostTotal() {
        return sp.getInt(COST_TOTAL, 0);
    }

    public void addCostTotal(int price) {
        // Adds price to the stored total: starting from 0, adding 6 and then 30 leaves 36.
        sp.edit().putInt(COST_TOTAL, getCostTotal() + price).apply();
    }
}
