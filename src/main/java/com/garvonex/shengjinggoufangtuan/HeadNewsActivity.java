/*
 * Shows one news item passed in under "newsObj": its title, a "来源" line, body text and a picture.
 * onCreate builds the image options and binds the views and back button in initLayout. It then
 * fills them in showView only when the extra held an object.
 */
package com.garvonex.shengjinggoufangtuan;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.garvonex.shengjinggoufangtuan.bean.NewsBean;
import com.garvonex.shengjinggoufangtuan.view.AbsListViewBaseActivity;

/**
 * 头条新闻界面
 * 
 *
 */
public class HeadNewsActivity extends AbsListViewBaseActivity{
	
	
	private Button back_btn    = null;
	private Button share_btn   = null; 
	private TextView title     = null;
	private TextView form      = null;
	private TextView content   = null;
	private ImageView pic_img  = null;
	private NewsBean newsBean  = null;
	
	DisplayImageOptions pic_options;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.head_news_activity_layout);
		
		// Read with the generic get, then cast to NewsBean.
		newsBean = (NewsBean) this.getIntent().getExtras().get("newsObj");
		
		pic_options = new DisplayImageOptions.Builder().showStubImage(R.drawable.people_head_bg)
		.showImageForEmptyUri(R.drawable.people_head_bg)
		.showImageOnFail(R.drawable.people_head_bg)
		.cacheInMemory().cacheOnDisc()
		.build();
		
		initLayout();
		if(newsBean != null) {
			showView();
		}
	}
	
	
	/**
	 * The back button works even when no news item arrived, since its listener is attached here.
	 */
	public void initLayout() {
		back_btn  = (Button)this.findViewById(R.id.back_btn);
		share_btn = (Button)this.findViewById(R.id.share_btn);
		title     = (TextView)this.findViewById(R.id.title);
		form      = (TextView)this.findViewById(R.id.from);
		content   = (TextView)this.findViewById(R.id.content);
		pic_img   = (ImageView)this.findViewById(R.id.pic_img);
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HeadNewsActivity.this.finish();
			}
		});
	}
	public void showView() {
		title.setText(newsBean.getTitle());
		// The line labelled as the source displays the item's created_on value.
		form.setText("来源:  "+newsBean.getCreated_on());
		content.setText(newsBean.getContent());
		// The picture id is appended to the image API path with a width of 400 and height of 200.
		// The placeholder shows while it loads or if it fails.
		imageLoader.displayImage("http://www.house-images.example/fang/api/image/"+newsBean.getPicture()+"?width=400&height=200",pic_img,pic_options);
		
	}

}
