/*
 * STAND-IN for the Baidu map SDK (com.baidu.mapapi), whose native map renderer cannot load in this
 * host. It keeps the SDK's class and member names for what MapActivity calls, and nothing else.
 * Markers become tappable image views of the MapView, placed by the Web Mercator projection of
 * their coordinates around the map's centre at its zoom level (256 pixels for the whole world at
 * zoom 0, as the SDK's tiles).
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
	private final MapView mapView;
	private LatLng center = new LatLng(39.915, 116.404);//the SDK starts over Beijing
	private float zoom = 12;
	private OnMarkerClickListener markerClickListener;

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public Overlay addOverlay(OverlayOptions options) {
		final Overlay overlay = options.createOverlay();
		if (overlay instanceof Marker) {
			ImageView view = new ImageView(mapView.getContext());
			view.setImageResource(((Marker) overlay).icon.resourceId);
			view.setTag(overlay);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (markerClickListener != null) {
						markerClickListener.onMarkerClick((Marker) overlay);
					}
				}
			});
			mapView.addView(view);
		}
		return overlay;
	}

	public void setMapStatus(MapStatusUpdate update) {
		center = update.target;
		zoom = update.zoom;
		mapView.requestLayout();
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/** Where a coordinate falls on a map view of the given size. */
	Point toScreen(LatLng position, int width, int height) {
		double scale = 256 * Math.pow(2, zoom);
		return new Point((int) Math.round(width / 2.0 + (mercatorX(position) - mercatorX(center)) * scale),
				(int) Math.round(height / 2.0 + (mercatorY(position) - mercatorY(center)) * scale));
	}

	private static double mercatorX(LatLng p) {
		return (p.longitude + 180) / 360;
	}

	private static double mercatorY(LatLng p) {
		double lat = Math.toRadians(p.latitude);
		return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}
}
