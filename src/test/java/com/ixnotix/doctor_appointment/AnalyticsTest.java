/*
 * Checks the MobclickAgent calls that the ad and main screens make across pause and resume. A
 * Robolectric shadow records each onResume, onPause, onPageStart and onPageEnd call in a static
 * list, then runs the real method. The test compares that list with the expected order.
 */
package com.ixnotix.doctor_appointment;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Config(shadows = AnalyticsTest.RecordingMobclickAgent.class)
public class AnalyticsTest extends ApiTestCase {

	/** Notes each call, then runs Umeng's own. */
	@Implements(MobclickAgent.class)
	public static class RecordingMobclickAgent {
		/**
		 * The list is static, so it outlives a test; the test clears it first.
		 */
		static List<String> calls = new ArrayList<String>();

		@Implementation
		protected static void onResume(Context context) {
			calls.add("onResume " + context.getClass().getSimpleName());
			// Shadow.directlyOn runs MobclickAgent's own method rather than this shadow again.
			Shadow.directlyOn(MobclickAgent.class, "onResume", ClassParameter.from(Context.class, context));
		}

		@Implementation
		protected static void onPause(Context context) {
			calls.add("onPause " + context.getClass().getSimpleName());
			Shadow.directlyOn(MobclickAgent.class, "onPause", ClassParameter.from(Context.class, context));
		}

		@Implementation
		protected static void onPageStart(String page) {
			calls.add("onPageStart " + page);
			Shadow.directlyOn(MobclickAgent.class, "onPageStart", ClassParameter.from(String.class, page));
		}

		@Implementation
		protected static void onPageEnd(String page) {
			calls.add("onPageEnd " + page);
			Shadow.directlyOn(MobclickAgent.class, "onPageEnd", ClassParameter.from(String.class, page));
		}
	}

	@Test
	public void screensReportSessionAndPageOnEachResumeAndPause() {
		RecordingMobclickAgent.calls.clear();
		// setup resumes the ad screen once, and pause, resume, pause then give two full page and
		// session pairs; MainActivity adds one onResume and one onPause.
		StartTest.startAdScreen().pause().resume().pause();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		main.pause();
		// GuiderActivity is expected to report page start before session resume, and page end
		// before session pause; MainActivity reports no page.
		assertEquals(Arrays.asList("onPageStart AdPage", "onResume GuiderActivity", "onPageEnd AdPage", "onPause GuiderActivity",
				"onPageStart AdPage", "onResume GuiderActivity", "onPageEnd AdPage", "onPause GuiderActivity",
				"onResume MainActivity", "onPause MainActivity"), RecordingMobclickAgent.calls);
	}
}
