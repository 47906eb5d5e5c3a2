/*
 * Shows a full-screen advertisement image taken from the launching intent and, after a short
 * countdown, replaces itself with MainActivity. The countdown is a chain of delayed 1000 messages
 * on a main-looper handler. onResume starts the chain, and each tick schedules the next while
 * mCountDown is positive. onPause cancels the pending tick, so the count freezes while the screen
 * is hidden. Tapping the image hands the ad's url to whatever app handles ACTION_VIEW.
 */
package com.ixnotix.doctor_appointment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.ixnotix.doctor_appointment.listeners.NotifyListener;
import com.ixnotix.doctor_appointment.models.AdvertisementModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class GuiderActivity extends Activity implements NotifyListener{
	private Context mContext;
	/**
	 * Number of one-second ticks before leaving. It is not reset on pause, so a resumed screen
	 * carries on from where it stopped.
	 */
	private int mCountDown = 3;
	private AdvertisementModel mAdvertisementModel;
	private MyHandler mHandler;
	private ImageView mImageView;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options = new DisplayImageOptions.Builder().build();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.activity_guider);
		
		// The intent must carry the ad model under the "URL" key. Its pic feeds the image and its
		// url is the click target.
		mAdvertisementModel = (AdvertisementModel)getIntent().getSerializableExtra("URL");
		
		mImageView = (ImageView)findViewById(R.id.imageview);
		
		if (mHandler == null) {
			mHandler = new MyHandler(mContext.getMainLooper());
		}
		
		imageLoader.displayImage(mAdvertisementModel.pic, mImageView, options);
		mImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri url = Uri.parse(mAdvertisementModel.url);
				intent.setData(url);
				startActivity(intent);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// 1000: countdown tick before going to the home screen
		mHandler.removeMessages(1000);
		mHandler.sendEmptyMessageDelayed(1000, 1000);
		
		MobclickAgent.onPageStart("AdPage"); //统计页面
		MobclickAgent.onResume(this);  //统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		mHandler.removeMessages(1000);
		
		MobclickAgent.onPageEnd("AdPage");
		MobclickAgent.onPause(this);
	}

	class MyHandler extends Handler{
		public MyHandler(Looper looper){
			super(looper);
		}
		
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1000:
				// Starting from 3, the ticks at 1 s, 2 s and 3 s count down to 0. The tick at 4 s
				// takes the else branch and opens MainActivity.
				if (mCountDown > 0) {
					mCountDown--;
					mHandler.sendEmptyMessageDelayed(1000, 1000);
				} else {
					mHandler.removeMessages(1000);
					Intent intent = new Intent(mContext, MainActivity.class);
					mContext.startActivity(intent);
					
					// Finishing drops the ad from the back stack, so back from MainActivity does
					// not return here.
					finish();
				}
				break;

			default:
				break;
			}
		};	
	}

	@Override
	public void onNotify(int type, Object tag) {
		Message msg = new Message();
		msg.what = type;
		msg.obj = tag;
	}

}
