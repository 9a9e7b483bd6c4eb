/*
 * Maps an app's package name to per-game service settings and holds the shared string constants
 * those games use. The lookup methods test the given name with String.contains against the private
 * prefixes in a fixed order and return the value of the first match. When nothing matches they
 * return an empty string, or "default" in the case of the channel. The public package_* fields
 * join a game prefix with a store suffix to spell out each full package name, so every one of them
 * falls under the same prefix tests.
 */
package com.garrino.game.base;

public class MyConsts {
	/**************************************
	 * 
	 * PlayFab配置
	 * 
	 **************************************/

	private static final String PLAYFAB_CNCHESS_TITLEID = "6E16D";

	// 德州普通
	private static final String PLAYFAB_POKER_TITLEID = "878D7";

	// 开心象棋
	private static final String PLAYFAB_HAPPYCHESS_TITLEID = "517DD";

	// 空岛英雄
	private static final String PLAYFAB_ISLANDHERO_TITLEID = "B9DEE";

	// 太空跑酷
	private static final String PLAYFAB_SPACE_TITLEID = "4E7D6";

	// 要塞之岛
	private static final String PLAYFAB_DEFENSEISLAND_TITLEID = "E3B68";

	/**
	 * First match wins, so test order matters when a name contains more than one prefix. For
	 * example "com.garrino.chess2.nearme.gamecenter" fails the first two tests and returns the
	 * happy-chess title id. Names built from either burger prefix match none of the tests and get
	 * "". A null package_name throws NullPointerException at the first contains call.
	 */
	public static String getPlayFabTitleId(String package_name) {
		if (package_name.contains(PREFIX_CNCHESS)) {
			return PLAYFAB_CNCHESS_TITLEID;
		} else if (package_name.contains(PREFIX_POKER)) {
			return PLAYFAB_POKER_TITLEID;
		} else if (package_name.contains(PREFIX_HAPPYCHESS)) {
			return PLAYFAB_HAPPYCHESS_TITLEID;
		} else if (package_name.contains(PREFIX_ISLANDHERO)) {
			return PLAYFAB_ISLANDHERO_TITLEID;
		} else if (package_name.contains(PREFIX_SPACERUN)) {
			return PLAYFAB_SPACE_TITLEID;
		} else if (package_name.contains(PREFIX_DEFENSEISLAND)) {
			return PLAYFAB_DEFENSEISLAND_TITLEID;
		}
		return "";
	}

	// 玩家
	public static final String PLAYFAB_PLAYER_ID = "player_id";
	public static final String PLAYFAB_PLAYER_LEVEL = "player_level";
	public static final String PLAYFAB_Player_NAME = "player_name";
	public static final String PLAYFAB_PLAYER_IS_ADULT = "player_is_adult";
	public static final String PLAYFAB_PLAYER_IS_REAL_NAME = "player_is_real_name";
	// 游戏
	public static final String PLAYFAB_PACKAGE_NAME = "package_name";
	public static final String PLAYFAB_MARKET = "market";

	// 时间
	public static final String PLAYFAB_GAME_TIME = "game_time";
	/**
	 * The key stored under PLAYFAB_GAME_DEAL_TIME is "good_deal_time", not a form of the
	 * constant's name, so anything reading the stored data must look for that string.
	 */
	public static final String PLAYFAB_GAME_DEAL_TIME = "good_deal_time";

	/**************************************
	 * 
	 * 华为服务配置
	 * 
	 *************************************/

	private static final String islandhero_client_id = "YOUR_HUAWEI_CLIENT_ID";
	private static final String islandhero_client_secret = "YOUR_HUAWEI_CLIENT_SECRET";

	/**
	 * Any package containing the island-hero prefix gets the island-hero id, whatever its store
	 * suffix; every other package gets "". getHuaweiClientSecret and getChannel use the same
	 * single test, so the three stay in step.
	 */
	public static String getHuaweiClientId(String package_name) {
		if (package_name.contains(PREFIX_ISLANDHERO)) {
			return islandhero_client_id;
		}
		return "";
	}
	
