/*
 * Picture carousel in which the "pic_list" extra holds picture paths that an inner BaseAdapter
 * shows one per Gallery item. onCreate installs an empty adapter and sends message 0 to handle.
 * When the main thread processes that message, after onCreate returns, the handler copies the list
 * into the adapter and refreshes the gallery. getView loads each path with the base activity's
 * imageLoader, using the options built in onCreate.
 */
package com.garvonex.shengjinggoufangtuan;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.garvonex.shengjinggoufangtuan.view.AbsListViewBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery 图片轮播
 * 
 *
 */
public class GalleryActivity extends AbsListViewBaseActivity{

	private Gallery gallery = null;
	private List<String> picList = null;
	private GalleryAdapter mAdapter = null;
	/**
	 * Built in onCreate before the adapter can request any view, since getView passes them to
	 * every load.
	 */
	DisplayImageOptions pic_options;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_activity_layout);
		pic_options = new DisplayImageOptions.Builder().showStubImage(R.drawable.people_head_bg)
		.showImageForEmptyUri(R.drawable.people_head_bg)
		.showImageOnFail(R.drawable.people_head_bg)
		.cacheInMemory().cacheOnDisc()
		.build();
		gallery = (Gallery) findViewById(R.id.gallery);
		picList = (List<String>) this.getIntent().getExtras().getSerializable("pic_list");
		mAdapter = new GalleryAdapter(this,gallery);
		gallery.setAdapter(mAdapter);
		// Defers filling the adapter until the message is handled on the main thread.
		handle.sendEmptyMessage(0);
	}
	/**
	 * Created as a field initialiser, so it binds to the looper of the thread that constructs the
	 * activity, the main thread.
	 */
	Handler handle = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				mAdapter.addList(picList);
				mAdapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		};
	};
	
	
	class GalleryAdapter extends BaseAdapter {
		private Context context;
		/**
		 * The adapter's own list of paths. addList appends, so repeated calls accumulate entries;
		 * clean empties it.
		 */
		private List<String> mPicList = new ArrayList<String>();
		private LayoutInflater mInflater = null;
		private Gallery listview = null;

		public GalleryAdapter(Context context,Gallery listview) {
			mInflater = LayoutInflater.from(context);
			this.listview = listview;
		}

		@Override
		public int getCount() {
			return mPicList.size();
		}
		public void addList(List<String> mPicList) {
			this.mPicList.addAll(mPicList);
		}
		public void clean() {
			mPicList.clear();
		}
		@Override
		public Object getItem(int position) {
			// Returns null for positions past the end instead of throwing.
			return position >= getCount() ? null : mPicList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// New items are inflated once and their ImageView kept in a ViewHolder tag; recycled
			// items reuse it.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.gallery_item_layout, null);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				// Shows the placeholder on a newly created item before its first load starts.
				holder.img.setImageResource(R.drawable.people_head_bg);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String picurl = mPicList.get(position);
			// The path is appended to the image API path with no size parameters.
			imageLoader.displayImage("http://www.house-images.example/fang/api/image/"+picurl,holder.img,pic_options);
			return convertView;
		}

		class ViewHolder {
			private ImageView img;
		}

	}

	
}
