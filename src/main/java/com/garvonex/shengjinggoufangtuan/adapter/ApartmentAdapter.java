/*
 * Lays out an estate's house types two to a row on top of a ListView: row p shows list entries 2p
 * and 2p+1. Each cell shows the type's description, its area followed by a unit label, and a
 * 239x196 picture from the shared ImageLoader. Tapping a cell starts DetaileApartmentActivity with
 * that HouseTypeBean put into the extras under "houseObj". The list is held by reference as passed
 * in, so the caller's changes show after notifyDataSetChanged.
 */
package com.garvonex.shengjinggoufangtuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvonex.shengjinggoufangtuan.DetaileApartmentActivity;
import com.garvonex.shengjinggoufangtuan.R;
import com.garvonex.shengjinggoufangtuan.bean.HouseTypeBean;

import java.util.List;

public class ApartmentAdapter extends BaseAdapter {

	private Context mContext = null;
	private LayoutInflater mInflater = null;
	private List<HouseTypeBean> mList = null;
	ImageLoader imageLoader;
	DisplayImageOptions pic_options;

	public ApartmentAdapter(Context mContext,
			List<HouseTypeBean> houseTypeList, ImageLoader imageLoader) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.mList = houseTypeList;
		this.imageLoader = imageLoader;
		pic_options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.show_view_image_bg)
				.showImageForEmptyUri(R.drawable.show_view_image_bg)
				.showImageOnFail(R.drawable.show_view_image_bg)
				.cacheInMemory().cacheOnDisc().build();
	}

	// Each row shows two house types side by side
	@Override
	public int getCount() {
		// Worked counts: a null list and size 0 give 0 rows, size 1 gives 1, size 4 gives 4/2 = 2, and
		// size 5 gives 5/2 + 1 = 3, with the last row holding only entry 4.
		if (mList == null) {
			return 0;
		}
		if (mList.size() < 2) {
			return mList.size();
		} else {
			return mList.size() % 2 == 0 ? mList.size() / 2
					: mList.size() / 2 + 1;
		}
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

		ViewHolder h;
		if (convertView == null) {
			h = new ViewHolder();
			convertView = mInflater.inflate(R.layout.apartment_item_layout,
					null);
			h.item1 = (LinearLayout) convertView.findViewById(R.id.item1);
			h.item2 = (LinearLayout) convertView.findViewById(R.id.item2);
			h.img1 = (ImageView) convertView.findViewById(R.id.img1);
			h.img2 = (ImageView) convertView.findViewById(R.id.img2);
			h.huxing1 = (TextView) convertView.findViewById(R.id.huxing1);
			h.huxing2 = (TextView) convertView.findViewById(R.id.huxing2);
			h.mianji1 = (TextView) convertView.findViewById(R.id.mianji1);
			h.mianji2 = (TextView) convertView.findViewById(R.id.mianji2);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		if(mList!=null){
		
		    // For row 2 of a five-entry list, index 4 passes this test, while index 5 fails the
		    // right-cell test below.
		    if (position * 2 < mList.size()) {
		    	h.huxing1.setText(mList.get(position * 2).getDescription());
		    	h.mianji1.setText("面积："+mList.get(position * 2).getArea()+ "平方米");
		    	imageLoader.displayImage("http://www.api-host.example/fang/api/image/"+mList.get(position * 2).getPicture() + "?width=239&height=196",h.img1, pic_options);
		    	h.item1.setOnClickListener(new View.OnClickListener() {
		    		@Override
		    		public void onClick(View v) {
		    			Intent intent = new Intent(mContext,DetaileApartmentActivity.class);
		    			Bundle bundle = new Bundle();
		    			bundle.putSerializable("houseObj", mList.get(position * 2));
		    			intent.putExtras(bundle);
		    			mContext.startActivity(intent);

		    		}
		    	});
		    }
		    // The right cell has to be made VISIBLE again here because a recycled row may come
		    // from an odd-length last row where it was hidden.
		    if(position*2+1<mList.size()){
		    h.item2.setVisibility(View.VISIBLE);
			h.huxing2.setText(mList.get(position*2 + 1).getDescription());
			h.mianji2.setText("面积："+mList.get(position * 2 + 1).getArea() + "平方米");
			imageLoader.displayImage("http://www.api-host.example/fang/api/image/"+ mList.get(position*2+1).getPicture() + "?width=239&height=196",h.img2, pic_options);
			h.item2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,DetaileApartmentActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("houseObj", mList.get(position*2+1));
					intent.putExtras(bundle);
					mContext.startActivity(intent);

				}
			});
		    }else{
		    	// INVISIBLE keeps the right cell's space in the layout, unlike GONE, and clearing
		    	// its listener stops a tap on the empty area from opening the house type of the
		    	// row this view showed before.
		    	h.item2.setVisibility(View.INVISIBLE);
		    	h.item2.setOnClickListener(null);
		    }
		}
		return convertView;
	}

	class ViewHolder {
		private LinearLayout item1 = null;
		private LinearLayout item2 = null;
		private ImageView img1 = null;
		private TextView huxing1 = null;
		private TextView mianji1 = null;
		private ImageView img2 = null;
		private TextView huxing2 = null;
		private TextView mianji2 = null;
	}
}
