/*
 * Creates, when the application starts, the DBManager that other screens reach through the static
 * dbManger field. It also configures the shared Universal Image Loader singleton with an unlimited
 * disk cache in the directory AddressUtil.path.
 */
package com.garvonex.shengjinggoufangtuan;

import android.app.Application;

import com.garvonex.shengjinggoufangtuan.DBManager.DBManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * 程序入口：创建唯一的数据库管理对象，并初始化图片加载器
 */
public class MyApplication extends Application {
	public static DBManager dbManger = null;//全局数据库管理对象

	@Override
	public void onCreate() {
		super.onCreate();
		// Set in Application.onCreate, so activities reading dbManger find it assigned.
		dbManger = new DBManager(this);
		//图片缓存保存在根目录中
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
			.discCache(new UnlimitedDiscCache(new File(AddressUtil.path)))
			.build();
		// Must run before any displayImage call; adapters and BaseActivity use
		// ImageLoader.getInstance() after this.
		ImageLoader.getInstance().init(config);
	}
}
