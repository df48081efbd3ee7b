/*
 * Builds a five-tab bottom bar by inflating a layout into this LinearLayout, and highlights one
 * tab at a time. Each tab has a container, an icon and a label, all found by id once at
 * construction. setOnStateClick(index) marks the chosen tab and resets the other four. The getters
 * return the containers so the host screen can attach click handlers. Those handlers must call
 * setOnStateClick themselves, because the view attaches no listeners of its own.
 */
package com.garvonex.shengjinggoufangtuan.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvonex.shengjinggoufangtuan.R;

/**
 * 底部导航条按钮组件
 * 
 */
@SuppressWarnings("deprecation")
public class BottomNavigationView extends LinearLayout{

	/**
	 * Kept only so initLayout can inflate the layout.
	 */
	private Context mContext = null;
	
	/**
	 * The five tab containers, in index order 0 to 4 as used by setOnStateClick. The selected one
	 * gets the bottom_btn_bg_p background and the others get none.
	 */
	private LinearLayout mainButton = null;
	private LinearLayout projectButton = null;
	private LinearLayout informationButton = null;
	private LinearLayout activityButton = null;
	private LinearLayout toolButton = null;
	
	/**
	 * The tab icons. Each one switches between its _p drawable when its tab is selected and its _n
	 * drawable otherwise.
	 */
	private ImageView main_img = null;
	private ImageView project_img = null;
	private ImageView information_img = null;
	private ImageView activity_img = null;
	private ImageView tool_img = null;
	
	/**
	 * The tab labels. The selected one gets #8cbe0f and the others get white.
	 */
	private TextView main_txt = null;
	private TextView project_txt = null;
	private TextView information_txt = null;
	private TextView activity_txt = null;
	private TextView tool_txt = null;
	
	public BottomNavigationView(Context context) {
		super(context);
		mContext = context;
		initLayout();
	}
	
