/*
 * Lists phone numbers grouped under organisation names in an ExpandableListView and places a call
 * after the user confirms it. onCreate copies the parallel names and tels arrays into NameList and
 * TelList, passes them to the inner ExpandableListAdapter, and keeps at most one group expanded.
 * Each group row shows a name, and its child rows are that entry's numbers. Tapping a number opens
 * a confirmation dialog whose confirm button starts an ACTION_CALL intent for that number.
 */
package com.garvonex.shengjinggoufangtuan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 实用电话界面
 */
public class UsefulTelNumActivity extends Activity {
	
	/**
	 * names[i] labels tels[i]. Both arrays must keep the same length and order, because onCreate
	 * walks tels and reads names at the same index.
	 */
	String[] names = {
			"沈阳住房公积金管理中心服务热线",
			"东陵（浑南新区）管理部",
			"沈河管理部",
			"和平管理部",
			"皇姑管理部",
			"大东管理部",
			"铁西管理部",
			"沈北新区管理部",
			"康平管理部",
			"法库管理部",
			"辽中管理部",
			"新民管理部",
			"苏家屯管理部",
			
			"中国银联",
			"工商银行",
			"农业银行",
			"中国银行",
			"建设银行",
			"交通银行",
			"华夏银行",
			"民生银行",
			"光大银行",
			"招商银行",
			"兴业银行",
			"广东发展银行",
			"深圳发展银行",
			"中信实业银行",
			"上海浦东发展银行",
			"盛京银行",
			
			"沈阳房地产大厦",
			"沈阳市房产局",
			"沈阳市和平区房产局",
			"沈阳市大东区房产局",
			"沈阳市铁西区房产局",
			"沈阳市皇姑区房产局",
			"沈阳市东陵区房产局",
			"沈阳市于洪区房产局"};
	
	/**
	 * Each inner array holds one or more numbers for one entry and becomes that group's child
	 * rows, so a two-number entry shows two rows. Numbers are plain text and are put after "tel:"
	 * unchanged, including those with hyphens.
	 */
	String[][] tels = {
			{"96688"},
			{"23751057"},
			{"23936201"},
			{"22713659"},
			{"23495673"},
			{"24357993"},
			{"25891893"},
			{"89601612"},
			{"87338256"},
			{"87115883"},
			{"87828903"},
			{"27617763"},
			{"89138568-8011"},
			
			{"95516"},
			{"95588"},
			{"95599"},
			{"95566"},
			{"95533"},
			{"95559"},
			{"95577"},
			{"95568"},
			{"95595"},
			{"95555"},
			{"88392406"},
			{"95508"},
			{"95501"},
			{"66211488"},
			{"84085353"},
			{"4006996666","96666"},
			
			{"22906688"},
			{"86-024-22973509","22916943"},
			{"83303000"},
			{"24313115"},
			{"31015803"},
			{"86862977"},
			{"24820590"},
			{"25320520"}};
	
	/**
	 * Built in onCreate and handed to the adapter, which keeps the same list objects under its own
	 * fields of the same names.
	 */
	List<String> NameList = null;
	List<List<String>> TelList = null;
	
	private ExpandableListView mList = null;
	ExpandableListAdapter adapter = null;
	
	private Button back_btn = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.useful_tel_activity_layout);
		NameList = new ArrayList<String>();
		TelList = new ArrayList<List<String>>();
		// The loop is bounded by tels.length, so a names array shorter than tels would throw
		// ArrayIndexOutOfBoundsException at names[i].
		for (int i= 0; i<tels.length; i++) {
			List<String> child = new ArrayList<String>();
			for (int j = 0; j<tels[i].length; j++) {
				child.add(tels[i][j]);
			}
			TelList.add(child);
			NameList.add(names[i]);
		}

		adapter = new ExpandableListAdapter(this, NameList, TelList);
		
		mList = (ExpandableListView)findViewById(R.id.list);
		back_btn = (Button)findViewById(R.id.back_btn);

		mList.setAdapter(adapter);
		// Passing null removes the default expand and collapse arrow from group rows.
		mList.setGroupIndicator(null);
		// 展开一组时收起其他组
		mList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				// Collapses every group except the one just expanded, so at most one group is open
				// at a time.
				for (int i = 0; i < adapter.getGroupCount(); i++) {
					if (groupPosition != i) {
						mList.collapseGroup(i);
					} 
				}
			}
		});
		
		back_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Its NameList and TelList fields hide the activity's fields of the same name but point to the
	 * same lists. Being an inner class, it calls the activity's startActivity.
	 */
	class ExpandableListAdapter extends BaseExpandableListAdapter {
		private Context mContext = null;
		private List<String> NameList = null;
		private List<List<String>> TelList = null;
		private LayoutInflater mInflater = null;

		public ExpandableListAdapter(Context context, List<String> NameList, List<List<String>> TelList) {
			this.mContext = context;
			mInflater = LayoutInflater.from(mContext);
			this.NameList = NameList;
			this.TelList = TelList;
		}
		
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return TelList.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return TelList.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return NameList.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return NameList.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
		/**
		 * Builds a confirmation dialog on the activity context. Confirm dismisses it and then
		 * fires ACTION_CALL, which places the call directly rather than opening the dialer and
		 * needs the CALL_PHONE permission. Cancel only dismisses.
		 */
		private void dialog(final int groupPosition,final int childPosition) {
			
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            
            builder.setMessage("确认拨打此电话吗？");
            builder.setTitle("提示");
            
            builder.setPositiveButton("确认",
                    new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            // The number is looked up again by position when confirm is tapped, so
                            // it reflects TelList at that moment.
                            intent.setData(Uri.parse("tel:"+TelList.get(groupPosition).get(childPosition)));
                            startActivity(intent);
                        }
                    });
            
            builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            
            builder.create().show();

        }

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			ChildHolder cHolder = null;
			// View-holder reuse: a new row is inflated and its TextView cached in the tag only
			// when no recycled view is supplied.
			if (convertView==null) {
				cHolder = new ChildHolder();
				convertView = mInflater.inflate(R.layout.useful_tel_child_item, null);
				cHolder.tel = (TextView)convertView.findViewById(R.id.txt);
				convertView.setTag(cHolder);
			} else {
				cHolder = (ChildHolder)convertView.getTag();
			}
			
			cHolder.tel.setText(TelList.get(groupPosition).get(childPosition));
			// A new listener is set on every bind, because a recycled row may have shown another
			// position. The listener captures this call's group and child positions.
			cHolder.tel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog(groupPosition,childPosition);
				}
			});
			
			return convertView;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			ParentHolder pHolder = null;
			if (convertView==null) {
				pHolder = new ParentHolder();
				convertView = mInflater.inflate(R.layout.useful_tel_item, null);
				pHolder.name = (TextView)convertView.findViewById(R.id.txt);
				convertView.setTag(pHolder);
			} else {
				pHolder = (ParentHolder)convertView.getTag();
			}
			// Group rows are not clickable themselves, so the list view's own expand handling runs
			// and triggers the single-open listener set in onCreate.
			pHolder.name.setText(NameList.get(groupPosition));
			return convertView;
		}
		
		class ParentHolder {
			private TextView name = null;
		}
		
		class ChildHolder {
			private TextView tel = null;
		}
		
		
	}
	
}
