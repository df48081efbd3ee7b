/*
 * Shows the sales consultants of one estate as a horizontal strip with three consultants per cell,
 * and lets the user sign up for that estate. onCreate reads the estate id and an optional phone
 * number from the launching intent and wires the views. It then starts PostConsultantThread, which
 * fetches and parses the consultant JSON off the main thread and signals handler with what 0.
 * handler then builds GalleryAdapter over consultant_list on the main thread. The join button
 * checks name and phone, then PostJoinThread posts the form and reports the outcome through the
 * separate handle Handler. Tapping a consultant photo opens DetaileConsultantActivity with that
 * consultant serialized in the extras.
 */
package com.garvonex.shengjinggoufangtuan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.garvonex.shengjinggoufangtuan.bean.ConsultantBean;
import com.garvonex.shengjinggoufangtuan.http.HttpUtil;
import com.garvonex.shengjinggoufangtuan.view.AbsListViewBaseActivity;
import com.garvonex.shengjinggoufangtuan.view.HorizontialListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ConsultantActivity extends AbsListViewBaseActivity {
	private GalleryAdapter adapter = null;
	private List<ConsultantBean> consultant_list = null;
	private Button back_btn = null;
	private Button tel_btn = null;
	private Button sex_btn = null;
	private ImageView join_btn = null;
	private HorizontialListView gallery = null;
	private EditText name = null;
	private EditText tel = null;
	/**
	 * Read with getLong, so it is 0 when the extra is absent; it is used both in the fetch URL and
	 * as the estate_id form field.
	 */
	private long estateId;
	/**
	 * Optional; when it is empty or null, showView hides the call button.
	 */
	private String tel_num;
	DisplayImageOptions icon_options;
	AlertDialog.Builder Sexdialog;
	/**
	 * Created on the main thread when the activity is constructed, so runnables that
	 * PostJoinThread posts to it run on the UI thread.
	 */
	Handler handle = new Handler();
	/**
	 * Entries of the gender chooser; the chosen entry becomes sex_btn's text, which PostJoinThread
	 * sends as the title field.
	 */
	String Sex[] = { "男", "女" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consultant_activity_layout);
		// Keeps the keyboard hidden on entry and resizes the window when the keyboard opens, so
		// the form stays visible.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		estateId = getIntent().getExtras().getLong("estateId");

		tel_num = getIntent().getExtras().getString("tel_num");
		// initView must run first because choiceSex and showView use the views it looks up; the
		// fetch starts last, so gallery is already assigned when handler gets the result.
		initView();
		choiceSex();
		showView();
		new PostConsultantThread().start();
	}

	private void initView() {
		gallery = (HorizontialListView) findViewById(R.id.gallery);
		back_btn = (Button) findViewById(R.id.back_btn);
		tel_btn = (Button) findViewById(R.id.tel_btn);
		sex_btn = (Button) findViewById(R.id.sex_btn);
		join_btn = (ImageView) findViewById(R.id.join_btn);
		name = (EditText) findViewById(R.id.name);
		tel = (EditText) findViewById(R.id.tel);
		// The same placeholder is shown while loading, for an empty URI and on failure, and loaded
		// images are cached in memory and on disk.
		icon_options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.show_view_image_bg)
				.showImageForEmptyUri(R.drawable.show_view_image_bg)
				.showImageOnFail(R.drawable.show_view_image_bg)
				.cacheInMemory().cacheOnDisc().build();
	}

	/**
	 * Asks for confirmation before placing a call; the number comes from tel_btn's text, which
	 * showView sets from tel_num.
	 */
	private void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认拨打此电话吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent();
				// ACTION_CALL places the call directly rather than opening the dialer, so the
				// confirmation step is the only check before dialing.
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:"
						+ tel_btn.getText().toString()));
				startActivity(intent);

			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void showView() {
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		sex_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sexdialog.show();
			}
		});
		join_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Name is checked before phone, so only the first missing field is reported;
				// gender is not checked and is sent as whatever sex_btn currently shows.
				if (TextUtils.isEmpty(name.getText().toString())) {
					Toast.makeText(ConsultantActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(tel.getText().toString())) {
					Toast.makeText(ConsultantActivity.this, "请输入电话", Toast.LENGTH_SHORT).show();
				} else {
					new PostJoinThread().start();
				}

			}
		});
		// Without a number the button is removed from the layout and has no listener, so dialog()
		// can only be reached when tel_num is non-empty.
		if (!TextUtils.isEmpty(tel_num)) {
			tel_btn.setText(tel_num);
			tel_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog();

				}
			});
		} else {
			tel_btn.setVisibility(View.GONE);
			tel_btn.setOnClickListener(null);
		}

	}

	// 选择男女
	public void choiceSex() {
		// Built once and reused on every tap of sex_btn; nothing is preselected, and any tap sets
		// the button text and closes the dialog, so it behaves as a single choice.
		Sexdialog = new android.app.AlertDialog.Builder(this)
				.setTitle("选择性别")
				.setMultiChoiceItems(Sex, null,
						new DialogInterface.OnMultiChoiceClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which, boolean isChecked) {
								sex_btn.setText(Sex[which]);
								dialog.dismiss();
							}
						});
	}

	/**
	 * Each cell shows up to three consultants: cell n covers list indices 3n, 3n+1 and 3n+2.
	 */
	class GalleryAdapter extends BaseAdapter {
		private LayoutInflater mInflater = null;
		private Context mContext = null;
		private List<ConsultantBean> mConsultant_list = null;

		public GalleryAdapter(Context context,
				List<ConsultantBean> consultant_list) {
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
			mConsultant_list = consultant_list;
		}

		/**
		 * Returns the number of three-wide cells, rounded up; the size <= 3 branch gives the same
		 * 1 the general formula would. Example: 7 consultants give 7/3 = 2 with remainder 1, so 3
		 * cells; a null or empty list gives 0.
		 */
		public int getCount() {
			if (mConsultant_list != null && mConsultant_list.size() != 0) {
				if (mConsultant_list.size() <= 3) {
					return 1;
				} else {
					return mConsultant_list.size() % 3 == 0 ? mConsultant_list
							.size() / 3 : (mConsultant_list.size() / 3 + 1);
				}
			} else {
				return 0;
			}

		}

		/**
		 * Items are addressed only by cell index; getView looks up the consultants itself.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// Child views are found once per inflated cell and kept in the holder; a recycled
			// convertView gets its holder back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.consultant_icon_item,
						null);
				holder.item1 = (LinearLayout) convertView
						.findViewById(R.id.item1);
				holder.item2 = (LinearLayout) convertView
						.findViewById(R.id.item2);
				holder.item3 = (LinearLayout) convertView
						.findViewById(R.id.item3);
				holder.img1 = (ImageView) convertView.findViewById(R.id.img1);
				holder.img2 = (ImageView) convertView.findViewById(R.id.img2);
				holder.img3 = (ImageView) convertView.findViewById(R.id.img3);
				holder.txt1 = (TextView) convertView.findViewById(R.id.txt1);
				holder.txt2 = (TextView) convertView.findViewById(R.id.txt2);
				holder.txt3 = (TextView) convertView.findViewById(R.id.txt3);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// getCount is 0 for a null list, so this is only reached with a non-null list. Each
			// slot is shown only if its index exists, otherwise made INVISIBLE so it keeps its
			// space; e.g. cell 2 of 7 consultants shows index 6 and hides the other two slots.
			if (position * 3 < mConsultant_list.size()) {
				holder.item1.setVisibility(View.VISIBLE);
				// Requests the photo by its id at 169x196 through the inherited imageLoader.
				imageLoader.displayImage("http://www.fang-api.example/fang/api/image/"+mConsultant_list.get(position * 3).getPhoto() + "?width=169&height=196", holder.img1, icon_options);
				holder.txt1.setText(mConsultant_list.get(position * 3).getName());
				// A new listener is set on every bind, so a recycled view opens the consultant of
				// its current cell, captured through the final position.
				holder.img1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ConsultantActivity.this,
								DetaileConsultantActivity.class);
						Bundle bundle = new Bundle() ;
						bundle.putSerializable("consultantObj", mConsultant_list.get(position * 3)) ;
						intent.putExtras(bundle) ;
						startActivity(intent);
					}
				});
			} else {
				holder.item1.setVisibility(View.INVISIBLE);
			}
			if (position * 3 + 1 < mConsultant_list.size()) {
				holder.item2.setVisibility(View.VISIBLE);
				imageLoader.displayImage("http://www.fang-api.example/fang/api/image/"+mConsultant_list.get(position * 3 + 1).getPhoto()+ "?width=169&height=196", holder.img2, icon_options);
				holder.txt2.setText(mConsultant_list.get(position * 3 + 1).getName());
				holder.img2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ConsultantActivity.this,
								DetaileConsultantActivity.class);
						Bundle bundle = new Bundle() ;
						bundle.putSerializable("consultantObj", mConsultant_list.get(position * 3 + 1)) ;
						intent.putExtras(bundle) ;
						startActivity(intent);
					}
				});
			} else {
				holder.item2.setVisibility(View.INVISIBLE);
			}

			if (position * 3 + 2 < mConsultant_list.size()) {
				holder.item3.setVisibility(View.VISIBLE);
				imageLoader.displayImage("http://www.fang-api.example/fang/api/image/"+mConsultant_list.get(position * 3 + 2).getPhoto()+ "?width=169&height=196", holder.img3, icon_options);
				holder.txt3.setText(mConsultant_list.get(position * 3 + 2).getName());
				holder.img3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(ConsultantActivity.this,
								DetaileConsultantActivity.class);
						Bundle bundle = new Bundle() ;
						bundle.putSerializable("consultantObj", mConsultant_list.get(position * 3 + 2)) ;
						intent.putExtras(bundle) ;
						startActivity(intent);
					}
				});
			} else {
				holder.item3.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		class ViewHolder {
			private LinearLayout item1 = null;
			private LinearLayout item2 = null;
			private LinearLayout item3 = null;
			private ImageView img1 = null;
			private ImageView img2 = null;
			private ImageView img3 = null;
			private TextView txt1 = null;
			private TextView txt2 = null;
			private TextView txt3 = null;
		}
	}

	/**
	 * Runs on the main thread; what 0 means the fetch has finished, and a new adapter is built
	 * over whatever consultant_list holds. A null list shows no cells.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				adapter = new GalleryAdapter(ConsultantActivity.this,
						consultant_list);
				gallery.setAdapter(adapter);
				break;
			default:
				break;
			}
		}
	};

	class PostConsultantThread extends Thread {

		@Override
		public void run() {
			Gson gson = new Gson();
			Map<String, String> consultantmap = new HashMap<String, String>();
			// The estate id is appended to the path, and the parameter map is empty.
			String consultant_result = HttpUtil.getRequest("http://www.fang-api.example/fang/api/consultant/for/estate/"+estateId, consultantmap);
			try {
				// On a parse error the exception is swallowed, consultant_list keeps its previous
				// value (null on the first load), and the message below is still sent.
				consultant_list = gson.fromJson(consultant_result,new TypeToken<List<ConsultantBean>>() {}.getType());
			} catch (JsonParseException e) {
			}
			// Sent after the assignment, so the handler sees the parsed list.
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		}
	};

	
	class PostJoinThread extends Thread {
		@Override
		public void run() {
			// The form fields sent are name, cellphone, title (the gender text from sex_btn) and
			// estate_id as a decimal string.
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("name", name.getText().toString()));
			list.add(new BasicNameValuePair("cellphone", tel.getText()
					.toString()));
			list.add(new BasicNameValuePair("title", sex_btn.getText()
					.toString()));
			list.add(new BasicNameValuePair("estate_id", estateId + ""));
			final String result = HttpUtil.postRequest("http://www.fang-api.example/fang/api/enrollment/for/estate", list) ;
			// Toasts must be shown on the UI thread, so this is posted to handle; an empty or null
			// response counts as failure, and any other response counts as success.
			handle.post(new Runnable() {
				@Override
				public void run() {
					
					Toast.makeText(ConsultantActivity.this, TextUtils.isEmpty(result) ? "加入失败！" : "已成功加入！", Toast.LENGTH_SHORT).show();
				}
			});
			
		}
	}
}
