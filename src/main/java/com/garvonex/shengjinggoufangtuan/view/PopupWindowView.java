/*
 * Toggles a full-width drop-down popup built from a layout resource. A "section" view can be
 * paired with it; the section is shown while the popup is open and hidden when it closes. A new
 * PopupWindow is created on each open and set to null on each close, so a non-null popupwin means
 * the popup is open. getPopupWindow(View) switches between open and closed, and dismiss() only
 * closes.
 */
package com.garvonex.shengjinggoufangtuan.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

/**
 * 可下拉控件
 * 
 */
public class PopupWindowView {

	private Activity context = null;
	private PopupWindow popupwin = null;
	private View layout_view = null;
	private View sectionView = null;
	private int res;
	
	public PopupWindowView(Activity context,
			int res) {
		super();
		this.res = res;
		this.context = context;
		// Inflated once here and reused by every popup opened later. setLayout_view replaces it
		// for the next open only.
		this.layout_view = context.getLayoutInflater().inflate(res, null,
				false);
	}

	private void initPopupWindow() {
		popupwin = new PopupWindow(layout_view, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Closing by an outside touch or the back key takes this path too. It hides the section
		// and clears popupwin so the next toggle opens the popup again.
		popupwin.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				if(sectionView != null){
					if(sectionView.getVisibility() == View.VISIBLE){
						sectionView.setVisibility(View.GONE);
					}
				}
				clearPopupWindow();
			}
		});
		popupwin.setFocusable(true);
		// A focusable popup with a background drawable can be dismissed by the back key and by
		// touches outside it.
		popupwin.setBackgroundDrawable(new BitmapDrawable());
	}
	
	public void setPopupWindowSection(View sectionView){
		this.sectionView = sectionView;
	}

	/**
	 * Returns null while the popup is closed.
	 */
	public PopupWindow getPopupWindow() {
		return popupwin;
	}

	private void clearPopupWindow() {
		popupwin = null;
	}

	public View getLayout_view() {
		return layout_view;
	}

	public void setLayout_view(View layout_view) {
		this.layout_view = layout_view;
	}
	
	/**
	 * Toggle: if the popup is open, it hides the section and closes. Otherwise it shows the
	 * section, builds a new popup and drops it below referemceView.
	 */
	public void getPopupWindow(View referemceView){
		if (popupwin != null) {
			if(sectionView != null){
				if(sectionView.getVisibility() == View.VISIBLE){
					sectionView.setVisibility(View.GONE);
				}
			}
			// 隐藏窗口，如果设置了点击窗口外消失即不需要此步骤
			popupwin.dismiss();
			clearPopupWindow();
		}else{
			if(sectionView != null){
				if(sectionView.getVisibility() == View.GONE){
					sectionView.setVisibility(View.VISIBLE);
				}
			}
			this.initPopupWindow();
			popupwin.showAsDropDown(referemceView);
		}
	}
	
	public void dismiss(){
		if (popupwin != null) {
			if(sectionView != null){
				if(sectionView.getVisibility() == View.VISIBLE){
					sectionView.setVisibility(View.GONE);
				}
			}
			// 隐藏窗口，如果设置了点击窗口外消失即不需要此步骤
			popupwin.dismiss();
			clearPopupWindow();
		}
	}
}
