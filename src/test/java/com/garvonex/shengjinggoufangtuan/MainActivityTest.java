/*
 * Robolectric tests of MainActivity itself: the home tab's content and what it stores, starts
 * offline, with the server down or with a page in place of data, the threads it stops on close,
 * its links and side menu, the projects, information, group buy and tools tabs, the options menu
 * and the double back press. serve only starts the Stand server, so each test builds the activity
 * itself and can first take the network away or seed the database. Helpers read from main, so it
 * must be set first; pullDown and pullUp scroll a list to an end, then drag its pull layout.
 */
package com.garvonex.shengjinggoufangtuan;

import static com.garvonex.shengjinggoufangtuan.Stand.drag;
import static com.garvonex.shengjinggoufangtuan.Stand.started;
import static com.garvonex.shengjinggoufangtuan.Stand.text;
import static com.garvonex.shengjinggoufangtuan.Stand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import com.garvonex.shengjinggoufangtuan.adapter.NovelAdapter;
import com.garvonex.shengjinggoufangtuan.adapter.ShengjingHeadAdapter;
import com.garvonex.shengjinggoufangtuan.bean.ActivityBean;
import com.garvonex.shengjinggoufangtuan.bean.EstateBean;
import com.garvonex.shengjinggoufangtuan.bean.NewsBean;
import com.garvonex.shengjinggoufangtuan.bean.NovelBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Set by start or directly by a test; list, grid, name and shownTab read from it.
	 */
	private MainActivity main;

	@Before
	public void serve() {
		Stand.server();
	}

	private MainActivity start() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The last guide title getting text marks the startup load as finished.
		waitFor(() -> !text(main, R.id.novel_txt4).isEmpty());
		return main;
	}

	private ListView list(int id) {
		return (ListView) main.findViewById(id);
	}

	private String name(int listId, int position) {
		Object item = list(listId).getAdapter().getItem(position);
		// Estate lists give the estate name; any other item is read as a NewsBean title.
		return item instanceof EstateBean ? ((EstateBean) item).getName() : ((NewsBean) item).getTitle();
	}

	private GridView grid() {
		return (GridView) main.findViewById(R.id.grid);
	}

	private int shownTab() {
		// Tab indexes as the tests use them: 0 home, 1 projects, 2 information, 4 tools.
		return ((ViewFlipper) main.findViewById(R.id.viewflipper)).getDisplayedChild();
	}

	private static void offline() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the app treats itself as offline.
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	/** Scrolls the list to its top and pulls its header down far enough to refresh. */
	private void pullDown(int pullId, int listId) {
		list(listId).setSelection(0);
		// The drag starts only once row 0 is laid out with its top at 0, that is, with the list at
		// its very top.
		waitFor(() -> list(listId).getChildCount() > 0 && list(listId).getChildAt(0).getTop() == 0);
		// The drag runs 350 px downward from y 20, near the top edge.
		drag(main.findViewById(pullId), 100, 20, 100, 370);
	}

	/** Scrolls the list to its end and pulls its footer up far enough to load more. */
	private void pullUp(int pullId, int listId) {
		ListView list = list(listId);
		list.setSelection(list.getCount() - 1);
		// The drag starts only once the last row is visible.
		waitFor(() -> list.getChildCount() > 0 && list.getLastVisiblePosition() == list.getCount() - 1);
		int bottom = main.findViewById(pullId).getHeight() - 20;
		// From 20 px above the bottom, the drag runs 350 px upward.
		drag(main.findViewById(pullId), 100, bottom, 100, bottom - 350);
	}

	@Test
	public void homeTabShowsTheLatestItemsAndStoresThem() {
		start();
		assertEquals("沈阳九月新房成交量环比上涨", text(main, R.id.news_txt1));
		assertEquals("公积金贷款额度调整", text(main, R.id.news_txt3));
		assertEquals("首次购房六大注意事项", text(main, R.id.novel_txt1));
		assertEquals("二手房交易流程", text(main, R.id.novel_txt4));
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		LinearLayout dots = (LinearLayout) main.findViewById(R.id.group);
		// Each of the five pager pages gets one indicator dot.
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(5, dots.getChildCount());
		pager.setCurrentItem(2);
		// The dot of the shown page uses prompt_p and the others use prompt_n.
		assertEquals(R.drawable.prompt_p, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.prompt_n, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		// The first load stores five rows each of news, guides, estates and consultants.
		assertEquals(5, MyApplication.dbManger.queryNews().size());
		assertEquals(5, MyApplication.dbManger.queryNovel().size());
		assertEquals(5, MyApplication.dbManger.queryEstate().size());
		assertEquals(5, MyApplication.dbManger.queryConsultant().size());
		// the consultant tiles flip over to consultant photos (169 x 196 from the server)
		waitFor(() -> {
			for (int i = 0; i < grid().getChildCount(); i++) {
				ImageView back = (ImageView) grid().getChildAt(i).findViewById(R.id.picture);
				if (back.getVisibility() == View.VISIBLE && back.getDrawable() instanceof BitmapDrawable
						&& ((BitmapDrawable) back.getDrawable()).getBitmap().getHeight() == 196) {
					return true;
				}
			}
			return false;
		});
	}

	@Test
	public void offlineStartFillsTheHomeTabFromTheDatabase() {
		NewsBean news = new NewsBean();
		news.setId(1);
		news.setTitle("库中的头条");
		// The database is seeded before going offline so the start has something to fall back on.
		MyApplication.dbManger.addNews(Arrays.asList(news));
		EstateBean estate = new EstateBean();
		estate.setId(9);
		estate.setName("库中的楼盘");
		MyApplication.dbManger.addEstate(Arrays.asList(estate));
		offline();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> "网络异常！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("库中的头条", text(main, R.id.news_txt1));
		// The one stored estate makes one pager page.
		assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
	}

	@Test
	public void offlineStartWithAnEmptyDatabaseStaysResponsive() {
		offline();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// the pager's rotation thread must not flood the main thread while there is no picture
		long end = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > end);
		assertEquals("网络异常！", ShadowToast.getTextOfLatestToast());
		// No stored estate means no pager page.
		assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
	}

	@Test
	public void startWithTheServerDownOpensEmptyLists() throws Exception {
		Stand.serverDown();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		long end = System.currentTimeMillis() + 1000;
		// Waiting a second lets the failed startup requests finish.
		waitFor(() -> System.currentTimeMillis() > end);
		// The headline stays empty since nothing was loaded.
		assertEquals("", text(main, R.id.news_txt1));
		main.findViewById(R.id.project_button).performClick();
		assertEquals(0, list(R.id.proj_listview).getCount());
		main.findViewById(R.id.information_button).performClick();
		assertEquals(0, list(R.id.information_list).getCount());
		main.findViewById(R.id.fangchanxiaodao_btn).performClick();
		assertEquals(0, list(R.id.information_list).getCount());
		// once the server is back, pulling up the empty projects list loads its first page
		Stand.server();
		main.findViewById(R.id.project_button).performClick();
		View pull = main.findViewById(R.id.proj_pull);
		// The list is empty, so no scrolling is needed before pulling up from 20 px above the
		// bottom of the pull view.
		drag(pull, 100, pull.getHeight() - 20, 100, pull.getHeight() - 370);
		// The first page of five rows arrives.
		waitFor(() -> list(R.id.proj_listview).getCount() == 5);
	}

	@Test
	public void startWhileTheNetworkAnswersWithAPageClosesTheLoadingDialog() throws Exception {
		Stand.serverAnswersAPage();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The loading dialog must close even though the answer holds no usable data.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", text(main, R.id.news_txt1));
	}

	@Test
	public void closingTheMainWindowStopsItsTimerAndPictureRotation() {
		// Threads alive before the activity exists are excluded below.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<MainActivity> window = Robolectric.buildActivity(MainActivity.class).setup();
		main = window.get();
		waitFor(() -> !text(main, R.id.novel_txt4).isEmpty());
		List<Thread> own = new ArrayList<Thread>();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// A new thread counts if it has the Timer- prefix that java.util.Timer gives its
			// threads, or if MainActivity is on its stack.
			if (!before.contains(thread) && (thread.getName().startsWith("Timer-") || Arrays.toString(thread.getStackTrace()).contains("MainActivity"))) {
				own.add(thread);
			}
		}
		// One timer thread and one picture rotation thread are expected.
		assertEquals(2, own.size());
		window.pause().stop().destroy();
		// Both threads must end once the activity is destroyed.
		waitFor(() -> own.stream().noneMatch(Thread::isAlive));
	}

	@Test
	public void homeLinksOpenTheirScreens() {
		start();
		// aViews holds the pager's page views; page 0 shows the first estate.
		main.aViews.get(0).findViewById(R.id.pic_image).performClick();
		// Pager estates are opened for a result.
		Intent estate = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals("铁西·阳光水岸", ((EstateBean) estate.getSerializableExtra("estateObj")).getName());
		grid().getChildAt(0).findViewById(R.id.img1).performClick();
		// The consultant list opens with all five consultants.
		assertEquals(5, ((java.util.List<?>) started(main, ConsultantListActivity.class).getSerializableExtra("consultantList")).size());
		main.findViewById(R.id.shengjing_btn).performClick();
		started(main, ShengjingActivity.class);
		main.findViewById(R.id.map_btn).performClick();
		started(main, MapActivity.class);

		// The home news block opens the information tab on its news list.
		main.findViewById(R.id.main_news_btn).performClick();
		assertEquals(2, shownTab());
		assertEquals("资讯", text(main, R.id.title_txt));
		assertTrue(list(R.id.information_list).getAdapter() instanceof ShengjingHeadAdapter);
		assertEquals(View.VISIBLE, main.findViewById(R.id.newsline).getVisibility());
		pagesFromHome("盛京购房团秋季看房活动启动");
		// Back to the home tab so its guide block can be pressed.
		main.findViewById(R.id.main_button).performClick();
		main.findViewById(R.id.main_house_btn).performClick();
		assertTrue(list(R.id.information_list).getAdapter() instanceof NovelAdapter);
		assertEquals(View.VISIBLE, main.findViewById(R.id.houseline).getVisibility());
		pagesFromHome("公积金提取指南");
	}

	/** The list a home block opened loads its next page when pulled up, and its first when pulled down. */
	private void pagesFromHome(String last) {
		// A second page of two rows follows the first five.
		pullUp(R.id.information_pull, R.id.information_list);
		waitFor(() -> list(R.id.information_list).getCount() == 7);
		assertEquals(last, name(R.id.information_list, 6));
		// Pulling down reloads just the first page, so the count drops back to five.
		pullDown(R.id.information_pull, R.id.information_list);
		waitFor(() -> list(R.id.information_list).getCount() == 5);
	}

	@Test
	public void sideMenuSlidesOutAndBack() {
		start();
		HorizontalScrollView scroll = (HorizontalScrollView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		// The menu's width is taken from the collection button that spans it.
		int menuWidth = main.findViewById(R.id.my_collection_btn).getWidth();
		main.findViewById(R.id.menu_btn).performClick();
		// The scroll stands at the menu width once the menu is fully out.
		waitFor(() -> scrolled(scroll) == menuWidth);
		// while the menu is out, a home link only takes it back
		main.findViewById(R.id.main_news_btn).performClick();
		waitFor(() -> scrolled(scroll) == 0);
		// The tab stays on home; the link press only closed the menu.
		assertEquals(0, shownTab());
		main.findViewById(R.id.my_collection_btn).performClick();
		started(main, CollectionActivity.class);
	}

	/** Where the smooth scroll stands after the next frame. */
	private static int scrolled(HorizontalScrollView scroll) {
		// computeScroll advances the running smooth scroll one step.
		scroll.computeScroll();
		return scroll.getScrollX();
	}

	@Test
	public void projectsTabSortsRefreshesAndPages() {
		start();
		main.findViewById(R.id.project_button).performClick();
		assertEquals(5, list(R.id.proj_listview).getCount());
		assertEquals("铁西·阳光水岸", name(R.id.proj_listview, 0));
		// On the projects tab menu_btn opens the sort popup, whereas on the home tab it slides out
		// the side menu.
		int[] buttons = { R.id.price_btn2, R.id.time_btn1, R.id.time_btn2, R.id.inhome_btn1, R.id.inhome_btn2, R.id.price_btn1 };
		// price_btn2 puts 枫林别墅 first, and price_btn1 brings back 阳光水岸, the first row the list
		// starts with.
		String[] firsts = { "于洪·枫林别墅", "铁西·阳光水岸", "和平·滨河新都", "铁西·阳光水岸", "和平·滨河新都", "铁西·阳光水岸" };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(R.id.menu_btn).performClick();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			popup.getContentView().findViewById(buttons[i]).performClick();
			String first = firsts[i];
			// Each choice must reorder the list and close the popup.
			waitFor(() -> first.equals(name(R.id.proj_listview, 0)) && !popup.isShowing());
		}
		pullUp(R.id.proj_pull, R.id.proj_listview);
		waitFor(() -> list(R.id.proj_listview).getCount() == 7);
		assertEquals("于洪·枫林别墅", name(R.id.proj_listview, 6));
		pullUp(R.id.proj_pull, R.id.proj_listview);
		// A further pull finds no new page and says so.
		waitFor(() -> "无新数据更新！".equals(ShadowToast.getTextOfLatestToast()));
		// a short pull springs back without refreshing; a full one reloads the first page
		list(R.id.proj_listview).setSelection(0);
		waitFor(() -> list(R.id.proj_listview).getChildAt(0).getTop() == 0);
		// A 40 px pull, short of a refresh.
		drag(main.findViewById(R.id.proj_pull), 100, 20, 100, 60);
		long end = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > end);
		// Half a second later the seven rows are still there.
		assertEquals(7, list(R.id.proj_listview).getCount());
		pullDown(R.id.proj_pull, R.id.proj_listview);
		waitFor(() -> list(R.id.proj_listview).getCount() == 5);
	}

	@Test
	public void projectsRefreshWithoutTheServerSaysSoAndKeepsTheList() throws Exception {
		start();
		main.findViewById(R.id.project_button).performClick();
		Stand.serverDown();
		pullDown(R.id.proj_pull, R.id.proj_listview);
		waitFor(() -> "更新数据失败！".equals(ShadowToast.getTextOfLatestToast()));
		// The five rows already shown are kept.
		assertEquals(5, list(R.id.proj_listview).getCount());
	}

	@Test
	public void projectsTabSearchesAndOpensEstates() {
		start();
		// back from an estate opened from the pager shows the projects tab
		main.aViews.get(0).findViewById(R.id.pic_image).performClick();
		Intent pagerIntent = shadowOf(main).getNextStartedActivityForResult().intent;
		EstateActivity estate = Robolectric.buildActivity(EstateActivity.class, pagerIntent).setup().get();
		estate.findViewById(R.id.back_btn).performClick();
		// receiveResult hands the back button's RESULT_OK to MainActivity, which switches to the
		// projects tab.
		shadowOf(main).receiveResult(pagerIntent, shadowOf(estate).getResultCode(), shadowOf(estate).getResultIntent());
		assertEquals(1, shownTab());

		// On the projects tab map_btn opens the filter.
		main.findViewById(R.id.map_btn).performClick();
		Intent searchIntent = shadowOf(main).getNextStartedActivityForResult().intent;
		InformationFilteringActivity search = Robolectric.buildActivity(InformationFilteringActivity.class, searchIntent).setup().get();
		((android.widget.EditText) search.findViewById(R.id.guanjianzi)).setText("枫林");
		search.findViewById(R.id.finish_btn).performClick();
		waitFor(search::isFinishing);
		// The filter's result replaces the projects list with the one match.
		shadowOf(main).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		assertEquals(1, list(R.id.proj_listview).getCount());
		assertEquals("于洪·枫林别墅", name(R.id.proj_listview, 0));

		list(R.id.proj_listview).performItemClick(null, 0, 0);
		assertEquals("于洪·枫林别墅", ((EstateBean) started(main, EstateActivity.class).getSerializableExtra("estateObj")).getName());
		// the pictures at the top keep to the five estates they show
		((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
		main.aViews.get(3).findViewById(R.id.pic_image).performClick();
		assertEquals("皇姑·北陵首府", ((EstateBean) started(main, EstateActivity.class).getSerializableExtra("estateObj")).getName());
	}

	@Test
	public void informationTabSwitchesListsPagesAndOpensArticles() {
		start();
		main.findViewById(R.id.information_button).performClick();
		assertEquals("沈阳九月新房成交量环比上涨", name(R.id.information_list, 0));
		main.findViewById(R.id.fangchanxiaodao_btn).performClick();
		assertEquals("首次购房六大注意事项", name(R.id.information_list, 0));
		// The news underline hides while guides are shown.
		assertEquals(View.INVISIBLE, main.findViewById(R.id.newsline).getVisibility());
		// a fling from left to right goes back to the news
		fling(list(R.id.information_list), 40, 280);
		assertTrue(list(R.id.information_list).getAdapter() instanceof ShengjingHeadAdapter);
		assertEquals(View.VISIBLE, main.findViewById(R.id.newsline).getVisibility());
		fling(list(R.id.information_list), 280, 40);
		assertTrue(list(R.id.information_list).getAdapter() instanceof NovelAdapter);

		pullUp(R.id.information_pull, R.id.information_list);
		waitFor(() -> list(R.id.information_list).getCount() == 7);
		assertEquals("公积金提取指南", name(R.id.information_list, 6));
		pullDown(R.id.information_pull, R.id.information_list);
		waitFor(() -> list(R.id.information_list).getCount() == 5);

		list(R.id.information_list).performItemClick(null, 1, 1);
		assertEquals("如何计算房贷月供", ((NovelBean) started(main, NovelActivity.class).getSerializableExtra("novelObj")).getTitle());
		main.findViewById(R.id.shengjingtoutiao_btn).performClick();
		list(R.id.information_list).performItemClick(null, 0, 0);
		assertEquals("沈阳九月新房成交量环比上涨", ((NewsBean) started(main, HeadNewsActivity.class).getSerializableExtra("newsObj")).getTitle());
	}

	private static void fling(View view, float fromX, float toX) {
		// The fling lasts 20 ms with one move at its midpoint, all at y 100.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void groupBuyTabLoadsPagesAndOpensTheSignUp() {
		start();
		main.findViewById(R.id.activity_button).performClick();
		waitFor(() -> list(android.R.id.list).getCount() == 5);
		// Opening the tab stores the first five group buys.
		assertEquals(5, MyApplication.dbManger.queryActivity().size());
		pullUp(R.id.activity_pull, android.R.id.list);
		waitFor(() -> list(android.R.id.list).getCount() == 7);
		pullDown(R.id.activity_pull, android.R.id.list);
		waitFor(() -> list(android.R.id.list).getCount() == 5);
		// Row 2 opens the third group buy.
		list(android.R.id.list).performItemClick(null, 2, 2);
		assertEquals("御景华庭首付分期", ((ActivityBean) started(main, BuyActivity.class).getSerializableExtra("activityObj")).getName());
	}

	@Test
	public void groupBuyTabOfflineShowsTheStoredActivities() {
		ActivityBean stored = new ActivityBean();
		stored.setId(3);
		stored.setName("库中的团购");
		// One group buy is stored before the start.
		MyApplication.dbManger.addActivity(Arrays.asList(stored));
		start();
		// The network goes only after start, so the home tab loads from the server while the group
		// buy tab, opened next, shows the stored row.
		offline();
		main.findViewById(R.id.activity_button).performClick();
		assertEquals(1, list(android.R.id.list).getCount());
		assertEquals("库中的团购", ((ActivityBean) list(android.R.id.list).getAdapter().getItem(0)).getName());
	}

	@Test
	public void toolsTabOpensTheTools() {
		start();
		main.findViewById(R.id.tool_button).performClick();
		// The tools tab is index 4 of the flipper.
		assertEquals(4, shownTab());
		main.findViewById(R.id.useful_tel_btn).performClick();
		started(main, UsefulTelNumActivity.class);
		main.findViewById(R.id.calculator_btn).performClick();
		started(main, CalculatorActivity.class);
		main.findViewById(R.id.about_btn).performClick();
		started(main, AboutActivity.class);
	}

	@Test
	public void optionsMenuTogglesPausingAndClearsTheCaches() {
		start();
		ImageLoader loader = ImageLoader.getInstance();
		// Pictures must be cached in memory first, so clearing has something to remove.
		waitFor(() -> !loader.getMemoryCache().keys().isEmpty());
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		// Preparing the menu before and after the selections reads each item's check state.
		main.onPrepareOptionsMenu(menu);
		boolean scroll = menu.findItem(R.id.item_pause_on_scroll).isChecked();
		boolean fling = menu.findItem(R.id.item_pause_on_fling).isChecked();
		main.onOptionsItemSelected(menu.findItem(R.id.item_pause_on_scroll));
		// Selecting each item flips its setting.
		main.onOptionsItemSelected(menu.findItem(R.id.item_pause_on_fling));
		main.onPrepareOptionsMenu(menu);
		assertEquals(!scroll, menu.findItem(R.id.item_pause_on_scroll).isChecked());
		assertEquals(!fling, menu.findItem(R.id.item_pause_on_fling).isChecked());

		main.onOptionsItemSelected(menu.findItem(R.id.item_clear_memory_cache));
		assertTrue(loader.getMemoryCache().keys().isEmpty());
		File cache = new File(AddressUtil.path);
		// The disk cache folder at AddressUtil.path must hold files before it is cleared.
		waitFor(() -> cache.list() != null && cache.list().length > 0);
		main.onOptionsItemSelected(menu.findItem(R.id.item_clear_disc_cache));
		assertEquals(0, cache.list().length);
	}

	@Test
	public void backTwiceEndsTheApp() {
		start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The first press only warns.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		SecurityManager keep = System.getSecurityManager();
		// checkPermission allows everything, so this manager can be installed and later replaced;
		// checkExit throws, turning System.exit into an exception the test can catch.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			// Reached only if the second press did not call System.exit.
			fail("a second press within two seconds ends the app");
		} catch (SecurityException e) {
			// The app exits with status 0.
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The original manager is put back whatever happened.
			System.setSecurityManager(keep);
		}
	}
}
