/*
 * Covers the start of the app: IndexActivity choosing the ad or main screen from ad.json,
 * RequestManager's result codes for missing and malformed data, and GuiderActivity's countdown,
 * picture and tap. started returns the next activity start that Robolectric recorded, or null.
 * startAdScreen builds a set-up GuiderActivity whose "URL" extra holds an AdvertisementModel for a
 * fixed picture and AD_URL.
 */
package com.ixnotix.doctor_appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.ixnotix.doctor_appointment.listeners.NotifyListener;
import com.ixnotix.doctor_appointment.manager.RequestManager;
import com.ixnotix.doctor_appointment.models.AdvertisementModel;

import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends ApiTestCase {
	private static final String AD_URL = "http://h5v2.appointments.example/ad";

	private Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void startWithAdOpensAdScreenCarryingIt() throws Exception {
		// _data holds pic and url, which arrive in the AdvertisementModel carried by the start
		// intent.
		serve("ad.json", "{\"_data\": {\"pic\": \"http://img.appointments.example/icon.png\", \"url\": \"" + AD_URL + "\"}}");
		IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
		// IndexActivity finishes only after starting the next screen, so waiting for finishing
		// also waits for the request and the handler.
		waitFor(() -> index.isFinishing());
		Intent intent = started();
		assertEquals(GuiderActivity.class.getName(), intent.getComponent().getClassName());
		AdvertisementModel ad = (AdvertisementModel) intent.getSerializableExtra("URL");
		assertEquals("http://img.appointments.example/icon.png", ad.pic);
		assertEquals(AD_URL, ad.url);
	}

	@Test
	public void startWithoutAdOpensMainScreen() throws Exception {
		// A null _data is reported as no ad (1002), which leads to MainActivity.
		serve("ad.json", "{\"_data\": null}");
		IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
		waitFor(() -> index.isFinishing());
		assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void requestManagerReportsMissingAndBrokenData() throws Exception {
		// poll waits up to five seconds for each code, so a call need not report at once.
		final LinkedBlockingQueue<Integer> codes = new LinkedBlockingQueue<Integer>();
		RequestManager manager = new RequestManager(RuntimeEnvironment.getApplication(), new NotifyListener() {
			public void onNotify(int type, Object tag) {
				codes.add(type);
			}
		});
		manager.getMenu(); // no menu.json: 404
		assertEquals(1003, (int) codes.poll(5, TimeUnit.SECONDS));
		// An ad with a pic but no url is treated like no ad.
		serve("ad.json", "{\"_data\": {\"pic\": \"p\"}}");
		manager.getAdvertisement();
		assertEquals(1002, (int) codes.poll(5, TimeUnit.SECONDS));
		serve("ad.json", "not json");
		manager.getAdvertisement();
		assertEquals(1003, (int) codes.poll(5, TimeUnit.SECONDS));
		// A missing _data key counts as no data (1002); a list entry that is not an object, as in
		// the next case, counts as failure (1003).
		serve("menu.json", "{\"data\": []}");
		manager.getMenu();
		assertEquals(1002, (int) codes.poll(5, TimeUnit.SECONDS));
		serve("menu.json", "{\"_data\": [1]}");
		manager.getMenu();
		assertEquals(1003, (int) codes.poll(5, TimeUnit.SECONDS));
	}

	static ActivityController<GuiderActivity> startAdScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuiderActivity.class);
		intent.putExtra("URL", new AdvertisementModel("http://img.appointments.example/icon.png", AD_URL));
		return Robolectric.buildActivity(GuiderActivity.class, intent).setup();
	}

	@Test
	public void adScreenCountsDownAndPauseFreezesCount() {
		ActivityController<GuiderActivity> controller = startAdScreen();
		// Two seconds pass, then the pause holds the count for ten seconds with no start; after
		// resume the main screen comes two seconds later, so four seconds of running time in all.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		controller.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertNull(started());
		controller.resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(started());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void adScreenShowsPictureAndTapOpensAd() throws Exception {
		GuiderActivity activity = startAdScreen().get();
		ImageView picture = (ImageView) activity.findViewById(R.id.imageview);
		waitFor(() -> picture.getDrawable() != null);
		picture.performClick();
		Intent intent = started();
		// The tap hands AD_URL to Android as an ACTION_VIEW intent rather than opening it inside
		// the app.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(AD_URL), intent.getData());
	}

}
