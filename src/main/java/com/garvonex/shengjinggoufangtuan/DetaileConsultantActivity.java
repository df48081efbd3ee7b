/*
 * Shows one project consultant's details passed in by the launching screen, and lets the user call
 * that consultant. onCreate reads the serialized ConsultantBean from the "consultantObj" extra,
 * builds the image display options, binds the views in initView and only then, if a bean arrived,
 * fills them in showView. The call button opens a confirmation dialog, and its positive choice
 * starts the phone call from the same bean. Both dialog and showView therefore rely on
 * consultantBean staying set for the life of the screen.
 */
package com.garvonex.shengjinggoufangtuan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.garvonex.shengjinggoufangtuan.bean.ConsultantBean;
import com.garvonex.shengjinggoufangtuan.view.AbsListViewBaseActivity;

/**
 * 项目顾问详细信息
 * 
 *
 */
public class DetaileConsultantActivity extends AbsListViewBaseActivity{

	private ImageView icon 					= null;
	private TextView name 					= null;
	private TextView tel_num				= null;
	private TextView content 				= null;
	private ImageView tel_to_btn 			= null;
	private ImageView weixin_to_btn			= null;
	private Button back_btn 				= null;
	private Button project 					= null;

	/**
	 * Consultant read from the intent. It stays null when the extra holds no object, and the views
	 * then keep their layout defaults.
	 */
	private ConsultantBean consultantBean 	= null;
	
	DisplayImageOptions pic_options;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detaile_consultant_activity_layout);
		
		consultantBean = (ConsultantBean) this.getIntent().getExtras().getSerializable("consultantObj");
		
		// One placeholder drawable covers loading, an empty URI and a failed download. Results are
		// cached in memory and on disk, so reopening the screen reuses the downloaded photo.
		pic_options = new DisplayImageOptions.Builder().showStubImage(R.drawable.detaile_img_bg)
		.showImageForEmptyUri(R.drawable.detaile_img_bg)
		.showImageOnFail(R.drawable.detaile_img_bg)
		.cacheInMemory().cacheOnDisc()
		.build();
		
		// Views must be bound before showView, which dereferences every one of them.
		initView();
		if(consultantBean != null) {
			showView();
		}
	}	


	private void initView() {
		icon 			= (ImageView) findViewById(R.id.icon);
		name 			= (TextView) findViewById(R.id.name);
		content 		= (TextView) findViewById(R.id.content);
		tel_to_btn 		= (ImageView) findViewById(R.id.tel_to_btn);
		weixin_to_btn   = (ImageView) findViewById(R.id.weixin_to_btn);
		back_btn 		= (Button)findViewById(R.id.back_btn);
		project 		= (Button)findViewById(R.id.project);
		tel_num			= (TextView) findViewById(R.id.tel_num);
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DetaileConsultantActivity.this.finish();
			}
		});
	}
	
	
	/**
	 * 提示框
	 */
	private void dialog() {
		// Built on each tap of the call button. "确认" places the call and "取消" only closes the
		// dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认拨打此电话吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent();
					    // ACTION_CALL dials at once instead of opening the dialer, and Android
					    // allows it only with the CALL_PHONE permission.
					    intent.setAction(Intent.ACTION_CALL);
					    intent.setData(Uri.parse("tel:"+consultantBean.getPhone()));
					    startActivity(intent);
					}
				});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
		
	}


	private void showView() {
		name.setText("姓名:"+consultantBean.getName());
		// Concatenating with an empty string turns the estate value into text, whatever its type.
		project.setText(""+consultantBean.getEstate());
		tel_num.setText("电话：\n"+consultantBean.getPhone());
		// The photo id is appended to the image API path with a fixed width of 301 and height of
		// 285. imageLoader comes from the base activity.
		imageLoader.displayImage("http://www.house-images.example/fang/api/image/"+consultantBean.getPhoto()+"?width=301&height=285",icon,pic_options);
		content.setText(consultantBean.getIntroduction());
		tel_to_btn.setOnClickListener(new View.OnClickListener() {//点击电话
			@Override
			public void onClick(View v) {
				dialog();
			}
		});
		
	}
	

}
