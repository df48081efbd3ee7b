/*
 * Gives screens the shared ImageLoader singleton and an options menu whose two items clear the
 * loader's memory cache or its disk cache. Handled items return true; any other id returns false
 * so the framework keeps looking.
 */
package com.garvonex.shengjinggoufangtuan.view;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import com.garvonex.shengjinggoufangtuan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 各界面的基类：提供图片加载器，以及清除图片缓存的菜单
 */
public class BaseActivity extends Activity {

	/**
	 * Taken from the singleton that MyApplication configures at startup.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.item_clear_memory_cache:
				imageLoader.clearMemoryCache();
				return true;
			case R.id.item_clear_disc_cache:
				imageLoader.clearDiscCache();
				return true;
			default:
				return false;
		}
	}
}
