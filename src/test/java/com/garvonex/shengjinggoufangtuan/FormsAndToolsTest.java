/*
 * Robolectric tests for the form-like screens and tools: the estate filter and the results it
 * returns, article pages, the group buy and Shengjing sign-up forms, the consultant grid, the
 * useful-number groups, the loan calculator, the about page and the picture gallery. serve builds
 * MainActivity against the Stand server and waits for the home tab to load; helpers open the
 * filter, pick dialog items, type into fields and run a search. Sign-ups are checked through the
 * enrollments the server keeps, and server failure through the toasts shown.
 */
package com.garvonex.shengjinggoufangtuan;

import static com.garvonex.shengjinggoufangtuan.Stand.follow;
import static com.garvonex.shengjinggoufangtuan.Stand.text;
import static com.garvonex.shengjinggoufangtuan.Stand.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvonex.shengjinggoufangtuan.bean.EstateBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FormsAndToolsTest {
	private MainActivity main;

	@Before
	public void serve() {
		Stand.server();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The last guide title getting text marks the end of the startup load.
		waitFor(() -> !text(main, R.id.novel_txt4).isEmpty());
	}

	private InformationFilteringActivity openFilter() {
		// map_btn opens MapActivity from the home tab but the filter from the projects tab, so the
		// tab is switched first.
		main.findViewById(R.id.project_button).performClick();
		main.findViewById(R.id.map_btn).performClick();
		return follow(main, InformationFilteringActivity.class);
	}

	private static void pick(Activity activity, int row, int item) {
		activity.findViewById(row).performClick();
		// Clicking a row opens a choice dialog; item is the index into that dialog's list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private static void type(Activity activity, int field, String text) {
		((EditText) activity.findViewById(field)).setText(text);
	}

	@SuppressWarnings("unchecked")
	private static List<EstateBean> search(InformationFilteringActivity filter) {
		filter.findViewById(R.id.finish_btn).performClick();
		// The search request runs in the background, so the test waits for the screen to finish.
		waitFor(filter::isFinishing);
		Intent result = shadowOf(filter).getResultIntent();
		// No result intent means the screen closed without results; otherwise the estates come
		// back as a serialized list.
		return result == null ? null : (List<EstateBean>) result.getSerializableExtra("estate_list");
	}

	@Test
	public void filterSendsOnlyTheChosenValues() throws Exception {
		InformationFilteringActivity filter = openFilter();
		// Indexes as the assertion below traces them: area 10 is 浑南新区, price 5 is 8000-9000,
		// property 1 is 住宅, decoration 3 is 精装 and subway 2 is 2号线.
		pick(filter, R.id.xuanzequyu, 10);
		pick(filter, R.id.xuanzejiagequjian, 5);
		pick(filter, R.id.xuanzewuyequjian, 1);
		pick(filter, R.id.xuanzezhuangxiuzhuangkuang, 3);
		pick(filter, R.id.xuanzelinjinditie, 2);
		assertEquals("浑南新区 8000-9000 住宅 精装 2号线", text(filter, R.id.quyu_txt) + " " + text(filter, R.id.jiage_txt) + " "
				+ text(filter, R.id.wuye_txt) + " " + text(filter, R.id.zhuangxiu_txt) + " " + text(filter, R.id.ditie_txt));
		type(filter, R.id.guanjianzi, "锦绣");
		List<EstateBean> found = search(filter);
		// Success sets result code 200, not RESULT_OK.
		assertEquals(200, shadowOf(filter).getResultCode());
		assertEquals(1, found.size());
		assertEquals("浑南新城·锦绣园", found.get(0).getName());

		// "全部" and the untouched labels send nothing: every estate comes back
		InformationFilteringActivity all = openFilter();
		pick(all, R.id.xuanzequyu, 0);
		// All seven estates the server holds come back, more than one page of five.
		assertEquals(7, search(all).size());

		// "10000以上" sends only its lower bound
		InformationFilteringActivity dear = openFilter();
		// Price index 7 is 10000以上, and three estates match it.
		pick(dear, R.id.xuanzejiagequjian, 7);
		assertEquals(3, search(dear).size());

		// nothing found: the screen just closes
		InformationFilteringActivity none = openFilter();
		// Price index 1 matches no estate.
		pick(none, R.id.xuanzejiagequjian, 1);
		assertNull(search(none));
		// The empty case leaves the result at RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(none).getResultCode());

		// a reply that is no list (a network's sign-in page) closes the screen the same way
		Stand.serverAnswersAPage();
		InformationFilteringActivity page = openFilter();
		assertNull(search(page));
		assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
		// The normal server is restored for the remaining steps.
		Stand.server();

		InformationFilteringActivity back = openFilter();
		back.findViewById(R.id.back_btn).performClick();
		assertTrue(back.isFinishing());
	}

	@Test
	public void articlesShowTitleSourceContentAndPicture() {
		main.findViewById(R.id.information_button).performClick();
		ListView list = (ListView) main.findViewById(R.id.information_list);
		// The information tab shows headlines first; row 0 opens its article.
		list.performItemClick(null, 0, 0);
		HeadNewsActivity news = follow(main, HeadNewsActivity.class);
		assertEquals("沈阳九月新房成交量环比上涨", text(news, R.id.title));
		// The label, two spaces and the date must match exactly.
		assertEquals("来源:  2013-09-19", text(news, R.id.from));
		assertTrue(text(news, R.id.content).startsWith("九月以来"));
		waitFor(() -> EstateScreensTest.loaded((ImageView) news.findViewById(R.id.pic_img)));

		// fangchanxiaodao_btn refills the same list with guides, so row 1 now opens a guide.
		main.findViewById(R.id.fangchanxiaodao_btn).performClick();
		list.performItemClick(null, 1, 1);
		NovelActivity novel = follow(main, NovelActivity.class);
		assertEquals("如何计算房贷月供", text(novel, R.id.title));
		assertEquals("来源:  2013-08-26", text(novel, R.id.from));
		assertTrue(text(novel, R.id.content).startsWith("等额本息"));
		waitFor(() -> EstateScreensTest.loaded((ImageView) novel.findViewById(R.id.pic_img)));
		novel.findViewById(R.id.back_btn).performClick();
		assertTrue(novel.isFinishing());
	}

	@Test
	public void groupBuySignUpPostsTheFormAndPromptsForGaps() throws Exception {
		main.findViewById(R.id.activity_button).performClick();
		// The group buy tab's list uses the platform id android.R.id.list.
		ListView list = (ListView) main.findViewById(android.R.id.list);
		waitFor(() -> list.getCount() > 0);
		list.performItemClick(null, 0, 0);
		// The intent MainActivity started is used to build BuyActivity in a controller, so the
		// screen can be recreated later.
		ActivityController<BuyActivity> screen = Robolectric.buildActivity(BuyActivity.class, Stand.started(main, BuyActivity.class)).setup();
		BuyActivity buy = screen.get();
		assertEquals("锦绣园团购九五折", text(buy, R.id.title));
		assertEquals("报名团购享总房款九五折，另送两年物业费。", text(buy, R.id.content));
		waitFor(() -> EstateScreensTest.loaded((ImageView) screen.get().findViewById(R.id.pic)));

		int before = Stand.server().enrollments.size();
		buy.findViewById(R.id.join_btn).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		type(buy, R.id.name, "钱多多");
		// turning the screen keeps what was typed
		buy = screen.recreate().get();
		assertEquals("钱多多", text(buy, R.id.name));
		buy.findViewById(R.id.join_btn).performClick();
		assertEquals("请输入电话", ShadowToast.getTextOfLatestToast());
		// A missing phone posts nothing to the server.
		assertEquals(before, Stand.server().enrollments.size());
		type(buy, R.id.tel, "13700000000");
		// Item 1 of the sex dialog picks 女.
		pick(buy, R.id.sex, 1);
		buy.findViewById(R.id.join_btn).performClick();
		waitFor(() -> "已成功加入！".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, String> enrollment = Stand.server().enrollments.get(before);
		// A group buy enrollment carries activity_id and the kind activity.
		assertEquals("钱多多 13700000000 女 1 activity", enrollment.get("name") + " " + enrollment.get("cellphone") + " "
				+ enrollment.get("title") + " " + enrollment.get("activity_id") + " " + enrollment.get("kind"));

		Stand.serverDown();
		buy.findViewById(R.id.join_btn).performClick();
		// With the server down the post fails and the form says so.
		waitFor(() -> "加入失败！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void shengjingSignUpReportsSuccessAndFailure() throws Exception {
		main.findViewById(R.id.shengjing_btn).performClick();
		ShengjingActivity shengjing = follow(main, ShengjingActivity.class);
		// Validation asks for the name, then the phone.
		shengjing.findViewById(R.id.join_btn).performClick();
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
		type(shengjing, R.id.name, "孙悦");
		shengjing.findViewById(R.id.join_btn).performClick();
		assertEquals("请输入电话", ShadowToast.getTextOfLatestToast());
		type(shengjing, R.id.tel, "13600000000");
		shengjing.findViewById(R.id.join_btn).performClick();
		waitFor(() -> "已成功加入！".equals(ShadowToast.getTextOfLatestToast()));
		List<Map<String, String>> enrollments = Stand.server().enrollments;
		// Sex is never picked on this screen, so title holds the default 男; the kind is shengjing.
		assertEquals("孙悦 男 shengjing", enrollments.get(enrollments.size() - 1).get("name") + " "
				+ enrollments.get(enrollments.size() - 1).get("title") + " " + enrollments.get(enrollments.size() - 1).get("kind"));

		Stand.serverDown();
		shengjing.findViewById(R.id.join_btn).performClick();
		waitFor(() -> "加入失败！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void consultantsThreeToARowLeadToTheirPageAndPhone() {
		((android.widget.GridView) main.findViewById(R.id.grid)).getChildAt(0).findViewById(R.id.img1).performClick();
		// Tapping img1 in the first grid cell opens the full consultant list.
		ConsultantListActivity consultants = follow(main, ConsultantListActivity.class);
		ListView list = (ListView) consultants.findViewById(R.id.list);
		// Five consultants three to a row give a full first row and a second whose third slot is
		// INVISIBLE.
		waitFor(() -> list.getChildCount() == 2);
		assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.item3).getVisibility());
		// The middle slot of the first row is the second consultant, 李强.
		list.getChildAt(0).findViewById(R.id.img2).performClick();
		DetaileConsultantActivity consultant = follow(consultants, DetaileConsultantActivity.class);
		assertEquals("姓名:李强", text(consultant, R.id.name));
		assertEquals("浑南新城·锦绣园", text(consultant, R.id.project));
		// The number follows the label on a new line.
		assertEquals("电话：\n13804001002", text(consultant, R.id.tel_num));
		assertTrue(text(consultant, R.id.content).startsWith("熟悉公积金"));
		waitFor(() -> EstateScreensTest.loaded((ImageView) consultant.findViewById(R.id.icon)));
		consultant.findViewById(R.id.tel_to_btn).performClick();
		// confirmCall gives the dial intent built from the shown number.
		assertEquals("tel:13804001002", Stand.confirmCall(consultant).getDataString());
	}

	@Test
	public void usefulNumbersOpenOneGroupAtATimeAndDial() {
		main.findViewById(R.id.tool_button).performClick();
		main.findViewById(R.id.useful_tel_btn).performClick();
		UsefulTelNumActivity tel = follow(main, UsefulTelNumActivity.class);
		ExpandableListView list = (ExpandableListView) tel.findViewById(R.id.list);
		// The adapter holds 37 groups of numbers.
		assertEquals(37, list.getExpandableListAdapter().getGroupCount());
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(list.isGroupExpanded(0));
		// Opening group 1 collapses group 0, so only one group is open at a time.
		list.performItemClick(null, 2, 1);
		assertTrue(list.isGroupExpanded(1));
		assertTrue(!list.isGroupExpanded(0));
		// With group 0 collapsed the rows run group 0, group 1, then group 1's numbers, so row 2
		// is group 1's first number.
		waitFor(() -> list.getChildCount() > 2);
		TextView number = (TextView) list.getChildAt(2).findViewById(R.id.txt);
		assertEquals("23751057", number.getText().toString());
		number.performClick();
		assertEquals("tel:23751057", Stand.confirmCall(tel).getDataString());
	}

	@Test
	public void calculatorPromptsForEachFieldAndWorksOutTheLoan() {
		main.findViewById(R.id.tool_button).performClick();
		main.findViewById(R.id.calculator_btn).performClick();
		CalculatorActivity calculator = follow(main, CalculatorActivity.class);
		int[] fields = { R.id.danjia, R.id.mianji, R.id.shoufubili, R.id.lilv, R.id.daikuannian };
		String[] values = { "10000", "100", "30", "6", "30" };
		String[] prompts = { "请输入单价", "请输入面积", "请输入首付比例", "请输入利率", "请输入贷款年" };
		// Each press before a field is filled names the first empty field, in the order of fields;
		// the loop then fills that field.
		for (int i = 0; i < fields.length; i++) {
			calculator.findViewById(R.id.calculator_btn).performClick();
			assertEquals(prompts[i], ShadowToast.getTextOfLatestToast());
			type(calculator, fields[i], values[i]);
		}
		calculator.findViewById(R.id.calculator_btn).performClick();
		// 10000 a square metre times 100 gives 1,000,000; 30% down is 300,000, leaving a 700,000
		// loan.
		assertEquals("1,000,000元", text(calculator, R.id.zongfangkuan));
		assertEquals("300,000元", text(calculator, R.id.shoufu));
		assertEquals("700,000元", text(calculator, R.id.daikuan));
		// 4,196.85 is the annuity payment 700,000 × 0.005 × 1.005^360 / (1.005^360 − 1), taking 6%
		// a year as 0.5% a month over 360 months.
		assertEquals("4,196.85元", text(calculator, R.id.yuehuankuan));
		// a lone decimal point is no number
		type(calculator, R.id.lilv, ".");
		calculator.findViewById(R.id.calculator_btn).performClick();
		// The lone dot gets a prompt of its own, distinct from the empty-field prompts.
		assertEquals("请输入正确的数字", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutOpensAndItsBackButtonCloses() {
		main.findViewById(R.id.tool_button).performClick();
		main.findViewById(R.id.about_btn).performClick();
		AboutActivity about = follow(main, AboutActivity.class);
		about.findViewById(R.id.back_btn).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void galleryShowsEachPictureOnce() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class);
		// Three distinct picture names are passed under pic_list.
		intent.putExtra("pic_list", new ArrayList<String>(Arrays.asList("estate1_effect1", "estate1_effect2", "estate1_effect3")));
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
		// The gallery must hold exactly one item per name.
		assertEquals(3, ((Gallery) gallery.findViewById(R.id.gallery)).getCount());
	}
}
