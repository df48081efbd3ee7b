/*
 * Wraps one AdapterView child in a vertical layout with a header above and a footer below, and
 * turns edge drags into refresh and load-more requests. A top margin of minus its height hides the
 * header, and only that margin ever moves. Raising it toward zero reveals the header; lowering it
 * further shifts the content up to reveal the footer. onInterceptTouchEvent records the press and
 * claims a move when isRefreshViewScroll allows it, then onTouchEvent drives the margin. Release
 * starts refreshing or snaps back, and callers must call the matching complete method afterwards.
 */
package com.garvonex.shengjinggoufangtuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvonex.shengjinggoufangtuan.R;

/**
 * 刷新装置：包住一个列表。列表在顶部时下拉拉出头部，拉过头部高度后松开即刷新；
 * 列表在底部时上拉拉出底部，拉过底部高度后松开即加载更多。头部藏在上方，底部藏在下方，
 * 两者都靠改变头部的上边距拉出。
 */
public class PullToRefreshView extends LinearLayout {
	private static final int PULL_TO_REFRESH = 2;//拉动中
	private static final int RELEASE_TO_REFRESH = 3;//松开即刷新
	private static final int REFRESHING = 4;//刷新中
	private static final int PULL_UP_STATE = 0;//上拉
	private static final int PULL_DOWN_STATE = 1;//下拉
	/**
	 * With this factor, a 100 px finger move changes the margin by 50 px.
	 */
	private static final float FRICTION = 0.5f;//拉动距离与手指移动距离之比

