/*
 * A Gallery subclass that adds no behavior; its two constructors let it be built in code or
 * inflated from layout XML.
 */
package com.garvonex.shengjinggoufangtuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 详细图片浏览所用的画廊
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {

	public MyGallery(Context context) {
		super(context);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
