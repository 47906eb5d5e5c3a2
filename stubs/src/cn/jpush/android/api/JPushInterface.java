/*
 * Stand-in for the JPush client (a push service that no registry serves): the members the app
 * calls, with no push server behind them. Nothing is ever pushed; a push reaches MainActivity only
 * as a starting intent with EXTRA_EXTRA set, as a notification tap would start it.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	private static final String TAG = "JPushStandIn";
	private static boolean debug;

	public static void setDebugMode(boolean debugMode) {
		debug = debugMode;
	}

	public static void init(Context context) {
		log("init: no push server, nothing is registered");
	}

	/** Empty, as before a registration: there is no server to register with. */
	public static String getRegistrationID(Context context) {
		return "";
	}

	/** Keeps nothing; reports the alias back at once with code 0. */
	public static void setAlias(Context context, String alias, TagAliasCallback callback) {
		log("setAlias " + alias);
		callback.gotResult(0, alias, null);
	}

	public static void onResume(Context context) {
		log("onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		log("onPause " + context.getClass().getSimpleName());
	}

	private static void log(String message) {
		if (debug) {
			Log.i(TAG, message);
		}
	}
}
