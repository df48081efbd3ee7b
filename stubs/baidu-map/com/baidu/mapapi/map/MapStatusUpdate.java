/*
 * STAND-IN for the Baidu map SDK (com.baidu.mapapi), whose native map renderer cannot load in this
 * host. It keeps the SDK's class and member names for what MapActivity calls, and nothing else.
 * Coordinates are placed by the Web Mercator projection around the map's centre at its zoom level
 * (256 pixels for the whole world at zoom 0, as the SDK's tiles).
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/** A new centre and zoom level for the map, or bounds for it to frame once its size is known. */
public class MapStatusUpdate {
	private static final int MAX_ZOOM = 21;//the SDK's nearest level
	private final LatLng target;
	private final float zoom;
	private final LatLngBounds bounds;
	private final int left, top, right, bottom;

	MapStatusUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
		this.bounds = null;
		this.left = this.top = this.right = this.bottom = 0;
	}

	MapStatusUpdate(LatLngBounds bounds, int left, int top, int right, int bottom) {
		this.target = null;
		this.zoom = 0;
		this.bounds = bounds;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	/** Where a coordinate falls on a map view of the given size. */
	Point toScreen(LatLng position, int width, int height) {
		double scale, centreX, centreY;
		if (bounds == null) {
			scale = 256 * Math.pow(2, zoom);
			centreX = mercatorX(target);
			centreY = mercatorY(target);
		} else {
			//the largest zoom at which the bounds fit inside the padding, with their centre in its middle
			double west = mercatorX(bounds.southwest), east = mercatorX(bounds.northeast);
			double north = mercatorY(bounds.northeast), south = mercatorY(bounds.southwest);
			scale = Math.min(256 * Math.pow(2, MAX_ZOOM),
					Math.min((width - left - right) / (east - west), (height - top - bottom) / (south - north)));
			centreX = (west + east) / 2 - (left - right) / 2.0 / scale;
			centreY = (north + south) / 2 - (top - bottom) / 2.0 / scale;
		}
		return new Point((int) Math.round(width / 2.0 + (mercatorX(position) - centreX) * scale),
				(int) Math.round(height / 2.0 + (mercatorY(position) - centreY) * scale));
	}

	private static double mercatorX(LatLng p) {
		return (p.longitude + 180) / 360;
	}

	private static double mercatorY(LatLng p) {
		double lat = Math.toRadians(p.latitude);
		return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
	}
}
