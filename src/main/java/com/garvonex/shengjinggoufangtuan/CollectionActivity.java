/*
 * Shows the saved estates, which are read once from the local database through
 * MyApplication.dbManger. An edit button toggles the static isEdit flag and asks the adapter to
 * redraw its rows. onDestroy drops the references and clears the flag.
 */
package com.garvonex.shengjinggoufangtuan;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.garvonex.shengjinggoufangtuan.adapter.CollectionAdapter;
import com.garvonex.shengjinggoufangtuan.bean.EstateBean;
import com.garvonex.shengjinggoufangtuan.view.AbsListViewBaseActivity;

import java.util.List;

public class CollectionActivity extends AbsListViewBaseActivity{
	private Button back_btn = null;//返回
	private Button edit_btn;
	private ListView listView = null;
	private CollectionAdapter mAdapter = null;
	private List<EstateBean> estate_list = null;
	/**
	 * Static, so it outlives the activity; onDestroy resets it so that each new opening starts out
	 * of edit mode.
	 */
	public static boolean isEdit = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.collection_activity_layout);
	    initView();
	    showView();
    }
    public void initView(){
    	// Loaded only here, once per creation; changes made elsewhere show up only after the
    	// activity is created again.
    	estate_list = MyApplication.dbManger.queryCollection();
    	back_btn = (Button) findViewById(R.id.back_btn);
    	edit_btn = (Button) findViewById(R.id.edit_btn);
    	listView = (ListView) findViewById(R.id.proj_listview);
    	mAdapter = new CollectionAdapter(CollectionActivity.this, estate_list,imageLoader);
    	listView.setAdapter(mAdapter);
    }
    @Override
    protected void onDestroy() {
    	System.out.println("ondestroy");
    	estate_list = null;
    	back_btn = null;
    	mAdapter = null;
    	listView = null;
    	isEdit= false;
    	edit_btn = null;
    	super.onDestroy();
    }
    public void showView(){
    	back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    	edit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isEdit) {
					isEdit = false;
				} else {
					isEdit= true;
				}
				// Forces the list to rebind its rows after the flag flips.
				mAdapter.notifyDataSetChanged();
			}
		});
    }
}
