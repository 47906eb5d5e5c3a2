/*
 * Sets up process-wide services when the app starts, before any activity runs. It configures the
 * shared ImageLoader singleton that both activities reach through getInstance. It then initializes
 * JPush in debug mode and logs the registration ID. It registers the telephony device ID as this
 * device's push alias, and the callback logs the alias it gets back.
 */
package com.ixnotix.doctor_appointment;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.ixnotix.doctor_appointment.utils.Logcat;

import java.util.Set;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The loader must be initialized before any displayImage call, so this runs first.
        initImageLoader(getApplicationContext());
        JPushInterface.setDebugMode(true); 	//设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush
        String registryId = JPushInterface.getRegistrationID(this);
        Logcat.i("#############" + registryId);
        
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        String deviceid = tm.getDeviceId();
        
        JPushInterface.setAlias(getApplicationContext(), deviceid, new TagAliasCallback() {
			@Override
			public void gotResult(int responseCode, String alias, Set<String> tags) {
				Logcat.i("@@@@@@@@@@@@@@@@@@@@@@@@@@JPush Registry Alias: " + alias);
			}
		});
    }
    
    public static void initImageLoader(Context context) {
		// Background loading runs at priority 3 (NORM_PRIORITY 5 minus 2), and the memory cache
		// keeps one size per image. Disk cache files are named by the MD5 of the image URI. LIFO
		// order starts the newest queued request first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}
}