	/**
	 * Called when the view is declared in an XML layout. It runs the same setup as the
	 * one-argument constructor.
	 */
	public BottomNavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initLayout();
	}
	
	private void initLayout(){
		// Inflating with a null root drops the root element's own layout params. The params built
		// on the next line decide the size when the view is added.
		View view = LayoutInflater.from(mContext).inflate(R.layout.bottom_layout, null);
		// The bar fills the full width and is only as tall as its content.
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		mainButton = (LinearLayout)view.findViewById(R.id.main_button);
		projectButton = (LinearLayout)view.findViewById(R.id.project_button);
		informationButton = (LinearLayout)view.findViewById(R.id.information_button);
		activityButton = (LinearLayout)view.findViewById(R.id.activity_button);
		toolButton = (LinearLayout)view.findViewById(R.id.tool_button);
		
		main_img = (ImageView)view.findViewById(R.id.main_img);
		project_img = (ImageView)view.findViewById(R.id.project_img);
		information_img = (ImageView)view.findViewById(R.id.information_img);
		activity_img = (ImageView)view.findViewById(R.id.activity_img);
		tool_img = (ImageView)view.findViewById(R.id.tool_img);
		
		main_txt = (TextView)view.findViewById(R.id.main_txt);
		project_txt = (TextView)view.findViewById(R.id.project_txt);
		information_txt = (TextView)view.findViewById(R.id.information_txt);
		activity_txt = (TextView)view.findViewById(R.id.activity_txt);
		tool_txt = (TextView)view.findViewById(R.id.tool_txt);
		
		// Must come after every findViewById above, since setOnStateClick uses all fifteen views.
		// It starts the bar with tab 0 highlighted, so the bar is never shown with no tab
		// selected.
		this.setOnStateClick(0);
		
		this.addView(view, params);
	}
	
	/**
	 * 设置底部导航条的选中状态
	 */
	@SuppressWarnings("deprecation")
	public void setOnStateClick(int num){
		// Each case sets all fifteen views, so the result never depends on the previous selection.
		// An index outside 0 to 4 matches no case and leaves the bar unchanged. Example:
		// setOnStateClick(2) gives information_img its _p drawable, informationButton the
		// bottom_btn_bg_p background and information_txt #8cbe0f. The other four tabs get _n
		// icons, no background and white text.
		switch(num){
		case 0:
			main_img.setBackgroundResource(R.drawable.bottom_main_bg_p);
			project_img.setBackgroundResource(R.drawable.bottom_project_bg_n);
			information_img.setBackgroundResource(R.drawable.bottom_information_bg_n);
			activity_img.setBackgroundResource(R.drawable.bottom_activity_bg_n);
			tool_img.setBackgroundResource(R.drawable.bottom_tool_bg_n);
			mainButton.setBackgroundResource(R.drawable.bottom_btn_bg_p);
			// Passing resource id 0 removes any background that was set before.
			projectButton.setBackgroundResource(0);
			informationButton.setBackgroundResource(0);
			activityButton.setBackgroundResource(0);
			toolButton.setBackgroundResource(0);
			main_txt.setTextColor(Color.parseColor("#8cbe0f"));
			project_txt.setTextColor(Color.parseColor("#ffffff"));
			information_txt.setTextColor(Color.parseColor("#ffffff"));
			activity_txt.setTextColor(Color.parseColor("#ffffff"));
			tool_txt.setTextColor(Color.parseColor("#ffffff"));
			
			break;
		case 1:
			main_img.setBackgroundResource(R.drawable.bottom_main_bg_n);
			project_img.setBackgroundResource(R.drawable.bottom_project_bg_p);
			information_img.setBackgroundResource(R.drawable.bottom_information_bg_n);
			activity_img.setBackgroundResource(R.drawable.bottom_activity_bg_n);
			tool_img.setBackgroundResource(R.drawable.bottom_tool_bg_n);
			mainButton.setBackgroundResource(0);
			projectButton.setBackgroundResource(R.drawable.bottom_btn_bg_p);
			informationButton.setBackgroundResource(0);
			activityButton.setBackgroundResource(0);
			toolButton.setBackgroundResource(0);
			main_txt.setTextColor(Color.parseColor("#ffffff"));
			project_txt.setTextColor(Color.parseColor("#8cbe0f"));
			information_txt.setTextColor(Color.parseColor("#ffffff"));
			activity_txt.setTextColor(Color.parseColor("#ffffff"));
			tool_txt.setTextColor(Color.parseColor("#ffffff"));
			break;
		case 2:
			main_img.setBackgroundResource(R.drawable.bottom_main_bg_n);
			project_img.setBackgroundResource(R.drawable.bottom_project_bg_n);
			information_img.setBackgroundResource(R.drawable.bottom_information_bg_p);
			activity_img.setBackgroundResource(R.drawable.bottom_activity_bg_n);
			tool_img.setBackgroundResource(R.drawable.bottom_tool_bg_n);
			mainButton.setBackgroundResource(0);
			projectButton.setBackgroundResource(0);
			informationButton.setBackgroundResource(R.drawable.bottom_btn_bg_p);
			activityButton.setBackgroundResource(0);
			toolButton.setBackgroundResource(0);
			main_txt.setTextColor(Color.parseColor("#ffffff"));
			project_txt.setTextColor(Color.parseColor("#ffffff"));
			information_txt.setTextColor(Color.parseColor("#8cbe0f"));
			activity_txt.setTextColor(Color.parseColor("#ffffff"));
			tool_txt.setTextColor(Color.parseColor("#ffffff"));
			break;
		case 3:
			main_img.setBackgroundResource(R.drawable.bottom_main_bg_n);
			project_img.setBackgroundResource(R.drawable.bottom_project_bg_n);
			information_img.setBackgroundResource(R.drawable.bottom_information_bg_n);
			activity_img.setBackgroundResource(R.drawable.bottom_activity_bg_p);
			tool_img.setBackgroundResource(R.drawable.bottom_tool_bg_n);
			mainButton.setBackgroundResource(0);
			projectButton.setBackgroundResource(0);
			informationButton.setBackgroundResource(0);
			activityButton.setBackgroundResource(R.drawable.bottom_btn_bg_p);
			toolButton.setBackgroundResource(0);
			main_txt.setTextColor(Color.parseColor("#ffffff"));
			project_txt.setTextColor(Color.parseColor("#ffffff"));
			information_txt.setTextColor(Color.parseColor("#ffffff"));
			activity_txt.setTextColor(Color.parseColor("#8cbe0f"));
			tool_txt.setTextColor(Color.parseColor("#ffffff"));
			break;
		case 4:
			main_img.setBackgroundResource(R.drawable.bottom_main_bg_n);
			project_img.setBackgroundResource(R.drawable.bottom_project_bg_n);
			information_img.setBackgroundResource(R.drawable.bottom_information_bg_n);
			activity_img.setBackgroundResource(R.drawable.bottom_activity_bg_n);
			tool_img.setBackgroundResource(R.drawable.bottom_tool_bg_p);
			mainButton.setBackgroundResource(0);
			projectButton.setBackgroundResource(0);
			informationButton.setBackgroundResource(0);
			activityButton.setBackgroundResource(0);
			toolButton.setBackgroundResource(R.drawable.bottom_btn_bg_p);
			main_txt.setTextColor(Color.parseColor("#ffffff"));
			project_txt.setTextColor(Color.parseColor("#ffffff"));
			information_txt.setTextColor(Color.parseColor("#ffffff"));
			activity_txt.setTextColor(Color.parseColor("#ffffff"));
			tool_txt.setTextColor(Color.parseColor("#8cbe0f"));
			break;
		}
	}
	
	/**
	 * Click targets for the host. Clicking one does not change the highlight until the host calls
	 * setOnStateClick.
	 */
	public LinearLayout getMainButton(){
		return mainButton;
	}
	
	public LinearLayout getProjectButton(){
		return projectButton;
	}
	
	public LinearLayout getInformationButton(){
		return informationButton;
	}
	
	public LinearLayout getActivityButton(){
		return activityButton;
	}
	
	public LinearLayout getToolButton(){
		return toolButton;
	}
}
