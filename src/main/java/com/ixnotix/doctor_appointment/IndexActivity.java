/*
 * Shows the launch layout and asks RequestManager for the welcome ad. The answer comes back
 * through onNotify, which turns the code and data into a Message for a handler bound to the main
 * looper. For 1001 the handler starts GuiderActivity with the ad, for 1002 or 1003 it starts
 * MainActivity, and in those cases it finishes this screen; any other code is ignored.
 */
package com.ixnotix.doctor_appointment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixnotix.doctor_appointment.listeners.NotifyListener;
import com.ixnotix.doctor_appointment.manager.RequestManager;
import com.ixnotix.doctor_appointment.models.AdvertisementModel;
import com.umeng.analytics.MobclickAgent;

/**
 * The launcher screen: asks for the welcome ad, then opens the ad screen or the main screen.
 */
@SuppressLint("HandlerLeak")
public class IndexActivity extends Activity implements NotifyListener{
	private Context mContext;
	private MyHandler mHandler;
	private RequestManager mRequestManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_index);
		
		if (mHandler == null) {
			// The handler is built before the request below, so onNotify always has a handler to
			// post to.
			mHandler = new MyHandler(mContext.getMainLooper());
		}
		
		mRequestManager = new RequestManager(mContext, this);
		mRequestManager.getAdvertisement();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onNotify(int type, Object tag) {
		Message msg = new Message();
		msg.what = type;
		msg.obj = tag;
		// Posting to the handler keeps startActivity and finish on the main thread, whatever
		// thread makes the report.
		mHandler.sendMessage(msg);
	}

	class MyHandler extends Handler{
		public MyHandler(Looper looper){
			super(looper);
		}
		
		public void handleMessage(android.os.Message msg) {
			Intent intent;
			switch (msg.what) {
			case 1001: // ad loaded
				intent = new Intent(mContext, GuiderActivity.class);
				intent.putExtra("URL", (AdvertisementModel)msg.obj);
				break;
			case 1002: // no ad
			case 1003: // ad request failed
				intent = new Intent(mContext, MainActivity.class);
				break;
			default:
				// Any other code leaves the launch screen open.
				return;
			}
			startActivity(intent);
			finish();
		}
	}

}
