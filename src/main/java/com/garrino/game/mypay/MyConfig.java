/*
 * Static accessors for fixed ids and for two URLs whose defaults a system property can replace at
 * run time; the test Harness sets both before each test.
 */
package com.garrino.game.mypay;

/**
 * The Xiaomi app's ids and the two server addresses. Each address can be pointed elsewhere with
 * its system property.
 */
public class MyConfig {
    private static final String APP_ID = "YOUR_XIAOMI_APP_ID";
    private static final String APP_SECRET = "YOUR_XIAOMI_APP_SECRET";
    private static final String MOB_INSTL_ID = "YOUR_XIAOMI_INSTL_ID";
    private static final String MOB_VIDEO_ID = "YOUR_XIAOMI_VIDEO_ID";
    private static final String MOB_SPLASH_ID = "YOUR_XIAOMI_SPLASH_ID";

    public static String getAppId() {
        return APP_ID;
    }

    public static String getAppSecret() {
        return APP_SECRET;
    }

    public static String getMobInstlId() {
        return MOB_INSTL_ID;
    }

    public static String getMobVideoId() {
        return MOB_VIDEO_ID;
    }

    public static String getMobSplashId() {
        return MOB_SPLASH_ID;
    }

    public static String getLoginCheckUrl() {
        // The property is read on every call, never cached, so a value set after class loading
        // still takes effect.
        return System.getProperty("mi.login.check.url", "https://mis.migc.xiaomi.com/api/biz/service/loginvalidate");
    }

    public static String getGameServerUrl() {
        // RequestUtil and GameService append a path such as /order and a query to this base.
        return System.getProperty("game.server.url", "https://YOUR_GAME_SERVER_HOST/api");
    }
}
