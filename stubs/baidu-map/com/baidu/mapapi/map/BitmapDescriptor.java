/*
 * STAND-IN for the Baidu map SDK (com.baidu.mapapi), whose native map renderer cannot load in this
 * host. It keeps the SDK's class and member names for what MapActivity calls, and nothing else.
 */
package com.baidu.mapapi.map;

/** A marker icon; the stand-in keeps the drawable resource it came from. */
public class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
