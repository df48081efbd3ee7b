package com.garvonex.shengjinggoufangtuan;

import static com.garvonex.shengjinggoufangtuan.Stand.follow;
import static com.garvonex.shengjinggoufangtuan.Stand.text;
import static com.garvonex.shengjinggoufangtuan.Stand.touch;
import static com.garvonex.shengjinggoufangtuan.Stand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garvonex.shengjinggoufangtuan.bean.EstateBean;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapAndShareTest {
	private MainActivity main;

	@Before
	public void serve() {
		Stand.server();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// novel_txt4 stays empty until the startup fetch has filled the main screen, so later
		// clicks act on loaded data.
		waitFor(() -> !text(main, R.id.novel_txt4).isEmpty());
	}

	private EstateActivity openEstate() {
		main.findViewById(R.id.project_button).performClick();
		((ListView) main.findViewById(R.id.proj_listview)).performItemClick(null, EstateScreensTest.JINXIU, 0);
		return follow(main, EstateActivity.class);
	}

	@Test
	public void mapFromTheMainWindowFramesTheStoredEstates() {
		// the five stored estates lie from 41.66° to 41.95° N and 123.34° to 123.52° E
		main.findViewById(R.id.map_btn).performClick();
		MapActivity map = follow(main, MapActivity.class);
		ViewGroup markers = (ViewGroup) map.findViewById(R.id.bmapView);
		Set<String> stored = new HashSet<>();
		MyApplication.dbManger.queryEstate().forEach(estate -> stored.add(estate.getName()));
		assertEquals(5, markers.getChildCount());
		Set<String> tapped = new HashSet<>();
		for (int i = 0; i < markers.getChildCount(); i++) {
			View marker = markers.getChildAt(i);
			// Each marker must lie wholly inside the map view with a nonzero width, which only
			// holds if the map status frames every stored coordinate.
			assertTrue(marker.getLeft() >= 0 && marker.getTop() >= 0 && marker.getWidth() > 0
					&& marker.getRight() <= markers.getWidth() && marker.getBottom() <= markers.getHeight());
			// touch delivers a real down and up through the window, so the marker's click listener
			// fires as it would on screen.
			touch(marker);
			assertTrue(map.findViewById(R.id.popleft).isShown());
			tapped.add(text(map, R.id.popleft));
		}
		assertEquals(stored, tapped);
		// After the loop the popup still names the last tapped estate, and popright should open
		// that same estate through the estateObj extra.
		String name = text(map, R.id.popleft);
		map.findViewById(R.id.popright).performClick();
		// started only reads the intent and does not launch EstateActivity.
		EstateBean opened = (EstateBean) Stand.started(map, EstateActivity.class).getSerializableExtra("estateObj");
		assertEquals(name, opened.getName());
		map.findViewById(R.id.back_btn).performClick();
		assertTrue(map.isFinishing());
	}

	@Test
	public void mapFromAnEstateShowsThatEstate() {
		EstateActivity estate = openEstate();
		touch(estate.findViewById(R.id.weizhi_btn));
		MapActivity map = follow(estate, MapActivity.class);
		ViewGroup markers = (ViewGroup) map.findViewById(R.id.bmapView);
		// From an estate, the map carries only that estate's marker.
		assertEquals(1, markers.getChildCount());
		touch(markers.getChildAt(0));
		assertEquals("浑南新城·锦绣园", text(map, R.id.popleft));
	}

	@Test
	public void shareHandsTheEstateToTheChooser() {
		EstateActivity estate = openEstate();
		touch(estate.findViewById(R.id.fenxiang_btn));
		ShareActivity share = follow(estate, ShareActivity.class);
		assertEquals("浑南新城·锦绣园\n地址：浑南新区创新路188号\n均价：8600.0/平", text(share, R.id.content));
		share.findViewById(R.id.share_btn).performClick();
		// The share button starts a chooser wrapping a plain-text ACTION_SEND of the shown
		// content.
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(text(share, R.id.content), send.getStringExtra(Intent.EXTRA_TEXT));
		share.findViewById(R.id.back_btn).performClick();
		assertTrue(share.isFinishing());
	}
}
