/*
 * Shows a single article passed in through the "novelObj" intent extra. onCreate reads the bean,
 * sets up image options and binds the views. It fills in the title, source line, body and picture
 * only when the bean is present.
 */
package com.garvonex.shengjinggoufangtuan;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.garvonex.shengjinggoufangtuan.bean.NovelBean;
import com.garvonex.shengjinggoufangtuan.view.AbsListViewBaseActivity;

public class NovelActivity extends AbsListViewBaseActivity {
	/** 返回按钮 */
	private Button back_btn = null;
	/** 分享按钮 */
	private Button share_btn = null;
	/** 标题 */
	private TextView title = null;
	/** 来源 */
	private TextView form = null;
	/** 内容 */
	private TextView content = null;
	/** 图片 */
	private ImageView pic_img = null;
	/** 数据对象 */
	private NovelBean novelBean = null;
	
	/**
	 * The same drawable is used while loading, for an empty URI and on failure. Loaded images are
	 * cached in memory and on disc.
	 */
	DisplayImageOptions pic_options;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.novel_activity_layout);
		// If the extra is absent, novelBean stays null and showView is skipped, leaving the
		// layout's default content.
		novelBean = (NovelBean) getIntent().getExtras().get("novelObj");
		pic_options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.people_head_bg)
		.showImageForEmptyUri(R.drawable.people_head_bg)
		.showImageOnFail(R.drawable.people_head_bg)
		.cacheInMemory()
		.cacheOnDisc()
		.build();
		initLayout();
		if (novelBean != null) {
			showView();
		}
	}

	/**
	 * 初始化控件
	 */
	public void initLayout() {
		back_btn = (Button) findViewById(R.id.back_btn);
		share_btn = (Button) findViewById(R.id.share_btn);
		title = (TextView) findViewById(R.id.title);
		form = (TextView) findViewById(R.id.from);
		content = (TextView) findViewById(R.id.content);
		pic_img = (ImageView) findViewById(R.id.pic_img);
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void showView() {
		title.setText(novelBean.getTitle());
		// The source line shows the bean's created_on value after the "来源:" label.
		form.setText("来源:  " + novelBean.getCreated_on());
		content.setText(novelBean.getContent());
		// Builds the image address from the bean's picture value with a fixed 400 by 200 size
		// query. It loads through the base class's imageLoader.
		imageLoader.displayImage("http://www.fang.example/fang/api/image/"
				+ novelBean.getPicture() + "?width=400&height=200", pic_img, pic_options);
	}
}
