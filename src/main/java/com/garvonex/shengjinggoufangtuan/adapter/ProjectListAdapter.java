/*
 * Binds estates to list rows showing a picture, the name, the address and the average price.
 * getView delegates to bindEstate with the project row layout, and subclasses call bindEstate with
 * their own layout before adding controls. Rows are recycled through a ViewHolder kept in the
 * view's tag. Pictures load through the shared ImageLoader, with a house icon shown as the
 * placeholder.
 */
package com.garvonex.shengjinggoufangtuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvonex.shengjinggoufangtuan.R;
import com.garvonex.shengjinggoufangtuan.bean.EstateBean;

import java.util.List;

/**
 * 项目列表适配器：楼盘图片、名称、地址与均价。列表按引用持有，调用方修改后调用notifyDataSetChanged即可
 */
public class ProjectListAdapter extends BaseAdapter {

	protected Context mContext = null;
	/**
	 * Protected so subclasses can read and remove items; it is the same list object the caller
	 * passed in.
	 */
	protected List<EstateBean> mList = null;
	private LayoutInflater mInflater = null;
	private ImageLoader imageLoader;
	DisplayImageOptions pic_options;

	public ProjectListAdapter(Context context, List<EstateBean> estateList, ImageLoader imageLoader) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.mList = estateList;
		this.imageLoader = imageLoader;
		pic_options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.house_icon)
				.showImageForEmptyUri(R.drawable.house_icon)
				.showImageOnFail(R.drawable.house_icon)
				.cacheInMemory().cacheOnDisc().build();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows.
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindEstate(mList.get(position), convertView, R.layout.project_item_layout);
	}

	/**
	 * 用楼盘信息填充一行，行布局中需含有项目行的各个控件
	 */
	protected View bindEstate(EstateBean estate, View convertView, int layout) {
		ViewHolder h;
		// Only a new view looks up its controls; a recycled view reuses the holder from its tag,
		// so recycled rows must come from a layout bound by this method.
		if (convertView == null) {
			h = new ViewHolder();
			convertView = mInflater.inflate(layout, null);
			h.icon = (ImageView) convertView.findViewById(R.id.icon);
			h.title = (TextView) convertView.findViewById(R.id.title);
			h.address = (TextView) convertView.findViewById(R.id.weizhi_txt);
			h.price = (TextView) convertView.findViewById(R.id.price);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		// Thumbnails are requested at 120x90 from the image API, using the estate's presentation
		// picture name.
		imageLoader.displayImage("http://www.house-group.example/fang/api/image/" + estate.getPresentation_picture() + "?width=120&height=90", h.icon, pic_options);
		h.title.setText(estate.getName());
		h.address.setText(estate.getAddress());
		// A price of 8000 is shown as "8000/平".
		h.price.setText(estate.getAverage_price() + "/平");
		return convertView;
	}

	class ViewHolder {
		private ImageView icon = null;
		private TextView title = null;
		private TextView address = null;
		private TextView price = null;
	}
}
