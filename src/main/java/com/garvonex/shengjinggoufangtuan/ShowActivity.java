/*
 * Shows an estate's pictures in up to five on-screen slots, one per picture category, and opens a
 * detail screen for the category that is tapped. onCreate reads the EstateBean extra "estateObj",
 * builds the shared image options, then calls initView and showView in that order, because
 * showView reads the flags, picture lists and slot lists that initView fills. initView collects
 * each category's non-empty picture names in a fixed category order and hides the unused slots at
 * the end. showView packs the present categories into the visible slots from left to right. Each
 * slot shows the category's first picture through the inherited imageLoader, and a tap sends that
 * category's full list to DetaileShowActivity under "pic_list".
 */
package com.garvonex.shengjinggoufangtuan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.garvonex.shengjinggoufangtuan.bean.EstateBean;
import com.garvonex.shengjinggoufangtuan.view.AbsListViewBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘图片分类展示界面
 */
public class ShowActivity extends AbsListViewBaseActivity {
	
	/**
	 * Uses one placeholder drawable while loading, for an empty URI and on failure, with memory
	 * and disk caching. It is built in onCreate before showView passes it to every displayImage
	 * call.
	 */
	DisplayImageOptions pic_options;
	
	/**
	 * The five slot containers in screen order; initView also puts them in itemList so slots can
	 * be hidden by index.
	 */
	private LinearLayout item1 = null;
	private LinearLayout item2 = null;
	private LinearLayout item3 = null;
	private LinearLayout item4 = null;
	private LinearLayout item5 = null;
	
	private ImageView pic1 = null;
	private ImageView pic2 = null;
	private ImageView pic3 = null;
	private ImageView pic4 = null;
	private ImageView pic5 = null;
	
	private TextView txt1 = null;
	private TextView txt2 = null;
	private TextView txt3 = null;
	private TextView txt4 = null;
	private TextView txt5 = null;
	
	private Button back_btn = null;
	
	private EstateBean estateBean = null;
	
