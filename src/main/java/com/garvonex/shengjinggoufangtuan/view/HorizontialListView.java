/*
 * Lays out every adapter view side by side in one horizontal LinearLayout inside the scroll view.
 * All children are rebuilt whenever the adapter reports a change or an invalidation. No views are
 * recycled: each fill calls getView with a null convertView for every position.
 */
package com.garvonex.shengjinggoufangtuan.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：适配器的各个视图并排摆放，横向滚动，数据改变时重新装载
 */
public class HorizontialListView extends HorizontalScrollView {
	private LinearLayout mContainer = null;
	private ListAdapter mAdapter = null;
	private DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillViews();
		}

		@Override
		public void onInvalidated() {
			fillViews();
		}
	};

	public HorizontialListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContainer = new LinearLayout(context);
		addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(ListAdapter adapter) {
		// Moves the observer off the old adapter so it no longer triggers refills; the new adapter
		// must not be null.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		mAdapter.registerDataSetObserver(mObserver);
		fillViews();
	}

	private void fillViews() {
		// Removes every old child before adding the fresh ones, so repeated notifications never
		// stack duplicates.
		mContainer.removeAllViews();
		for (int i = 0; i < mAdapter.getCount(); i++) {
			mContainer.addView(mAdapter.getView(i, null, mContainer));
		}
	}
}
