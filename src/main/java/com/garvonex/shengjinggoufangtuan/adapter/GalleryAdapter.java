/*
 * Supplies full-screen images for a Gallery, one for each picture name in the given list. Images
 * load from the image API at 480x854 through the shared ImageLoader. The list is held by
 * reference, so clear empties the caller's list too. A placeholder drawable is shown while
 * loading, for an empty URI and on failure.
 */
package com.garvonex.shengjinggoufangtuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvonex.shengjinggoufangtuan.R;

import java.util.List;

/**
 * 详细图片浏览适配器：每个图片名一张大图
 */
@SuppressWarnings("deprecation")
public class GalleryAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private List<String> mList = null;
	private ImageLoader imageLoader;
	/**
	 * Built once per adapter and reused for every image; results are cached both in memory and on
	 * disk.
	 */
	DisplayImageOptions pic_options;

	public GalleryAdapter(Context context, List<String> picList, ImageLoader imageLoader) {
		this.mInflater = LayoutInflater.from(context);
		this.mList = picList;
		this.imageLoader = imageLoader;
		pic_options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.show_view_image_bg)
				.showImageForEmptyUri(R.drawable.show_view_image_bg)
				.showImageOnFail(R.drawable.show_view_image_bg)
				.cacheInMemory().cacheOnDisc().build();
	}

	@Override
	public int getCount() {
		// A null list reports zero items, but getItem and getView still need a non-null list.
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

	public void clear() {
		mList.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as is, so detaile_show_item must inflate to an ImageView for
		// this cast to hold.
		ImageView img = (ImageView) convertView;
		if (img == null) {
			img = (ImageView) mInflater.inflate(R.layout.detaile_show_item, null);
			// Inflated without a parent, so layout params are set here to make each image fill the
			// gallery.
			img.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		}
		// The URL is the image API path, then the picture name, then a fixed size query; a name
		// "abc" asks for abc at width 480 and height 854.
		imageLoader.displayImage("http://www.house-group.example/fang/api/image/" + mList.get(position) + "?width=480&height=854", img, pic_options);
		return img;
	}
}
