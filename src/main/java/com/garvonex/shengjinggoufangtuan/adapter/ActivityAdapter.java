/*
 * Feeds a ListView of activity banners: callers append beans with addList or empty the list with
 * clean, and getView shows each bean's picture through the shared ImageLoader, with one
 * placeholder drawable used while loading, for an empty URI and on failure. Neither addList nor
 * clean calls notifyDataSetChanged, so the caller has to trigger the refresh after changing the
 * list.
 */
package com.garvonex.shengjinggoufangtuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvonex.shengjinggoufangtuan.R;
import com.garvonex.shengjinggoufangtuan.bean.ActivityBean;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter extends BaseAdapter {

	private Context mContext = null;
	private LayoutInflater mInflater = null;
	ListView listView;
	ImageLoader imageloader;
	DisplayImageOptions options;
	List<ActivityBean> mlist = new ArrayList<ActivityBean>();

	public ActivityAdapter(Context context, ListView listview,
			ImageLoader imageloader) {
		this.mContext = context;
		this.listView = listview;
		mInflater = LayoutInflater.from(mContext);
		this.imageloader = imageloader;
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.activity_img_bg)
				.showImageForEmptyUri(R.drawable.activity_img_bg)
				.showImageOnFail(R.drawable.activity_img_bg).cacheInMemory()
				.cacheOnDisc().build();
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	public void addList(List<ActivityBean> list) {
		this.mlist.addAll(list);
	}

	public void clean() {
		mlist.clear();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null instead of throwing.
		if (position >= getCount()) {
			return null;
		}
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder h;
		if (convertView == null) {
			h = new ViewHolder();
			// The holder caches the image view in the row's tag, so recycled rows skip
			// findViewById.
			convertView = mInflater.inflate(R.layout.activity_item_layout, null);
			h.house_img = (ImageView) convertView.findViewById(R.id.house_img);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		// Runs on every bind, recycled or not, so a reused row always gets this bean's image; the
		// loader ties the request to the ImageView and replaces any pending load left over from
		// its previous position.
		imageloader.displayImage("http://www.api-host.example/fang/api/image/"
				+ mlist.get(position).getPicture() + "?width=400&height=200",
				h.house_img, options);
		return convertView;
	}

	class ViewHolder {
			private ImageView house_img = null;
			
	}
}