	public static String getHuaweiClientSecret(String package_name) {
		if (package_name.contains(PREFIX_ISLANDHERO)) {
			return islandhero_client_secret;
		}
		return "";
	}

	/**************************************
	 * 
	 * HomeBurgerIAP
	 * 
	 *************************************/
	public static final String HOMEBURGER_CALLBACK_OBJECT = "AdsManager";
	public static final String HOMEBURGER_CALLBACK_VIDEO_SUCCESS = "HandleVideoReward";

	/**************************************
	 * 
	 * SpaceRun
	 * 
	 *************************************/

	public static final String SPACERUN_CALLBACK_OBJECT = "GameManager";
	/**
	 * SpaceRun defines success and failure names for both purchases and videos, while HomeBurger
	 * above defines only a video-success name; each set goes with its own *_CALLBACK_OBJECT.
	 */
	public static final String SPACERUN_CALLBACK_IAP_SUCCESS = "IapSuccessCallback";
	public static final String SPACERUN_CALLBACK_IAP_FAIL = "IapFailCallback";
	public static final String SPACERUN_CALLBACK_VIDEO_SUCCESS = "VideoCompleteCallback";
	public static final String SPACERUN_CALLBACK_VIDEO_FAIL = "VideoFailCallback";

	
	
	/**
	 * Prefixes are tested with contains, not startsWith, so a name only needs to hold the prefix
	 * somewhere; "com.garrino.game.space" therefore matches every package_spacerun_* value. The
	 * two chess prefixes do not contain each other, so neither game's packages can pass the
	 * other's test.
	 */
	private static final String PREFIX_CNCHESS = "com.garrino.game.chess";
	private static final String PREFIX_POKER = "com.reawake.game.llpoker";
	private static final String PREFIX_HOME_BURGER = "com.garrino.game.burger";
	private static final String PREFIX_HOME_BURGER2 = "com.garrino.game.homeburger";
	private static final String PREFIX_HAPPYCHESS = "com.garrino.chess2";
	private static final String PREFIX_ISLANDHERO = "com.garrino.game.islandhero";
	private static final String PREFIX_SPACERUN = "com.garrino.game.space";
	private static final String PREFIX_DEFENSEISLAND = "com.garrino.game.defenseisland";

	/**
	 * Island-hero packages report the "huawei" channel whatever their suffix, e.g.
	 * package_islandhero_oppo also yields "huawei"; every other or unknown package yields
	 * "default".
	 */
	public static String getChannel(String package_name) {
		if (package_name.contains(PREFIX_ISLANDHERO)) {
			return "huawei";
		}
		return "default";
	}

	/**************************************
	 * 
	 * 开心象棋
	 * 
	 *************************************/

	private static final String SUFFIX_WDJ = ".wdj";
	private static final String SUFFIX_OPPO = ".nearme.gamecenter";
	private static final String SUFFIX_XIAOMI = ".mi";
	private static final String SUFFIX_HUAWEI = ".huawei";
	private static final String SUFFIX_VIVO = ".vivo";
	private static final String SUFFIX_HONOR = ".honor";
	private static final String SUFFIX_UC = ".uc";
	private static final String SUFFIX_NUBIA = ".nubia";
	
	/**
	 * For example, PREFIX_HAPPYCHESS + SUFFIX_OPPO gives "com.garrino.chess2.nearme.gamecenter".
	 */
	public static final String package_happychess_wdj = PREFIX_HAPPYCHESS + SUFFIX_WDJ;
	public static final String package_happychess_oppo = PREFIX_HAPPYCHESS + SUFFIX_OPPO;
	public static final String package_happychess_xiaomi = PREFIX_HAPPYCHESS + SUFFIX_XIAOMI;
	public static final String package_happychess_huawei = PREFIX_HAPPYCHESS + SUFFIX_HUAWEI;
	public static final String package_happychess_vivo = PREFIX_HAPPYCHESS + SUFFIX_VIVO;
	public static final String package_happychess_uc = PREFIX_HAPPYCHESS + SUFFIX_UC;
	public static final String package_happychess_nubia = PREFIX_HAPPYCHESS + SUFFIX_NUBIA;

