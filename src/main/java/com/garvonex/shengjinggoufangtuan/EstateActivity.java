/*
 * Estate overview screen that shows an EstateBean's name, picture, property type, layouts, address
 * and average price, and routes the user to related screens. onCreate reads the bean from
 * "estateObj", builds the image options and binds the views and touch listeners in initLayout. It
 * then fills the views in showView only when a bean is present. Each of the eight button listeners
 * acts only on ACTION_UP. Seven start another activity, passing the whole bean or just its id, and
 * one saves the estate as a favourite through MyApplication.dbManger.
 */
package com.garvonex.shengjinggoufangtuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.garvonex.shengjinggoufangtuan.bean.EstateBean;
import com.garvonex.shengjinggoufangtuan.view.AbsListViewBaseActivity;

/**
 * 楼盘栏详细页面
 * 
 *
 */
public class EstateActivity extends AbsListViewBaseActivity{

	private Button backbtn 					= null;					 //返回按钮
	private TextView title 					= null; 	             //楼盘名称
    private ImageView house_pic 			= null;			   	     //楼盘图片
    private TextView wuye_txt 				= null;				     //楼盘物业
    private TextView huxing_txt 			= null;		             //楼盘户型
    private TextView weizhi_txt 			= null;				     //楼盘位置
    private TextView house_price 			= null;			         //楼盘单价
    private LinearLayout xiangqing_btn 		= null;			         //详情按钮
    private LinearLayout zhanshi_btn 	    = null;				     //展示按钮
    private LinearLayout huxing_btn 	    = null;				 	 //户型按钮
    private LinearLayout tuangou_btn 	    = null;				     //团购按钮
    private LinearLayout xunwen_btn 	    = null;				     //询问按钮
    private LinearLayout soucang_btn		= null;				     //收藏按钮
    private LinearLayout fenxiang_btn 	    = null;				     //分享按钮
    private LinearLayout weizhi_btn 	    = null;				 	 //位置按钮 
    
    /**
     * Read by the listeners at tap time, so every screen they start gets this same object or its
     * id.
     */
    private EstateBean estateBean 			= null;
    
