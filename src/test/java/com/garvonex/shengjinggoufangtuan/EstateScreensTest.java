/*
 * Robolectric tests that open one estate from the projects tab of MainActivity and walk the
 * screens it leads to: details, picture categories and their zoomable gallery, house types and the
 * calculator, the estate's group buys, consultants with sign-up and dialing, and collecting.
 * Before each test serve starts the Stand server, builds MainActivity, waits for the home tab to
 * fill and switches to the projects tab, so openEstate can click rows by position. Each step then
 * hands the current screen and the expected class to Stand.follow and checks texts, visibilities,
 * extras of started intents and the enrollments the server recorded.
 */
package com.garvonex.shengjinggoufangtuan;

import static com.garvonex.shengjinggoufangtuan.Stand.follow;
import static com.garvonex.shengjinggoufangtuan.Stand.text;
import static com.garvonex.shengjinggoufangtuan.Stand.touch;
import static com.garvonex.shengjinggoufangtuan.Stand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.garvonex.shengjinggoufangtuan.bean.ActivityBean;
import com.garvonex.shengjinggoufangtuan.bean.ConsultantBean;
import com.garvonex.shengjinggoufangtuan.bean.EstateBean;
import com.garvonex.shengjinggoufangtuan.view.MyGallery;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EstateScreensTest {
	/** Positions on the projects tab, cheapest first. */
	static final int YANGGUANG = 0;
	static final int DONGFANG = 1;
	static final int JINXIU = 2;
	/**
	 * Rebuilt in serve for every test; the collection test also presses its collection button.
	 */
	private MainActivity main;

	@Before
	public void serve() {
		// Called before the activity is built so the server answers the requests MainActivity
		// makes while starting; tests call it again to bring the server back after serverDown.
		Stand.server();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The last guide title on the home tab getting text is taken as the sign that the startup
		// load finished.
		waitFor(() -> !text(main, R.id.novel_txt4).isEmpty());
		// Switching tabs shows proj_listview, whose rows openEstate clicks.
		main.findViewById(R.id.project_button).performClick();
	}

	/** Opens an estate from the projects tab, as a tap on its row does. */
	private EstateActivity openEstate(int position) {
		((ListView) main.findViewById(R.id.proj_listview)).performItemClick(null, position, position);
		// The row view is passed as null and the id equals the position, so the adapter must
		// already hold the server's first page.
		return follow(main, EstateActivity.class);
	}

	/**
	 * Only a BitmapDrawable whose bitmap is wider than 100 px counts, so an empty view, another
	 * drawable type or a narrower bitmap keeps waitFor polling.
	 */
	static boolean loaded(ImageView view) {
		return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() > 100;
	}

	@Test
	public void estatePageShowsTheEstateAndReturnsOk() {
		EstateActivity estate = openEstate(JINXIU);
		assertEquals("浑南新城·锦绣园", text(estate, R.id.title));
		assertEquals("住宅", text(estate, R.id.wuye_txt));
		assertEquals("两室两厅 89平米", text(estate, R.id.huxing_txt));
		assertEquals("浑南新区创新路188号", text(estate, R.id.weizhi_txt));
		// Prices come out as the float value followed by a unit, so 8600 shows as 8600.0.
		assertEquals("8600.0/平", text(estate, R.id.house_price));
		// Pictures arrive asynchronously, so the test polls until the bitmap is in place.
		waitFor(() -> loaded((ImageView) estate.findViewById(R.id.house_pic)));
		estate.findViewById(R.id.back_btn).performClick();
		// MainActivity reads this RESULT_OK to show its projects tab, as MainActivityTest checks.
		assertEquals(Activity.RESULT_OK, shadowOf(estate).getResultCode());
		assertTrue(estate.isFinishing());
	}

	@Test
	public void detailsShowPricePaymentsAndDescription() {
		EstateActivity estate = openEstate(JINXIU);
		touch(estate.findViewById(R.id.xiangqing_btn));
		DetailedEstateActivity details = follow(estate, DetailedEstateActivity.class);
		assertEquals("浑南新城·锦绣园", text(details, R.id.title_txt));
		assertEquals("8600.0/平", text(details, R.id.sell));
		assertEquals("首付三成约23万，月供约3900元", text(details, R.id.fangdai));
		assertEquals("两室两厅 89平米", text(details, R.id.huxing));
		assertEquals("70年产权", text(details, R.id.chanquan));
		assertEquals("高层", text(details, R.id.leixing));
		assertEquals("精装", text(details, R.id.zhuangxiu));
		assertEquals("浑南新区创新路188号", text(details, R.id.weizhi));
		// Only the start of the long description is compared.
		assertTrue(text(details, R.id.content).startsWith("浑南核心地段"));
	}

	@Test
	public void picturesShowTheEstatesCategoriesAndZoom() {
		EstateActivity estate = openEstate(JINXIU);
		touch(estate.findViewById(R.id.zhanshi_btn));
		ShowActivity show = follow(estate, ShowActivity.class);
		int[] names = { R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5 };
		String[] categories = { "效果图", "实景图", "售楼处", "周边环境", "样板间" };
		// For an estate with every kind of picture, the five tiles carry their category names in
		// this fixed order.
		for (int i = 0; i < 5; i++) {
			assertEquals(categories[i], text(show, names[i]));
		}
		// Opening the second tile leads to that category's pictures.
		show.findViewById(R.id.img2).performClick();
		DetaileShowActivity pictures = follow(show, DetaileShowActivity.class);
		MyGallery gallery = (MyGallery) pictures.findViewById(R.id.gallery);
		assertEquals(5, gallery.getCount());
		// The pinch is sent only once a picture is selected and its bitmap loaded, so the gesture
		// acts on a real image.
		waitFor(() -> gallery.getSelectedView() != null && loaded((ImageView) gallery.getSelectedView()));
		spread(gallery);
		// After the fingers spread from 100 px to 200 px apart, the selected picture's layout
		// width must exceed 480 px.
		assertTrue(gallery.getSelectedView().getLayoutParams().width > 480);

		// an estate with two kinds of pictures shows two tiles
		EstateActivity other = openEstate(YANGGUANG);
		touch(other.findViewById(R.id.zhanshi_btn));
		ShowActivity fewer = follow(other, ShowActivity.class);
		assertEquals("实景图", text(fewer, R.id.txt2));
		// Tiles past the estate's last category turn INVISIBLE rather than GONE, so the layout
		// keeps their slots.
		assertEquals(View.VISIBLE, fewer.findViewById(R.id.item2).getVisibility());
		assertEquals(View.INVISIBLE, fewer.findViewById(R.id.item3).getVisibility());
		assertEquals(View.INVISIBLE, fewer.findViewById(R.id.item5).getVisibility());
	}

	/** Two fingers moving apart on the view. */
	private static void spread(View view) {
		// Every event uses this one timestamp as both down time and event time.
		long t = SystemClock.uptimeMillis();
		PointerProperties[] fingers = { new PointerProperties(), new PointerProperties() };
		// The first finger keeps the default id 0.
		fingers[1].id = 1;
		// Shifting pointer index 1 into the action makes POINTER_DOWN and POINTER_UP refer to the
		// second finger.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		// Traced: first finger down at x 150, second down at 250 (100 apart), both move to 100 and
		// 300 (200 apart), then the second lifts.
		view.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, fingers, 150, 150));
		view.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | second, fingers, 150, 250));
		view.dispatchTouchEvent(event(t, MotionEvent.ACTION_MOVE, fingers, 100, 300));
		view.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_UP | second, fingers, 100, 300));
	}

	private static MotionEvent event(long t, int action, PointerProperties[] fingers, float x1, float x2) {
		// ACTION_DOWN carries only the first pointer; every other action carries both.
		int count = action == MotionEvent.ACTION_DOWN ? 1 : 2;
		PointerCoords[] at = { new PointerCoords(), new PointerCoords() };
		at[0].x = x1;
		at[1].x = x2;
		// Both fingers stay on y 200, so only their horizontal distance changes.
		at[0].y = at[1].y = 200;
		// The trailing arguments are meta state and button state 0, x and y precision 1, then
		// device, edge flags, source and flags all 0.
		return MotionEvent.obtain(t, t, action, count, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void houseTypesTwoToARowLeadToTheCalculator() {
		EstateActivity estate = openEstate(JINXIU);
		touch(estate.findViewById(R.id.huxing_btn));
		ApartmentActivity types = follow(estate, ApartmentActivity.class);
		ListView list = (ListView) types.findViewById(R.id.list);
		// Two rows whose second has its right slot INVISIBLE hold three house types.
		waitFor(() -> list.getChildCount() == 2);
		assertEquals("两室两厅一卫", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.huxing1)).getText().toString());
		assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.item2).getVisibility());
		// The right slot of the first row is the second type, B户型.
		list.getChildAt(0).findViewById(R.id.item2).performClick();
		DetaileApartmentActivity type = follow(types, DetaileApartmentActivity.class);
		assertEquals("B户型", text(type, R.id.name));
		assertEquals("118.0平方米", text(type, R.id.area));
		assertEquals("8800.0/平米", text(type, R.id.price));
		waitFor(() -> loaded((ImageView) type.findViewById(R.id.picture)));
		type.findViewById(R.id.calculator_btn).performClick();
		CalculatorActivity calculator = follow(type, CalculatorActivity.class);
		// The calculator is prefilled with the type's unit price and area as float strings.
		assertEquals("8800.0", text(calculator, R.id.danjia));
		assertEquals("118.0", text(calculator, R.id.mianji));
	}

	@Test
	public void groupBuysOfTheEstateOpenTheirSignUp() {
		EstateActivity estate = openEstate(JINXIU);
		touch(estate.findViewById(R.id.tuangou_btn));
		ActivityForEstateActivity buys = follow(estate, ActivityForEstateActivity.class);
		ListView list = (ListView) buys.findViewById(R.id.list);
		// The estate has two group buys, one per row.
		waitFor(() -> list.getChildCount() == 2);
		// a row handed on to the group buy that has no picture no longer shows the other one's
		ImageView first = (ImageView) list.getChildAt(0).findViewById(R.id.house_img);
		waitFor(() -> loaded(first));
		// Handing row 0's view back as convertView for position 1 does what ListView recycling
		// does; assertFalse then proves the old bitmap was cleared, not kept.
		list.getAdapter().getView(1, list.getChildAt(0), list);
		assertFalse(loaded(first));
		list.getChildAt(1).findViewById(R.id.house_img).performClick();
		// The picture click starts BuyActivity with the row's ActivityBean under activityObj;
		// Stand.started yields that intent.
		ActivityBean buy = (ActivityBean) Stand.started(buys, BuyActivity.class).getSerializableExtra("activityObj");
		assertEquals("锦绣园看房直通车", buy.getName());
	}

	@Test
	public void consultPageListsConsultantsSignsUpAndDials() throws Exception {
		EstateActivity estate = openEstate(JINXIU);
		touch(estate.findViewById(R.id.zixun_btn));
		ConsultantActivity consult = follow(estate, ConsultantActivity.class);
		// The gallery's first child holds one page view per group of consultants; two pages are
		// expected here.
		ViewGroup pages = (ViewGroup) ((ViewGroup) consult.findViewById(R.id.gallery)).getChildAt(0);
		waitFor(() -> pages.getChildCount() == 2);
		assertEquals("张敏", ((android.widget.TextView) pages.getChildAt(0).findViewById(R.id.txt3)).getText().toString());
		assertEquals("刘洋", ((android.widget.TextView) pages.getChildAt(1).findViewById(R.id.txt1)).getText().toString());
		// The second page is short, so its second slot stays INVISIBLE.
		assertEquals(View.INVISIBLE, pages.getChildAt(1).findViewById(R.id.item2).getVisibility());
		pages.getChildAt(1).findViewById(R.id.img1).performClick();
		assertEquals("刘洋", ((ConsultantBean) Stand.started(consult, DetaileConsultantActivity.class).getSerializableExtra("consultantObj")).getName());

		// The count before joining is the index where the new enrollment will land.
		int before = Stand.server().enrollments.size();
		consult.findViewById(R.id.join_btn).performClick();
		// Validation reports the name first, then the phone.
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		((EditText) consult.findViewById(R.id.name)).setText("赵敏");
		consult.findViewById(R.id.join_btn).performClick();
		assertEquals("请输入电话", ShadowToast.getTextOfLatestToast());
		((EditText) consult.findViewById(R.id.tel)).setText("13912345678");
		consult.findViewById(R.id.sex_btn).performClick();
		// Item 1 of the sex dialog is 女, which the button then shows.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("女", text(consult, R.id.sex_btn));
		consult.findViewById(R.id.join_btn).performClick();
		waitFor(() -> "已成功加入！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before + 1, Stand.server().enrollments.size());
		Map<String, String> enrollment = Stand.server().enrollments.get(before);
		// The server stores the chosen sex under title, the estate id under estate_id and the kind
		// estate.
		assertEquals("赵敏 13912345678 女 1 estate", enrollment.get("name") + " " + enrollment.get("cellphone") + " "
				+ enrollment.get("title") + " " + enrollment.get("estate_id") + " " + enrollment.get("kind"));
		// With the server down the same join reports failure; the server is brought back before
		// the rest of the test.
		Stand.serverDown();
		consult.findViewById(R.id.join_btn).performClick();
		waitFor(() -> "加入失败！".equals(ShadowToast.getTextOfLatestToast()));
		Stand.server();

		assertEquals("024-23781234", text(consult, R.id.tel_btn));
		consult.findViewById(R.id.tel_btn).performClick();
		// Stand.confirmCall gives the dial intent, whose data is the tel: URI of the shown number.
		assertEquals("tel:024-23781234", Stand.confirmCall(consult).getDataString());

		// an estate without a sales-office number hides the button
		EstateActivity other = openEstate(DONGFANG);
		touch(other.findViewById(R.id.zixun_btn));
		assertEquals(View.GONE, follow(other, ConsultantActivity.class).findViewById(R.id.tel_btn).getVisibility());
	}

	@Test
	public void collectOnceThenManageTheCollection() {
		EstateActivity estate = openEstate(JINXIU);
		touch(estate.findViewById(R.id.soucang_btn));
		// The first tap stores the estate; a second tap on the same one is refused as a duplicate.
		assertEquals("项目成功收藏！", ShadowToast.getTextOfLatestToast());
		touch(estate.findViewById(R.id.soucang_btn));
		assertEquals("项目已存在！", ShadowToast.getTextOfLatestToast());

		main.findViewById(R.id.my_collection_btn).performClick();
		CollectionActivity collection = follow(main, CollectionActivity.class);
		ListView list = (ListView) collection.findViewById(R.id.proj_listview);
		waitFor(() -> list.getChildCount() == 1);
		// Delete buttons stay GONE until edit mode is switched on.
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.delete_btn).getVisibility());
		list.getChildAt(0).findViewById(R.id.estate_btn).performClick();
		assertEquals("浑南新城·锦绣园", ((EstateBean) Stand.started(collection, EstateActivity.class).getSerializableExtra("estateObj")).getName());
		collection.findViewById(R.id.edit_btn).performClick();
		// edit_btn switches rows into edit mode, which shows each delete button.
		waitFor(() -> list.getChildAt(0).findViewById(R.id.delete_btn).getVisibility() == View.VISIBLE);
		list.getChildAt(0).findViewById(R.id.delete_btn).performClick();
		waitFor(() -> list.getCount() == 0);
		// Deleting removes both the row and the stored collection entry.
		assertEquals(0, MyApplication.dbManger.queryCollection().size());
		// Pressing edit again leaves edit mode.
		collection.findViewById(R.id.edit_btn).performClick();
	}
}
