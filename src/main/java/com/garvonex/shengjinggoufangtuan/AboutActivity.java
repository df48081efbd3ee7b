/*
 * Shows a static about screen whose only interaction is a back button: onCreate inflates the
 * layout, initView looks the button up, and showView then attaches the listener that finishes the
 * activity.
 */
package com.garvonex.shengjinggoufangtuan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class AboutActivity extends Activity {
	private Button back_btn = null;// 返回
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity_layout);
		initView();
		showView();
	}
    public void initView(){
    	back_btn = (Button) findViewById(R.id.back_btn);//返回
    }
    public void showView(){
    	back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    }
}
