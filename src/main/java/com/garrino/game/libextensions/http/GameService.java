/*
 * Builds a parameter map for a registration or an order, adds the market and package name, then
 * posts it on a new thread as a key-sorted, URL-encoded query string to the configured server. The
 * reply is ignored and any failure is only logged, so callers never learn the outcome. createOrder
 * first adds the price to the local spend total, before anything is sent.
 */
package com.garrino.game.libextensions.http;

import android.content.Context;

import com.garrino.game.base.util.Debug;
import com.garrino.game.libextensions.Prefs;
import com.garrino.game.mypay.MyConfig;
import com.garrino.game.mypay.util.ParamUtil;
import com.garrino.game.mypay.util.RequestUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the player's registration and each order to the game's server, off the UI thread.
 */
public class GameService {
    private final Context context;
    private final String market;

    public GameService(Context context, String market) {
        this.context = context;
        this.market = market;
    }

    public void register(String uid, String nickname, int level) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("nickname", nickname);
        params.put("level", String.valueOf(level));
        post("/register", params);
    }

    public void createOrder(String productId, String name, String price) {
        // price must be a whole-number string: "6" adds 6, while "6.00" throws
        // NumberFormatException before any request is built.
        new Prefs(context).addCostTotal(Integer.parseInt(price));
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId);
        params.put("name", name);
        params.put("price", price);
        post("/order", params);
    }

    private void post(final String path, final Map<String, String> params) {
        // Added to the caller's map, so a caller key named market or package is overwritten.
        params.put("market", market);
        params.put("package", context.getPackageName());
        // One new thread per call; its default name begins with "Thread-", which is what
        // Harness.settle waits on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // Values are encoded in place before sorting; a null value makes
                        // URLEncoder throw, and that is only logged below.
                        entry.setValue(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    }
                    // The parameters travel in the URL with an empty body; a registration produces
                    // /register?level=..&market=..&nickname=..&package=..&uid=.. in key order.
                    RequestUtil.doPost(MyConfig.getGameServerUrl() + path + "?" + ParamUtil.getSortQueryString(params));
                } catch (Exception e) {
                    Debug.print("game server " + path + " failed: " + e.getMessage());
                }
            }
        }).start();
    }
}
