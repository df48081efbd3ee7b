/*
 * Binds news items to rows showing a picture, the title and the publish time, using a ViewHolder
 * kept in the view tag. The public constructor uses the headline row layout. The protected one
 * takes any layout and a list of any NewsBean subtype, so subclasses such as NovelAdapter can
 * reuse the binding. The list is held by reference.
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
import com.garvonex.shengjinggoufangtuan.bean.NewsBean;

import java.util.List;

/**
 * 盛京头条列表适配器：图片、标题与日期。列表按引用持有
 */
public class ShengjingHeadAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	/**
	 * The wildcard type lets one adapter hold either news or guide lists; items are only read,
	 * never added.
	 */
	private List<? extends NewsBean> mList = null;
	/**
	 * Layout inflated for new rows; it must contain icon, title and time.
	 */
	private int mLayout;
	private ImageLoader imageLoader;
	DisplayImageOptions pic_options;

	public ShengjingHeadAdapter(Context context, List<NewsBean> newsList, ImageLoader imageLoader) {
		this(context, newsList, imageLoader, R.layout.shengjing_head_news_item_layout);
	}

	protected ShengjingHeadAdapter(Context context, List<? extends NewsBean> newsList, ImageLoader imageLoader, int layout) {
		this.mLayout = layout;
		this.mInflater = LayoutInflater.from(context);
		this.mList = newsList;
		this.imageLoader = imageLoader;
		pic_options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.icon_img)
				.showImageForEmptyUri(R.drawable.icon_img)
				.showImageOnFail(R.drawable.icon_img)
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
		ViewHolder h;
		// Controls are looked up only for new views; recycled views take the holder from their
		// tag.
		if (convertView == null) {
			h = new ViewHolder();
			convertView = mInflater.inflate(mLayout, null);
			h.icon = (ImageView) convertView.findViewById(R.id.icon);
			h.title = (TextView) convertView.findViewById(R.id.title);
			h.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		NewsBean news = mList.get(position);
		// Uses the same 120x90 thumbnail request as project rows, with icon_img shown while
		// loading, for an empty URI or on failure.
		imageLoader.displayImage("http://www.house-group.example/fang/api/image/" + news.getPicture() + "?width=120&height=90", h.icon, pic_options);
		h.title.setText(news.getTitle());
		// The publish time is shown as the raw string stored in the bean.
		h.time.setText(news.getCreated_on());
		return convertView;
	}

	class ViewHolder {
		private ImageView icon = null;
		private TextView title = null;
		private TextView time = null;
	}
}