	/**
	 * itemList, picList and nameList are filled in the same order, so index i in each of them
	 * refers to the same on-screen slot i.
	 */
	private List<LinearLayout> itemList = null;
	/**
	 * Picture names per category, in picture-number order. A list stays null when its category's
	 * first picture is empty, and it is then never handed to a click listener.
	 */
	private List<String> effect_list = null;
	private List<String> realistic_list = null;
	private List<String> prototype_room_list = null;
	private List<String> sales_office_list = null;
	private List<String> surroundings_list = null;
	private boolean hasEffect_pic = false;
	private boolean hasRealistic_pic = false;
	private boolean hasSales_office_pic = false;
	private boolean hasSurroundings_pic = false;
	private boolean hasPrototype_room_pic = false;
	/**
	 * One flag per category in the fixed order effect, realistic, sales office, surroundings,
	 * prototype room. The index in this list is the switch case in showView.
	 */
	private List<Boolean> hasPicList = null;
	private List<ImageView> picList = null;
	private List<TextView> nameList = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_activity_layout);
		
		// The caller passes the estate under the key "estateObj"; if the value is null, neither
		// init step runs and the screen keeps its layout defaults.
		estateBean = (EstateBean)getIntent().getExtras().getSerializable("estateObj");
		
		pic_options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.show_view_image_bg)
			.showImageForEmptyUri(R.drawable.show_view_image_bg)
			.showImageOnFail(R.drawable.show_view_image_bg)
			.cacheInMemory()
			.cacheOnDisc()
			.build();
		
		if(null != estateBean) {
			initView();
			showView();
		}
	}
	
	private void initView() {
		
		itemList = new ArrayList<LinearLayout>();
		item1 = (LinearLayout)findViewById(R.id.item1);
		itemList.add(item1);
		item2 = (LinearLayout)findViewById(R.id.item2);
		itemList.add(item2);
		item3 = (LinearLayout)findViewById(R.id.item3);
		itemList.add(item3);
		item4 = (LinearLayout)findViewById(R.id.item4);
		itemList.add(item4);
		item5 = (LinearLayout)findViewById(R.id.item5);
		itemList.add(item5);
		
		picList = new ArrayList<ImageView>();
		pic1 = (ImageView)findViewById(R.id.img1);
		picList.add(pic1);
		pic2 = (ImageView)findViewById(R.id.img2);
		picList.add(pic2);
		pic3 = (ImageView)findViewById(R.id.img3);
		picList.add(pic3);
		pic4 = (ImageView)findViewById(R.id.img4);
		picList.add(pic4);
		pic5 = (ImageView)findViewById(R.id.img5);
		picList.add(pic5);
		
		nameList = new ArrayList<TextView>();
		txt1 = (TextView)findViewById(R.id.txt1);
		nameList.add(txt1);
		txt2 = (TextView)findViewById(R.id.txt2);
		nameList.add(txt2);
		txt3 = (TextView)findViewById(R.id.txt3);
		nameList.add(txt3);
		txt4 = (TextView)findViewById(R.id.txt4);
		nameList.add(txt4);
		txt5 = (TextView)findViewById(R.id.txt5);
		nameList.add(txt5);
		
		back_btn = (Button)findViewById(R.id.back_btn);
		
		// Counts the categories that have a first picture, so it ends between 0 and 5 and decides
		// how many slots stay visible.
		int position = 0;
		hasPicList = new ArrayList<Boolean>();
		// A category counts as present only when picture 1 is non-empty, and pictures 2 to 5 are
		// checked only in that case. Empty later pictures are skipped without leaving gaps: with
		// pictures 1 and 3 set, the list is [p1, p3].
		if(!TextUtils.isEmpty(estateBean.getEffect_picture1())) {
			position++;
			hasEffect_pic = true;
			effect_list = new ArrayList<String>();
			effect_list.add(estateBean.getEffect_picture1());
			if(!TextUtils.isEmpty(estateBean.getEffect_picture2())) {
				effect_list.add(estateBean.getEffect_picture2());
			}
			if(!TextUtils.isEmpty(estateBean.getEffect_picture3())) {
				effect_list.add(estateBean.getEffect_picture3());
			}
			if(!TextUtils.isEmpty(estateBean.getEffect_picture4())) {
				effect_list.add(estateBean.getEffect_picture4());
			}
			if(!TextUtils.isEmpty(estateBean.getEffect_picture5())) {
				effect_list.add(estateBean.getEffect_picture5());
			}
		}else {
			hasEffect_pic = false;
		}
		// The flag is added whether it is true or false, so each category keeps its fixed index in
		// hasPicList.
		hasPicList.add(hasEffect_pic);
		
		if(!TextUtils.isEmpty(estateBean.getRealistic_picture1())) {
			position++;
			hasRealistic_pic = true;
			realistic_list = new ArrayList<String>();
			realistic_list.add(estateBean.getRealistic_picture1());
			if(!TextUtils.isEmpty(estateBean.getRealistic_picture2())) {
				realistic_list.add(estateBean.getRealistic_picture2());
			}
			if(!TextUtils.isEmpty(estateBean.getRealistic_picture3())) {
				realistic_list.add(estateBean.getRealistic_picture3());
			}
			if(!TextUtils.isEmpty(estateBean.getRealistic_picture4())) {
				realistic_list.add(estateBean.getRealistic_picture4());
			}
			if(!TextUtils.isEmpty(estateBean.getRealistic_picture5())) {
				realistic_list.add(estateBean.getRealistic_picture5());
			}
		}else {
			hasRealistic_pic = false;
		}
		hasPicList.add(hasRealistic_pic);
		
		if(!TextUtils.isEmpty(estateBean.getSales_office_picture1())) {
			position++;
			hasSales_office_pic = true;
			sales_office_list = new ArrayList<String>();
			sales_office_list.add(estateBean.getSales_office_picture1());
			if(!TextUtils.isEmpty(estateBean.getSales_office_picture2())) {
				sales_office_list.add(estateBean.getSales_office_picture2());
			}
			if(!TextUtils.isEmpty(estateBean.getSales_office_picture3())) {
				sales_office_list.add(estateBean.getSales_office_picture3());
			}
			if(!TextUtils.isEmpty(estateBean.getSales_office_picture4())) {
				sales_office_list.add(estateBean.getSales_office_picture4());
			}
			if(!TextUtils.isEmpty(estateBean.getSales_office_picture5())) {
				sales_office_list.add(estateBean.getSales_office_picture5());
			}
		}else {
			hasSales_office_pic = false;
		}
		hasPicList.add(hasSales_office_pic);
		
		if(!TextUtils.isEmpty(estateBean.getSurroundings_picture1())) {
			position++;
			hasSurroundings_pic = true;
			surroundings_list = new ArrayList<String>();
			surroundings_list.add(estateBean.getSurroundings_picture1());
			if(!TextUtils.isEmpty(estateBean.getSurroundings_picture2())) {
				surroundings_list.add(estateBean.getSurroundings_picture2());
			}
			if(!TextUtils.isEmpty(estateBean.getSurroundings_picture3())) {
				surroundings_list.add(estateBean.getSurroundings_picture3());
			}
			if(!TextUtils.isEmpty(estateBean.getSurroundings_picture4())) {
				surroundings_list.add(estateBean.getSurroundings_picture4());
			}
			if(!TextUtils.isEmpty(estateBean.getSurroundings_picture5())) {
				surroundings_list.add(estateBean.getSurroundings_picture5());
			}
		}else {
			hasSurroundings_pic = false;
		}
		hasPicList.add(hasSurroundings_pic);
		
		if(!TextUtils.isEmpty(estateBean.getPrototype_room_picture1())) {
			position++;
			hasPrototype_room_pic = true;
			prototype_room_list = new ArrayList<String>();
			prototype_room_list.add(estateBean.getPrototype_room_picture1());
			if(!TextUtils.isEmpty(estateBean.getPrototype_room_picture2())) {
				prototype_room_list.add(estateBean.getPrototype_room_picture2());
			}
			if(!TextUtils.isEmpty(estateBean.getPrototype_room_picture3())) {
				prototype_room_list.add(estateBean.getPrototype_room_picture3());
			}
			if(!TextUtils.isEmpty(estateBean.getPrototype_room_picture4())) {
				prototype_room_list.add(estateBean.getPrototype_room_picture4());
			}
			if(!TextUtils.isEmpty(estateBean.getPrototype_room_picture5())) {
				prototype_room_list.add(estateBean.getPrototype_room_picture5());
			}
		}else {
			hasPrototype_room_pic = false;
		}
		hasPicList.add(hasPrototype_room_pic);
		
		// Hides the last (5 - position) slots, working back from slot 4. For example, position 2
		// runs i = 0..2 and hides slots 4, 3 and 2, leaving 0 and 1 for the two present
		// categories. With position 0, all five are hidden. INVISIBLE keeps the hidden slots'
		// space in the layout.
		if((5-position)!=0) {
			for(int i=0;i<(5-position);i++) {
				itemList.get(4-i).setVisibility(View.INVISIBLE);
			}
		}else {
			for(int i=0;i<5;i++) {
				itemList.get(i).setVisibility(View.VISIBLE);
			}
		}
		
	}
	
	/**
	 * Must run after initView, because it reads back_btn, hasPicList, picList, nameList and the
	 * category lists set there.
	 */
	public void showView() {
		
		back_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// The next free slot. It advances only for present categories, so they fill slots 0, 1,
		// ... in category order, matching the slots initView left visible. For example, with only
		// realistic and prototype room present, realistic goes to slot 0 and prototype room to
		// slot 1.
		int position = 0;
		for(int j=0;j<hasPicList.size();j++) {
			if(hasPicList.get(j)) {
				switch (j) {
				
					case 0:
						// Loads a thumbnail whose request URL is built from the category's first
						// picture name plus fixed width and height query parameters.
						imageLoader.displayImage(
								"http://img.house-server.example/fang/api/image/"+estateBean.getEffect_picture1()+"?width=169&height=196",
								picList.get(position), pic_options);
						nameList.get(position).setText("效果图");
						// The listener reads the category list field when tapped. That list is
						// non-null here, because this case only runs when the category's flag is
						// true.
						picList.get(position).setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(ShowActivity.this,DetaileShowActivity.class);
								Bundle bundle = new Bundle(); 
								// The cast succeeds because the list is an ArrayList, which
								// implements Serializable. The receiving screen reads it under the
								// key "pic_list".
								bundle.putSerializable("pic_list", (Serializable) effect_list); 
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
						break;
					case 1:
						imageLoader.displayImage(
								"http://img.house-server.example/fang/api/image/"+estateBean.getRealistic_picture1()+"?width=169&height=196",
								picList.get(position), pic_options);
						nameList.get(position).setText("实景图");
						picList.get(position).setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(ShowActivity.this,DetaileShowActivity.class);
								Bundle bundle = new Bundle(); 
								bundle.putSerializable("pic_list", (Serializable) realistic_list); 
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
						break;
					case 2:
						imageLoader.displayImage(
								"http://img.house-server.example/fang/api/image/"+estateBean.getSales_office_picture1()+"?width=169&height=196",
								picList.get(position), pic_options);
						nameList.get(position).setText("售楼处");
						picList.get(position).setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(ShowActivity.this,DetaileShowActivity.class);
								Bundle bundle = new Bundle(); 
								bundle.putSerializable("pic_list", (Serializable) sales_office_list); 
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
						break;
					case 3:
						imageLoader.displayImage(
								"http://img.house-server.example/fang/api/image/"+estateBean.getSurroundings_picture1()+"?width=169&height=196",
								picList.get(position), pic_options);
						nameList.get(position).setText("周边环境");
						picList.get(position).setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(ShowActivity.this,DetaileShowActivity.class);
								Bundle bundle = new Bundle(); 
								bundle.putSerializable("pic_list", (Serializable) surroundings_list); 
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
						break;
					case 4:
						imageLoader.displayImage(
								"http://img.house-server.example/fang/api/image/"+estateBean.getPrototype_room_picture1()+"?width=169&height=196",
								picList.get(position), pic_options);
						nameList.get(position).setText("样板间");
						picList.get(position).setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(ShowActivity.this,DetaileShowActivity.class);
								Bundle bundle = new Bundle(); 
								bundle.putSerializable("pic_list", (Serializable) prototype_room_list); 
								intent.putExtras(bundle);
								startActivity(intent);
							}
						});
						break;
	
					// Not reached in practice, since initView adds exactly five flags to
					// hasPicList, so j stays within 0 to 4.
					default:
						break;
				}
				position++;
			}
		}
		
	}

}
