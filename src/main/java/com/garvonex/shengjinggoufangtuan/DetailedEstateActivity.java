/*
 * Shows the full description of one estate, passed in as a serialized EstateBean under
 * "estateObj". onCreate binds the views in initView. Only when a bean arrived does showView fill
 * them and attach the back button's listener, so the back button responds only when an estate was
 * supplied.
 */
package com.garvonex.shengjinggoufangtuan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvonex.shengjinggoufangtuan.bean.EstateBean;

/**
 * 楼盘详细介绍
 * 
 *
 */
public class DetailedEstateActivity extends Activity{
	
	private TextView sell 			= null;
	private TextView fangdai 		= null;
	private TextView huxing 		= null;
	private TextView chanquan 		= null; 
	private TextView leixing 		= null;
	private TextView zhuangxiu 		= null;
	private TextView weizhi 		= null;
	private TextView content 		= null;
	private Button back_btn 		= null;
	private TextView title 			= null;
	
	/**
	 * Null when the extra holds no object; showView is then never called.
	 */
	private EstateBean estateBean 	= null;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailed_estate_activity_layout);
		
		estateBean= (EstateBean) this.getIntent().getExtras().getSerializable("estateObj");
		
		initView();
		if(estateBean != null) {
			showView();
		}
	}

	public void initView() {
		sell     	= (TextView) findViewById(R.id.sell);
		fangdai  	= (TextView) findViewById(R.id.fangdai);
		huxing   	= (TextView) findViewById(R.id.huxing);
		chanquan 	= (TextView) findViewById(R.id.chanquan);
		leixing 	= (TextView) findViewById(R.id.leixing);
		zhuangxiu 	= (TextView) findViewById(R.id.zhuangxiu);
		weizhi      = (TextView) findViewById(R.id.weizhi);
		back_btn 	= (Button)findViewById(R.id.back_btn);
		title 		= (TextView)findViewById(R.id.title_txt);
		content 	= (TextView)findViewById(R.id.content);
	}

	/**
	 * Needs initView to have run, since every view field is used here.
	 */
	public void showView() {
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DetailedEstateActivity.this.finish();
			}
		});
		title.setText(estateBean.getName());
		// The average price is followed by the per-area suffix "/平".
		sell.setText(estateBean.getAverage_price()+"/平");//均价
		// Both payment values are joined by a single + expression into one text view, with no
		// separator added.
		fangdai.setText(estateBean.getInitial_payment()+estateBean.getMonthly_payment());//首付和月供 
		huxing.setText(estateBean.getHouse_type_area());//住宅户型
		chanquan.setText(estateBean.getProperty_right_type());//产权
		leixing.setText(estateBean.getBuilding_type());//建筑类型
		zhuangxiu.setText(estateBean.getDecorate());//装修
		weizhi.setText(estateBean.getAddress());//地址
		content.setText(estateBean.getDescription());//详细介绍
	}


}
