/*
 * Stand-in for MyLocationOverlay of the old Google Maps add-on for Android, which no registry
 * serves: takes its fixes from Android's LocationManager, draws the last one as a blue dot, and
 * runs the tasks given to runOnFirstFix on a thread of their own at the first fix.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MyLocationOverlay extends Overlay implements LocationListener {
	private final LocationManager locationManager;
	private final MapView mapView;
	private final List<Runnable> firstFixTasks = new ArrayList<Runnable>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private volatile Location lastFix;

	public MyLocationOverlay(Context context, MapView mapView) {
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.mapView = mapView;
		paint.setColor(0xFF2060E0);
	}

	/**
	 * Returns nothing here, whereas the real enableMyLocation returns whether any provider could
	 * be enabled.
	 */
	public void enableMyLocation() {
		for (String provider : locationManager.getProviders(true)) {
			locationManager.requestLocationUpdates(provider, 1000, 0, this, Looper.getMainLooper());
		}
	}

	public void disableMyLocation() {
		locationManager.removeUpdates(this);
	}

	public synchronized boolean runOnFirstFix(Runnable task) {
		if (lastFix != null) {
			new Thread(task).start();
			return true;
		}
		firstFixTasks.add(task);
		return false;
	}

	public GeoPoint getMyLocation() {
		Location fix = lastFix;
		if (fix == null) {
			return null;
		}
		return new GeoPoint((int) (fix.getLatitude() * 1E6), (int) (fix.getLongitude() * 1E6));
	}

	@Override
	public synchronized void onLocationChanged(Location location) {
		lastFix = location;
		for (Runnable task : firstFixTasks) {
			new Thread(task).start();
		}
		firstFixTasks.clear();
		mapView.postInvalidate();
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		GeoPoint me = getMyLocation();
		if (me != null) {
			Point p = mapView.getProjection().toPixels(me, null);
			canvas.drawCircle(p.x, p.y, 8, paint);
		}
	}
}
