/*
 * Shows estates as markers on a Baidu map and opens the estate screen from a small popup. onCreate
 * initializes the map SDK, wires the back button and both popup texts to one shared listener, then
 * picks the estates to show. It uses the single estate passed under "estateObj", or otherwise the
 * list from MyApplication.dbManger.queryEstate(). showEstates adds one marker per estate, with
 * that estate in the marker's extra bundle, then frames the camera and installs the marker
 * listener that fills popEstate for the popup listener to read.
 */
package com.garvonex.shengjinggoufangtuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.garvonex.shengjinggoufangtuan.bean.EstateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘地图：每个楼盘一个标注，点击标注弹出楼盘名称，点击弹出框进入楼盘界面
 */
public class MapActivity extends Activity {
	private MapView mMapView = null;
	private TextView popleft = null;//弹出框：楼盘名称
	private TextView popright = null;//弹出框：进入楼盘
	/**
	 * Written only by the marker click listener and read by openEstate, so it stays null until a
	 * marker has been tapped.
	 */
	private EstateBean popEstate = null;//弹出框所示楼盘

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView because the layout holds the MapView, which needs the SDK
		// initialized when it is inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.map_layout);
		mMapView = (MapView) findViewById(R.id.bmapView);
		popleft = (TextView) findViewById(R.id.popleft);
		popright = (TextView) findViewById(R.id.popright);
		((Button) findViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// One listener serves both popup texts and passes whichever estate was tapped last, under
		// the same "estateObj" key this activity reads.
		View.OnClickListener openEstate = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MapActivity.this, EstateActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("estateObj", popEstate);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		};
		popleft.setOnClickListener(openEstate);
		popright.setOnClickListener(openEstate);
		//从楼盘界面进入时只显示该楼盘，否则显示已保存的全部楼盘
		List<EstateBean> estates = new ArrayList<EstateBean>();
		Bundle extras = getIntent().getExtras();
		// An intent without extras, or without that key, falls through to the database list.
		if (extras != null && extras.getSerializable("estateObj") != null) {
			estates.add((EstateBean) extras.getSerializable("estateObj"));
		} else {
			estates = MyApplication.dbManger.queryEstate();
		}
		showEstates(estates);
	}

	private void showEstates(List<EstateBean> estates) {
		BaiduMap map = mMapView.getMap();
		LatLngBounds.Builder bounds = new LatLngBounds.Builder();
		// Each marker carries its own estate in a Bundle, and every position also widens the
		// bounds used for framing below.
		for (EstateBean estate : estates) {
			Bundle info = new Bundle();
			info.putSerializable("estateObj", estate);
			LatLng position = new LatLng(estate.getLatitude(), estate.getLongitude());
			map.addOverlay(new MarkerOptions().position(position)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.custom_loc)).extraInfo(info));
			bounds.include(position);
		}
		//单个楼盘以其为中心，多个楼盘时地图框住全部楼盘，四周留出标注图标的高度
		if (estates.size() == 1) {
			// A single estate is centered at zoom 11 and the bounds builder goes unused; with zero
			// estates the map status is left unchanged.
			map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(estates.get(0).getLatitude(), estates.get(0).getLongitude()), 11));
		} else if (estates.size() > 1) {
			// Padding in pixels equals the marker icon's intrinsic height on all four sides, so
			// markers at the edge of the bounds stay fully in view.
			int pad = getResources().getDrawable(R.drawable.custom_loc).getIntrinsicHeight();
			map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds.build(), pad, pad, pad, pad));
		}
		map.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// Reads back the estate put into the marker's extra bundle in the loop above;
				// returning true marks the click as handled.
				popEstate = (EstateBean) marker.getExtraInfo().getSerializable("estateObj");
				popleft.setText(popEstate.getName());
				popleft.setVisibility(View.VISIBLE);
				popright.setVisibility(View.VISIBLE);
				return true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		// The MapView is paused and destroyed before the activity's own super calls, and resumed
		// after the super call in onResume.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		super.onDestroy();
	}
}
