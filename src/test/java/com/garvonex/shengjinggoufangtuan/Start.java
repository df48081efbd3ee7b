package com.garvonex.shengjinggoufangtuan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the app in its host here. It starts the house server stand-in, points
 * the proxy setting at it, launches the activity that the manifest names as launcher (with the
 * manifest's MyApplication) and writes a screenshot of each of the five tabs to target/tab-N.png.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	private static final int[] TABS = { R.id.main_button, R.id.project_button, R.id.information_button, R.id.activity_button, R.id.tool_button };

	@Test
	public void run() throws Exception {
		Stand.server();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
		Stand.waitFor(() -> !Stand.text(main, R.id.news_txt1).isEmpty());
		for (int i = 0; i < TABS.length; i++) {
			main.findViewById(TABS[i]).performClick();
			if (TABS[i] == R.id.activity_button) {
				Stand.waitFor(() -> ((ListView) main.findViewById(android.R.id.list)).getChildCount() > 0);
			}
			settle();
			View decor = main.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			try (OutputStream out = new FileOutputStream("target/tab-" + i + ".png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	/** Gives the image loader a moment to show the pictures. */
	private static void settle() {
		long end = System.currentTimeMillis() + 1500;
		Stand.waitFor(() -> System.currentTimeMillis() > end);
	}
}
