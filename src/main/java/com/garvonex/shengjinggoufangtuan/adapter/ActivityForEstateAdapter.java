/*
 * Shows the activities of one estate as a list of banner images taken from a list passed in at
 * construction; the adapter holds that list by reference, so the caller's changes appear after
 * notifyDataSetChanged. Tapping a banner starts BuyActivity with the tapped ActivityBean put into
 * the extras under the key "activityObj".
 */
package com.garvonex.shengjinggoufangtuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvonex.shengjinggoufangtuan.BuyActivity;
import com.garvonex.shengjinggoufangtuan.R;
import com.garvonex.shengjinggoufangtuan.bean.ActivityBean;

import java.util.List;

public class ActivityForEstateAdapter extends BaseAdapter {

	
	private Context mContext = null;
	private List<ActivityBean> mList = null;
	private LayoutInflater mInflater = null;
	private ImageLoader imageLoader;
	DisplayImageOptions icon_options;
	public ActivityForEstateAdapter(Context mContext, List<ActivityBean> mList,
			ImageLoader imageLoader) {
		this.mContext = mContext;
		this.mList = mList;
		this.mInflater = LayoutInflater.from(mContext);
		this.imageLoader = imageLoader;
		icon_options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.people_head_bg)
				.showImageForEmptyUri(R.drawable.people_head_bg)
				.showImageOnFail(R.drawable.people_head_bg).cacheInMemory()
				.cacheOnDisc().build();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never called for it.
		return mList != null ? mList.size():0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_item_layout, null);
			mHolder.house_pic = (ImageView)convertView.findViewById(R.id.house_img);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// The image is requested only when the bean is non-null and its picture value is
		// non-empty; otherwise the row drops the picture of its previous position.
		if(mList.get(position)!=null&&!TextUtils.isEmpty(mList.get(position).getPicture())){
			imageLoader.displayImage("http://www.api-host.example/fang/api/image/"
				+ mList.get(position).getPicture() + "?width=400&height=200",
				mHolder.house_pic, icon_options);
		}else{
			imageLoader.displayImage(null, mHolder.house_pic, icon_options);
		}
		// A new listener is set on every bind and replaces the one from the view's previous
		// position, so the captured final position always matches the row that is shown.
		mHolder.house_pic.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext, BuyActivity.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("activityObj", mList.get(position));
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
	
	
	class ViewHolder{
		private ImageView house_pic=null;
		
	}

}
