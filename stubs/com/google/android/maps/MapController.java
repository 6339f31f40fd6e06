/*
 * Stand-in for MapController of the old Google Maps add-on for Android, which no registry serves:
 * moves and zooms its MapView, without animation.
 */
package com.google.android.maps;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * Stores any level as given, whereas the real setZoom clamps it to the map's range.
	 */
	public void setZoom(int zoomLevel) {
		mapView.zoom = zoomLevel;
		mapView.postInvalidate();
	}

	// Callers may be off the UI thread, hence postInvalidate.
	public void animateTo(GeoPoint point) {
		mapView.center = point;
		mapView.postInvalidate();
	}
}
