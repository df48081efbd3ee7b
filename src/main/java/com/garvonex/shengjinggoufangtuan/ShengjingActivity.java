/*
 * Collects a name, a phone number and one of two labels picked from a dialog, then posts them as
 * form fields on a background thread and reports the outcome with a toast. onCreate binds the
 * views, wires the click listeners, then builds the dialog that the sex button opens. The worker
 * thread reads the view texts, stores the response in result, and sends its toast back through the
 * Handler.
 */
package com.garvonex.shengjinggoufangtuan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.garvonex.shengjinggoufangtuan.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShengjingActivity extends Activity {
	
	private Button back_btn = null;
	
	private EditText name = null;
	private Button sex = null;
	private EditText tel = null;
	private ImageView join_btn = null;
	
	String[] Sex = {"男","女"};
	AlertDialog.Builder Sexdialog;
	
	String result;
	Handler handle = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shengjing_activity_layout);
		// Keeps the keyboard hidden when the screen opens and resizes the window when the keyboard
		// appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		initView();
		showView();
		// Sexdialog is only built here, so the sex button's listener relies on this running before
		// any tap.
		choiceSex();
}
	private void initView(){
		
		back_btn = (Button)findViewById(R.id.back_btn);
		
		name = (EditText)findViewById(R.id.name);
		sex = (Button)findViewById(R.id.sex);
		tel = (EditText)findViewById(R.id.tel);
		join_btn = (ImageView)findViewById(R.id.join_btn);
	}
	
	public void choiceSex(){
		Sexdialog = new AlertDialog.Builder(this)
		.setTitle("选择性别")
		.setMultiChoiceItems(Sex, null, 
				new DialogInterface.OnMultiChoiceClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						sex.setText(Sex[which]);
						dialog.dismiss();
					}
	          });
	}
	
	private void showView(){
		//点击Button返回上一页
		back_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}); 
		sex.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Sexdialog.show();
			}
		});
		join_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Name is checked before phone, so with both empty only the name prompt shows;
				// isEmpty does not trim, so spaces pass.
				if(TextUtils.isEmpty(name.getText().toString())){
					Toast.makeText(ShengjingActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(tel.getText().toString())){
					Toast.makeText(ShengjingActivity.this, "请输入电话", Toast.LENGTH_SHORT).show();
				}else{
					// Each valid tap starts a new thread and sends its own request.
					new PostJoinThread().start();
				}
			}
		});
	}
	
	class PostJoinThread extends Thread{
		@Override
		public void run() {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("name",name.getText().toString()));
			params.add(new BasicNameValuePair("cellphone",tel.getText().toString()));
			// The label chosen in the dialog is sent under the key title.
			params.add(new BasicNameValuePair("title",sex.getText().toString()));
			result = HttpUtil.postRequest("http://www.backend.example/fang/api/enrollment/for/shengjing", params);
			System.out.println("result---->>>"+result);
			// Success is judged only by a non-empty response; isEmpty also treats null as empty,
			// so a null result shows the failure toast.
			if(!TextUtils.isEmpty(result)){
				// handle was created with the activity on the main thread, so the posted toast
				// runs there.
				handle.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(ShengjingActivity.this, "已成功加入！", Toast.LENGTH_SHORT).show();
					}
				});
			}
			else {
				handle.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(ShengjingActivity.this, "加入失败！", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}
	
}
