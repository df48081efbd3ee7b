/*
 * STAND-IN for the Baidu map SDK (com.baidu.mapapi), whose native map renderer cannot load in this
 * host. It keeps the SDK's class and member names for what MapActivity calls, and nothing else.
 * Markers become tappable image views of the MapView, placed where the map status puts their
 * coordinates.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
	private final MapView mapView;
	private MapStatusUpdate status = new MapStatusUpdate(new LatLng(39.915, 116.404), 12);//the SDK starts over Beijing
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
		status = update;
		mapView.requestLayout();
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/** Where a coordinate falls on a map view of the given size. */
	Point toScreen(LatLng position, int width, int height) {
		return status.toScreen(position, width, height);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}
}
