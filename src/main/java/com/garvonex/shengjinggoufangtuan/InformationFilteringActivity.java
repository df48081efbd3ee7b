/*
 * Lets the user pick search filters for property listings, sends them to a server and returns the
 * matching list to the caller. onCreate wires the views and builds one choice dialog per filter.
 * Each dialog writes the chosen entry into its row's text view. The finish button shows a spinner
 * and starts PostEstateThread, which reads those text views and the keyword box, maps them to
 * request parameters, fetches and parses the reply, and then posts message 0. The handler then
 * closes the spinner, sets the result when the list is non-empty, and finishes.
 */
package com.garvonex.shengjinggoufangtuan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.garvonex.shengjinggoufangtuan.bean.EstateBean;
import com.garvonex.shengjinggoufangtuan.http.HttpUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationFilteringActivity extends Activity {
	/**
	 * The user cannot cancel this spinner, so it stays up until the handler gets message 0 after
	 * the request and parse.
	 */
	private ProgressDialog mpDialog;
	// 返回按钮
	private Button backbtn = null;
	// 完成按钮
	private Button finishbtn = null;
	// 选择区域
	private LinearLayout quyu_linear = null;
	// 选择价格
	private LinearLayout jiage_linear = null;
	// 选择物业
	private LinearLayout wuye_linear = null;
	// 选择装修
	private LinearLayout zhuangxiu_linear = null;
	// 选择地铁
	private LinearLayout ditie_linear = null;
	// 选择区域
	private TextView quyu_txt = null;
	// 选择价格区间
	private TextView jiage_txt = null;
	// 选择物业
	private TextView wuye_txt = null;
	// 选择装修
	private TextView zhuangxiu_txt = null;
	// 选择地铁
	private TextView ditie_txt = null;
	// 关键字
	private EditText guanjianzi = null;
	// 区域选择Dialog
	AlertDialog.Builder Quyudialog;
	// 价格选择Dialog
	AlertDialog.Builder Jiagedialog;
	// 物业选择Dialog
	AlertDialog.Builder Wuyedialog;
	// 装修选择Dialog
	AlertDialog.Builder Zhuangxiudialog;
	// 地铁选择Dialog
	AlertDialog.Builder Ditiedialog;
	// 返回提取数据
	String estate_result;
	/**
	 * PostEstateThread writes this from the parsed reply and the handler reads it. If parsing
	 * throws JsonParseException, it keeps its earlier value, which is null on a fresh activity.
	 */
	List<EstateBean> estate_list;

	/**
	 * The handler is created during field setup on the activity's thread, so handleMessage runs
	 * there and can touch the dialog and call setResult and finish.
	 */
	Handler handle = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				mpDialog.cancel();
				if (estate_list != null && estate_list.size() > 0) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable("estate_list",
							(Serializable) estate_list);
					intent.putExtras(bundle);
					// The caller reads result code 200 and the "estate_list" extra. A null or
					// empty list skips this block, so the activity finishes without setting a
					// result.
					setResult(200, intent);
				}
				finish();
				break;
			}
		}
	};

	void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Index 0 of each array is "全部", which PostEstateThread treats as no filter. All other entries
	 * are sent as shown, except the price ranges, which are split into bounds.
	 */
	String[] Quyu = new String[] { "全部", "沈河区", "大东区", "和平区", "铁西区", "皇姑区", "东陵区",
			"于洪区", "苏家屯区", "沈北新区", "浑南新区", "其他地区" };
	String[] Jiage = new String[] { "全部", "0-5000", "5000-6000", "6000-7000",
			"7000-8000", "8000-9000", "9000-10000", "10000以上" };
	String[] Wuye = new String[] { "全部", "住宅", "公寓", "别墅", "写字间", "门市" };
	String[] Zhuangxiu = new String[] { "全部", "毛坯", "简装", "精装" };
	String[] Ditie = new String[] { "全部", "1号线", "2号线" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.information_filtering_layout);
		// The keyboard stays hidden when the screen opens, and the window resizes when the keyword
		// box brings it up.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		initLayout();
		// The builders are made after initLayout. Rows can only be tapped after onCreate returns,
		// so their listeners always find a builder.
		choiceQuyu();
		choiceJiage();
		choiceWuye();
		choiceZhuangxiu();
		choiceDitie();
	}

	public void choiceQuyu() {
		// The list is multi-choice, but a tap stores the tapped entry and dismisses the dialog, so
		// the row holds one value. isChecked plays no part.
		Quyudialog = new AlertDialog.Builder(this)
				.setTitle("选择区域")
				.setMultiChoiceItems(Quyu, null,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								quyu_txt.setText(Quyu[which]);
								dialog.dismiss();
							}
						});
	}

	/**
	 * This works the same way as choiceQuyu, for the price ranges parsed later in
	 * PostEstateThread.
	 */
	public void choiceJiage() {
		Jiagedialog = new AlertDialog.Builder(this)
				.setTitle("选择价格")
				.setMultiChoiceItems(Jiage, null,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								jiage_txt.setText(Jiage[which]);
								dialog.dismiss();
							}
						});
	}

	public void choiceWuye() {
		Wuyedialog = new AlertDialog.Builder(this)
				.setTitle("选择物业类型")
				.setMultiChoiceItems(Wuye, null,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								wuye_txt.setText(Wuye[which]);
								dialog.dismiss();
							}
						});
	}

	public void choiceZhuangxiu() {
		Zhuangxiudialog = new AlertDialog.Builder(this)
				.setTitle("选择装修状况")
				.setMultiChoiceItems(Zhuangxiu, null,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								zhuangxiu_txt.setText(Zhuangxiu[which]);
								dialog.dismiss();
							}
						});
	}

	public void choiceDitie() {
		Ditiedialog = new AlertDialog.Builder(this)
				.setTitle("选择临近地铁")
				.setMultiChoiceItems(Ditie, null,
						new DialogInterface.OnMultiChoiceClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								ditie_txt.setText(Ditie[which]);
								dialog.dismiss();
							}

						});
	}

	private void initLayout() {
		// The spinner is created once here and reused for every request.
		mpDialog = new ProgressDialog(this);
		mpDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mpDialog.setMessage("数据请求中...请稍后...");
		mpDialog.setIndeterminate(false);
		mpDialog.setCancelable(false);

		backbtn = (Button) findViewById(R.id.back_btn);
		// 返回按钮监听事件
		backbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		finishbtn = (Button) findViewById(R.id.finish_btn);
		// 完成按钮监听事件
		finishbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The spinner goes up before the thread starts, and the handler takes it down when
				// message 0 arrives.
				mpDialog.show();
				// 开始提取数据
				new PostEstateThread().start();
			}
		});
		quyu_linear = (LinearLayout) findViewById(R.id.xuanzequyu);
		jiage_linear = (LinearLayout) findViewById(R.id.xuanzejiagequjian);
		wuye_linear = (LinearLayout) findViewById(R.id.xuanzewuyequjian);
		zhuangxiu_linear = (LinearLayout) findViewById(R.id.xuanzezhuangxiuzhuangkuang);
		ditie_linear = (LinearLayout) findViewById(R.id.xuanzelinjinditie);
		quyu_txt = (TextView) findViewById(R.id.quyu_txt);
		jiage_txt = (TextView) findViewById(R.id.jiage_txt);
		wuye_txt = (TextView) findViewById(R.id.wuye_txt);
		zhuangxiu_txt = (TextView) findViewById(R.id.zhuangxiu_txt);
		ditie_txt = (TextView) findViewById(R.id.ditie_txt);
		guanjianzi = (EditText) findViewById(R.id.guanjianzi);
		// Each row opens its own dialog. The choice comes back into that row's text view.
		quyu_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Quyudialog.show();
			}
		});
		jiage_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Jiagedialog.show();
			}
		});
		wuye_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Wuyedialog.show();
			}
		});
		zhuangxiu_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Zhuangxiudialog.show();
			}
		});
		ditie_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Ditiedialog.show();
			}
		});
	}

	/**
	 * Builds the filter map from whatever the widgets show at the moment the thread runs, adding a
	 * key only for fields the user has set.
	 */
	class PostEstateThread extends Thread {
		@Override
		public void run() {
			Gson gson = new Gson();

			Map<String, String> filtermap = new HashMap<String, String>();

			// Sends the keyword exactly as typed, and only when the box is not empty.
			if (!TextUtils.isEmpty(guanjianzi.getText().toString())) {
				filtermap.put("keyword", guanjianzi.getText().toString());
			}

			// Skips the district when the text is empty, "全部", or the unchanged placeholder
			// "选择区域".
			if (!TextUtils.isEmpty(quyu_txt.getText().toString())
					&& !quyu_txt.getText().toString().equals("全部")
					&& !quyu_txt.getText().toString().equals("选择区域")) {
				filtermap.put("district", quyu_txt.getText().toString());
			}

			if (!TextUtils.isEmpty(jiage_txt.getText().toString())
					&& !jiage_txt.getText().toString().equals("全部")
					&& !jiage_txt.getText().toString().equals("选择价格区间")) {
				// Splits the chosen range into bounds. For example, "5000-6000" gives
				// price_ge=5000 and price_le=6000.
				if (jiage_txt.getText().toString().equals("0-5000")) {
					filtermap.put("price_ge", "0");
					filtermap.put("price_le", "5000");
				}
				if (jiage_txt.getText().toString().equals("5000-6000")) {
					filtermap.put("price_ge", "5000");
					filtermap.put("price_le", "6000");
				}
				if (jiage_txt.getText().toString().equals("6000-7000")) {
					filtermap.put("price_ge", "6000");
					filtermap.put("price_le", "7000");
				}
				if (jiage_txt.getText().toString().equals("7000-8000")) {
					filtermap.put("price_ge", "7000");
					filtermap.put("price_le", "8000");
				}
				if (jiage_txt.getText().toString().equals("8000-9000")) {
					filtermap.put("price_ge", "8000");
					filtermap.put("price_le", "9000");
				}
				if (jiage_txt.getText().toString().equals("9000-10000")) {
					filtermap.put("price_ge", "9000");
					filtermap.put("price_le", "10000");
				}
				// "10000以上" has no upper end, so only price_ge=10000 is sent.
				if (jiage_txt.getText().toString().equals("10000以上")) {
					filtermap.put("price_ge", "10000");
				}
			}

			if (!TextUtils.isEmpty(wuye_txt.getText().toString())
					&& !wuye_txt.getText().toString().equals("全部")
					&& !wuye_txt.getText().toString().equals("选择物业类型")) {
				filtermap.put("realty_category", wuye_txt.getText()
						.toString());
			}

			if (!TextUtils.isEmpty(zhuangxiu_txt.getText().toString())
					&& !zhuangxiu_txt.getText().toString().equals("全部")
					&& !zhuangxiu_txt.getText().toString().equals("选择装修状况")) {
				filtermap.put("decorate", zhuangxiu_txt.getText().toString());
			}

			if (!TextUtils.isEmpty(ditie_txt.getText().toString())
					&& !ditie_txt.getText().toString().equals("全部")
					&& !ditie_txt.getText().toString().equals("选择临近地铁")) {
				filtermap.put("subway", ditie_txt.getText().toString());
			}

			// The request runs on this worker thread, not on the activity's thread, and returns
			// the reply body as a string.
			estate_result = HttpUtil.getRequest(
					"http://203.0.113.10/fang/api/estate/filter",
					filtermap);
			try {
				// Gson needs a TypeToken here to know the element type of the generic list.
				estate_list = gson.fromJson(estate_result,
						new TypeToken<List<EstateBean>>() {
						}.getType());
			} catch (JsonParseException e) {
			}
			// Message 0 hands control back to the handler on the activity's thread.
			Message msg = new Message();
			msg.what = 0;
			handle.sendMessage(msg);
		}
	}
}
