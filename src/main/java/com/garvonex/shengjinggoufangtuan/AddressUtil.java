/*
 * Holds app-wide static values: a folder path on external storage, and screen sizes that stay 0
 * until assigned.
 */
package com.garvonex.shengjinggoufangtuan;

import android.os.Environment;

import java.io.File;

public class AddressUtil {
	public static final String path = Environment.getExternalStorageDirectory() + File.separator + "shengjinggoufangtuan";//根目录
	public static int screenWidth;
    public static int screenHeight;
}
