/*
 * Wraps android.util.Log under a fixed tag, with every method gated by the shared debug flag.
 */
package com.ixnotix.doctor_appointment.utils;

import android.util.Log;

/**
 * 日志消息打印
 * 
 */
public class Logcat {
	public static final String TAG = "logcat";
	/**
	 * Public and static, so stopDebug or a direct assignment silences all of these methods
	 * process-wide.
	 */
	public static boolean debug = true;// debug 标识

	/**
	 * Always logs the same fixed message, with the exception's stack trace attached.
	 */
	public static void e(Exception ex) {
		if (debug) {
			Log.e(TAG, "an error occured when collect crash info", ex);
		}
	}

	public static void e(String content) {
		if (debug) {
			Log.e(TAG, content);
		}
	}

	public static void i(String content) {
		if (debug) {
			Log.i(TAG, content);
		}
	}

	public static void d(String content) {
		if (debug) {
			Log.e("record", content);
		}
	}

	public static void v(String content) {
		if (debug) {
			Log.v(TAG, content);
		}
	}

	public static void w(String content) {
		if (debug) {
			Log.w(TAG, content);
		}
	}

	public static void wtf(String content) {
		if (debug) {
			Log.wtf(TAG, content);
		}
	}

	public static void stopDebug() {
		debug = false;
	}

}
