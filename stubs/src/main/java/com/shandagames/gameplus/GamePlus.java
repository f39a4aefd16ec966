package com.shandagames.gameplus;

import android.app.Activity;

import com.shandagames.gameplus.callback.ConfigurationCallback;
import com.shandagames.gameplus.callback.GetTicketCallback;
import com.shandagames.gameplus.callback.LoginCallback;
import com.shandagames.gameplus.callback.LogoutCallback;
import com.shandagames.gameplus.callback.PayCallback;
import com.shandagames.gameplus.log.LogDebugger;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the outside GamePlus sign-in, billing and configuration service, which can't be
 * had here. Its configurations come from the system properties gameplus.appConfiguration,
 * gameplus.areaConfiguration and gameplus.productConfiguration, its player from gameplus.userid,
 * all read at each call; it answers on the calling thread, with the codes of GHome's Constants.
 * As a billing stand-in it never answers paid.
 */
public class GamePlus {
	private static final int SUCCESS = 0;
	private static final int ERROR_SERVER_RETURN = -2;
	private static final int ERROR_PAY_FAILED = -4;
	private static final int ERROR_USER_NOT_LOGIN = -7;
	private static final int ERROR_LOGIN_CANCEL = -100;

	private static boolean release;
	private static String sdkVersion;
	private static String gameId;
	private static String areaId;
	/**the signed-in player, null when nobody is signed in*/
	private static String userid;

	public static void setReleaseEnvironment(boolean release) {
		GamePlus.release = release;
		LogDebugger.println("GamePlus.setReleaseEnvironment() -> release=" + release);
	}

	public static void setSdkVersion(String sdkVersion) {
		GamePlus.sdkVersion = sdkVersion;
		LogDebugger.println("GamePlus.setSdkVersion() -> sdkVersion=" + sdkVersion);
	}

	public static void setLogEnabled(boolean enabled) {
		LogDebugger.setEnabled(enabled);
	}

	public static void my_initGame(Activity activity, String gameId) {
		GamePlus.gameId = gameId;
		LogDebugger.println("GamePlus.my_initGame() -> gameId=" + gameId + " release=" + release);
	}

	public static void my_setGameArea(Activity activity, String areaId) {
		GamePlus.areaId = areaId;
		LogDebugger.println("GamePlus.my_setGameArea() -> areaId=" + areaId);
	}

	public static void my_getAppConfiguration(Activity activity, String marketCode, ConfigurationCallback callback) {
		answerConfiguration("gameplus.appConfiguration", callback);
	}

	public static void my_getAreaConfiguration(ConfigurationCallback callback) {
		answerConfiguration("gameplus.areaConfiguration", callback);
	}

	public static void my_getProductConfiguration(ConfigurationCallback callback) {
		answerConfiguration("gameplus.productConfiguration", callback);
	}

	private static void answerConfiguration(String property, ConfigurationCallback callback) {
		String data = System.getProperty(property);
		if (data == null) {
			callback.callback(ERROR_SERVER_RETURN, "no configuration", null);
		} else {
			callback.callback(SUCCESS, "", data);
		}
	}

	public static void my_loginView(Activity activity, LoginCallback callback, boolean fullScreen, boolean portrait) {
		LogDebugger.println("GamePlus.my_loginView() -> fullScreen=" + fullScreen + " portrait=" + portrait);
		String user = System.getProperty("gameplus.userid");
		if (user == null) {
			callback.callback(ERROR_LOGIN_CANCEL, "login cancelled", new HashMap<String,String>());
			return;
		}
		userid = user;
		callback.callback(SUCCESS, "", data("userid", user));
	}

	public static void my_logout(Activity activity, LogoutCallback callback) {
		if (userid == null) {
			callback.callback(ERROR_USER_NOT_LOGIN, "not signed in", new HashMap<String,String>());
			return;
		}
		userid = null;
		callback.callback(SUCCESS, "", new HashMap<String,String>());
	}

	public static void my_getTicket(Activity activity, String appId, String areaId, GetTicketCallback callback) {
		if (userid == null) {
			callback.callback(ERROR_USER_NOT_LOGIN, "not signed in", new HashMap<String,String>());
			return;
		}
		callback.callback(SUCCESS, "", data("ticket", userid + "-" + appId + "-" + areaId));
	}

	public static void my_payInGame(Activity activity, String orderId, String areaId, String productId,
			String extend, PayCallback callback) {
		LogDebugger.println("GamePlus.my_payInGame() -> orderId=" + orderId + " game=" + gameId + " sdk=" + sdkVersion);
		if (userid == null) {
			callback.callback(ERROR_USER_NOT_LOGIN, "not signed in", new HashMap<String,String>());
			return;
		}
		callback.callback(ERROR_PAY_FAILED, "unpaid", data("orderId", orderId));
	}

	private static Map<String,String> data(String key, String value) {
		Map<String,String> data = new HashMap<String,String>();
		data.put(key, value);
		return data;
	}
}