	/**************************************
	 * 
	 * 家堡垒
	 * 
	 *************************************/

	public static final String package_homeburger_honor = PREFIX_HOME_BURGER2 + SUFFIX_HONOR;
	public static final String package_homeburger_oppo = PREFIX_HOME_BURGER2 + SUFFIX_OPPO;
	public static final String package_homeburger_xiaomi = PREFIX_HOME_BURGER2 + SUFFIX_XIAOMI;
	public static final String package_homeburger_huawei = PREFIX_HOME_BURGER2 + SUFFIX_HUAWEI;
	public static final String package_homeburger_vivo = PREFIX_HOME_BURGER + SUFFIX_VIVO;

	/**
	 * 德州扑克
	 */
	public static final String package_poker_oppo = PREFIX_POKER;
	public static final String package_poker_xiaomi = PREFIX_POKER + SUFFIX_XIAOMI;
	public static final String package_poker_huawei = PREFIX_POKER + SUFFIX_HUAWEI;
	public static final String package_poker_vivo = PREFIX_POKER + SUFFIX_VIVO;
	public static final String package_poker_nubia = PREFIX_POKER + SUFFIX_NUBIA;

	/**
	 * 空岛英雄
	 */
	public static final String package_islandhero_oppo = PREFIX_ISLANDHERO + SUFFIX_OPPO;
	public static final String package_islandhero_xiaomi = PREFIX_ISLANDHERO + SUFFIX_XIAOMI;
	public static final String package_islandhero_huawei = PREFIX_ISLANDHERO + SUFFIX_HUAWEI;
	public static final String package_islandhero_vivo = PREFIX_ISLANDHERO + SUFFIX_VIVO;
	public static final String package_islandhero_nubia= PREFIX_ISLANDHERO + SUFFIX_NUBIA;

	/**
	 * 太空跑酷
	 */
	public static final String package_spacerun_oppo = PREFIX_SPACERUN + SUFFIX_OPPO;
	public static final String package_spacerun_xiaomi = PREFIX_SPACERUN + SUFFIX_XIAOMI;
	public static final String package_spacerun_huawei = PREFIX_SPACERUN + SUFFIX_HUAWEI;
	public static final String package_spacerun_vivo = PREFIX_SPACERUN + SUFFIX_VIVO;
	public static final String package_spacerun_nubia = PREFIX_SPACERUN + SUFFIX_NUBIA;

	/**
	 * 要塞之岛
	 */
	public static final String package_defenseisland_oppo = PREFIX_DEFENSEISLAND + SUFFIX_OPPO;
	public static final String package_defenseisland_xiaomi = PREFIX_DEFENSEISLAND + SUFFIX_XIAOMI;
	public static final String package_defenseisland_huawei = PREFIX_DEFENSEISLAND + SUFFIX_HUAWEI;
	public static final String package_defenseisland_vivo = PREFIX_DEFENSEISLAND + SUFFIX_VIVO;
	
	/**
	 * CNCHESS
	 */
	public static final String package_cnchess_oppo = PREFIX_CNCHESS + SUFFIX_OPPO;
	public static final String package_cnchess_xiaomi = PREFIX_CNCHESS + SUFFIX_XIAOMI;
	public static final String package_cnchess_huawei = PREFIX_CNCHESS + SUFFIX_HUAWEI;
	public static final String package_cnchess_vivo = PREFIX_CNCHESS + SUFFIX_VIVO;
	public static final String package_cnchess_nubia = PREFIX_CNCHESS + SUFFIX_NUBIA;

}
