/*
 * Shows one activity and lets the user enroll in it. onCreate takes a serialized ActivityBean from
 * the intent and prepares the image options and the sex picker. It binds content and listeners
 * only when the bean is present. The join button checks that name and phone are filled in, then
 * starts a thread that posts the form. The result comes back to the main thread through handle as
 * a toast.
 */
package com.garvonex.shengjinggoufangtuan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.garvonex.shengjinggoufangtuan.bean.ActivityBean;
import com.garvonex.shengjinggoufangtuan.http.HttpUtil;
import com.garvonex.shengjinggoufangtuan.view.AbsListViewBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BuyActivity extends AbsListViewBaseActivity{
	private Button back_btn = null;// 返回
	private Button share_btn = null;// 分享
	private Button sex_btn = null;//性别
	private ImageView pic = null;
	private TextView title = null;
	private TextView content = null;
	private EditText name = null;
	private EditText tel = null;
	private ImageView join_btn = null; //参加拼房按钮
	private ActivityBean activityBean = null;
	/**
	 * Built once in choiceSex; each show() call on the builder creates and displays a fresh
	 * dialog.
	 */
	AlertDialog.Builder Sexdialog;
	String[] Sex = { "男", "女" };
	/**
	 * Created on the main thread, so Runnables posted to it from PostJoinThread can show toasts.
	 */
	Handler handle = new Handler();
	DisplayImageOptions pic_options;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_activity_layout);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The bean arrives under the key activityObj; it may be null, and then showView is
		// skipped.
		activityBean = (ActivityBean) getIntent().getExtras().getSerializable("activityObj");
		// The people_head_bg drawable appears while loading, for an empty URI and on failure, and
		// loaded images are cached in memory and on disk.
		pic_options = new DisplayImageOptions.Builder()
        .showStubImage(R.drawable.people_head_bg)
        .showImageForEmptyUri(R.drawable.people_head_bg)
        .showImageOnFail(R.drawable.people_head_bg)
        .cacheInMemory()
        .cacheOnDisc()
        .build();
		initView();
		choiceSex();
		// showView dereferences activityBean, so it runs only when the bean exists; otherwise no
		// listeners are attached, not even the back button's.
		if (activityBean!=null) {
			showView();
		}
	}
    //选择性别
    public void choiceSex(){
      	// Multi-choice list with nothing pre-checked; any tap copies that label into sex_btn and
      	// closes the dialog, so it behaves like a single pick.
      	Sexdialog = new    AlertDialog.Builder(BuyActivity.this) 
      	.setTitle("选择性别")
          .setMultiChoiceItems(Sex, null,
            new DialogInterface.OnMultiChoiceClickListener() {
              @Override
              public void onClick(DialogInterface dialog,int which, boolean isChecked) {
            	  sex_btn.setText(Sex[which]);
             dialog.dismiss();
              }
          });
     }
	private void initView() {
		back_btn = (Button) findViewById(R.id.back_btn);
		share_btn = (Button) findViewById(R.id.share_btn);
		sex_btn = (Button) findViewById(R.id.sex);
		pic = (ImageView) findViewById(R.id.pic);
		title = (TextView) findViewById(R.id.title);
		content = (TextView) findViewById(R.id.content);
		name = (EditText) findViewById(R.id.name);
		tel = (EditText) findViewById(R.id.tel);
		join_btn = (ImageView) findViewById(R.id.join_btn);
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
				// Name is checked before phone, so only the first empty field is reported.
				if (TextUtils.isEmpty(name.getText().toString())) {
					Toast.makeText(BuyActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(tel.getText().toString())) {
					Toast.makeText(BuyActivity.this, "请输入电话", Toast.LENGTH_SHORT).show();
				} else {
					if (activityBean!=null) {
						// 发送postJoin请求
					    new PostJoinThread().start();
					}else{
						Toast.makeText(BuyActivity.this, "暂无活动", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		// Requests the picture scaled to 400 by 200, using the picture value from the bean as the
		// image path.
		imageLoader.displayImage("http://www.house-api.example/fang/api/image/"+activityBean.getPicture()+"?width=400&height=200", pic,pic_options);
		title.setText(activityBean.getName());
		content.setText(activityBean.getIntroduction());
	}
	class PostJoinThread extends Thread {
		@Override
		public void run() {
			// Reads the EditText and button texts from this worker thread at the moment the thread
			// runs.
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("name", name.getText().toString()));
			list.add(new BasicNameValuePair("cellphone", tel.getText().toString()));
			// The label chosen in the sex dialog is sent as the title field, or the button's
			// default text if nothing was chosen.
			list.add(new BasicNameValuePair("title", sex_btn.getText().toString()));
			list.add(new BasicNameValuePair("activity_id", activityBean.getId()+""));
			final String result = HttpUtil.postRequest("http://www.house-api.example/fang/api/enrollment/for/activity", list);
			handle.post(new Runnable() {
				@Override
				public void run() {
					// Only an empty response counts as failure; any non-empty body is shown as
					// success.
					Toast.makeText(BuyActivity.this, TextUtils.isEmpty(result) ? "加入失败！" : "已成功加入！", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
