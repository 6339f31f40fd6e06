/*
 * Plays the platform around the app in Robolectric tests: it binds the service, seeds and reads
 * the database, delivers location fixes, reads the keyguard state and waits for background work.
 * Every helper acts on the single test Application and the main looper, so they are called from
 * the test thread inside a Robolectric test.
 */
package com.velviza.geounlock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.maps.GeoPoint;
import com.velviza.geounlock.service.GeoUnlockService;
import com.velviza.geounlock.sql.SqliteManager;
import com.velviza.geounlock.tools.LocationProfile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The host's part in the tests: the bound service, saved places, positions, other threads. */
final class Host {

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Creates the service and answers bindService with its binder, as Android does. */
	static GeoUnlockService bindService() {
		// create runs the service's onCreate, which registers its location listeners and reads the
		// switch preference at that moment.
		GeoUnlockService service = Robolectric.buildService(GeoUnlockService.class).create().get();
		// Any later bindService for this component is answered with this service's binder.
		shadowOf(app()).setComponentNameAndServiceForBindService(
				new ComponentName(app(), GeoUnlockService.class), service.onBind(null));
		return service;
	}

	static LocationProfile addPlace(String name, double lat, double lon, int range, boolean favourite) {
		// The id 0 is replaced by addLocationProfile; degrees become microdegrees truncated to
		// int, so 45.5 gives 45500000.
		LocationProfile place = new LocationProfile(0, new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6)), name);
		place.setRange(range);
		place.setFavourite(favourite);
		SqliteManager sqlite = new SqliteManager(app());
		sqlite.addLocationProfile(place);
		sqlite.close();
		return place;
	}

	static List<LocationProfile> places() {
		SqliteManager sqlite = new SqliteManager(app());
		List<LocationProfile> places = sqlite.getLocationList();
		sqlite.close();
		return places;
	}

	static void moveTo(double lat, double lon) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		location.setTime(System.currentTimeMillis());
		// listeners take a fix at most every ten seconds
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		// The clock is advanced before the fix is stamped, so the fix counts as newer than the
		// last one a listener took.
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		// Idling runs the delivered onLocationChanged callbacks, and the service's broadcast
		// receivers, before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean keyguardEnabled() {
		KeyguardManager keyguard = (KeyguardManager) app().getSystemService(Context.KEYGUARD_SERVICE);
		return shadowOf(keyguard.newKeyguardLock("test")).isEnabled();
	}

	/** Runs the main looper until work handed to other threads has come back. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of 10 ms, about five seconds; the final assertion fails the test if
		// the condition never came true.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
