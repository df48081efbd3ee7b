package com.garvonex.shengjinggoufangtuan;

import static com.garvonex.shengjinggoufangtuan.Stand.text;
import static com.garvonex.shengjinggoufangtuan.Stand.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void serve() {
		Stand.server();
	}

	@Test
	public void homeTabShowsNewsGuidesEstatesAndStoresThem() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> !text(main, R.id.novel_txt4).isEmpty());
		assertEquals("沈阳九月新房成交量环比上涨", text(main, R.id.news_txt1));
		assertEquals("公积金贷款额度调整", text(main, R.id.news_txt3));
		assertEquals("首次购房六大注意事项", text(main, R.id.novel_txt1));
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(5, ((LinearLayout) main.findViewById(R.id.group)).getChildCount());
		assertEquals(5, MyApplication.dbManger.queryEstate().size());
	}
}
