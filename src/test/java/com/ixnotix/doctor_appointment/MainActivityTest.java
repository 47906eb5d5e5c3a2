/*
 * Tests MainActivity against the ApiServer: the drawer menu loaded from menu.json, its failed and
 * empty states, row taps, the location sources, push intents and the double back press to leave.
 * start builds and fully sets up the activity with an optional intent. page idles the main looper
 * and returns the address last loaded into the web view.
 */
package com.ixnotix.doctor_appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ixnotix.doctor_appointment.fragments.HomeFragment;
import com.ixnotix.doctor_appointment.utils.Utils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends ApiTestCase {

	static MainActivity start(Intent intent) {
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	static String page(MainActivity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void menuFillsDrawerWithIconsAndTexts() throws Exception {
		serve("menu.json", MENU);
		MainActivity activity = start(null);
		ListView list = (ListView) activity.findViewById(R.id.listview);
		// The menu arrives asynchronously, so waitFor polls until the list is shown with the two
		// rows of MENU.
		waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 2);
		// Row 1 is built on its own from the adapter; its icon arrives later than its text, hence
		// the second waitFor.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Doctors", ((TextView) row.findViewById(R.id.textview)).getText().toString());
		waitFor(() -> ((ImageView) row.findViewById(R.id.imageview)).getDrawable() != null);
	}

	@Test
	public void failedOrEmptyMenuShowsItsStateAndTapLoadsAgain() throws Exception {
		// With the server stopped the menu request fails, and the refresh view is shown.
		mServer.stop();
		MainActivity activity = start(null);
		View refresh = activity.findViewById(R.id.refresh), noList = activity.findViewById(R.id.no_list);
		ListView list = (ListView) activity.findViewById(R.id.listview);
		waitFor(() -> refresh.getVisibility() == View.VISIBLE);
		// A fresh server on the same folder; the @After step stops this one instead.
		mServer = new stubs.ApiServer(mData.getRoot());
		mServer.start();
		// An empty _data list counts as an empty menu: no_list is shown and refresh is hidden.
		serve("menu.json", "{\"_data\": []}");
		refresh.performClick();
		waitFor(() -> noList.getVisibility() == View.VISIBLE && refresh.getVisibility() == View.GONE);
		serve("menu.json", MENU);
		noList.performClick();
		waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 2);
	}

	@Test
	public void rowTapOpensItsPageAndClosesDrawer() throws Exception {
		serve("menu.json", MENU);
		MainActivity activity = start(null);
		ListView list = (ListView) activity.findViewById(R.id.listview);
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		View menu = activity.findViewById(R.id.menulist_layout);
		waitFor(() -> list.getAdapter().getCount() == 2);
		// Opened without animation, so the drawer is open at once.
		drawer.openDrawer(menu, false);
		list.performItemClick(null, 1, 1);
		assertEquals("http://h5v2.appointments.example/doctor", page(activity));
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(menu));
		// The row already shown only closes the drawer.
		Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		drawer.openDrawer(menu, false);
		list.performItemClick(null, 1, 1);
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(menu));
		assertSame(shown, activity.getSupportFragmentManager().findFragmentById(R.id.content_frame));
	}

	@Test
	public void locationComesFromLastFixOrFirstUpdateOrIsZeroWithGpsOff() throws Exception {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLongitude(116.4);
		fix.setLatitude(39.9);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// A screen closed before its fix stops listening, and the next one asks again.
		MainActivity closed = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
		assertFalse(shadowOf(manager).getLocationUpdateListeners().contains(closed.mLocationListener));
		// With GPS on and no last fix, the new screen shows the locating indicator until
		// simulateLocation delivers the fix.
		MainActivity activity = start(null);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.locate_loading).getVisibility());
		shadowOf(manager).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		// Stored as longitude then latitude, so 116.4 and 39.9 give "116.4,39.9".
		assertEquals("116.4,39.9", Utils.Location);
		assertEquals(activity.getString(R.string.locate_success), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.locate_loading).getVisibility());

		// newProcess resets isRunning and Utils.Location, so the next start locates again.
		newProcess();
		fix.setLongitude(121.5);
		// A last known fix is used at once, with no update needed: 121.5 replaces 116.4.
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		start(null);
		assertEquals("121.5,39.9", Utils.Location);

		newProcess();
		// With GPS off, both coordinates fall back to zero, shown as "0.0,0.0", together with the
		// failure toast.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		activity = start(null);
		assertEquals("0.0,0.0", Utils.Location);
		assertEquals(activity.getString(R.string.locate_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pushOpensItsPageAndBadJsonStaysHome() throws Exception {
		Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		// A push arrives as the starting intent's EXTRA_EXTRA, a JSON object whose url opens in
		// the web view.
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\": \"http://h5v2.appointments.example/news\"}");
		assertEquals("http://h5v2.appointments.example/news", page(start(push)));
		// Text that is not JSON leaves the home page in place instead of failing the start.
		push.putExtra(JPushInterface.EXTRA_EXTRA, "not json");
		MainActivity activity = start(push);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment);
	}

	@Test
	public void backOnHomeAsksAgainAndSecondPressWithinTwoSecondsFinishes() {
		MainActivity activity = start(null);
		activity.onBackPressed();
		assertEquals(activity.getString(R.string.out), ShadowToast.getTextOfLatestToast());
		// 2.1 s pass, longer than the two-second window, so the next press only warns again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		// The third press follows the second with no time passing, inside the window, so the
		// activity finishes.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
