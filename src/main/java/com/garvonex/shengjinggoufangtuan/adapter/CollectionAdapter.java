/*
 * Lists saved estates by reusing the parent's row binding with the collection row layout, and adds
 * a delete button and an enter button to each row. The delete button's visibility follows the
 * static CollectionActivity.isEdit flag at bind time, so the caller must call notifyDataSetChanged
 * after toggling it. Deleting removes the estate from the database and from the shared list, then
 * redraws.
 */
package com.garvonex.shengjinggoufangtuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvonex.shengjinggoufangtuan.CollectionActivity;
import com.garvonex.shengjinggoufangtuan.EstateActivity;
import com.garvonex.shengjinggoufangtuan.MyApplication;
import com.garvonex.shengjinggoufangtuan.R;
import com.garvonex.shengjinggoufangtuan.bean.EstateBean;

import java.util.List;

/**
 * 收藏列表适配器：行与项目列表相同，编辑状态下显示删除按钮
 */
public class CollectionAdapter extends ProjectListAdapter {

	public CollectionAdapter(Context context, List<EstateBean> estateList, ImageLoader imageLoader) {
		super(context, estateList, imageLoader);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final EstateBean estate = mList.get(position);
		// collection_item_layout must contain the parent's row controls plus delete_btn and
		// estate_btn.
		View row = bindEstate(estate, convertView, R.layout.collection_item_layout);
		View delete_btn = row.findViewById(R.id.delete_btn);
		// Both listeners are set again on every bind, so a recycled row acts on the estate it now
		// shows.
		delete_btn.setVisibility(CollectionActivity.isEdit ? View.VISIBLE : View.GONE);
		//删除收藏
		delete_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyApplication.dbManger.deleteCollectionFromNum(estate.getId());
				// mList is the caller's own list, so the caller sees this removal as well.
				mList.remove(estate);
				notifyDataSetChanged();
			}
		});
		//进入楼盘界面
		row.findViewById(R.id.estate_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the estate screen with the row's estate under the "estateObj" key that
				// screen reads.
				Intent intent = new Intent(mContext, EstateActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("estateObj", estate);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});
		return row;
	}
}
