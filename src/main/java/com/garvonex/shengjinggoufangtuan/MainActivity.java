package com.garvonex.shengjinggoufangtuan;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Display;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.garvonex.shengjinggoufangtuan.adapter.ActivityAdapter;
import com.garvonex.shengjinggoufangtuan.adapter.NovelAdapter;
import com.garvonex.shengjinggoufangtuan.adapter.ProjectListAdapter;
import com.garvonex.shengjinggoufangtuan.adapter.ShengjingHeadAdapter;
import com.garvonex.shengjinggoufangtuan.bean.ActivityBean;
import com.garvonex.shengjinggoufangtuan.bean.ConsultantBean;
import com.garvonex.shengjinggoufangtuan.bean.EstateBean;
import com.garvonex.shengjinggoufangtuan.bean.NewsBean;
import com.garvonex.shengjinggoufangtuan.bean.NovelBean;
import com.garvonex.shengjinggoufangtuan.http.HttpUtil;
import com.garvonex.shengjinggoufangtuan.view.AbsListViewBaseActivity;
import com.garvonex.shengjinggoufangtuan.view.BottomNavigationView;
import com.garvonex.shengjinggoufangtuan.view.MyHorizontalScrollView;
import com.garvonex.shengjinggoufangtuan.view.MyHorizontalScrollView.SizeCallback;
import com.garvonex.shengjinggoufangtuan.view.PopupWindowView;
import com.garvonex.shengjinggoufangtuan.view.PullToRefreshView;
import com.garvonex.shengjinggoufangtuan.view.PullToRefreshView.OnFooterRefreshListener;
import com.garvonex.shengjinggoufangtuan.view.PullToRefreshView.OnHeaderRefreshListener;
import com.garvonex.shengjinggoufangtuan.view.Transition3d;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class MainActivity extends AbsListViewBaseActivity implements OnHeaderRefreshListener, OnFooterRefreshListener,OnPageChangeListener{
	private MyHorizontalScrollView scrollView = null;//横向拖拉控件	
	private View showView = null;//可见视图	
	private View menuView = null;//侧滑菜单视图	
	private FrameLayout title = null;//标题栏
	private Button map_btn = null;//地图/搜索按钮
	private Button menu_btn = null;//菜单列表
	private TextView title_txt = null;//标题文字
	private ImageView projMenuJianTou = null;//项目弹出菜单简头
	private BottomNavigationView bottomview = null;//底部导航
	private LinearLayout main_button = null;//主界面按钮
	private LinearLayout project_button = null;//项目按钮
	private LinearLayout information_button = null;//情报咨询按钮
	private LinearLayout activity_button = null;//活动按钮
	private LinearLayout tool_button = null;//工具按钮
	private ViewFlipper viewflipper = null;//主显示框
	private ListView projListView = null;//项目信息列表
	private PullToRefreshView projPull = null;//项目信息刷新装置
	private ProjectListAdapter projAdapter = null;//项目列表适配器
	private PopupWindowView popupwin = null;//项目列表弹出菜单	
	private List<NovelBean> novel_list = null;//房屋攻略列表
	private List<NewsBean> news_list = null;// 圣经头条列表
	private List<EstateBean> estate_list = null;//用于主界面中项目展示的楼盘列表
	private List<ConsultantBean> consultant_list = null;//置业顾问列表
	private List<EstateBean> hot_house_list = null;//主界面推荐楼盘，不随项目列表变化
	private ProgressDialog mpDialog;//数据加载进度框
	DisplayImageOptions pic_options;//推荐楼盘图片显示设置
	DisplayImageOptions icon_options;//九宫图头像显示设置
    private final int SHOW_NEWS_NUM = 3;//主界面中显示新闻消息数量
    private final int SHOW_HOT_HOUSE_NUM = 5;//主界面中显示楼盘数量
    private final int SHOW_NOVEL_NUM = 4;//主界面中显示攻略信息数量
	private LinearLayout main_news_btn = null;//显示盛经头条详细内容的按钮
	private LinearLayout main_house_btn = null;//显示房屋攻略详细内容按钮
	private TextView newsText1 = null;//圣经头条第一条信息文本框
	private TextView newsText2 = null;//圣经头条第二条信息文本框
	private TextView newsText3 = null;//圣经头条第三条信息文本框
	private TextView novelText1 =null;//房屋攻略第一条信息文本框
	private TextView novelText2 =null;//房屋攻略第二条信息文本框
	private TextView novelText3 =null;//房屋攻略第三条信息文本框
	private TextView novelText4 =null;//房屋攻略第四条信息文本框
	private List<TextView> newsTextList = null;//圣经头条列表
	private List<TextView> novelTextList = null;//房屋攻略列表
	private TextView shengjingtoutiao_btn = null;// 显示盛经头条信息按钮
	private TextView fangchanxiaodao_btn = null;//显示房屋攻略信息按键
	private ListView informationListView = null;// 显示资讯信息列表
	private PullToRefreshView informationPull = null;//情报资讯集合刷新装置
	private ShengjingHeadAdapter shengjingHeadnewsAdapter = null;// 盛经头条适配器
	private NovelAdapter novelAdapter = null;// 房屋攻略适配器
	private LinearLayout newsLine = null;//用于用户滑动手势判断线
	private LinearLayout houseLine = null;//用于用户滑屏手势判断线
	private PullToRefreshView activityPull = null;//活动信息集合刷新装置
	private ActivityAdapter activityAdapter = null;//活动集合适配器
	private List<ActivityBean> activity_list = null;//活动信息列表
	private Button useful_tel_btn = null;//常用电话
	private Button calculator_btn = null;//计算器
	private Button about_btn = null;//关于程序
	private Button shengjing_btn = null;//盛经头像简介按钮
	private boolean isFirstInProject = true;//判断刷新装置是否初次使用	
	private boolean isFirstInInformation = true;//判断刷新装置是否初次使用
    private boolean isFirstInActivity = true;//判断刷新装置是否初次使用    
	private boolean isFirstInTool = true;//判断是否初次进入工具界面	
	private final int MAIN_VIEW_SHOW = 0;//标示底部显示主界面
	private final int PROJECT_VIEW_SHOW = 1;//标示底部显示项目界面
	private final int INFORMATION_VIEW_SHOW = 2;//标示底部显示资讯界面
	private final int ACTIVITY_VIEW_SHOW = 3;//标示底部显示活动界面
	private final int TOOLS_VIEW_SHOW = 4;//标示底部显示工具界面
	/**
	 * Holds one of the five *_VIEW_SHOW values. The same numbers are used as ViewFlipper child
	 * indexes and are read by onHeaderRefresh and onFooterRefresh to choose which list to reload.
	 */
	private int SHOW_VIEW = MAIN_VIEW_SHOW;	//刷新装置刷新指令
	private final String CHECKINDATE = "checkInDate";// 入住日期 * checkInDate 默认false=升序   true=降序
	private final String SALESOPENDATE = "salesOpenDate";// 开盘日期 * salesOpenDate 默认false=升序   true=降序
	private final String AVERAGEPRICE = "averagePrice";// 平均价格  * averagePrice 默认false=升序   true=降序	
	/**
	 * Sent as "order_by" in every estate request. The sort buttons in ProjectViewInit change it
	 * together with theProjReverse, which is sent as "reverse".
	 */
	private String theProjState = AVERAGEPRICE;//默认为按平均价格升序显示
	private boolean theProjReverse = false;//默认均为升序显示	
	private GestureDetector mGestrueDetector = null;//用于资讯部分用户手势判断模块	
	/**
	 * Time of the last back press that showed the exit toast. The starting value 0 makes the first
	 * press always count as a first press.
	 */
	private long exitTime = 0;	         //用于双击返回键，退出程序
	//后台接口，装载数据
	Handler handle = new Handler(new Callback() {		
		@Override
		public boolean handleMessage(Message msg) 
		{				
			switch (msg.what)
			{
				// Each list is handled only when it is non-empty. Its cached table is then cleared
				// and rewritten and the home widgets are filled, so an empty or failed download
				// leaves both the cache and the screen as they were.
				case 0: //主页面信息列表加载
					if(novel_list != null && novel_list.size() > 0)
					{
						MyApplication.dbManger.deleteNovel();
						MyApplication.dbManger.addNovel(novel_list);
						addHouseWay(novel_list);
					}							
					if(news_list != null && news_list.size() > 0)
					{
						MyApplication.dbManger.deleteNews();
						MyApplication.dbManger.addNews(news_list);
						addNewsChild(news_list);
					}					
					if(estate_list != null && estate_list.size() > 0)
					{
						MyApplication.dbManger.deleteEstate();
						MyApplication.dbManger.addEstate(estate_list);
						addHotHouseChild(estate_list);
					}					
					// Consultants are only cached here; MyTask reads consultant_list directly
					// whenever it flips a grid tile.
					if(consultant_list != null && consultant_list.size() > 0)
					{
						MyApplication.dbManger.deleteConsultant();
						MyApplication.dbManger.addConsultant(consultant_list);
					}	
					// Closes the loading dialog for both the online and offline paths; the dialog
					// cannot be cancelled by the user, so this is the only place it goes away.
					mpDialog.cancel();
					break;				
				case 1://获取活动信息列表
					// activityAdapter exists by this point because PostActivityInterface is only
					// started from ActivityViewInit after the adapter is created.
					if(activity_list != null && activity_list.size() > 0 )
					{
						MyApplication.dbManger.deleteActivity();
						MyApplication.dbManger.addActivity(activity_list);
						activityAdapter.addList(activity_list);						
						activityAdapter.notifyDataSetChanged();
					}				
					break;
			}
			return false;
		}
	});
	
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Order matters: TitleInit must find menu_btn before scrollView.initViews receives it, and
		// MainViewInit and BottomInit use the title views and the flipper found here.
		super.onCreate(savedInstanceState);
		//分别装载整个外层界面与内部各个分界面
		LayoutInflater inflater = LayoutInflater.from(this);
		// The inflated root is a MyHorizontalScrollView that will hold showView and menuView side
		// by side.
		scrollView = (MyHorizontalScrollView) inflater.inflate(R.layout.activity_main, null);
		setContentView(scrollView);		
		mpDialog = new ProgressDialog(this);
		mpDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mpDialog.setMessage("数据加载中...请稍后...");
		mpDialog.setIndeterminate(false);
		mpDialog.setCancelable(false);		
		showView = inflater.inflate(R.layout.main_flipper_layout, null);		
		viewflipper = (ViewFlipper)showView.findViewById(R.id.viewflipper);
		menuView = inflater.inflate(R.layout.main_menu_layout, null);			
		//获取屏幕宽高度
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// The display size is kept in static AddressUtil fields so other screens can read it.
		AddressUtil.screenWidth = display.getWidth();
		AddressUtil.screenHeight = display.getHeight();
		TitleInit();		
		// Index 0 is the visible content and index 1 the side menu; SizeCallbackForMenu narrows
		// only index 1, and scrollToViewIdx 0 starts with the content in view.
		View[] children = new View[] { showView, menuView };
		int scrollToViewIdx = 0;
		scrollView.initViews(children, scrollToViewIdx, new SizeCallbackForMenu(menu_btn));
		//主界面初始化
		MainViewInit();	
		//底部导航初始化
		BottomInit();	
		//显示图片设置
		pic_options = new DisplayImageOptions.Builder().showStubImage(R.drawable.people_head_bg)
			.showImageForEmptyUri(R.drawable.people_head_bg).showImageOnFail(R.drawable.people_head_bg)
		    .cacheInMemory().cacheOnDisc().build();
		//显示图片设置
		icon_options = new DisplayImageOptions.Builder().showStubImage(R.drawable.show_view_image_bg)
			.showImageForEmptyUri(R.drawable.show_view_image_bg).showImageOnFail(R.drawable.show_view_image_bg)
			.cacheInMemory().cacheOnDisc().build();
		//网络判断，获取所有列表数据
		if(HttpUtil.isOpenNetwork(this))
		{
			// The dialog stays up until message 0 is handled after PostServer finishes all four
			// requests.
			mpDialog.show();
			new PostServer().start();//获取咨询模块与楼盘信息
		}
		else
		{
			// Offline, the cached lists are read directly on the main thread and then sent through
			// message 0, so the home page is filled by the same code as after a download.
			novel_list	= MyApplication.dbManger.queryNovel();//攻略列表
			news_list	= MyApplication.dbManger.queryNews();//圣经头条列表
			estate_list	= MyApplication.dbManger.queryEstate();//楼盘列表
			consultant_list = MyApplication.dbManger.queryConsultant();//置业顾问列表
			
			mpDialog.cancel();
			Toast.makeText(this, "网络异常！", Toast.LENGTH_SHORT).show();
			Message msg = new Message();
			msg.what = 0;
			handle.sendMessage(msg);
		}
	}

	/**
	 * 弹出菜单消失
	 * @return	菜单是否被收回
	 */
	public boolean MenuShowChange() 
	{		        
		if(clickListenerForScrolling != null && menu_btn != null && !clickListenerForScrolling.getMenuOutState())
        {
        	menu_btn.performClick();
        	return true;
        }
		else 	return false;
	}
	
	/**
	 * 双击反回键，退出程序
	 */
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
       // Only a fresh back press counts, not an auto-repeat. For example, a press at 10000 ms
       // records 10000; a second press at 11500 ms gives 1500, which is not over 2000, so the
       // process exits; a second press at 12500 ms gives 2500 and just shows the toast again and
       // resets the time.
       if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {  
           if (System.currentTimeMillis() - exitTime > 2000) {
               Toast.makeText(getApplicationContext(), "再按一次退出程序",Toast.LENGTH_SHORT).show();                              
               exitTime = System.currentTimeMillis();   
           } 
           else
           {
        	   System.exit(0);  
               finish();
           }                            
       }  
		// Returns false for every key, back included.
		return false;
	} 
    
    /**
     * 在某个页面刷新数据之后，返回回来时自动刷新数据
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
		// Chooses by resultCode, not requestCode: RESULT_OK switches to the project page, and 200
		// is the result from the filter screen started with request code 200 in ProjectViewInit.
		switch (resultCode)
		{
			case RESULT_OK://返回主界面项目界面
				SHOW_VIEW = PROJECT_VIEW_SHOW;
				bottomview.setOnStateClick(PROJECT_VIEW_SHOW);
				viewflipper.setDisplayedChild(PROJECT_VIEW_SHOW);
				ProjectViewInit();
				break;
			case 200://获取过滤的列表
				if(data != null)
				{
					// The filtered estates are copied into the existing estate_list object rather
					// than replacing it, so anything already holding that list object sees the new
					// contents after notifyDataSetChanged.
					List<EstateBean> estateList = (List<EstateBean>) data.getExtras().getSerializable("estate_list");
					estate_list.clear();
					estate_list.addAll(estateList);
				}
				if(projAdapter != null)
					projAdapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * 界面销毁时停止计时器，图片轮播线程随之结束
     */
    @Override
	protected void onDestroy() 
    {
		// isClosed is volatile so the slideshow loop thread started in MainViewInit sees it and
		// ends; cancelling the timer stops further MyTask runs.
		isClosed = true;
		if(timer != null)
			timer.cancel();
		super.onDestroy();
	}

    /**
     * 初始化主显示界面
     */
	public void noFirstInToMainView()
	{
		// Brings the title bar back to its home state after another page hid the buttons or gave
		// them other backgrounds and listeners. It rebinds map_btn to the map screen and menu_btn
		// to the side menu, replacing the filter and sort handlers set by ProjectViewInit.
		title_txt.setText("盛京购房团");
		if(map_btn != null && map_btn.getVisibility() == View.GONE)
			map_btn.setVisibility(View.VISIBLE);
		if(menu_btn != null && menu_btn.getVisibility() == View.GONE)
			menu_btn.setVisibility(View.VISIBLE);
		/*设置各个按钮背景*/
		map_btn.setBackgroundResource(R.drawable.title_left_btn_click);
		menu_btn.setBackgroundResource(R.drawable.title_right_btn_click);
		if(projMenuJianTou.getVisibility() == View.VISIBLE)
			projMenuJianTou.setVisibility(View.GONE);		
		//地图按钮点击事件监听
		map_btn.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{				
				Intent intent = new Intent(MainActivity.this, MapActivity.class);
				MainActivity.this.startActivity(intent);	
			}
		});
		//菜单列表点击事件监听
		menu_btn.setOnClickListener(clickListenerForScrolling);
		//如果timer不为空，则首先取消后再从新开始计时
		if(timer != null) 
			timer.cancel();
		timer = null;
		timer = new Timer();
		// The first flip happens after 1 s, then one every 5 s.
		timer.schedule(new MyTask(), 1000, 5000);
	}
	
	/**
	 * 加入房屋攻略部分展示数据
	 * @param list	房屋攻略
	 */
	public void addHouseWay(List<NovelBean> list)
	{
		// Fills at most SHOW_NOVEL_NUM text views with titles in list order. For example, a
		// two-item list sets only novelText1 and novelText2 and leaves the other two unchanged.
		if(list != null && list.size() > 0)
		{
			int show_novel_num = 0;
			if(list.size()< SHOW_NOVEL_NUM)
				show_novel_num = list.size();
			else	show_novel_num = SHOW_NOVEL_NUM;
			for(int i = 0; i < show_novel_num; i ++)
			{			    
				novelTextList.get(i).setText(list.get(i).getTitle());
			}
		}
	}
	
	/**
	 * 加入圣京头条部分展示数据
	 * @param list
	 */
	public void addNewsChild(List<NewsBean> list)
	{
		// Same scheme as addHouseWay, capped at SHOW_NEWS_NUM: a five-item news list shows only
		// its first three titles.
		if(list != null && list.size() > 0)
		{
			int show_news_num = 0;
			if(list.size() < SHOW_NEWS_NUM)
				show_news_num = list.size();
			else	show_news_num = SHOW_NEWS_NUM;
			for(int i = 0; i < show_news_num; i ++)
			{				
				newsTextList.get(i).setText(list.get(i).getTitle());
			}
		}
	}
	
	/**
	 * 主界面推荐项目数据
	 * @param list
	 */
	public void addHotHouseChild(List<EstateBean> list)
	{
		if(list != null && list.size() > 0)
		{
			// The list is copied so later clear/addAll calls on estate_list from refresh or
			// filtering do not change what the slideshow pages point at.
			hot_house_list = new ArrayList<EstateBean>(list);
			int show_hot_house_num = 0;
			if(list.size() < SHOW_HOT_HOUSE_NUM)
				show_hot_house_num = list.size();
			else	show_hot_house_num = SHOW_HOT_HOUSE_NUM;
			// One page view is inflated per shown estate, at most SHOW_HOT_HOUSE_NUM, and appended
			// to aViews. Its image is loaded only when the page is selected.
			for(int i = 0; i < show_hot_house_num; i ++)
			{	
				View v1 = lf.inflate(R.layout.main_pic_item, null);
				aViews.add(v1);
			}
			// The dot array is sized from aViews, so dot indexes match page indexes and the wrap
			// point used in whatOption.
			images = new ImageView[aViews.size()];
			for (int i = 0; i < images.length; i++) 
			{
				iv = new ImageView(MainActivity.this);
				// Each dot is 20×20 px with 20 px of horizontal padding; the first dot starts with
				// the selected background.
				iv.setLayoutParams(new LayoutParams(20, 20));
				iv.setPadding(20, 0, 20, 0);
				if (i == 0)
					iv.setBackgroundResource(R.drawable.prompt_p);
				else	iv.setBackgroundResource(R.drawable.prompt_n);
				images[i] = iv;
				ll.addView(images[i]);
			}
			// Needed because getCount reads aViews.size() live; without the notify the pager would
			// not show the newly added pages.
			pa.notifyDataSetChanged();		
			// ViewPager does not report a selection for the page it starts on, so the current item
			// is selected by hand to load its image and highlight its dot.
			onPageSelected(mvp.getCurrentItem());//首张图片不经切换，直接显示
		}
	}
	
	/**
	 * 可见主界面的各个部件初始化
	 */
	public void TitleInit()
	{
		// All title views live in showView. This must run before scrollView.initViews in onCreate,
		// which is given menu_btn for sizing.
		title = (FrameLayout)showView.findViewById(R.id.title_view);
		map_btn = (Button)showView.findViewById(R.id.map_btn);
		menu_btn = (Button)showView.findViewById(R.id.menu_btn);
		title_txt = (TextView)showView.findViewById(R.id.title_txt);
		projMenuJianTou = (ImageView)showView.findViewById(R.id.project_menu_jiantou);
	}
	
	//主界面顶部图片集合
    ArrayList<View> aViews;
    //主界面顶部图片适配器
    PagerAdapter pa;
    /**
     * Inflater used by addHotHouseChild to build slideshow pages; it is set in MainViewInit, so
     * that method must run first.
     */
    LayoutInflater lf;
    //主界面顶部图片选项按钮
    ImageView[] images;
    //主界面顶部图片提示栏
    LinearLayout ll;
    //主界面顶部图片控件
    ViewPager mvp;
    //用于实现九宫图标的变换规则
    GridAdapter mGridAdapter = null;
    ImageView iv;    
    /**
     * Created on the main thread during construction; MyTask posts its view changes here from the
     * Timer thread.
     */
    Handler handler = new Handler();
	
	/**
	 * 判断某一个值在之前是否已存在
	 * @param range		范围
	 * @return			满足范围要求的数
	 */
    public int RandomNum(int range)
	{	
		if(count == range)
		{
			count = 0;
			intRet = new int[4];
		}
		//随机到一个不能在前几轮出现过的数字
		do
		{
			// Math.random() lies in [0,1), so this gives an integer from 1 to range.
			intRd = (int)(Math.random() * range + 1);
			// Every slot of intRet is checked; with a fixed array of 4 this assumes range is 4,
			// which is the only value MyTask passes.
			for(int j = 0; j < range; j++)
			{
				if(intRet[j] == intRd)
				{
					flag = 1;
					break;
				}
				else if(last == intRd)
				{
					flag = 1;
					break;
				}
				else
				{
					flag = 0;
				}
			}
		} while (flag != 0);
		// Records the accepted pick in this round's slot and returns it 0-based, as the grid child
		// index.
		intRet[count] = intRd;
		int randomnum = intRd - 1;
		last = intRd;
		count ++;
		return randomnum;
	}
    
	//九宫图排列顺序	
	int[] intRet = new int[4];
	int intRd = 0; //存储生成的随机数
	int count = 0; //记录生成的个数
	int flag = 0; //判断循环次数
	int last = 0;//用于控制无组相邻两次生成相同数字
	int randomnum;
	//盛京头像数据集合
	int[] iconintRet ;
	int iconintRd = 0; //存储生成的随机数
	int iconcount = 0; //记录生成的个数
	int iconflag = 0; //判断循环次数
	int iconrandomnum;
	int lastCount = 0;//用于控制相邻两次生成相同数字
	
	/**
	 * Created in MainViewInit, restarted by noFirstInToMainView and cancelled by ProjectViewInit
	 * and onDestroy.
	 */
	private Timer timer = null;//用于控制在某个时间间隔后执行某个操作，并且可重复操作
	//此时间后图片切换
	class MyTask extends TimerTask
	{
		/**
		 * 执行有规则图片切换任务
		 */
		@Override
		public void run() 
		{  
			//获取当前要显示图片的位置值
			randomnum = RandomNum(4);
			if(consultant_list != null && consultant_list.size() >0)
			{
				iconrandomnum = iconRandomNum(consultant_list.size());
				handler.post(new Runnable() 
				{
					@Override
					public void run() 
					{
						//循环当中，未点击情况下，执行不断图片的切换
						if(gridview != null)
						{	
						    // getChildAt returns null when the grid has not laid out that child
						    // yet; in that case this run changes nothing.
						    if(gridview.getChildAt(randomnum) != null)
						    {
						    	choiceImageView = (Transition3d) gridview.getChildAt(randomnum).findViewById(R.id.img1);					    	
								if( consultant_list != null)
								{
									// Builds the consultant's photo URL with a 169×196 size
									// request and loads it into the view returned by
									// getGoneImageView; flipit is then called on the tile.
									imageLoader.displayImage("http://www.house-group.example/fang/api/image/" + consultant_list.get(iconrandomnum).getPhoto() + "?width=169&height=196", 
																choiceImageView.getGoneImageView(), icon_options);
								}				
								choiceImageView.flipit();
						    }
						}					
					}
				});
			}			
		}
	}
	
	//更新主界面九宫图标
	Transition3d choiceImageView;
	/**
	 * 随机产生一个初始化九宫图标
	 * @param range	范围
	 * @return	满足要求的数
	 */
	public int iconRandomNum(int range)
	{
		int randomnum = 0;
		if(iconcount == range || iconintRet == null)
		{
			iconcount = 0;
			iconintRet = new int[range];
		}
		// An array of length 0 (range 0) skips the draw and returns 0; MyTask only calls this when
		// consultant_list is non-empty.
		if(iconintRet != null && iconintRet.length > 0)
		{
			do
			{
				iconintRd = (int)(Math.random() * range + 1);
				for(int j = 0; j < range; j++)
				{
					if(iconintRet[j] == iconintRd)
					{
						iconflag = 1;
						break;
					}
					else if(range > 1 && lastCount == iconintRd)//只有一个可选值时不限制相邻重复
					{
						iconflag = 1;
						break;
					}
					else
					{
						iconflag = 0;
					}
				}
			} while (iconflag != 0);
			iconintRet[iconcount] = iconintRd;
			randomnum = iconintRd - 1;
			lastCount = iconintRd;
			iconcount ++;
			return randomnum;
		}	
		else	return randomnum;		
	}
	
	/**
	 * 主界面各个部件初始化
	 */
	public void MainViewInit()
	{
		//分别设置好各个按钮点击之后背景，右侧计时菜单隐藏箭头不显示
		map_btn.setBackgroundResource(R.drawable.title_left_btn_click);
		menu_btn.setBackgroundResource(R.drawable.title_right_btn_click);
		if(projMenuJianTou.getVisibility() == View.VISIBLE)
			projMenuJianTou.setVisibility(View.GONE);		
		map_btn.setOnClickListener(null);
		//右侧菜单隐藏监听事件
		clickListenerForScrolling = new ClickListenerForScrolling(scrollView, menuView);
		menu_btn.setOnClickListener(clickListenerForScrolling);
		//圣经头条部分
		newsTextList = new ArrayList<TextView>();
		newsText1 = (TextView)viewflipper.findViewById(R.id.news_txt1);
		newsTextList.add(newsText1);
		newsText2 = (TextView)viewflipper.findViewById(R.id.news_txt2);
		newsTextList.add(newsText2);
		newsText3 = (TextView)viewflipper.findViewById(R.id.news_txt3);
		newsTextList.add(newsText3);
		//房屋攻略部分攻略
		novelTextList = new ArrayList<TextView>();
		novelText1 = (TextView)viewflipper.findViewById(R.id.novel_txt1);
		novelTextList.add(novelText1);
		novelText2 = (TextView)viewflipper.findViewById(R.id.novel_txt2);
		novelTextList.add(novelText2);
		novelText3 = (TextView)viewflipper.findViewById(R.id.novel_txt3);
		novelTextList.add(novelText3);
		novelText4 = (TextView)viewflipper.findViewById(R.id.novel_txt4);
		novelTextList.add(novelText4);			
		//获取滑动屏幕的按钮
		main_news_btn = (LinearLayout)viewflipper.findViewById(R.id.main_news_btn);
		main_house_btn = (LinearLayout)viewflipper.findViewById(R.id.main_house_btn);		
		//设置进入盛京头条界面的按钮
		shengjing_btn = (Button)viewflipper.findViewById(R.id.shengjing_btn);		
		//获取收藏
		collection_btn  = (LinearLayout)menuView.findViewById(R.id.my_collection_btn);
		//九宫图标的显示
		mGridAdapter = new GridAdapter(MainActivity.this);		
		gridview = (GridView)viewflipper.findViewById(R.id.grid);		
		gridview.setAdapter(mGridAdapter);		
        //滚动图片初始化
        aViews = new ArrayList<View>();
        lf = LayoutInflater.from(this);        
        mvp = (ViewPager) viewflipper.findViewById(R.id.viewpager);
        ll = (LinearLayout) viewflipper.findViewById(R.id.group);
        // Uses the View-based PagerAdapter callbacks. instantiateItem adds the prebuilt page from
        // aViews and returns that same view as the key, which is why isViewFromObject compares by
        // identity.
        pa = new PagerAdapter() 
        {
            @Override
            public int getCount() {
                return aViews.size();
            }
            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView(aViews.get(position));
            }
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
            @Override
            public void finishUpdate(View container) {
            }
            @Override
            public Object instantiateItem(View container, int position) {                   
                ((ViewPager) container).addView(aViews.get(position), 0);//View.addView方法 
                return aViews.get(position);
            }
 
            @Override
            public void restoreState(Parcelable state, ClassLoader loader) {
            }
 
            @Override
            public Parcelable saveState() {
                return null;
            }
 
            @Override
            public void startUpdate(View container) {
            }
        };
        mvp.setAdapter(pa);
        //图片切换监听
        mvp.setOnPageChangeListener(this);
        //触摸图片时暂停自动滚动
        mvp.setOnTouchListener(new View.OnTouchListener() 
        {           
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {                
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                	isContinue = false;                    
                    break;
                case MotionEvent.ACTION_UP:
                	isContinue = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                	isContinue = false;                    
                    break;
                default:
                	isContinue = true;
                    break;
                }
                return false;
            }
        });
        //进入用户收藏界面
        collection_btn.setOnClickListener(new OnClickListener()
        {
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(MainActivity.this, CollectionActivity.class);
				MainActivity.this.startActivity(intent);				
			}
        });
        //进入盛京走访界面
        shengjing_btn.setOnClickListener(new OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{	
			    // If the side menu is open, this tap only closes it and no screen is opened.
			    if(!MenuShowChange())
                {
                    Intent intent = new Intent(MainActivity.this, ShengjingActivity.class);
                    MainActivity.this.startActivity(intent);
                }
			}
		});	
        //地图界面点击事件监听
        map_btn.setOnClickListener(new OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(MainActivity.this, MapActivity.class);
				MainActivity.this.startActivity(intent);				
			}
		});       
        //进入圣经头条与房屋攻略信息界面
		main_news_btn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(!MenuShowChange())
				{
					// Set before InformationViewInit so that page opens on the news tab, or on the
					// novel tab from main_house_btn.
					isShowNews = true;
					SHOW_VIEW = INFORMATION_VIEW_SHOW;
					bottomview.setOnStateClick(INFORMATION_VIEW_SHOW);
					viewflipper.setDisplayedChild(INFORMATION_VIEW_SHOW);	
					InformationViewInit();
				}				
			}
		});		
		main_house_btn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(!MenuShowChange())
				{
					isShowNews = false;
					SHOW_VIEW = INFORMATION_VIEW_SHOW;
					bottomview.setOnStateClick(INFORMATION_VIEW_SHOW);
					viewflipper.setDisplayedChild(INFORMATION_VIEW_SHOW);	
					InformationViewInit();
				}				
			}
		});
        
		// Slideshow loop: while not paused it sends the current index to viewHandler and then
		// waits in whatOption. The index travels as msg.what because setCurrentItem must run on
		// the main thread.
		new Thread(new Runnable() 
		{
			@Override
			public void run() 
			{
				while (!isClosed)//循环不断，界面销毁后结束
	            {  
	                if (isContinue)//普通循环
	                {
	                    viewHandler.sendEmptyMessage(what.get());//主要逻辑
	                    whatOption();
	                }		
	            }
				
			}
		}).start();		
        // First start of the grid-flipping task; later returns to the home page restart it through
        // noFirstInToMainView.
        timer = new Timer();
        //该类实现TimerTask接口，在规定时间开始执行，并且间隔一定时间运行
		timer.schedule(new MyTask(), 1000, 5000);
	}
	
	 // 切换当前显示的图片
    private AtomicInteger what = new AtomicInteger(0);//自增对象 
    private boolean isContinue = true;    
    private volatile boolean isClosed = false;//界面是否已销毁
    /**
     * Moves the shared index to the next page, wrapping to 0, then sleeps 5 s. With 5 pages the
     * index goes 0,1,2,3,4 and then 5 > 4 sets it back to 0. Before any pages exist (images null)
     * the index stays at 0 and the call still sleeps.
     */
    private void whatOption() 
    {
    	if(images != null){
	        what.incrementAndGet();
	        if (what.get() > images.length - 1) 
	        {  
	            what.set(0);//超出范围后回到第一张
	        }  
    	}
	        try
	        {  
	            Thread.sleep(5000);  
	        } 
	        catch (InterruptedException e) 
	        {  
	        } 
    }
	
	// 切换当前显示的图片
    private final Handler viewHandler = new Handler() 
    {		
        @Override  
        public void handleMessage(Message msg) 
        {  
            mvp.setCurrentItem(msg.what);
            super.handleMessage(msg);  
        }  
    };	 
    private ClickListenerForScrolling clickListenerForScrolling = null;//右侧菜单点击事件监听器
    /**
     * 主界面顶部图片切换时的事件处理
     */
	@Override
    public void onPageScrollStateChanged(int state) 
    {	
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
    {
    }

    @Override
    public void onPageSelected(int position) 
    {
        for (int i = 0; i < images.length; i++) 
        {
            if (i == position) 
            {
				ImageView img = (ImageView) aViews.get(position).findViewById(R.id.pic_image);
				imageLoader.displayImage("http://www.house-group.example/fang/api/image/" + hot_house_list.get(position).getPresentation_picture() + "?width=400&height=200", img, pic_options);
				img.setOnClickListener(new OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						if(!MenuShowChange())
						{
							Intent intent = new Intent(MainActivity.this, EstateActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("estateObj", hot_house_list.get(position));
							intent.putExtras(bundle);
							MainActivity.this.startActivityForResult(intent, 100);
						}						
					}
				});
                images[position].setBackgroundResource(R.drawable.prompt_p);
            } 
            else {//未选中
                images[i].setBackgroundResource(R.drawable.prompt_n);
            }
        }
    }
	
	//项目界面头部按钮与顶部文字设置
	public void ProjectViewInit()
	{   
		// Stops the grid flipping while the project page is shown; noFirstInToMainView starts it
		// again.
		if(timer != null)
		{
			timer.cancel();
			timer = null;
		}
	    if(map_btn != null && map_btn.getVisibility() == View.GONE)
            map_btn.setVisibility(View.VISIBLE);
        if(menu_btn != null && menu_btn.getVisibility() == View.GONE)
            menu_btn.setVisibility(View.VISIBLE);
		title_txt.setText("盛京购房团");
		map_btn.setBackgroundResource(R.drawable.project_search_btn_click);
    	menu_btn.setBackgroundResource(R.drawable.project_menu_btn_click);    	
		// On this page the left title button opens the filter screen with request code 200; its
		// result is handled by case 200 in onActivityResult.
		map_btn.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(MainActivity.this, InformationFilteringActivity.class);
				MainActivity.this.startActivityForResult(intent, 200);				
			}
		});
		// The right title button shows the sort popup below the title bar.
		menu_btn.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				popupwin.getPopupWindow(title);
			}
		});	
		// One-time setup on the first visit; later visits only restyle the title bar.
		if(isFirstInProject == true)
		{
			projPull = (PullToRefreshView) findViewById(R.id.proj_pull);//刷新装置初始化
			projPull.setOnHeaderRefreshListener(this);//加入下拉事件监听器
			projPull.setOnFooterRefreshListener(this);//加入滚动底部事件监听器
			
			//项目界面初始化
			projAdapter = new ProjectListAdapter(MainActivity.this, estate_list, imageLoader);
			projListView = (ListView)findViewById(R.id.proj_listview);
			projListView.setAdapter(projAdapter);
			//项目界面过滤菜单弹出按钮
			popupwin = new PopupWindowView(MainActivity.this, R.layout.project_popup_menu_layout);
			popupwin.setPopupWindowSection(projMenuJianTou);
			//获取各个过滤按钮对象
			price_btn1 = (Button) popupwin.getLayout_view().findViewById(R.id.price_btn1);
			price_btn2 = (Button) popupwin.getLayout_view().findViewById(R.id.price_btn2);
			time_btn1 = (Button) popupwin.getLayout_view().findViewById(R.id.time_btn1);
			time_btn2 = (Button) popupwin.getLayout_view().findViewById(R.id.time_btn2);
			inHome_btn1 = (Button) popupwin.getLayout_view().findViewById(R.id.inhome_btn1);
			inHome_btn2 = (Button) popupwin.getLayout_view().findViewById(R.id.inhome_btn2);	
			//平均价格升序显示设置
			price_btn1.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					theProjState = AVERAGEPRICE;//设置过滤为按平均价格显示
					theProjReverse = false;//设置过滤为升序显示
					new PostRefreshProjectThread().start();
					popupwin.dismiss();
				}				
			});
			//平均价格降序显示设置
			price_btn2.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					theProjState = AVERAGEPRICE;
					theProjReverse = true;
					new PostRefreshProjectThread().start();
					popupwin.dismiss();
				}				
			});
			//开盘时间升序显示设置
			time_btn1.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					theProjState = SALESOPENDATE;
					theProjReverse = false;
					new PostRefreshProjectThread().start();
					popupwin.dismiss();
				}				
			});
			//开盘时间降序显示设置
			time_btn2.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					theProjState = SALESOPENDATE;
					theProjReverse = true;
					new PostRefreshProjectThread().start();
					popupwin.dismiss();
				}				
			});
			//入住时间升序显示设置
			inHome_btn1.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					theProjState = CHECKINDATE;
					theProjReverse = false;
					new PostRefreshProjectThread().start();
					popupwin.dismiss();
				}				
			});
			//入住时间降序显示设置
			inHome_btn2.setOnClickListener(new OnClickListener()
			{	
				@Override
				public void onClick(View v)
				{
					theProjState = CHECKINDATE;
					theProjReverse = true;
					new PostRefreshProjectThread().start();
					popupwin.dismiss();
				}				
			});
			//主界面信息列表点击，跳转到项目阐述界面
			projListView.setOnItemClickListener(new OnItemClickListener() 
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
				{
					Intent intent = new Intent(MainActivity.this, EstateActivity.class);
					Bundle bundle = new Bundle();								
					// The clicked position is an index into estate_list, which the list rows show
					// in the same order.
					bundle.putSerializable("estateObj", estate_list.get(position));
					intent.putExtras(bundle);
					MainActivity.this.startActivity(intent);								
				}
			});	
			//设置完成，改为false，再次进入该界面时不再执行上面的初始化内容
			isFirstInProject = false;
		}
	}
	
	private LinearLayout collection_btn = null;//用户收藏
	private Button price_btn1 = null;//平均价格升序显示设置
	private Button price_btn2 = null;//平均价格降序显示设置
	private Button time_btn1 = null;//开盘时间升序显示设置
	private Button time_btn2 = null;//开盘时间降序显示设置
	private Button inHome_btn1 = null;//入住时间升序显示设置
	private Button inHome_btn2 = null;//入住时间降序显示设置
	/**
	 * Chooses which of news_list and novel_list the information page shows, and which endpoint its
	 * refresh and load-more threads call.
	 */
	private boolean isShowNews = true;//用于判断当前列表显示圣经头条还是房屋攻略列表内容
	
	//初始化信息界面各部件
	public void InformationViewInit()
	{
		// The information page has no title buttons, so both are hidden; noFirstInToMainView and
		// ProjectViewInit show them again.
		title_txt.setText("资讯");
		if(map_btn != null && map_btn.getVisibility() == View.VISIBLE)
			map_btn.setVisibility(View.GONE);
		if(menu_btn != null && menu_btn.getVisibility() == View.VISIBLE)
			menu_btn.setVisibility(View.GONE);
		if(isFirstInInformation == true)
		{			
			shengjingtoutiao_btn = (TextView)viewflipper.findViewById(R.id.shengjingtoutiao_btn);
			fangchanxiaodao_btn = (TextView)viewflipper.findViewById(R.id.fangchanxiaodao_btn);		
			informationListView = (ListView)viewflipper.findViewById(R.id.information_list);
			newsLine = (LinearLayout)viewflipper.findViewById(R.id.newsline);
			houseLine = (LinearLayout)viewflipper.findViewById(R.id.houseline);			
			informationPull = (PullToRefreshView) findViewById(R.id.information_pull);//刷新装置初始化
			informationPull.setOnHeaderRefreshListener(this);//加入下拉事件监听器
			informationPull.setOnFooterRefreshListener(this);//加入滚动底部事件监听器			
			//对列表进行适配
			shengjingHeadnewsAdapter = new ShengjingHeadAdapter(MainActivity.this, news_list, imageLoader);
			novelAdapter = new NovelAdapter(MainActivity.this, novel_list, imageLoader); 			
            //判断用户手势动作，左右滑动切换列表
			mGestrueDetector = new GestureDetector(new OnGestureListener() 
			{				
				@Override
				public boolean onSingleTapUp(MotionEvent e)
				{
					return false;
				}				
				@Override
				public void onShowPress(MotionEvent e)
				{	
				}				
				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
				{
					return false;
				}			
				@Override
				public void onLongPress(MotionEvent e)
				{	
				}				
				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
				{
					// A fling must move more than 120 px horizontally. Right to left switches to
					// novels and left to right switches to news. Any refresh indicator still
					// spinning is finished, because its result would belong to the other list.
					if(e1.getX() - e2.getX() > 120) {//抛屏事件判断从右到左    
					       if(isShowNews) 
					       {
					    	   isShowNews = false;
								informationPull.onHeaderRefreshComplete();
								informationPull.onFooterRefreshComplete();						
								newsLine.setVisibility(View.INVISIBLE);
								houseLine.setVisibility(View.VISIBLE);
								informationListView.setAdapter(novelAdapter);			    	   
					       }						
					    } 
					    else if(e2.getX() - e1.getX() > 120) {//抛屏事件判断从左到右
					    	if(!isShowNews) 
					    	{
					    		isShowNews = true;
					    		informationPull.onHeaderRefreshComplete();
								informationPull.onFooterRefreshComplete();						
								newsLine.setVisibility(View.VISIBLE);
								houseLine.setVisibility(View.INVISIBLE);						
								informationListView.setAdapter(shengjingHeadnewsAdapter);
					    	}					
					    }
					// Every callback returns false, so the detector's onTouchEvent returns false
					// too and the ListView still scrolls and reports item clicks.
					return false;
				}				
				@Override
				public boolean onDown(MotionEvent e)
				{
					return false;
				}
			});
			//设置资讯列表信息监听事件
			informationListView.setOnTouchListener(new OnTouchListener()
			{				
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					return mGestrueDetector.onTouchEvent(event);
				}
				
			});	
			//列表中各个按键监听事件
			informationListView.setOnItemClickListener(new OnItemClickListener() 
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
				{
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The position indexes whichever list is shown at that moment, chosen by
					// isShowNews.
					if(isShowNews)//如果此刻显示的是盛京头条界面，则进入新闻界面
					{
						intent.setClass(MainActivity.this, HeadNewsActivity.class);								
						bundle.putSerializable("newsObj", news_list.get(position));
					}						
					else
					{
						intent.setClass(MainActivity.this, NovelActivity.class);							
						bundle.putSerializable("novelObj", novel_list.get(position));
					}					
					intent.putExtras(bundle);
					MainActivity.this.startActivity(intent);								
				}
			});		
			//盛京头条键
			shengjingtoutiao_btn.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					isShowNews = true;//显示头条内容，头条头条按钮添加下划线，房屋攻略去除下划线
					informationPull.onHeaderRefreshComplete();
					informationPull.onFooterRefreshComplete();						
					newsLine.setVisibility(View.VISIBLE);
					houseLine.setVisibility(View.INVISIBLE);
					informationListView.setAdapter(shengjingHeadnewsAdapter);							
				}
			});
			//房屋攻略键
			fangchanxiaodao_btn.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					isShowNews = false;//显示攻略内容，攻略按钮添加下划线，头条按钮去除下划线
					informationPull.onHeaderRefreshComplete();
					informationPull.onFooterRefreshComplete();						
					newsLine.setVisibility(View.INVISIBLE);
					houseLine.setVisibility(View.VISIBLE);
					informationListView.setAdapter(novelAdapter);							
				}
			});			
			//设置完成，关闭改过程
			isFirstInInformation = false;
		}
		// 其他界面的信息改变后回来时不再重新请求加载数据
		//根据不同的状态，设置相应显示属性
		if(isShowNews)
		{
			informationListView.setAdapter(shengjingHeadnewsAdapter);							
			newsLine.setVisibility(View.VISIBLE);
			houseLine.setVisibility(View.INVISIBLE);
		}
		else 
		{
			informationListView.setAdapter(novelAdapter);
			newsLine.setVisibility(View.INVISIBLE);
			houseLine.setVisibility(View.VISIBLE);
		}	
	}
	
	//初始化活动界面
	public void ActivityViewInit()
	{
		title_txt.setText("团购");
		if(map_btn != null && map_btn.getVisibility() == View.VISIBLE)
			map_btn.setVisibility(View.GONE);
		if(menu_btn != null && menu_btn.getVisibility() == View.VISIBLE)
			menu_btn.setVisibility(View.GONE);
		if(isFirstInActivity == true)
		{
			// The group-buy list uses android.R.id.list, and the adapter is also given the
			// ListView itself.
			activityListView = (ListView)viewflipper.findViewById(android.R.id.list);
			activityAdapter = new ActivityAdapter(MainActivity.this, (ListView)activityListView, imageLoader);
			activityListView.setAdapter(activityAdapter);
			//团购列表监听事件
			activityListView.setOnItemClickListener(new OnItemClickListener() 
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
				{
					Intent intent = new Intent(MainActivity.this, BuyActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("activityObj", activity_list.get(position));
					intent.putExtras(bundle);
					MainActivity.this.startActivity(intent);								
				}
			});		
			activityPull = (PullToRefreshView) findViewById(R.id.activity_pull);//刷新装置初始化
			activityPull.setOnHeaderRefreshListener(this);//加入下拉事件监听器
			activityPull.setOnFooterRefreshListener(this);//加入滚动底部事件监听器
			// activity_list starts as an empty list so the item-click lookup and the load-more
			// offset have a non-null list before any data arrives.
			activity_list = new ArrayList<ActivityBean>();//活动列表初始化
			// Online, the data arrives later through message 1 on `handle`. Offline, the cached
			// list is put into the adapter at once.
			if(HttpUtil.isOpenNetwork(this))//网络判断，获取活动信息
				new PostActivityInterface().start();
			else
			{
				activity_list = MyApplication.dbManger.queryActivity();
				activityAdapter.addList(activity_list);						
				activityAdapter.notifyDataSetChanged();
			}			
			isFirstInActivity = false;//设置完成
		}		
	}
	
	//初始化工具盒
	public void ToolsViewInit()
	{
		// The tools page only launches other screens, so its three buttons are bound once and the
		// title buttons are hidden.
		title_txt.setText("工具");
		if(map_btn != null && map_btn.getVisibility() == View.VISIBLE)
			map_btn.setVisibility(View.GONE);
		if(menu_btn != null && menu_btn.getVisibility() == View.VISIBLE)
			menu_btn.setVisibility(View.GONE);
		if(isFirstInTool == true)
		{
			useful_tel_btn = (Button)viewflipper.findViewById(R.id.useful_tel_btn);
			calculator_btn = (Button)viewflipper.findViewById(R.id.calculator_btn);
			about_btn = (Button)viewflipper.findViewById(R.id.about_btn);
			//常用电话
			useful_tel_btn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(MainActivity.this, UsefulTelNumActivity.class);
					MainActivity.this.startActivity(intent);
				}				
			});
			//关于圣京购房团
			about_btn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(MainActivity.this, AboutActivity.class);
					MainActivity.this.startActivity(intent);
				}				
			});
			//房贷计算器
			calculator_btn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(MainActivity.this, CalculatorActivity.class);
					MainActivity.this.startActivity(intent);
				}				
			});			
			isFirstInTool = false;//设置完成
		}		
	}
	
	//底部导航界面初始化，获取每个按钮，并设置点击监听事件
	public void BottomInit()
	{
		// The five bottom buttons come from BottomNavigationView's getters and all follow one
		// pattern: close the side menu if open, otherwise set SHOW_VIEW, highlight the button,
		// flip to the child with the same index and run that page's init.
		bottomview = (BottomNavigationView)showView.findViewById(R.id.bottomview);
		main_button = bottomview.getMainButton();
		project_button = bottomview.getProjectButton();
		information_button= bottomview.getInformationButton();
		activity_button = bottomview.getActivityButton();
		tool_button = bottomview.getToolButton();		
		main_button.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{	
				if(!MenuShowChange())	
				{
					// SHOW_VIEW is set before the page changes so the refresh callbacks route to
					// the right thread once this page is shown.
					SHOW_VIEW = MAIN_VIEW_SHOW;	
					bottomview.setOnStateClick(MAIN_VIEW_SHOW);
					viewflipper.setDisplayedChild(MAIN_VIEW_SHOW);
					noFirstInToMainView();	
				}		
			}
		});	
		project_button.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{		
				if(!MenuShowChange()) 
				{
					SHOW_VIEW = PROJECT_VIEW_SHOW;	
					bottomview.setOnStateClick(PROJECT_VIEW_SHOW);
					viewflipper.setDisplayedChild(PROJECT_VIEW_SHOW);
					ProjectViewInit();		
				}				
			}
		});	
		information_button.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{	
				if(!MenuShowChange())
				{
					SHOW_VIEW = INFORMATION_VIEW_SHOW;		
					bottomview.setOnStateClick(INFORMATION_VIEW_SHOW);
					viewflipper.setDisplayedChild(INFORMATION_VIEW_SHOW);	
					InformationViewInit();	
				}				
			}
		});	
		activity_button.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{		
				if(!MenuShowChange())
				{
					SHOW_VIEW = ACTIVITY_VIEW_SHOW;
					bottomview.setOnStateClick(ACTIVITY_VIEW_SHOW);
					viewflipper.setDisplayedChild(ACTIVITY_VIEW_SHOW);	
					ActivityViewInit();
						
				}				
			}
		});	
		tool_button.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{	
				if(!MenuShowChange())
				{
					SHOW_VIEW = TOOLS_VIEW_SHOW;
					bottomview.setOnStateClick(TOOLS_VIEW_SHOW);
					viewflipper.setDisplayedChild(TOOLS_VIEW_SHOW);	
					ToolsViewInit();	
				}				
			}
		});		
	}	
	
	/**
	 * 根据手机分辨率从DP转成PX
	 * 
	 * @param context
	 * @param dip
	 * @return
	 */
	public int convertDipOrPx(Context context, int dip) {
		// Rounds half away from zero: 40 dip at density 1.5 gives 60.5, truncated to 60; -40 gives
		// -60.5, truncated to -60.
		float scale = context.getResources().getDisplayMetrics().density;
		int r = (int) (dip >= 0 ? (dip * scale + 0.5f)
				: (dip * scale - 0.5f));
		return r;
	}	

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	//下滑操作，上滑操作事件监听
	@Override
	public void onFooterRefresh(PullToRefreshView view) 
	{
		// Only the project, information and activity pages register this listener, so the home and
		// tools values have no case.
		switch (SHOW_VIEW)
		{
			case PROJECT_VIEW_SHOW:
				new PostMoreProjectThread().start();
				break;
			case INFORMATION_VIEW_SHOW:
				new PostMoreInformationThread().start();
				break;
			case ACTIVITY_VIEW_SHOW:
				new PostMoreActivityThread().start();
				break;
		}
		
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) 
	{
		// Header refresh always reloads from index 0; the threads replace the list contents
		// instead of appending.
		switch (SHOW_VIEW)
		{
			case PROJECT_VIEW_SHOW:
				new PostRefreshProjectThread().start();
				break;
			case INFORMATION_VIEW_SHOW:
				new PostRefreshInformationThread().start();
				break;
			case ACTIVITY_VIEW_SHOW:
				new PostRefreshActivityThread().start();
				break;
		}		
	}
	
    /**   
     * 九宫图适配器       
     */ 
     class GridAdapter extends BaseAdapter {
    	 private Context mContext = null;
 		 private LayoutInflater mInflater = null;
 		 
 		 public GridAdapter(Context context) {
 			mContext = context;
 			mInflater = LayoutInflater.from(mContext);
 		}
    	 
		@Override
		public int getCount() 
		{
			return 4;
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
			public View getView(int position, View convertView, ViewGroup parent) 
			{
				 ViewHolder mHolder = null;
				  // New tile views get the click handler only when first inflated; reused views
				  // keep the handler set then.
				  if(convertView == null)
				  {
						mHolder = new ViewHolder();
						convertView = mInflater.inflate(R.layout.grid_item_layout, null);
						mHolder.img = (Transition3d)convertView.findViewById(R.id.img1);
						mHolder.img.setImages(R.drawable.show_view_image_bg, R.drawable.show_view_image_bg);
						mHolder.img.setOnClickListener(new OnClickListener() 
						{
							@Override
							public void onClick(View v) 
							{
								if(!MenuShowChange())
								{
									Intent intent = new Intent(MainActivity.this, ConsultantListActivity.class);
									Bundle bundle = new Bundle();								
									bundle.putSerializable("consultantList", (Serializable)consultant_list);
									intent.putExtras(bundle);
									MainActivity.this.startActivity(intent);			
								}
							}
						});
						convertView.setTag(mHolder);
				 }
				 else
				 {
						mHolder = (ViewHolder) convertView.getTag();
				 }	 
				return convertView;
			}
    	
    	class ViewHolder
		{
			public Transition3d img = null;
		}
    }
     
  //定义右测菜单的点击监听事件
  	class ClickListenerForScrolling implements OnClickListener
  	{
  		HorizontalScrollView scrollView;
  		// menu布局
  		View menu;

  		/**
  		 * true means the menu is closed and the next click opens it; MenuShowChange treats false
  		 * as "menu open".
  		 */
  		boolean menuOut = true;

  		public ClickListenerForScrolling(HorizontalScrollView scrollView, View menu) 
  		{
  			super();
  			this.scrollView = scrollView;
  			this.menu = menu;
  		}
  		
  		public boolean getMenuOutState()
  		{
  			return menuOut;
  		}

  		@Override
  		public void onClick(View v) 
  		{

  			// The menu's measured width is the scroll distance needed to show it fully. Scrolling
  			// to that x moves the content left and reveals the menu at the right; scrolling to 0
  			// hides it again.
  			int menuWidth = menu.getMeasuredWidth();
  			// 使菜单显示
  			menu.setVisibility(View.VISIBLE);

  			// 判断当前的状态，调用平滑方法传入偏移量，实现菜单的移动
  			if (!menuOut) 
  			{
  				// 滚回起始位置
  				int x = 0;
  				scrollView.smoothScrollTo(x, 0);
  			} 
  			else
  			{
  				// 滚动菜单宽度的距离
  				int x = menuWidth;
  				scrollView.smoothScrollTo(x, 0);
  			}

  			// 改变打开和关闭的标志
  			menuOut = !menuOut;
  		}
  	}
  	
    class SizeCallbackForMenu implements SizeCallback 
    {
    	int btnWidth;
    	View btnSlide;

    	public SizeCallbackForMenu(View btnSlide) 
    	{
    		super();
    		this.btnSlide = btnSlide;
    	}

    	@Override
    	public void onGlobalLayout() 
    	{
    		// The menu button width plus 40 dp is stored and printed here only; nothing else in
    		// this class reads btnWidth.
    		btnWidth = btnSlide.getMeasuredWidth() + convertDipOrPx(MainActivity.this, 40);
    		System.out.println("btnWidth=" + btnWidth); 
       }

    	@Override
    	public void getViewSize(int idx, int w, int h, int[] dims) 
    	{
    		// Children get the full container size except the menu (idx 1), which gets two fifths
    		// of the width. Integer division comes first: w = 720 gives 720/5 = 144, then 288; w =
    		// 721 also gives 288.
    		dims[0] = w;
    		dims[1] = h;
    		
    		if(idx == 1) //右侧菜单按比例压缩
    		{
    			dims[0] = w/5*2;
    		}
    	}
    }
    
	/**
	 * 主界面加载获取所有信息列表进程
	 *
	 */
	class PostServer extends Thread
	{
		@Override
		public void run()
		{				
			// Runs the four list requests one after another on this thread. Novels, news and
			// estates ask for 5 items from index 0, with estates in the current sort order;
			// consultants are requested with no parameters. A parse failure is ignored and leaves
			// that field as it was.
			Gson gson = new Gson();		
			Map<String,String> novelmap = new HashMap<String,String>();
			novelmap.put("start_index", "0");
			novelmap.put("page_size", "5");	
			String novel_result = HttpUtil.getRequest("http://www.house-group.example/fang/api/novel/list", novelmap);
			try
			{
				novel_list = gson.fromJson(novel_result, new TypeToken<List<NovelBean>>() {}.getType());
			}
			catch (JsonParseException e)
			{
			}
			Map<String,String> newsmap = new HashMap<String,String>();
			newsmap.put("start_index", "0");
			newsmap.put("page_size", "5");	
			String news_result = HttpUtil.getRequest("http://www.house-group.example/fang/api/news/list", newsmap);	
			try
			{
				news_list = gson.fromJson(news_result, new TypeToken<List<NewsBean>>() {}.getType());
			}
			catch (JsonParseException e)
			{
			}
			Map<String,String> estatemap = new HashMap<String,String>();
			estatemap.put("start_index", "0");
			estatemap.put("page_size", "5");
			estatemap.put("order_by", theProjState);//按当前过滤条件排序
			estatemap.put("reverse", theProjReverse + "");
			String estate_result = HttpUtil.getRequest("http://www.house-group.example/fang/api/estate/list", estatemap);
			try
			{
				estate_list = gson.fromJson(estate_result, new TypeToken<List<EstateBean>>() {}.getType());	
			}
			catch (JsonParseException e)
			{
			}
			Map<String,String> consultantmap = new HashMap<String,String>();
			String consultant_result = HttpUtil.getRequest("http://www.house-group.example/fang/api/consultant/list", consultantmap);
			try
			{
				consultant_list = gson.fromJson(consultant_result, new TypeToken<List<ConsultantBean>>() {}.getType());
			}
			catch (JsonParseException e)
			{
			}
			//请求失败时置为空列表，以便刷新与加载更多
			if(novel_list == null)
				novel_list = new ArrayList<NovelBean>();
			if(news_list == null)
				news_list = new ArrayList<NewsBean>();
			if(estate_list == null)
				estate_list = new ArrayList<EstateBean>();
			Message msg = new Message();
			msg.what = 0;
			// The lists were assigned on this thread; handing control to the main thread through a
			// message gives the handler a consistent view of them.
			handle.sendMessage(msg);
		}
	}
	/**
	 * 活动部分信息获取
	 *
	 */
	class PostActivityInterface extends Thread
	{
		@Override
		public void run()
		{				
			// Fetches the first 5 group-buy items. An unparsable or empty response leaves an empty
			// list, so message 1 then changes nothing.
			Gson gson = new Gson();		
			Map<String,String> activitymap = new HashMap<String,String>();
			activitymap.put("start_index", "0");
			activitymap.put("page_size", "5");	
			String activity_result = HttpUtil.getRequest("http://www.house-group.example/fang/api/activity/list", activitymap);
			try
			{
				activity_list = gson.fromJson(activity_result, new TypeToken<List<ActivityBean>>() {}.getType());			
			}
			catch (JsonParseException e)
			{
			}
			if(activity_list == null)
				activity_list = new ArrayList<ActivityBean>();
			Message msg = new Message();
			msg.what = 1;
			handle.sendMessage(msg);
		}
	}
	
	/**
	 * 项目信息列表刷新
	 *
	 */
	class PostRefreshProjectThread extends Thread
	{
		@Override
		public void run()
		{
			// Reloads the first page of estates in the order set by theProjState and
			// theProjReverse; these fields are read on this thread when the request starts.
			Gson gson = new Gson();		
			Map<String,String> themap = new HashMap<String,String>();
			themap.put("start_index", "0");
			themap.put("page_size", "5");
			themap.put("order_by", theProjState);//按当前过滤条件排序
			themap.put("reverse", theProjReverse + "");
			String estate_result = HttpUtil.getRequest("http://www.house-group.example/fang/api/estate/list", themap);
			List<EstateBean> new_estate_list = gson.fromJson(estate_result, new TypeToken<List<EstateBean>>() {}.getType());			
			// A null result from Gson or an empty list counts as failure: a toast is shown and
			// only the header spinner is stopped. On success the contents are replaced in place on
			// the main thread.
			if(new_estate_list != null && new_estate_list.size() > 0)//获取到了新的数据
			{
				handle.post(new Runnable() 
				{
					@Override
					public void run()
					{
						estate_list.clear();
						estate_list.addAll(new_estate_list);				
						projAdapter.notifyDataSetChanged();
						projListView.invalidate();
						projPull.onHeaderRefreshComplete();
					}
				});
			}
			else//数据获取失败
			{
				handle.post(new Runnable() 
				{
					@Override
					public void run()
					{
						Toast.makeText(MainActivity.this, "更新数据失败！", Toast.LENGTH_SHORT).show();
						projPull.onHeaderRefreshComplete();
					}
				});				
			}		
		}
	}
	
	/**
	 * 信息列表，新闻/攻略刷新
	 *
	 */
	class PostRefreshInformationThread extends Thread
	{
		@Override
		public void run() 
		{
			Gson gson = new Gson();		
			Map<String,String> themap = new HashMap<String,String>();
			// isShowNews is read once here, so if the user switches tabs while the request runs,
			// the result still goes to the tab that was shown when the refresh started.
			if(isShowNews)//新闻
			{
				themap.put("start_index", "0");
				themap.put("page_size", "5");	
				String news_result = HttpUtil.getRequest("http://www.house-group.example/fang/api/news/list", themap);
				List<NewsBean> new_news_list = gson.fromJson(news_result, new TypeToken<List<NewsBean>>() {}.getType());
				if(new_news_list!= null && new_news_list.size() > 0)//获取到了新数据
				{
					handle.post(new Runnable() 
					{
						@Override
						public void run()
						{
							news_list.clear();
							news_list.addAll(new_news_list);
							shengjingHeadnewsAdapter.notifyDataSetChanged();
							informationListView.invalidate();
							informationPull.onHeaderRefreshComplete();
						}
					});
				}
				else
				{
					handle.post(new Runnable() 
					{
						@Override
						public void run()
						{
							Toast.makeText(MainActivity.this, "更新数据失败！", Toast.LENGTH_SHORT).show();
							informationPull.onHeaderRefreshComplete();
						}
					});				
				}
			}
			else//攻略刷新
			{
				themap.put("start_index", "0");
				themap.put("page_size", "5");		
				String novel_result = HttpUtil.getRequest("http://www.house-group.example/fang/api/novel/list", themap);		
				List<NovelBean> new_novel_list = gson.fromJson(novel_result, new TypeToken<List<NovelBean>>() {}.getType());
				//数据获取不为空
				if(new_novel_list!= null && new_novel_list.size() > 0)
				{
					handle.post(new Runnable() 
					{
						@Override
						public void run()
						{
							novel_list.clear();
							novel_list.addAll(new_novel_list);
							novelAdapter.notifyDataSetChanged();
							informationListView.invalidate();
							informationPull.onHeaderRefreshComplete();
						}
					});
				}
				else//数据获取失败
				{
					handle.post(new Runnable() 
					{
						@Override
						public void run()
						{
							Toast.makeText(MainActivity.this, "更新数据失败！", Toast.LENGTH_SHORT).show();
							informationPull.onHeaderRefreshComplete();
						}
					});				
				}
			}
		}
	}
	
	/**
	 * 楼盘列表加载更多
	 *
	 */
	class PostMoreProjectThread extends Thread
	{
		@Override
		public void run()
		{
			Gson gson = new Gson();	
			Map<String,String> themap = new HashMap<String,String>();
			// The offset is the number of items already loaded. For example, with 10 estates
			// loaded the request asks for 5 items starting at index 10, and they are appended in
			// the same sort order.
			themap.put("start_index", estate_list.size() + "");
			themap.put("page_size", "5");
			themap.put("order_by", theProjState);//按当前过滤条件排序
			themap.put("reverse", theProjReverse + "");
			String estate_result = HttpUtil.getRequest("http://www.house-group.example/fang/api/estate/list", themap);
			final List<EstateBean> more_estate_list = gson.fromJson(estate_result, new TypeToken<List<EstateBean>>() {}.getType());
			if(more_estate_list != null && more_estate_list.size() > 0)
			{
				handle.post(new Runnable() 
				{
					@Override
					public void run()
					{
						estate_list.addAll(more_estate_list);
						projAdapter.notifyDataSetChanged();
						projPull.onFooterRefreshComplete();
					}
				});
			}
			else//无新数据
			{
				handle.post(new Runnable() 
				{
					@Override
					public void run()
					{
						Toast.makeText(MainActivity.this, "无新数据更新！", Toast.LENGTH_SHORT).show();
						projPull.onFooterRefreshComplete();
					}
				});				
			}
		}
	}
	
	/**
	 * 信息列表，新闻/攻略刷新滚动条下滑加载更多
	 *
	 */
	class PostMoreInformationThread extends Thread
	{
		@Override
		public void run()
		{
			Gson gson = new Gson();		
			Map<String,String> themap = new HashMap<String,String>();
			if(isShowNews)//新闻
			{
				// News and novels page the same way, each using its own list's size as the offset.
				themap.put("start_index", news_list.size() + "");
				themap.put("page_size", "5");			
				String news_result = HttpUtil.getRequest("http://www.house-group.example/fang/api/news/list", themap);						
				List<NewsBean> more_news_list = gson.fromJson(news_result, new TypeToken<List<NewsBean>>() {}.getType());
				//数据成功获取
				if(more_news_list!= null && more_news_list.size() > 0)
				{
					handle.post(new Runnable() 
					{
						@Override
						public void run()
						{
							news_list.addAll(more_news_list);	
							shengjingHeadnewsAdapter.notifyDataSetChanged();
							informationPull.onFooterRefreshComplete();
						}
					});
				}
				else//无新数据
				{
					handle.post(new Runnable() 
					{
						@Override
						public void run()
						{
							Toast.makeText(MainActivity.this, "无新数据更新！", Toast.LENGTH_SHORT).show();
							informationPull.onFooterRefreshComplete();
						}
					});				
				}
			}
			else//攻略
			{
				themap.put("start_index", novel_list.size() + "");
				themap.put("page_size", "5");			
				String novel_result = HttpUtil.getRequest("http://www.house-group.example/fang/api/novel/list", themap);						
				List<NovelBean> more_novel_list = gson.fromJson(novel_result, new TypeToken<List<NovelBean>>() {}.getType());
				//成功获取到了数据
				if(more_novel_list!= null && more_novel_list.size() > 0)
				{
					handle.post(new Runnable() 
					{
						@Override
						public void run()
						{
							novel_list.addAll(more_novel_list);	
							novelAdapter.notifyDataSetChanged();
							informationPull.onFooterRefreshComplete();
						}
					});
				}
				else
				{
					handle.post(new Runnable() 
					{
						@Override
						public void run()
						{
							Toast.makeText(MainActivity.this, "无新数据更新！", Toast.LENGTH_SHORT).show();
							informationPull.onFooterRefreshComplete();
						}
					});				
				}
			}
		}
	}
	
	/**
	 * 活动列表刷新
	 *
	 */
	class PostRefreshActivityThread extends Thread
	{
		@Override
		public void run()
		{
			Gson gson = new Gson();		
			Map<String,String> themap = new HashMap<String,String>();
			themap.put("start_index", "0");
			themap.put("page_size", "5");	
			String activity_result = HttpUtil.getRequest("http://www.house-group.example/fang/api/activity/list", themap);
			List<ActivityBean> new_activity_list = gson.fromJson(activity_result, new TypeToken<List<ActivityBean>>() {}.getType());			
			if(new_activity_list!= null && new_activity_list.size() > 0)
			{
				handle.post(new Runnable() 
				{
					@Override
					public void run()
					{
						// activity_list and the adapter's data are both cleared and refilled with
						// the same page, so item-click positions and the next load-more offset
						// match what is shown.
						activity_list.clear();
						activity_list.addAll(new_activity_list);
						activityAdapter.clean();
						activityAdapter.addList(new_activity_list);	
						activityAdapter.notifyDataSetChanged();
						activityListView.invalidate();
						activityPull.onHeaderRefreshComplete();
					}
				});
			}
			else
			{
				handle.post(new Runnable() 
				{
					@Override
					public void run()
					{
						Toast.makeText(MainActivity.this, "更新数据失败！", Toast.LENGTH_SHORT).show();
						activityPull.onHeaderRefreshComplete();
					}
				});				
			}
			
		}
	}
	
	/**
	 * 活动列表滑动加载，获取其他活动信息
	 *
	 */
	class PostMoreActivityThread extends Thread
	{
		@Override
		public void run()
		{
			Gson gson = new Gson();		
			Map<String,String> themap = new HashMap<String,String>();
			// The offset comes from activity_list, which is kept in step with the adapter's
			// contents. The new items are appended to both on the main thread.
			themap.put("start_index", activity_list.size() + "");
			themap.put("page_size", "5");
			String activity_result = HttpUtil.getRequest("http://www.house-group.example/fang/api/activity/list", themap);
			final List<ActivityBean> more_activity_list = gson.fromJson(activity_result, new TypeToken<List<ActivityBean>>() {}.getType());			
			if(more_activity_list!= null && more_activity_list.size() > 0)
			{
				handle.post(new Runnable() 
				{
					@Override
					public void run()
					{
						activity_list.addAll(more_activity_list);
						activityAdapter.addList(more_activity_list);	
						activityAdapter.notifyDataSetChanged();
						activityListView.invalidate();
						activityPull.onFooterRefreshComplete();
					}
				});
			}
			else
			{
				handle.post(new Runnable() 
				{
					@Override
					public void run()
					{
						Toast.makeText(MainActivity.this, "无新数据更新！", Toast.LENGTH_SHORT).show();
						activityPull.onFooterRefreshComplete();
					}
				});				
			}
			
		}
	}
}
