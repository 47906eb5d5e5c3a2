/*
 * Fetches settings data over HTTP on background threads and reports each outcome through a
 * NotifyListener. getInstance lazily creates one shared instance. getAdvertisement and getMenu
 * each start a new thread that issues a GET and parses the JSON body. Each then reads the _data
 * node with JsonParser, builds models and calls onNotify with a code. Code 1001 carries the parsed
 * result, 1002 is sent when _data is absent or incomplete, and 1003 is sent when any exception is
 * caught.
 */
package com.ixnotix.doctor_appointment.manager;

import android.content.Context;

import com.ixnotix.doctor_appointment.http.NativeHttpUtil;
import com.ixnotix.doctor_appointment.listeners.NotifyListener;
import com.ixnotix.doctor_appointment.models.AdvertisementModel;
import com.ixnotix.doctor_appointment.models.SlidingMenuItemModel;
import com.ixnotix.doctor_appointment.utils.JsonParser;
import com.ixnotix.doctor_appointment.utils.Logcat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestManager {
	/**
	 * May be null; every notify call checks it before use.
	 */
	private NotifyListener mNotifyListener;

	private static RequestManager mRequestManager = null;

	public RequestManager(Context context, NotifyListener listener) {
		mNotifyListener = listener;
	}

	/**
	 * Only the first call's context and listener take effect; later calls return the existing
	 * instance and ignore their arguments.
	 */
	public static RequestManager getInstance(Context context,
			NotifyListener listener) {
		if (mRequestManager == null) {
			mRequestManager = new RequestManager(context, listener);
		}
		return mRequestManager;
	}

	/**
	 * 获取欢迎页广告
	 */
	public void getAdvertisement() {
		// onNotify runs on this worker thread, not the caller's, so a listener that updates views
		// must switch to the main thread itself.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String result = NativeHttpUtil
							.get("http://apiv2.service.example/v2/settings/ad");
					Logcat.e("欢迎页广告接口 \n " + result);
					// A malformed body throws here, which falls into the catch below and sends
					// 1003.
					JSONObject jsonObject = new JSONObject(result);
					JSONObject jsonData = JsonParser.getJsonObject(jsonObject,
							"_data");
					if (null != jsonData) {
						// Both keys must exist, but a key holding JSON null still passes and
						// leaves a null field in the model.
						if (jsonData.has("pic") && jsonData.has("url")) {
							String pic = JsonParser.getJsonString(jsonData,
									"pic");
							String url = JsonParser.getJsonString(jsonData,
									"url");
							AdvertisementModel advertisementModel = new AdvertisementModel(
									pic, url);
							if (null != mNotifyListener) {
								mNotifyListener.onNotify(
										1001,
										advertisementModel);
							}
						} else {
							if (null != mNotifyListener) {
								mNotifyListener
										.onNotify(
												1002,
												null);
							}
						}
					} else {
						if (null != mNotifyListener) {
							mNotifyListener.onNotify(
									1002,
									null);
						}
					}
				} catch (Exception e) {
					Logcat.e(e);
					if (null != mNotifyListener) {
						mNotifyListener.onNotify(
								1003,
								null);
					}
				}
			}
		}).start();
	}

	/**
	 * 获取抽屉菜单
	 */
	public void getMenu() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String result = NativeHttpUtil
							.get("http://apiv2.service.example/v2/settings/menu");
					Logcat.e("抽屉菜单接口 \n " + result);
					JSONObject jsonObject = new JSONObject(result);
					// Null when _data is missing, JSON null or not an array, which routes to the
					// 1002 branch.
					JSONArray jsonData = JsonParser.getJsonArray(jsonObject,
							"_data");
					if (null != jsonData) {
						List<SlidingMenuItemModel> slidingMenuItemModels = new ArrayList<SlidingMenuItemModel>();
						// An empty array still succeeds, delivering an empty list with 1001.
						for (int i = 0; i < jsonData.length(); i++) {
							// Throws if any element is not an object, abandoning the whole list
							// and sending 1003.
							JSONObject data = jsonData.getJSONObject(i);
							String icon = JsonParser.getJsonString(data,
									"icon");
							String text = JsonParser
									.getJsonString(data, "text");
							// A missing key leaves a null field rather than skipping the item.
							String url = JsonParser.getJsonString(data, "url");
							SlidingMenuItemModel slidingMenuItemModel = new SlidingMenuItemModel(
									icon, text, url);
							slidingMenuItemModels
									.add(slidingMenuItemModel);
						}
						if (null != mNotifyListener) {
							mNotifyListener.onNotify(
									1001,
									slidingMenuItemModels);
						}
					} else {
						if (null != mNotifyListener) {
							mNotifyListener.onNotify(
									1002,
									null);
						}
					}
				} catch (Exception e) {
					Logcat.e(e);
					if (null != mNotifyListener) {
						mNotifyListener.onNotify(
								1003,
								null);
					}
				}
			}
		}).start();
	}
}