    DisplayImageOptions pic_options;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.estate_activity_layout);
    	
    	estateBean= (EstateBean) this.getIntent().getExtras().getSerializable("estateObj");
    	
    	// One placeholder covers loading, an empty URI and failure. Images are cached in memory
    	// and on disk.
    	pic_options = new DisplayImageOptions.Builder().showStubImage(R.drawable.people_head_bg)
		.showImageForEmptyUri(R.drawable.people_head_bg)
		.showImageOnFail(R.drawable.people_head_bg)
		.cacheInMemory().cacheOnDisc()
		.build();
    	initLayout();
    	if(estateBean != null) {
    		showView();
    	}
    }
    
    private void initLayout() {
    	backbtn = (Button)findViewById(R.id.back_btn);
    	backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports RESULT_OK to a caller that started this screen for a result, then
				// closes.
				EstateActivity.this.setResult(RESULT_OK);
				EstateActivity.this.finish();
			}
		});
    	title = (TextView)findViewById(R.id.title);
    	house_pic      = (ImageView)this.findViewById(R.id.house_pic);
		wuye_txt       = (TextView)this.findViewById(R.id.wuye_txt);
		huxing_txt     = (TextView)this.findViewById(R.id.huxing_txt);
		weizhi_txt     = (TextView)this.findViewById(R.id.weizhi_txt);
		house_price    = (TextView)this.findViewById(R.id.house_price);
		xiangqing_btn  = (LinearLayout)this.findViewById(R.id.xiangqing_btn);
		zhanshi_btn    = (LinearLayout)this.findViewById(R.id.zhanshi_btn);
		huxing_btn     = (LinearLayout)this.findViewById(R.id.huxing_btn);
		tuangou_btn    = (LinearLayout)this.findViewById(R.id.tuangou_btn);
		// The ask-a-consultant button is bound to the view with id zixun_btn.
		xunwen_btn     = (LinearLayout)this.findViewById(R.id.zixun_btn);
		soucang_btn    = (LinearLayout)this.findViewById(R.id.soucang_btn);
		fenxiang_btn   = (LinearLayout)this.findViewById(R.id.fenxiang_btn);
		weizhi_btn     = (LinearLayout)this.findViewById(R.id.weizhi_btn);
		
		// Only ACTION_UP opens the detail screen, so a tap starts one activity even though DOWN
		// and MOVE events also arrive here.
		xiangqing_btn.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					Intent intent = new Intent(EstateActivity.this, DetailedEstateActivity.class);
					Bundle bundle = new Bundle();
	    			bundle.putSerializable("estateObj", estateBean);
	    			intent.putExtras(bundle);
					startActivity(intent);
					break;

				default:
					break;
				}
				// This listener returns true and consumes every event itself. The others return
				// false and leave the view's own touch handling in place.
				return true;
			}
		});
		zhanshi_btn.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// The picture showcase gets the whole bean under the same key.
					Intent intent = new Intent(EstateActivity.this, ShowActivity.class);
					Bundle bundle = new Bundle();
	    			bundle.putSerializable("estateObj", estateBean);
	    			intent.putExtras(bundle);
					startActivity(intent);	
					break;

				default:
					break;
				}
				return false;
			}
		});
		huxing_btn.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// The layout-plan and group-buy screens receive only the estate id, under
					// "estateId".
					Intent intent = new Intent(EstateActivity.this, ApartmentActivity.class);
	    			intent.putExtra("estateId", estateBean.getId());
	    			startActivity(intent);	
					break;

				default:
					break;
				}
				return false;
			}
		});
		tuangou_btn.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					Intent intent = new Intent(EstateActivity.this, ActivityForEstateActivity.class);
	    			intent.putExtra("estateId", estateBean.getId());
	    			startActivity(intent);	
					break;

				default:
					break;
				}
				return false;
			}
		});
		xunwen_btn.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// Besides the id, the consultant screen gets the sales office phone under
					// "tel_num".
					Intent intent = new Intent(EstateActivity.this, ConsultantActivity.class);
	    			intent.putExtra("estateId", estateBean.getId());
	    			intent.putExtra("tel_num", estateBean.getSales_office_phone());
	    			startActivity(intent);	
					break;

				default:
					break;
				}
				return false;
			}
		});
		soucang_btn.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// Favourite saving is the only listener that checks for a missing bean.
					if(estateBean != null) {
						// Looks up the estate id first, so the same estate is not stored twice; a
						// repeat tap only shows the "项目已存在！" toast.
						boolean existed =  MyApplication.dbManger.CensorCollection(estateBean.getId());
						if(!existed) {
							MyApplication.dbManger.addCollection(estateBean);
							Toast.makeText(EstateActivity.this, "项目成功收藏！", Toast.LENGTH_SHORT).show();
						}else {
							Toast.makeText(EstateActivity.this, "项目已存在！", Toast.LENGTH_SHORT).show();
						}
						
					}
					
					break;

				default:
					break;
				}
				return false;
			}
		});
		fenxiang_btn.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// The share screen receives the whole bean, as the detail screens do.
					Intent intent = new Intent(EstateActivity.this,ShareActivity.class);
					Bundle bundle = new Bundle();
	    			bundle.putSerializable("estateObj", estateBean);
	    			intent.putExtras(bundle);
					startActivity(intent);							
					break;

				default:
					break;
				}
				return false;
			}
		});
		
		weizhi_btn.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					Intent intent = new Intent(EstateActivity.this, MapActivity.class);
					// Here the bean goes straight onto the intent with putExtra instead of through
					// a Bundle. It still arrives under the "estateObj" key.
					intent.putExtra("estateObj", estateBean);
					startActivity(intent);
					break;

				default:
					break;
				}
				return false;
			}
		});
		
    }

	public void showView() {
		// Requires initLayout to have bound the views.
		title.setText(estateBean.getName());
		
		// The presentation picture id is appended to the image API path with a width of 400 and
		// height of 200.
		imageLoader.displayImage("http://www.house-images.example/fang/api/image/"+estateBean.getPresentation_picture()+"?width=400&height=200",house_pic,pic_options);
		wuye_txt.setText(estateBean.getRealty_category());
		huxing_txt.setText(estateBean.getHouse_type_area());
		weizhi_txt.setText(estateBean.getAddress());
		// Same "/平" per-area suffix as the detail screen.
		house_price.setText(estateBean.getAverage_price()+"/平");
		
	}
    
	
}
