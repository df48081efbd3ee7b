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
import com.garvonex.shengjinggoufangtuan.bean.NovelBean;

import java.util.List;

/**
 * 房屋攻略列表适配器：图片、标题与日期。列表按引用持有
 */
public class NovelAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private List<NovelBean> mList = null;
	private ImageLoader imageLoader;
	DisplayImageOptions pic_options;

	public NovelAdapter(Context context, List<NovelBean> novelList, ImageLoader imageLoader) {
		this.mInflater = LayoutInflater.from(context);
		this.mList = novelList;
		this.imageLoader = imageLoader;
		pic_options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.icon_img)
				.showImageForEmptyUri(R.drawable.icon_img)
				.showImageOnFail(R.drawable.icon_img)
				.cacheInMemory().cacheOnDisc().build();
	}

	@Override
	public int getCount() {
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
		ViewHolder h;
		if (convertView == null) {
			h = new ViewHolder();
			convertView = mInflater.inflate(R.layout.novel_item_layout, null);
			h.icon = (ImageView) convertView.findViewById(R.id.icon);
			h.title = (TextView) convertView.findViewById(R.id.title);
			h.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		NovelBean novel = mList.get(position);
		imageLoader.displayImage("http://www.house-group.example/fang/api/image/" + novel.getPicture() + "?width=120&height=90", h.icon, pic_options);
		h.title.setText(novel.getTitle());
		h.time.setText(novel.getCreated_on());
		return convertView;
	}

	class ViewHolder {
		private ImageView icon = null;
		private TextView title = null;
		private TextView time = null;
	}
}
