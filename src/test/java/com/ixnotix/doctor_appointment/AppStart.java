/*
 * Each step of the loop starts whatever activity the previous step asked for and lets half a
 * second of real and looper time pass. It then prints the current activity's view tree, with the
 * step's elapsed time, but only when the tree differs from the last print. print walks the tree
 * depth first, writing texts, bitmap sizes and web page addresses, each with its view's resource
 * name.
 */
package com.ixnotix.doctor_appointment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ApiServer;

/**
 * The start, as the README runs it (mvn test -Dtest=AppStart): with the API stand-in serving
 * stubs/data, starts the manifest's launcher activity as a phone's launcher does, lets time pass
 * and prints each screen that comes up and what it shows. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		ApiServer server = new ApiServer(new File("stubs/data"));
		server.start();
		try {
			// Built from the manifest's launcher entry, as a phone's launcher builds it; it is
			// null if the package declares none.
			Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			Activity activity = null;
			String shown = "";
			for (int step = 1; step <= 20; step++) {
				// An intent that names a class is started here; one without a component, such as
				// an ACTION_VIEW for a web address, is only printed, and the current activity
				// stays.
				if (intent != null && intent.getComponent() != null) {
					activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
				} else if (intent != null) {
					System.out.println("asks Android to open " + intent);
				}
				// The real sleep gives background work time to finish; idleFor then advances the
				// main looper by 500 ms and runs what falls due.
				Thread.sleep(500);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
				StringBuilder screen = new StringBuilder();
				print(activity.getWindow().getDecorView(), screen, "");
				screen.insert(0, activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : "") + " shows:\n");
				if (!screen.toString().equals(shown)) {
					// The time stamp is the step times 500, so step 3 prints as 1500 ms.
					System.out.print("[" + step * 500 + " ms] " + screen);
					shown = screen.toString();
				}
				// Takes the next start request, which is null when there is none, so the loop
				// keeps printing the same activity.
				intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
		} finally {
			server.stop();
		}
	}

	private static void print(View view, StringBuilder screen, String hidden) {
		if (view.getVisibility() == View.GONE) {
			return;
		}
		// A closed drawer is only invisible: its views are printed as hidden.
		hidden = view.getVisibility() == View.INVISIBLE ? "(hidden) " : hidden;
		// getId is positive only for views that have an id; for those the resource name is printed
		// first, as in "tv_title: ".
		String id = hidden + (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) + ": " : "");
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			screen.append("  " + id + "\"" + ((TextView) view).getText() + "\"\n");
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
			BitmapDrawable picture = (BitmapDrawable) ((ImageView) view).getDrawable();
			screen.append("  " + id + "picture " + picture.getIntrinsicWidth() + "x" + picture.getIntrinsicHeight() + "\n");
		} else if (view instanceof WebView) {
			screen.append("  " + id + "page " + ((WebView) view).getUrl() + "\n");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), screen, hidden);
			}
		}
	}
}
