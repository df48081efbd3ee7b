/*
 * Shows one floor plan, received serialized as houseObj, with its name, area, price and picture,
 * and opens CalculatorActivity with its price and area. onCreate looks up the views first and
 * fills them only when the bean is present. With no bean the screen stays unfilled, and no click
 * listeners are attached, including the one on the back button.
 */
package com.garvonex.shengjinggoufangtuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.garvonex.shengjinggoufangtuan.bean.HouseTypeBean;
import com.garvonex.shengjinggoufangtuan.view.AbsListViewBaseActivity;

public class DetaileApartmentActivity extends AbsListViewBaseActivity {
	private Button back_btn = null;
	private ImageView picture = null;
	private TextView name = null;
	private TextView area = null;
	private TextView price = null;
	private ImageView calculator_btn = null;
	DisplayImageOptions pic_options;
	private HouseTypeBean houseBean = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detaile_apartment_activity_layout);
		houseBean = (HouseTypeBean) getIntent().getExtras().getSerializable(
				"houseObj");
		// The same placeholder is shown while loading, for an empty URI and on failure, and images
		// are cached in memory and on disk.
		pic_options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.detaile_apartment_image_bg)
				.showImageForEmptyUri(R.drawable.detaile_apartment_image_bg)
				.showImageOnFail(R.drawable.detaile_apartment_image_bg)
				.cacheInMemory().cacheOnDisc().build();
		initView();
		if (houseBean != null) {
			showView();
		}
	}

	public void initView() {
		back_btn = (Button) findViewById(R.id.back_btn);
		picture = (ImageView) findViewById(R.id.picture);
		name = (TextView) findViewById(R.id.name);
		area = (TextView) findViewById(R.id.area);
		price = (TextView) findViewById(R.id.price);
		calculator_btn = (ImageView) findViewById(R.id.calculator_btn);

	}

	public void showView() {
		name.setText(houseBean.getName());
		// Area and price are shown as text with a unit suffix appended.
		area.setText(houseBean.getArea()+"平方米");
		price.setText(houseBean.getPrice()+"/平米");
		// The picture is requested at 569x286, a wider size than the consultant thumbnails.
		imageLoader.displayImage(
				"http://www.fang-api.example/fang/api/image/"
						+ houseBean.getPicture()
						+ "?width=569&height=286", picture, pic_options);
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		calculator_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DetaileApartmentActivity.this,
						CalculatorActivity.class);
				// Passes the same price and area values shown above, under the keys price and
				// area, to the calculator screen.
				intent.putExtra("price", houseBean.getPrice());
				intent.putExtra("area", houseBean.getArea());
				startActivity(intent);
			}
		});
	}
}
