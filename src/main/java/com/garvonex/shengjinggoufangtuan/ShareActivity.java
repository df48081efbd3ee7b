/*
 * Shows a text summary of the estate passed under "estateObj". The share button hands that same
 * text to the system chooser as a plain-text ACTION_SEND. The launching intent must carry extras
 * holding an EstateBean under that key, because both are dereferenced without a check.
 */
package com.garvonex.shengjinggoufangtuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvonex.shengjinggoufangtuan.bean.EstateBean;

/**
 * 分享楼盘：显示分享内容，交给系统的分享选择框
 */
public class ShareActivity extends Activity {
	private Button back_btn = null;
	private Button share_btn = null;
	private TextView content = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity_layout);
		EstateBean estateBean = (EstateBean) getIntent().getExtras().getSerializable("estateObj");
		back_btn = (Button) findViewById(R.id.back_btn);
		share_btn = (Button) findViewById(R.id.share_btn);
		content = (TextView) findViewById(R.id.content);
		// Builds three lines, for example the name, then "地址：" plus the address, then "均价：8000/平"
		// for an average price of 8000.
		content.setText(estateBean.getName() + "\n地址：" + estateBean.getAddress() + "\n均价：" + estateBean.getAverage_price() + "/平");
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		share_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				// Shares whatever the TextView shows, so the shared text always matches the text
				// built above.
				intent.putExtra(Intent.EXTRA_TEXT, content.getText().toString());
				startActivity(Intent.createChooser(intent, "分享到"));
			}
		});
	}
}
