/*
 * Lists the house types of one estate. onCreate reads the estate id, wires the back button and
 * starts a worker thread. The thread fetches and parses the JSON and then posts message 0. The
 * main-thread handler builds an ApartmentAdapter from house_type_list and the inherited
 * imageLoader.
 */
package com.garvonex.shengjinggoufangtuan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.garvonex.shengjinggoufangtuan.adapter.ApartmentAdapter;
import com.garvonex.shengjinggoufangtuan.bean.HouseTypeBean;
import com.garvonex.shengjinggoufangtuan.http.HttpUtil;
import com.garvonex.shengjinggoufangtuan.view.AbsListViewBaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApartmentActivity extends AbsListViewBaseActivity {
	private Button back_btn = null;// 返回
	private ListView mListView = null;
	private ApartmentAdapter mAdapter = null;
	private List<HouseTypeBean> house_type_list = null;
	private long estateId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apartment_activity_layout);
		// Extras must be present; a missing estateId key reads as 0.
		estateId = getIntent().getExtras().getLong("estateId");
		initView();
		showView();
		new PostApartmentInterface().start();
	}

	public void initView() {
		back_btn = (Button) findViewById(R.id.back_btn);
		mListView = (ListView) findViewById(R.id.list);
	}

	public void showView() {
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	class PostApartmentInterface extends Thread {
		@Override
		public void run() {
			Gson gson = new Gson();
			Map<String, String> apartmentmap = new HashMap<String, String>();
			String apartment_result = HttpUtil
					.getRequest("http://www.house-api.example/fang/api/housetype/for/estate/"+ estateId, apartmentmap);
			// Echoes the requested URL to standard output so the estate id can be checked in the
			// log.
			System.out.println("----->>>" + "http://www.house-api.example/fang/api/housetype/for/estate/"+ estateId);
			try {
				// A parse failure is ignored, so house_type_list may still be null when the
				// handler builds the adapter.
				house_type_list = gson.fromJson(apartment_result,new TypeToken<List<HouseTypeBean>>() {}.getType());
			} catch (JsonParseException e) {
			}
			Message msg = new Message();
			msg.what = 0;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Bound to the main looper because it is created with the activity, so the adapter is set on
	 * the UI thread.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				mAdapter = new ApartmentAdapter(ApartmentActivity.this,
						house_type_list, imageLoader);
				mListView.setAdapter(mAdapter);
				break;
			default:
				break;
			}
		};
	};
}
