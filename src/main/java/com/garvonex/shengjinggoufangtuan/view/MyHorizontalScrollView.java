/*
 * A horizontal scroll view that ignores touch and moves only when code scrolls it. initViews adds
 * the given children, hidden, to the first child container and registers a one-shot global layout
 * listener. After the first layout, the listener asks the SizeCallback for each child's size based
 * on this view's measured size. It then re-adds the children with those sizes, shows them and
 * scrolls to the chosen child.
 */
package com.garvonex.shengjinggoufangtuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.HorizontalScrollView;

/**
 * 横向拖拉控件：子视图并排摆放，由按钮平滑滚动，不响应用户的拖动
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

	public MyHorizontalScrollView(Context context) {
		super(context);
	}

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 加入各个子视图，测量完成后按回调给出的大小重新摆放，并滚动到指定子视图
	 * @param children			子视图，从左到右
	 * @param scrollToViewIdx	初始显示的子视图
	 * @param sizeCallback		计算各子视图大小的回调
	 */
	public void initViews(View[] children, int scrollToViewIdx, SizeCallback sizeCallback) {
		// This scroll view's first child must already exist and be a ViewGroup, for example one
		// declared in the layout.
		ViewGroup parent = (ViewGroup) getChildAt(0);
		for (View child : children) {
			// Kept invisible until they are sized, so they never show at their default size.
			child.setVisibility(View.INVISIBLE);
			parent.addView(child);
		}
		getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(parent, children, scrollToViewIdx, sizeCallback));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false here and from onInterceptTouchEvent leaves every touch to the children
		// and stops drag scrolling.
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	class LayoutListener implements OnGlobalLayoutListener {
		ViewGroup parent;
		View[] children;
		int scrollToViewIdx;
		SizeCallback sizeCallback;

		LayoutListener(ViewGroup parent, View[] children, int scrollToViewIdx, SizeCallback sizeCallback) {
			this.parent = parent;
			this.children = children;
			this.scrollToViewIdx = scrollToViewIdx;
			this.sizeCallback = sizeCallback;
		}

		@Override
		public void onGlobalLayout() {
			// Removed first so that later layouts, including the one caused by re-adding the
			// children, do not run this again.
			getViewTreeObserver().removeGlobalOnLayoutListener(this);
			sizeCallback.onGlobalLayout();
			// Removes the first children.length views, which are the ones initViews added if the
			// container started empty.
			parent.removeViewsInLayout(0, children.length);
			int[] dims = new int[2];
			int scrollToViewPos = 0;
			for (int i = 0; i < children.length; i++) {
				sizeCallback.getViewSize(i, getMeasuredWidth(), getMeasuredHeight(), dims);
				children[i].setVisibility(View.VISIBLE);
				parent.addView(children[i], dims[0], dims[1]);
				// The offset sums the widths of the children before the target: widths 300 and 200
				// with index 2 give 500.
				if (i < scrollToViewIdx) {
					scrollToViewPos += dims[0];
				}
			}
			final int x = scrollToViewPos;
			// Posted so the scroll happens after the new layout pass, once the content is wide
			// enough for the offset.
			post(new Runnable() {
				@Override
				public void run() {
					scrollTo(x, 0);
				}
			});
		}
	}

	/**
	 * 子视图大小回调
	 */
	public interface SizeCallback {
		/** 控件测量完成 */
		void onGlobalLayout();

		/**
		 * 给出第idx个子视图的宽高
		 * @param w		控件宽度
		 * @param h		控件高度
		 * @param dims	输出：dims[0]宽，dims[1]高
		 */
		void getViewSize(int idx, int w, int h, int[] dims);
	}
}
