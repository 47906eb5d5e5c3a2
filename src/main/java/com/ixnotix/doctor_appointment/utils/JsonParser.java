/*
 * Null-tolerant lookups on org.json objects. Each getter returns the value only when the object is
 * non-null, the key exists and the value is not JSON null. Otherwise it returns null, or -1 for
 * ints. Conversion errors are logged and swallowed rather than thrown.
 */
package com.ixnotix.doctor_appointment.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Json解析
 * 
 */
public class JsonParser {

	public static JSONObject getJsonObject(JSONObject object, String nodeToken) {
		JSONObject result = null;
		try {
			if (null != object && object.has(nodeToken)) {
				// JSONObject.NULL equals null, so this rejects explicit JSON null values.
				if (null != object.get(nodeToken)
						&& !object.get(nodeToken).equals(null)) {
					result = object.getJSONObject(nodeToken);
				}
			}
		} catch (Exception e) {
			Logcat.e(e);
		}
		return result;
	}

	public static JSONArray getJsonArray(JSONObject object, String nodeToken) {
		JSONArray result = null;
		try {
			if (null != object && object.has(nodeToken)) {
				if (null != object.get(nodeToken)
						&& !object.get(nodeToken).equals(null)) {
					result = object.getJSONArray(nodeToken);
				}
			}
		} catch (Exception e) {
			Logcat.e(e);
		}
		return result;
	}

	public static String getJsonString(JSONObject object, String nodeToken) {
		String result = null;
		try {
			if (null != object && object.has(nodeToken)) {
				if (null != object.get(nodeToken)
						&& !object.get(nodeToken).equals(null)) {
					// getString converts non-string values to text, and surrounding whitespace is
					// then trimmed.
					result = object.getString(nodeToken).trim();
				}
			}
		} catch (Exception e) {
			Logcat.e(e);
		}
		return result;
	}

	public static int getJsonInt(JSONObject object, String nodeToken) {
		try {
			if (null != object && object.has(nodeToken)) {
				if (null != object.get(nodeToken)
						&& !object.get(nodeToken).equals(null)) {
					return object.getInt(nodeToken);
				}
			}
		} catch (Exception e) {
			Logcat.e(e);
		}
		// Because -1 is the fallback, a stored -1 cannot be told apart from a missing or invalid
		// value.
		return -1;
	}
}
