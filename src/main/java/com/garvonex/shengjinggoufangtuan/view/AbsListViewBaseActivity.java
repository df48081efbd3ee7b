/*
 * Lets subclasses pause image loading while their lists or grid scroll. A subclass assigns
 * activityListView, consultantListView or gridview, and on every resume each one that is not null
 * gets a new PauseOnScrollListener built from the two flags and the imageLoader inherited from
 * BaseActivity. The flags are kept in the saved-state bundle. Two options-menu items toggle them
 * and rebuild the listeners at once.
 */
package com.garvonex.shengjinggoufangtuan.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.garvonex.shengjinggoufangtuan.R;

/**
 * Base Activity for applying {@link PauseOnScrollListener} to {@link AbsListView}.
 */
public class AbsListViewBaseActivity extends BaseActivity {

	protected static final String STATE_PAUSE_ON_SCROLL = "STATE_PAUSE_ON_SCROLL";
	protected static final String STATE_PAUSE_ON_FLING = "STATE_PAUSE_ON_FLING";

	protected AbsListView activityListView;
	protected AbsListView consultantListView;
	protected GridView gridview;

	/**
	 * Defaults: loading keeps running during a slow scroll but pauses during a fling.
	 * onRestoreInstanceState uses the same defaults when a key is missing.
	 */
	protected boolean pauseOnScroll = false;
	protected boolean pauseOnFling = true;

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		pauseOnScroll = savedInstanceState.getBoolean(STATE_PAUSE_ON_SCROLL, false);
		pauseOnFling = savedInstanceState.getBoolean(STATE_PAUSE_ON_FLING, true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The listeners are applied on each resume, so a subclass must assign its views before
		// this point, for example in onCreate.
		applyScrollListener();
	}

	/**
	 * The flags are fixed when a listener is built, so any change means replacing the listener. A
	 * view left null is skipped.
	 */
	private void applyScrollListener() {
		if(activityListView!=null){
			activityListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, pauseOnScroll, pauseOnFling));
		}
		if(gridview!=null){
			gridview.setOnScrollListener(new PauseOnScrollListener(imageLoader, pauseOnScroll, pauseOnFling));
		}
		if(consultantListView!=null){
			consultantListView.setOnScrollListener(new PauseOnScrollListener(imageLoader, pauseOnScroll, pauseOnFling));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(STATE_PAUSE_ON_SCROLL, pauseOnScroll);
		outState.putBoolean(STATE_PAUSE_ON_FLING, pauseOnFling);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem item;
		// The menu must contain both ids. Otherwise findItem returns null and the setVisible call
		// that follows throws.
		item = menu.findItem(R.id.item_pause_on_scroll);
		item.setVisible(true);
		item.setChecked(pauseOnScroll);
		item = menu.findItem(R.id.item_pause_on_fling);
		item.setVisible(true);
		item.setChecked(pauseOnFling);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
			case R.id.item_pause_on_scroll:
				// The listeners are rebuilt right after the toggle, so the new setting takes
				// effect without waiting for onResume.
				pauseOnScroll = !pauseOnScroll;
				item.setChecked(pauseOnScroll);
				applyScrollListener();
				break;
			case R.id.item_pause_on_fling:
				pauseOnFling = !pauseOnFling;
				item.setChecked(pauseOnFling);
				applyScrollListener();
				break;
			default:
				handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
}