	private View mHeaderView = null;
	private View mFooterView = null;
	private AdapterView<?> mAdapterView = null;
	private int mHeaderViewHeight;
	private int mFooterViewHeight;
	private ImageView mHeaderImageView = null;
	private ImageView mFooterImageView = null;
	private TextView mHeaderTextView = null;
	private TextView mFooterTextView = null;
	private ProgressBar mHeaderProgressBar = null;
	private ProgressBar mFooterProgressBar = null;
	/**
	 * Raw screen Y, so the value does not shift when the margin moves this view's content.
	 */
	private int mDownY;//按下时的位置
	/**
	 * Each side goes from PULL_TO_REFRESH to RELEASE_TO_REFRESH to REFRESHING, and back only
	 * through its complete method.
	 */
	private int mHeaderState = PULL_TO_REFRESH;
	private int mFooterState = PULL_TO_REFRESH;
	/**
	 * Set by isRefreshViewScroll to record which edge the current drag reveals; read on move and
	 * on release.
	 */
	private int mPullState;
	private OnHeaderRefreshListener mOnHeaderRefreshListener = null;
	private OnFooterRefreshListener mOnFooterRefreshListener = null;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Passing this as parent only supplies layout params without attaching; the header is
		// added below with explicit params.
		mHeaderView = LayoutInflater.from(context).inflate(R.layout.refresh_header, this, false);
		mHeaderImageView = (ImageView) mHeaderView.findViewById(R.id.pull_to_refresh_image);
		mHeaderTextView = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_text);
		mHeaderProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.pull_to_refresh_progress);
		mHeaderViewHeight = measureHeight(mHeaderView);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderViewHeight);
		params.topMargin = -mHeaderViewHeight;
		addView(mHeaderView, params);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Done here rather than in the constructor, so the footer is added after the XML children
		// and sits below the list.
		mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_footer, this, false);
		mFooterImageView = (ImageView) mFooterView.findViewById(R.id.pull_to_load_image);
		mFooterTextView = (TextView) mFooterView.findViewById(R.id.pull_to_load_text);
		mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.pull_to_load_progress);
		mFooterViewHeight = measureHeight(mFooterView);
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterViewHeight));
		// Picks the AdapterView among the children; if there are several, the last one wins, and
		// with none no drag is ever claimed.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView) {
				mAdapterView = (AdapterView<?>) getChildAt(i);
			}
		}
	}

	private int measureHeight(View view) {
		// Unspecified specs measure the natural height before the view is attached.
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The drag distance is measured from this press.
			mDownY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Returning true takes the gesture from the list, so the following events go to
			// onTouchEvent.
			return isRefreshViewScroll(y - mDownY);
		}
		return false;
	}

	/**
	 * 判断是否由刷新装置处理此次拖动：列表在顶部时下拉，或在底部时上拉
	 */
	private boolean isRefreshViewScroll(int deltaY) {
		// No new pull starts while either side is refreshing, or before an AdapterView was found.
		if (mHeaderState == REFRESHING || mFooterState == REFRESHING || mAdapterView == null) {
			return false;
		}
		if (deltaY > 0) {
			View first = mAdapterView.getChildAt(0);
			// At the top means an empty list, or position 0 visible with its top not below the top
			// padding.
			if (first == null || (mAdapterView.getFirstVisiblePosition() == 0 && first.getTop() >= mAdapterView.getPaddingTop())) {
				mPullState = PULL_DOWN_STATE;
				return true;
			}
		} else if (deltaY < 0) {
			View last = mAdapterView.getChildAt(mAdapterView.getChildCount() - 1);
			// At the bottom means an empty list, or the last adapter item visible with its bottom
			// inside the padded height.
			if (last == null || (mAdapterView.getLastVisiblePosition() == mAdapterView.getCount() - 1
					&& last.getBottom() <= mAdapterView.getHeight() - mAdapterView.getPaddingBottom())) {
				mPullState = PULL_UP_STATE;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Hidden position plus half the drag: a header of height 80 and a drag of +200 give
			// -80 + 100 = 20.
			int topMargin = -mHeaderViewHeight + (int) ((y - mDownY) * FRICTION);
			if (mPullState == PULL_DOWN_STATE) {
				// Clamped so the header never goes above hidden; reaching 0 means it is fully
				// shown, so in the example 20 arms RELEASE_TO_REFRESH.
				boolean release = setHeaderTopMargin(Math.max(topMargin, -mHeaderViewHeight)) >= 0;
				mHeaderState = release ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
				mHeaderTextView.setText(release ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label);
				mHeaderImageView.setImageResource(release ? R.drawable.ic_pulltorefresh_arrow_up : R.drawable.ic_pulltorefresh_arrow);
			} else {
				// Clamped so the header never drops into view; release is armed once the content
				// has moved up by the footer height: header 80, footer 60, drag -150 give -155 ≤
				// -140.
				boolean release = setHeaderTopMargin(Math.min(topMargin, -mHeaderViewHeight)) <= -mHeaderViewHeight - mFooterViewHeight;
				mFooterState = release ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
				mFooterTextView.setText(release ? R.string.pull_to_refresh_footer_release_label : R.string.pull_to_refresh_footer_pull_label);
				mFooterImageView.setImageResource(release ? R.drawable.ic_pulltorefresh_arrow : R.drawable.ic_pulltorefresh_arrow_up);
			}
			return true;
		case MotionEvent.ACTION_UP:
		// CANCEL is treated like UP, so an interrupted gesture does not leave the header half
		// pulled out.
		case MotionEvent.ACTION_CANCEL:
			// A refresh starts only if the side being pulled is armed; otherwise the margin snaps
			// back to hidden.
			if (mPullState == PULL_DOWN_STATE && mHeaderState == RELEASE_TO_REFRESH) {
				headerRefreshing();
			} else if (mPullState == PULL_UP_STATE && mFooterState == RELEASE_TO_REFRESH) {
				footerRefreshing();
			} else {
				setHeaderTopMargin(-mHeaderViewHeight);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	private int setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		params.topMargin = topMargin;
		// Setting the params requests a new layout, so the shift appears on screen.
		mHeaderView.setLayoutParams(params);
		return topMargin;
	}

	private void headerRefreshing() {
		mHeaderState = REFRESHING;
		// Keeps the header fully shown while refreshing.
		setHeaderTopMargin(0);
		mHeaderImageView.setVisibility(View.GONE);
		mHeaderProgressBar.setVisibility(View.VISIBLE);
		mHeaderTextView.setText(R.string.pull_to_refresh_refreshing_label);
		if (mOnHeaderRefreshListener != null) {
			// Called synchronously on the UI thread; the listener must later call
			// onHeaderRefreshComplete, or the view stays REFRESHING and refuses new pulls.
			mOnHeaderRefreshListener.onHeaderRefresh(this);
		}
	}

	private void footerRefreshing() {
		mFooterState = REFRESHING;
		// Keeps the content shifted up by exactly the footer height, so the footer stays shown.
		setHeaderTopMargin(-mHeaderViewHeight - mFooterViewHeight);
		mFooterImageView.setVisibility(View.GONE);
		mFooterProgressBar.setVisibility(View.VISIBLE);
		mFooterTextView.setText(R.string.pull_to_refresh_footer_refreshing_label);
		if (mOnFooterRefreshListener != null) {
			mOnFooterRefreshListener.onFooterRefresh(this);
		}
	}

	/**
	 * 刷新完成，收起头部
	 */
	public void onHeaderRefreshComplete() {
		// Restores the hidden margin, the arrow and the label, and re-enables pulling.
		setHeaderTopMargin(-mHeaderViewHeight);
		mHeaderImageView.setVisibility(View.VISIBLE);
		mHeaderImageView.setImageResource(R.drawable.ic_pulltorefresh_arrow);
		mHeaderTextView.setText(R.string.pull_to_refresh_pull_label);
		mHeaderProgressBar.setVisibility(View.GONE);
		mHeaderState = PULL_TO_REFRESH;
	}

	/**
	 * 加载完成，收起底部
	 */
	public void onFooterRefreshComplete() {
		// The footer is hidden by resetting the same header margin that revealed it.
		setHeaderTopMargin(-mHeaderViewHeight);
		mFooterImageView.setVisibility(View.VISIBLE);
		mFooterImageView.setImageResource(R.drawable.ic_pulltorefresh_arrow_up);
		mFooterTextView.setText(R.string.pull_to_refresh_footer_pull_label);
		mFooterProgressBar.setVisibility(View.GONE);
		mFooterState = PULL_TO_REFRESH;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerRefreshListener) {
		mOnHeaderRefreshListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener footerRefreshListener) {
		mOnFooterRefreshListener = footerRefreshListener;
	}

	/**
	 * 下拉刷新监听
	 */
	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	/**
	 * 上拉加载监听
	 */
	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}
}
