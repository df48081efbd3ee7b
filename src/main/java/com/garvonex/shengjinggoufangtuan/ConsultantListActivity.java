/*
 * Shows a list of consultants passed in serialized under consultantList, as a vertical list with
 * three photos per row. onCreate wires the back button, builds the image options and hands the
 * list straight to ConsultantAdapter; nothing is fetched here. Tapping a photo opens
 * DetaileConsultantActivity with that consultant serialized as consultantObj.
 */
package com.garvonex.shengjinggoufangtuan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.garvonex.shengjinggoufangtuan.bean.ConsultantBean;
import com.garvonex.shengjinggoufangtuan.view.AbsListViewBaseActivity;

import java.util.List;

public class ConsultantListActivity extends AbsListViewBaseActivity {
	private List<ConsultantBean> mList = null;
	private ConsultantAdapter mAdapter = null;
	DisplayImageOptions icon_options;
	private List<ConsultantBean> consultant_list = null;
	private Button back_btn = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consultant_list_activity_layout);
		// consultantListView is not declared in this class; it must be assigned here before
		// setAdapter below.
		consultantListView = (ListView) findViewById(R.id.list);
		back_btn = (Button) findViewById(R.id.back_btn);

		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The same placeholder is used while loading, for an empty URI and on failure, with
		// caching in memory and on disk.
		icon_options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.show_view_image_bg)

				.showImageForEmptyUri(R.drawable.show_view_image_bg)
				.showImageOnFail(R.drawable.show_view_image_bg)
				.cacheInMemory().cacheOnDisc().build();
		// Unchecked cast of the Serializable extra; a missing key gives null, which the adapter
		// treats as zero rows.
		consultant_list = (List<ConsultantBean>) getIntent().getExtras()
				.getSerializable("consultantList");
		mAdapter = new ConsultantAdapter(ConsultantListActivity.this,
				consultant_list);
		consultantListView.setAdapter(mAdapter);

	}

	/**
	 * Groups the list into rows of three: row n shows indices 3n to 3n+2.
	 */
	class ConsultantAdapter extends BaseAdapter {
		private List<ConsultantBean> mlist = null;
		private LayoutInflater mInflater = null;

		public ConsultantAdapter(Context context, List<ConsultantBean> mList) {
			this.mlist = mList;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Rounds the row count up: 4 consultants give 4/3 = 1 with remainder 1, so 2 rows; 6
			// give exactly 2; a null or empty list gives 0.
			if (mlist != null && mlist.size() > 0) {
				return mlist.size() % 3 == 0 ? mlist.size() / 3 : mlist.size()
						/ 3 + 1;
			} else {
				return 0;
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			// The layout and holder are created only for a new row view, so the padding below is
			// applied once per inflated view, and recycled views reuse the holder from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.consultant_icon_item,
						null);
				holder.img1 = (ImageView) convertView.findViewById(R.id.img1);
				holder.img2 = (ImageView) convertView.findViewById(R.id.img2);
				holder.img3 = (ImageView) convertView.findViewById(R.id.img3);
				holder.item1 = (LinearLayout) convertView
						.findViewById(R.id.item1);
				// Adds 15 pixels of top padding to each cell to space the rows vertically.
				holder.item1.setPadding(0, 15, 0, 0);
				holder.item2 = (LinearLayout) convertView
						.findViewById(R.id.item2);
				holder.item2.setPadding(0, 15, 0, 0);
				holder.item3 = (LinearLayout) convertView
						.findViewById(R.id.item3);
				holder.item3.setPadding(0, 15, 0, 0);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (mlist != null) {
				// A slot past the end of the list is made INVISIBLE rather than GONE, so the last
				// row keeps its three-column spacing; e.g. with 4 consultants, row 1 shows only
				// index 3.
				if (position * 3 < mlist.size()) {
					holder.item1.setVisibility(View.VISIBLE);
					System.out.println("------>>>>>" + mlist.get(position * 3));
					imageLoader.displayImage(
							"http://www.fang-api.example/fang/api/image/"
									+ mlist.get(position * 3).getPhoto()
									+ "?width=169&height=196", holder.img1,
							icon_options);
					// Rebound on every getView, so a recycled row opens the consultant now at that
					// slot, captured through the final position.
					holder.img1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									ConsultantListActivity.this,
									DetaileConsultantActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("consultantObj",
									mlist.get(position * 3));
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
				} else {
					holder.item1.setVisibility(View.INVISIBLE);
				}
				if (position * 3 + 1 < mlist.size()) {
					holder.item2.setVisibility(View.VISIBLE);
					imageLoader.displayImage(
							"http://www.fang-api.example/fang/api/image/"
									+ mlist.get(position * 3 + 1).getPhoto()
									+ "?width=169&height=196", holder.img2,
							icon_options);
					holder.img2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									ConsultantListActivity.this,
									DetaileConsultantActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("consultantObj",
									mlist.get(position * 3 + 1));
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
				} else {
					holder.item2.setVisibility(View.INVISIBLE);
				}
				if (position * 3 + 2 < mlist.size()) {
					holder.item3.setVisibility(View.VISIBLE);
					imageLoader.displayImage(
							"http://www.fang-api.example/fang/api/image/"
									+ mlist.get(position * 3 + 2).getPhoto()
									+ "?width=169&height=196", holder.img3,
							icon_options);
					holder.img3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									ConsultantListActivity.this,
									DetaileConsultantActivity.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("consultantObj",
									mlist.get(position * 3 + 2));
							intent.putExtras(bundle);
							startActivity(intent);
						}
					});
				} else {
					holder.item3.setVisibility(View.INVISIBLE);
				}
			}
			return convertView;
		}

		class ViewHolder {
			private ImageView img1 = null;
			private ImageView img2 = null;
			private ImageView img3 = null;
			private LinearLayout item1 = null;
			private LinearLayout item2 = null;
			private LinearLayout item3 = null;
		}
	}

}
