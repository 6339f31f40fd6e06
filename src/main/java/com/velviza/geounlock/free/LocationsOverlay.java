/*
 * Draws the saved places as markers on a map, plus a translucent circle for the current range, and
 * turns map taps into calls back to the activity. Every setter stores its value and calls redraw,
 * which invalidates the last MapView seen by draw or onTap; before either has run, changes are
 * only kept until the first draw. The circle is centred on the tapped point, or on locProfile when
 * ontapItemRange is set and locProfile is non-null. onTap tests the markers first and only then
 * records the tapped point, clearing ontapItemRange so the circle follows the new point.
 */
package com.velviza.geounlock.free;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;
import com.velviza.geounlock.tools.LocationProfile;

import java.util.ArrayList;

/** Overlay of the saved places, with the range circle of the point being set */

public class LocationsOverlay extends Overlay {

	private MapUnlockActivity activity;
	private Drawable marker;
	private ArrayList<LocationProfile> locationList = new ArrayList<LocationProfile>();
	private GeoPoint touchGeopoint;
	private LocationProfile locProfile;
	private boolean ontapItemRange;
	/**
	 * Circle radius in metres; it stays 0 until setDistance, so the first circles have zero
	 * radius.
	 */
	private int distance;
	/**
	 * Captured from draw or onTap; null until one of them runs, which is why redraw checks it.
	 */
	private MapView mapView;
	private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LocationsOverlay(MapUnlockActivity activity, Drawable marker) {
		this.activity = activity;
		this.marker = marker;
		// The marker stands on its point, centred
		marker.setBounds(-marker.getIntrinsicWidth() / 2, -marker.getIntrinsicHeight(),
				marker.getIntrinsicWidth() / 2, 0);
		circlePaint.setColor(0x553070F0);
	}

	public ArrayList<LocationProfile> getLocationList() {
		return locationList;
	}

	/**
	 * The list is kept by reference, so later changes made by the caller show on the next draw.
	 */
	public void setLocationList(ArrayList<LocationProfile> locationList) {
		this.locationList = locationList;
		redraw();
	}

	public void addItem(LocationProfile profile) {
		locationList.add(profile);
		redraw();
	}

	/**
	 * LocationProfile does not override equals, so only the same instance is removed, not an equal
	 * copy read again from the database.
	 */
	public void removeItem(LocationProfile profile) {
		locationList.remove(profile);
		redraw();
	}

	public GeoPoint getTouchGeopoint() {
		return touchGeopoint;
	}

	public void setTouchGeopoint(GeoPoint touchGeopoint) {
		this.touchGeopoint = touchGeopoint;
		redraw();
	}

	// Radius of the circle, in metres
	public void setDistance(int distance) {
		this.distance = distance;
		redraw();
	}

	public void setLocProfile(LocationProfile locProfile) {
		this.locProfile = locProfile;
		redraw();
	}

	// The circle is drawn around the place in edition instead of the tapped point
	public void setOntapItemRange(boolean ontapItemRange) {
		this.ontapItemRange = ontapItemRange;
		redraw();
	}

	private void redraw() {
		if (mapView != null)
			mapView.invalidate();
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		this.mapView = mapView;
		Projection projection = mapView.getProjection();
		// Example: after a tap, center is the tapped point; with ontapItemRange true and a profile
		// set, the profile's point wins, and with neither, no circle is drawn.
		GeoPoint center = touchGeopoint;
		if (ontapItemRange && locProfile != null)
			center = locProfile.getGeoPoint();
		if (center != null) {
			// Example: at latitude 60 the cosine is 0.5, so 100 m is drawn with twice the pixels
			// that metersToEquatorPixels(100) gives.
			Point p = projection.toPixels(center, null);
			// Metres at the equator are longer on the map towards the poles
			float radius = (float) (projection.metersToEquatorPixels(distance)
					/ Math.cos(Math.toRadians(center.getLatitudeE6() / 1E6)));
			canvas.drawCircle(p.x, p.y, radius, circlePaint);
		}
		// Markers are drawn after the circle so they sit on top of it, and later list entries
		// overlap earlier ones.
		for (LocationProfile profile : locationList) {
			Point p = projection.toPixels(profile.getGeoPoint(), null);
			// save and restore keep each translation from adding to the next marker's.
			canvas.save();
			canvas.translate(p.x, p.y);
			marker.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		this.mapView = mapView;
		Projection projection = mapView.getProjection();
		Point tap = projection.toPixels(p, null);
		// The place drawn last is on top, so it is looked up first
		for (int i = locationList.size() - 1; i >= 0; i--) {
			Point item = projection.toPixels(locationList.get(i).getGeoPoint(), null);
			// A copy is offset so the marker's own bounds, used by every draw, stay relative to
			// its point.
			Rect bounds = new Rect(marker.getBounds());
			bounds.offset(item.x, item.y);
			if (bounds.contains(tap.x, tap.y)) {
				// The activity selects it through setLocProfile
				activity.onTapItemInlayout(locationList.get(i));
				return true;
			}
		}
		// No marker was hit, so the tap becomes a new point to set.
		touchGeopoint = p;
		ontapItemRange = false;
		activity.onTapInlayout(p, mapView);
		// Every tap is consumed, whether or not it hit a marker.
		return true;
	}
}
