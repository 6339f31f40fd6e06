/*
 * Robolectric tests of the map screen with HostGeocoder answering every geocoding call. open
 * starts MapUnlockActivity, optionally on a saved place's id, and finds the MapView by type among
 * the layout's children. tap sends a down and up pair to the map, waits until the loading view is
 * gone so that geocoding on other threads has finished, and returns the point under the tap. Map
 * centres are compared within 50 microdegrees.
 */
package com.velviza.geounlock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.velviza.geounlock.free.MapUnlockActivity;
import com.velviza.geounlock.free.R;
import com.velviza.geounlock.tools.LocationProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeocoder.class)
public class MapScreenTest {
	private SharedPreferences prefs;
	private ActivityController<MapUnlockActivity> controller;
	private MapUnlockActivity activity;
	private MapView map;

	@Before
	public void setUp() {
		prefs = Host.app().getSharedPreferences("preferences", Context.MODE_PRIVATE);
		// A fresh default answer for each test replaces whatever an earlier test left in the
		// static field.
		HostGeocoder.answer(HostGeocoder.address("Via Roma 1, Milano", 45.46, 9.19));
	}

	private void open(LocationProfile edited) {
		Intent intent = new Intent();
		if (edited != null)
			intent.putExtra("idprofile", edited.getId());
		controller = Robolectric.buildActivity(MapUnlockActivity.class, intent).setup();
		activity = controller.get();
		ViewGroup layout = (ViewGroup) activity.findViewById(R.id.relativeLayout1);
		// The map has no id, so it is found by type; if there were several, the last one would
		// win.
		for (int i = 0; i < layout.getChildCount(); i++)
			if (layout.getChildAt(i) instanceof MapView)
				map = (MapView) layout.getChildAt(i);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private GeoPoint tap(int x, int y) throws InterruptedException {
		long now = SystemClock.uptimeMillis();
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// ladingLayout is the view shown while a look-up runs, as its id stands.
		Host.waitFor(() -> activity.findViewById(R.id.ladingLayout).getVisibility() == View.GONE);
		// The point under the tap is returned so tests can compare it with the saved row.
		return map.getProjection().fromPixels(x, y);
	}

	private GeoPoint center() {
		return map.getProjection().fromPixels(map.getWidth() / 2, map.getHeight() / 2);
	}

	private void add(String name) {
		((EditText) activity.findViewById(R.id.nameText)).setText(name);
		activity.findViewById(R.id.addButton).performClick();
	}

	@Test
	public void opensWithThePlacesTheRangeBarAndTheFirstFix() throws InterruptedException {
		// The stored OFFSET is expected to set the bar and a label without a space, "250m".
		prefs.edit().putInt("OFFSET", 250).commit();
		Host.addPlace("Home", 45, 9, 100, true);
		open(null);

		assertEquals(250, ((SeekBar) activity.findViewById(R.id.seekBar1)).getProgress());
		assertEquals("250m", text(R.id.textView2));
		// The map is expected to hold two overlays.
		assertEquals(2, map.getOverlays().size());

		Host.moveTo(44.5, 8.5);
		// The first fix moves the map and starts a reverse look-up, so the test waits for its
		// address.
		Host.waitFor(() -> text(R.id.address).equals("Via Roma 1, Milano"));
		assertEquals(44500000, center().getLatitudeE6(), 50);
		assertEquals(8500000, center().getLongitudeE6(), 50);
	}

	@Test
	public void tapShowsTheAddressTheNameFieldTheRangeBarAndAdd() throws InterruptedException {
		open(null);
		tap(100, 200);

		assertEquals("Via Roma 1, Milano", text(R.id.address));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.nameText).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.seekLayout).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.addButton).getVisibility());
	}

	@Test
	public void addSavesTheTappedPointWithItsNameOrAddressAndTheRange() throws InterruptedException {
		prefs.edit().putInt("OFFSET", 300).commit();
		open(null);
		// The first place is named; the second is added with an empty name and should take the
		// geocoded address.
		GeoPoint point = tap(100, 200);
		add("Gym");
		tap(200, 300);
		add("");

		LocationProfile gym = Host.places().get(0);
		assertEquals("Gym", gym.getName());
		assertEquals(point.getLatitudeE6(), gym.getGeoPoint().getLatitudeE6());
		assertEquals(point.getLongitudeE6(), gym.getGeoPoint().getLongitudeE6());
		assertEquals(300, gym.getRange());
		// Places added on the map are saved as favourites with the range from OFFSET.
		assertTrue(gym.isFavourite());
		assertEquals("Via Roma 1, Milano", Host.places().get(1).getName());
	}

	@Test
	public void aFourthPlaceIsRefused() throws InterruptedException {
		// Three places are already saved, so the fourth must be refused with a toast and leave the
		// count at 3.
		for (int i = 0; i < 3; i++)
			Host.addPlace("Place " + i, 45 + i, 9, 100, true);
		open(null);
		tap(100, 200);
		add("Gym");

		assertEquals(activity.getString(R.string.freversionlimit), ShadowToast.getTextOfLatestToast());
		assertEquals(3, Host.places().size());
	}

	@Test
	public void searchListsTheMatchesAndMovesTheMapToThePickedOne() throws InterruptedException {
		// A full address is expected as its line, " - ", sub-admin area, postal code and country
		// in brackets; a bare line is followed by a space.
		Address full = HostGeocoder.address("Main St 1", 40.4, -3.7);
		full.setSubAdminArea("North");
		full.setPostalCode("123");
		full.setCountryName("Spain");
		HostGeocoder.answer(full, HostGeocoder.address("Main St 2", 41.5, 2.1));
		open(null);
		EditText search = (EditText) activity.findViewById(R.id.autoCompleteTextAdress);
		search.setText("Main St");
		// the window's focus, which Robolectric does not follow
		shadowOf(activity).setCurrentFocus(search);
		activity.findViewById(R.id.searchAdressButton).performClick();
		// The search runs off the main thread, so the test waits until its dialog appears.
		Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Main St 1 - North 123 (Spain)", shadowOf(dialog).getItems()[0].toString());
		assertEquals("Main St 2 ", shadowOf(dialog).getItems()[1].toString());
		// Picking the second match centres the map on it: 41.5 and 2.1 become 41500000 and
		// 2100000.
		shadowOf(dialog).clickOnItem(1);
		assertEquals(41500000, center().getLatitudeE6(), 50);
		assertEquals(2100000, center().getLongitudeE6(), 50);
	}

	@Test
	public void myLocationButtonMovesToThePositionOrSaysItIsNotAvailable() {
		// The screen opens on a saved place before any fix, so the button can only report that no
		// position is available.
		open(Host.addPlace("Home", 45, 9, 100, true));
		activity.findViewById(R.id.locationButton).performClick();
		assertEquals(activity.getString(R.string.noavailable), ShadowToast.getTextOfLatestToast());

		Host.moveTo(44.5, 8.5);
		// A fix alone leaves the map on the edited place; only the button moves it.
		assertEquals(45000000, center().getLatitudeE6(), 50);
		activity.findViewById(R.id.locationButton).performClick();
		assertEquals(44500000, center().getLatitudeE6(), 50);
		assertEquals(8500000, center().getLongitudeE6(), 50);

		LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// Pausing must remove every location listener, and resuming must register them again.
		controller.pause();
		assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
		controller.resume();
		assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void rangeBarMovesTheLabelAndCircleAndSavesOnRelease() {
		// Range 0 means the circle starts with zero radius.
		LocationProfile home = Host.addPlace("Home", 45, 9, 0, true);
		open(home);
		SeekBar bar = (SeekBar) activity.findViewById(R.id.seekBar1);
		Bitmap picture = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
		// The marker's bounds end at its point, so a pixel below the centre can only change
		// because of the circle.
		int below = map.getHeight() / 2 + 50;
		map.draw(new Canvas(picture));
		int background = picture.getPixel(map.getWidth() / 2, below);

		bar.setProgress(400);
		// While dragging, the label is expected to show "400 m", with a space.
		assertEquals("400 m", text(R.id.textView2));
		map.draw(new Canvas(picture));
		assertNotEquals(background, picture.getPixel(map.getWidth() / 2, below));

		// The range is saved only on release, both to OFFSET and to the edited place.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		assertEquals(400, prefs.getInt("OFFSET", 0));
		assertEquals(400, Host.places().get(0).getRange());
	}

	@Test
	public void aPlaceAddedOnTheMapCanBeRenamedAndRemovedInTheSameVisit() throws InterruptedException {
		open(null);
		int x = map.getWidth() / 2, y = map.getHeight() / 2;
		tap(x, y);
		add("Gym");

		// Five pixels above the place falls inside its marker, which extends upward from its
		// point, so the tap selects the place instead of setting a new point.
		tap(x, y - 5);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.removeButton).getVisibility());
		assertEquals("Gym", text(R.id.nameText));
		((EditText) activity.findViewById(R.id.nameText)).setText("Gym 2");
		// Focus is set again because the edit reads the focused field.
		shadowOf(activity).setCurrentFocus(activity.findViewById(R.id.nameText));
		activity.findViewById(R.id.editButton).performClick();
		assertEquals("Gym 2", Host.places().get(0).getName());

		tap(x, y - 5);
		// Removing the selected place leaves the table empty.
		activity.findViewById(R.id.removeButton).performClick();
		assertTrue(Host.places().isEmpty());
	}
}
