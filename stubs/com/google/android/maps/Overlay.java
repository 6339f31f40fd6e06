/*
 * Stand-in for Overlay of the old Google Maps add-on for Android, which no registry serves:
 * a layer that its MapView draws and hands taps to.
 */
package com.google.android.maps;

import android.graphics.Canvas;

public abstract class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	/** Returns true when the tap is handled, so that no overlay below gets it. */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
