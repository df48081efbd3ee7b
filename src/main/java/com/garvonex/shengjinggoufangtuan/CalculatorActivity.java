/*
 * Computes a loan breakdown for buying a home. The unit price and area can arrive as intent extras
 * and prefill their fields. On tapping calculate, the five inputs are checked in order and parsed.
 * Total price, down payment, loan and the equal monthly payment are each shown with at most two
 * decimals and the yuan suffix. Any unparsable number gives one shared error toast.
 */
package com.garvonex.shengjinggoufangtuan;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;

public class CalculatorActivity extends Activity {
	private Button back_btn = null;// 返回
	private ImageView calculator_btn = null;//计算
	private EditText danjia = null;
	private EditText mianji = null;
	private EditText shoufubili = null;
	private EditText lilv = null;
	private EditText daikuannian = null;
	private TextView zongfangkuan = null;
	private TextView shoufu = null;
	private TextView daikuan = null;
	private TextView yuehuankuan = null;
	private String price;
	private String area;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calculator_activity_layout);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		if (getIntent().getExtras()!=null) {
			// Bundle.getDouble gives 0 for a missing key, so extras without price still prefill
			// "0.0"; without any extras price stays null and the field is left empty.
			price = getIntent().getExtras().getDouble("price")+"";
			area = getIntent().getExtras().getDouble("area")+"";
		}
		initView();
		showView();
	}
	 private void initView(){
	    	back_btn = (Button) findViewById(R.id.back_btn);//返回
	    	calculator_btn = (ImageView) findViewById(R.id.calculator_btn);//计算
	    	danjia = (EditText) findViewById(R.id.danjia);
	    	if (!TextUtils.isEmpty(price)) {
	    		danjia.setText(price);
			}else{
				danjia.setText("");
			}
	    	
	    	mianji = (EditText) findViewById(R.id.mianji);
	    	if (!TextUtils.isEmpty(area)) {
	    		mianji.setText(area);
			} else{
				mianji.setText("");
			}
	    	shoufubili = (EditText) findViewById(R.id.shoufubili);
	    	lilv = (EditText) findViewById(R.id.lilv);
	    	daikuannian = (EditText) findViewById(R.id.daikuannian);
	    	zongfangkuan = (TextView) findViewById(R.id.zongfangkuan);
	    	shoufu = (TextView) findViewById(R.id.shoufu);
	    	daikuan = (TextView) findViewById(R.id.daikuan);
	    	yuehuankuan = (TextView) findViewById(R.id.yuehuankuan);
	    }
    private void showView(){
    	back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    	calculator_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
				//单价
				if (!TextUtils.isEmpty(danjia.getText().toString())) {
					float danjia_num = Float.parseFloat(danjia.getText().toString());
					//面积
					if (!TextUtils.isEmpty(mianji.getText().toString())) {
						float mianji_num = Float.parseFloat(mianji.getText().toString());
						if (!TextUtils.isEmpty(shoufubili.getText().toString())) {
							double shoufubili_num = Double.parseDouble(shoufubili.getText().toString());
							if (!TextUtils.isEmpty(lilv.getText().toString())) {
								double lilv_num = Double.parseDouble(lilv.getText().toString());
								if (!TextUtils.isEmpty(daikuannian.getText().toString())) {
									// Years must be a whole number; input such as 20.5 throws and
									// lands in the catch below.
									int daikuannian_num = Integer.parseInt(daikuannian.getText().toString());
									//开始计算内容
									NumberFormat ddf1=NumberFormat.getNumberInstance();
									ddf1.setMaximumFractionDigits(2);
									float zongfangkuan_num = danjia_num*mianji_num;//总房款
									// Down payment ratio is a percent: price 10000 times area 100
									// gives 1,000,000, and 30 gives a 300,000 down payment,
									// leaving a 700,000 loan.
									float shoufu_num = (float) (zongfangkuan_num*(shoufubili_num/100));//首付
									double daikuan_num = zongfangkuan_num-(shoufu_num); //贷款
									int month_num = daikuannian_num*12;
									// Compound growth over the term at the monthly rate: 4.8
									// percent a year is 0.004 a month, and 20 years is 240 months,
									// giving about 2.6067.
									double num = Math.pow((1+(lilv_num/100)/12), month_num);
									// Equal monthly payment is r*num*loan/(num-1), so the example
									// gives 0.004*2.6067*700000/1.6067, about 4542.7; a zero rate
									// would make num-1 zero, so the loan is instead split evenly,
									// 700000/240 ≈ 2916.67.
									float yuehuankuan_num = lilv_num == 0 ? (float) (daikuan_num/month_num) : (float) (((float)((lilv_num/100)/12*num))*daikuan_num/(num-1)); //月还款
									zongfangkuan.setText(ddf1.format(zongfangkuan_num)+"元");
									shoufu.setText(ddf1.format(shoufu_num)+"元");
									daikuan.setText(ddf1.format(daikuan_num)+"元");
									yuehuankuan.setText(ddf1.format(yuehuankuan_num)+"元");
								} else {
									Toast.makeText(CalculatorActivity.this, "请输入贷款年", Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(CalculatorActivity.this, "请输入利率", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(CalculatorActivity.this, "请输入首付比例", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(CalculatorActivity.this, "请输入面积", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(CalculatorActivity.this, "请输入单价", Toast.LENGTH_SHORT).show();
				}
				} catch (NumberFormatException e) {
					Toast.makeText(CalculatorActivity.this, "请输入正确的数字", Toast.LENGTH_SHORT).show();
				}
			}
		});
    }
}
