package com.garvonex.shengjinggoufangtuan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import housestub.HouseServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Test helpers: the house server stand-in behind the proxy setting, waiting for the app's threads, and taps. */
final class Stand {
	private static HouseServer server;

	static synchronized HouseServer server() {
		if (server == null) {
			try {
				server = new HouseServer(0);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return server.useAsProxy();
	}

	/** Runs the main looper until the condition holds; the app's own threads fetch in the background. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Starts the activity that the given one asked for, with the intent it built. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			fail("expected " + type.getSimpleName() + " to be started, got " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** A finger down and up on the view, for buttons that act on touch. */
	static void touch(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
	}
}
