package com.ixnotix.doctor_appointment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;

import com.ixnotix.doctor_appointment.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiServer;

/**
 * Runs the app against the API stand-in, serving a data folder that each test writes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTestCase {
	protected static final String MENU = "{\"_data\": [{\"icon\": \"http://img.appointments.example/icon.png\", \"text\": \"Hospitals\", \"url\": \"http://h5v2.appointments.example/hospital\"},"
			+ " {\"icon\": \"http://img.appointments.example/icon.png\", \"text\": \"Doctors\", \"url\": \"http://h5v2.appointments.example/doctor\"}]}";
	@Rule
	public TemporaryFolder mData = new TemporaryFolder();
	protected ApiServer mServer;

	/** Statics outlive a test in Robolectric's sandbox: as at a new start of the process. */
	protected static void newProcess() throws Exception {
		Field running = MainActivity.class.getDeclaredField("isRunning");
		running.setAccessible(true);
		running.set(null, false);
		Utils.Location = null;
	}

	@Before
	public void startServer() throws Exception {
		newProcess();
		Files.copy(Paths.get("stubs/data/ad.png"), new File(mData.getRoot(), "icon.png").toPath());
		mServer = new ApiServer(mData.getRoot());
		mServer.start();
	}

	@After
	public void stopServer() {
		mServer.stop();
		ImageLoader.getInstance().destroy();
	}

	protected void serve(String name, String body) throws Exception {
		Files.write(new File(mData.getRoot(), name).toPath(), body.getBytes("UTF-8"));
	}

	/** Runs the main looper's due messages until the condition holds; the clock stands still. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 250 && !condition.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.call());
	}

	/** The drawer moves only when drawn: lets its animation run to the end. */
	protected static void settle(DrawerLayout drawer) {
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			drawer.computeScroll();
		}
	}
}
