/*
 * Follows every enabled location provider and, on each fix or on each pressButton call from a
 * bound client, compares the last position with the saved places. It disables the keyguard only
 * when the switch is on and the position lies within the range of a favourite place, and otherwise
 * re-enables it. The places are read from the database in onCreate and again on each pressButton,
 * so places saved elsewhere count only after that call. active starts from the "ACTIVATE"
 * preference. onDestroy removes the listener and re-enables the keyguard.
 */
package com.velviza.geounlock.service;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;

import com.velviza.geounlock.sql.SqliteManager;
import com.velviza.geounlock.tools.LocationProfile;

import java.util.ArrayList;

/**
 * Follows the position and, while the switch is on and the position is inside a favourite place,
 * keeps the keyguard disabled. Each check is told to the activity by a "LOCATION.RECEIVER"
 * broadcast.
 */

public class GeoUnlockService extends Service implements LocationListener {

	/**
	 * Switch state, set from the preference at creation and replaced on every pressButton.
	 */
	private boolean active;
	private ArrayList<LocationProfile> profiles;
	private LocationManager locationManager;
	private KeyguardManager.KeyguardLock keyguardLock;
	private Location lastLocation;

	private final ConnectionServiceCall.Stub binder = new ConnectionServiceCall.Stub() {

		@Override
		public void pressButton(boolean isactive) {
			active = isactive;
			// The favourites may have changed since the last call
			loadProfiles();
			checkLocation();
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		active = getSharedPreferences("preferences", MODE_PRIVATE).getBoolean("ACTIVATE", false);
		loadProfiles();
		keyguardLock = ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE))
				.newKeyguardLock("GeoUnlock");
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		for (String provider : locationManager.getProviders(true)) {
			// Updates come at most every 10000 ms, with no minimum distance, on the main looper;
			// disabled providers get no listener.
			locationManager.requestLocationUpdates(provider, 10000, 0, this, Looper.getMainLooper());
			// The first non-null last known fix seeds lastLocation, but no check runs here, so the
			// keyguard state first changes on an update or on pressButton.
			if (lastLocation == null)
				lastLocation = locationManager.getLastKnownLocation(provider);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		locationManager.removeUpdates(this);
		keyguardLock.reenableKeyguard();
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {
		lastLocation = location;
		checkLocation();
	}

	private void loadProfiles() {
		SqliteManager sqlite = new SqliteManager(this);
		profiles = sqlite.getLocationList();
		sqlite.close();
	}

	// Without a position yet there is nothing to check
	private void checkLocation() {
		// The first favourite in list order that is in range wins; places that are not favourites
		// never match.
		LocationProfile inside = null;
		if (lastLocation != null) {
			float[] distance = new float[1];
			for (LocationProfile profile : profiles) {
				// The stored microdegrees are divided by 1E6 back to degrees, and the distance
				// comes back in metres in distance[0].
				Location.distanceBetween(lastLocation.getLatitude(), lastLocation.getLongitude(),
						profile.getGeoPoint().getLatitudeE6() / 1E6,
						profile.getGeoPoint().getLongitudeE6() / 1E6, distance);
				// The boundary counts as inside, so a range of 0 matches only a distance of
				// exactly 0.
				if (profile.isFavourite() && distance[0] <= profile.getRange()) {
					inside = profile;
					break;
				}
			}
			Intent status = new Intent("LOCATION.RECEIVER");
			status.putExtra("inlocate", inside != null);
			if (inside != null)
				status.putExtra("locationProfile", inside.getId());
			// The broadcast is sent only once a position exists, with the place id only when one
			// matched.
			sendBroadcast(status);
		}
		// With no position, inside stays null, so the keyguard is re-enabled.
		if (active && inside != null)
			keyguardLock.disableKeyguard();
		else
			keyguardLock.reenableKeyguard();
	}
}
