/*
 * Drives MainActivity through HomeFragment and WebViewFragment: drawer toggling, the search pages
 * built from Utils.Location, and the web page's title, link handling and back steps. home idles
 * the main looper so pending fragment transactions run, then tells whether the content frame holds
 * the home page.
 */
package com.ixnotix.doctor_appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixnotix.doctor_appointment.constant.Settings;
import com.ixnotix.doctor_appointment.fragments.HomeFragment;
import com.ixnotix.doctor_appointment.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class FragmentsTest extends ApiTestCase {

	private static boolean home(MainActivity activity) {
		// Fragment replacements are posted, so without idling the old fragment would still be
		// found.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFragment;
	}

	@Test
	public void homeButtonsToggleDrawerAndOpenSearchesAtLocation() {
		MainActivity activity = MainActivityTest.start(null);
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		activity.findViewById(R.id.iv_drawer).performClick();
		// Without settle, the drawer would still report its state from before the click.
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(activity.findViewById(R.id.menulist_layout)));
		activity.findViewById(R.id.iv_drawer).performClick();
		settle(drawer);
		assertFalse(drawer.isDrawerOpen(activity.findViewById(R.id.menulist_layout)));

		// Set directly, so no location fix is needed; HomeFragment reads it at each click.
		Utils.Location = "116.4,39.9";
		activity.findViewById(R.id.iv_hosptial).performClick();
		assertEquals(Settings.WEBVIEW_BASE_URI + "/hospital?location=116.4,39.9", MainActivityTest.page(activity));
		// The right button reports 2002, which brings back the home page and its buttons.
		activity.findViewById(R.id.btn_right).performClick();
		assertTrue(home(activity));
		activity.findViewById(R.id.iv_doctor).performClick();
		assertEquals(Settings.WEBVIEW_BASE_URI + "/doctor?location=116.4,39.9", MainActivityTest.page(activity));
	}

	@Test
	public void webPageShowsTitleKeepsLinksAndGoesBackThenHome() {
		MainActivity activity = MainActivityTest.start(null);
		activity.findViewById(R.id.iv_doctor).performClick();
		MainActivityTest.page(activity);
		WebView webView = (WebView) activity.findViewById(R.id.webview);
		ShadowWebView shadow = shadowOf(webView);
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		shadow.getWebChromeClient().onReceivedTitle(webView, "Doctors");
		assertEquals("Doctors", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

		// A true result from the client means the link was handled inside the web view, and the
		// last loaded address confirms this.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "http://h5v2.appointments.example/doctor/7"));
		assertEquals("http://h5v2.appointments.example/doctor/7", shadow.getLastLoadedUrl());
		// Two history entries make canGoBack true, so the left button goes back once and the page
		// stays shown.
		shadow.pushEntryToHistory(Settings.WEBVIEW_BASE_URI + "/doctor?location=null");
		shadow.pushEntryToHistory("http://h5v2.appointments.example/doctor/7");
		activity.findViewById(R.id.btn_left).performClick();
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(home(activity));
		activity.onBackPressed();
		assertTrue(home(activity));
	}
}
