/*
 * Plain JUnit tests with no Android runtime: one checks that MyConsts maps package constants to
 * each game's settings, with empty strings where a game has none, and the other checks ParamUtil's
 * query-string order and joining.
 */
package com.garrino.game.base;

import static org.junit.Assert.assertEquals;

import com.garrino.game.mypay.util.ParamUtil;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class LookupTest {
    @Test
    public void packagesMapToTheirGamesSettings() {
        assertEquals("517DD", MyConsts.getPlayFabTitleId(MyConsts.package_happychess_xiaomi));
        assertEquals("6E16D", MyConsts.getPlayFabTitleId(MyConsts.package_cnchess_vivo));
        assertEquals("E3B68", MyConsts.getPlayFabTitleId(MyConsts.package_defenseisland_huawei));
        // A package without a title id yields an empty string, not null.
        assertEquals("", MyConsts.getPlayFabTitleId(MyConsts.package_homeburger_xiaomi));

        assertEquals("YOUR_HUAWEI_CLIENT_ID", MyConsts.getHuaweiClientId(MyConsts.package_islandhero_xiaomi));
        assertEquals("YOUR_HUAWEI_CLIENT_SECRET", MyConsts.getHuaweiClientSecret(MyConsts.package_islandhero_nubia));
        // Missing client ids and secrets are also empty strings.
        assertEquals("", MyConsts.getHuaweiClientId(MyConsts.package_happychess_xiaomi));
        assertEquals("", MyConsts.getHuaweiClientSecret(MyConsts.package_poker_xiaomi));

        assertEquals("huawei", MyConsts.getChannel(MyConsts.package_islandhero_oppo));
        // A package with no specific channel falls back to "default".
        assertEquals("default", MyConsts.getChannel(MyConsts.package_spacerun_xiaomi));
    }

    @Test
    public void queryStringIsSortedWithoutTrailingSeparator() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("uid", "7");
        params.put("appId", "a");
        // A null value is written out as the text null instead of being skipped.
        params.put("session", null);
        // Keys come out in ascending order joined by &, with no & at the end; an empty map gives
        // an empty string.
        assertEquals("appId=a&session=null&uid=7", ParamUtil.getSortQueryString(params));
        assertEquals("", ParamUtil.getSortQueryString(new HashMap<String, String>()));
    }
}
