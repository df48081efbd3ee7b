/*
 * Reuses the news list adapter for guide items by passing the novel row layout. Because NovelBean
 * extends NewsBean, the parent's wildcard list accepts a List<NovelBean>.
 */
package com.garvonex.shengjinggoufangtuan.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvonex.shengjinggoufangtuan.R;
import com.garvonex.shengjinggoufangtuan.bean.NovelBean;

import java.util.List;

/**
 * 房屋攻略列表适配器：行与盛京头条相同
 */
public class NovelAdapter extends ShengjingHeadAdapter {

	public NovelAdapter(Context context, List<NovelBean> novelList, ImageLoader imageLoader) {
		super(context, novelList, imageLoader, R.layout.novel_item_layout);
	}
}
