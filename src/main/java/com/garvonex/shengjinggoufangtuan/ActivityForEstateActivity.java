/*
 * Lists the activities of one estate. onCreate reads the estate id, finds the views, wires the
 * back button and starts a worker thread. The thread fetches the activities over HTTP, parses the
 * JSON into activity_List and posts message 0. The main-thread handler then builds the adapter and
 * attaches it. activity_List is the state shared between the two threads.
 */
package com.garvonex.shengjinggoufangtuan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.garvonex.shengjinggoufangtuan.adapter.ActivityForEstateAdapter;
import com.garvonex.shengjinggoufangtuan.bean.ActivityBean;
import com.garvonex.shengjinggoufangtuan.http.HttpUtil;
import com.garvonex.shengjinggoufangtuan.view.AbsListViewBaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityForEstateActivity extends AbsListViewBaseActivity{
	private Button back_btn = null;// 返回
	private ListView mList = null;
	private EditText tel = null;
	private ImageView send_btn = null;
	private ActivityForEstateAdapter mAdapter = null;
	List<ActivityBean> activity_List = null;
	private long estateId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_for_estate_activity_layout);
		// The keyboard stays hidden when the screen opens, and the window resizes instead of
		// panning once the keyboard does appear.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// getExtras() must be non-null here; a missing estateId key reads as 0, which then goes
		// into the request URL.
		estateId = getIntent().getExtras().getLong("estateId");
		initView();
		showView();
		new PostActivityInterface().start();
	}
	public void initView(){
		back_btn = (Button) findViewById(R.id.back_btn);
		mList = (ListView) findViewById(R.id.list);
		tel = (EditText) findViewById(R.id.tel);
		send_btn = (ImageView) findViewById(R.id.send);
	}
    public void showView(){
    	back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish(); 
			}
		});
    }
    class PostActivityInterface extends Thread {
		@Override
		public void run() {
			 Gson gson = new Gson();
		     Map<String, String> estate_activity_map = new HashMap<String, String>();
		     String estate_result = HttpUtil.getRequest("http://www.house-api.example/fang/api/activity/for/estate/"+estateId, estate_activity_map);
		     try {
			     // A JsonParseException is swallowed, so activity_List keeps its previous value,
			     // which is null on the first load, and the message below is still sent.
			     activity_List = gson.fromJson(estate_result, new TypeToken<List<ActivityBean>>() {}.getType());
		     } catch (JsonParseException e) {
		     }
			 Message msg = new Message();
			 msg.what = 0;
			 handler.sendMessage(msg);
		}
	}
    /**
     * Created while the activity is constructed, so it runs on the main thread's looper, where the
     * list view may be touched.
     */
    Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// activity_List is assigned before the message is sent, so this reads the thread's
				// result, or null if parsing failed.
				mAdapter = new ActivityForEstateAdapter(ActivityForEstateActivity.this, activity_List, imageLoader);
				mList.setAdapter(mAdapter);
				break;
			default:
				break;
			}
		};
	};
}
