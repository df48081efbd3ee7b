/*
 * STAND-IN for the Baidu map SDK (com.baidu.mapapi), whose native map renderer cannot load in this
 * host. It keeps the SDK's class and member names for what MapActivity calls, and nothing else.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	/** The real SDK loads its native engine here; the stand-in has none to load. */
	public static void initialize(Context context) {
	}
}
