/*
 * Robolectric tests of the main screen. Each test binds the real service, seeds places through
 * Host, then drives GeoUnlockActivity with clicks and broadcasts and checks views, preferences,
 * database rows and the keyguard. Keyguard checks go through the real service: Host.moveTo feeds a
 * fix that runs its check, and the activity's clicks reach pressButton.
 */
package com.velviza.geounlock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velviza.geounlock.free.GeoUnlockActivity;
import com.velviza.geounlock.free.MapUnlockActivity;
import com.velviza.geounlock.free.R;
import com.velviza.geounlock.free.TutorialActivity;
import com.velviza.geounlock.tools.LocationProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		// Binding first means the activity's bindService gets the real binder.
		Host.bindService();
		prefs = Host.app().getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}

	/** A later launch: the tutorial was seen. */
	private GeoUnlockActivity open() {
		// commit writes at once, so the activity reads false in onCreate and skips the tutorial.
		prefs.edit().putBoolean("geounlock_first", false).commit();
		GeoUnlockActivity activity = Robolectric.setupActivity(GeoUnlockActivity.class);
		// Clearing launched intents leaves getNextStartedActivity with only those the test itself
		// triggers.
		shadowOf(Host.app()).clearNextStartedActivities();
		return activity;
	}

	private static TextView text(GeoUnlockActivity activity, int id) {
		return (TextView) activity.findViewById(id);
	}

	private static View row(GeoUnlockActivity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.wifilist);
		// populateItems lays out the rows so getChildAt returns them; it runs on every call
		// because the list can be rebuilt after changes.
		shadowOf(list).populateItems();
		return list.getChildAt(position);
	}

	@Test
	public void firstLaunchOpensTheTutorialOverTheEmptyListAndBanner() {
		// No "geounlock_first" value is set here, so this counts as the first launch.
		GeoUnlockActivity activity = Robolectric.setupActivity(GeoUnlockActivity.class);

		assertEquals(TutorialActivity.class.getName(),
				shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
		assertEquals(activity.getString(R.string.emptypoints), text(activity, R.id.infoWifi).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void savedPlacesAreListedWithTheirStar() {
		Host.addPlace("Home", 45, 9, 100, true);
		// An unnamed place stored second gets id 2 and is expected to be listed as "id_2".
		Host.addPlace("", 46, 9, 100, false);
		GeoUnlockActivity activity = open();

		// Before any fix the status reads "searching ...".
		assertEquals("searching ...", text(activity, R.id.infoWifi).getText().toString());
		assertEquals("Home", ((TextView) row(activity, 0).findViewById(R.id.title)).getText().toString());
		assertEquals(R.drawable.star_on, shadowOf(((ImageView) row(activity, 0)
				.findViewById(R.id.favouriteButton)).getDrawable()).getCreatedFromResId());
		assertEquals("id_2", ((TextView) row(activity, 1).findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void switchIsSavedAndUnlocksInsideAFavouritePlace() {
		Host.addPlace("Home", 45, 9, 100, true);
		GeoUnlockActivity activity = open();
		// The fix is exactly on the place, distance 0 within range 100, but the switch is still
		// off, so the keyguard stays enabled.
		Host.moveTo(45, 9);
		assertTrue(Host.keyguardEnabled());

		// Turning the switch on stores ACTIVATE and makes the service disable the keyguard while
		// the position is inside.
		activity.findViewById(R.id.toggleButton1).performClick();
		assertTrue(prefs.getBoolean("ACTIVATE", false));
		assertEquals(R.drawable.ic_launcher_active,
				shadowOf(activity.findViewById(R.id.toggleButton1).getBackground()).getCreatedFromResId());
		assertFalse(Host.keyguardEnabled());

		activity.findViewById(R.id.toggleButton1).performClick();
		assertFalse(prefs.getBoolean("ACTIVATE", true));
		assertTrue(Host.keyguardEnabled());
	}

	@Test
	public void statusShowsThePlaceTheServiceFindsOrOutOfRange() {
		Host.addPlace("Home", 45, 9, 100, true);
		GeoUnlockActivity activity = open();

		Host.moveTo(45, 9);
		// The service's broadcast carries Home's id, so the status shows its name in green with
		// the radar visible.
		assertEquals("Home", text(activity, R.id.infoWifi).getText().toString());
		assertEquals(Color.GREEN, text(activity, R.id.infoWifi).getCurrentTextColor());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.radar).getVisibility());
		// a place that the list no longer holds
		activity.sendBroadcast(new Intent("LOCATION.RECEIVER").putExtra("inlocate", true).putExtra("locationProfile", 99));
		shadowOf(Looper.getMainLooper()).idle();
		// An unknown id leaves the status as it was.
		assertEquals(Color.GREEN, text(activity, R.id.infoWifi).getCurrentTextColor());

		// One degree of latitude is about 111 km, far beyond the 100 m range, so the place is out
		// of range.
		Host.moveTo(46, 9);
		assertEquals(activity.getString(R.string.outofrange), text(activity, R.id.infoWifi).getText().toString());
		assertEquals(Color.GRAY, text(activity, R.id.infoWifi).getCurrentTextColor());
		assertEquals(View.GONE, activity.findViewById(R.id.radar).getVisibility());
	}

	@Test
	public void aboutButtonSwapsTheAboutAndInfoPanels() {
		GeoUnlockActivity activity = open();

		activity.findViewById(R.id.aboutButton).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.aboutLayout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.infolayout).getVisibility());

		activity.findViewById(R.id.aboutButton).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.aboutLayout).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.infolayout).getVisibility());
	}

	@Test
	public void upgradeDialogOpensTheStoreOrCloses() {
		GeoUnlockActivity activity = open();

		// The button id is spelled as the layout declares it.
		activity.findViewById(R.id.updradeButton).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.geoUnlockButton).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(Host.app()).getNextStartedActivity().getAction());

		dialog.findViewById(R.id.continueButton).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void mapAndTutorialButtonsOpenTheirScreens() {
		GeoUnlockActivity activity = open();

		activity.findViewById(R.id.mapButton).performClick();
		assertEquals(MapUnlockActivity.class.getName(),
				shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.tutoButton).performClick();
		assertEquals(TutorialActivity.class.getName(),
				shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tappingANameAsksBeforeRemovingThatPlaceOnly() {
		Host.addPlace("Home", 45, 9, 100, true);
		Host.addPlace("Work", 46, 9, 100, true);
		GeoUnlockActivity activity = open();

		// Tapping a row's title asks for confirmation; the negative button must leave both places
		// saved.
		row(activity, 0).findViewById(R.id.title).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Remove Home ?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, Host.places().size());

		row(activity, 0).findViewById(R.id.title).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, Host.places().size());
		assertEquals("Work", Host.places().get(0).getName());
		assertEquals("Work", ((TextView) row(activity, 0).findViewById(R.id.title)).getText().toString());
		// After a removal the screen still holds exactly one receiver and one service connection,
		// so reloading registers nothing twice.
		assertEquals(1, shadowOf(Host.app()).getRegisteredReceivers().size());
		assertEquals(1, shadowOf(Host.app()).getBoundServiceConnections().size());
	}

	@Test
	public void starFlipsTheFavouriteAndTheServiceFollows() {
		Host.addPlace("Home", 45, 9, 100, true);
		// The switch is already on when the activity opens, so the fix inside Home unlocks at
		// once.
		prefs.edit().putBoolean("ACTIVATE", true).commit();
		GeoUnlockActivity activity = open();
		Host.moveTo(45, 9);
		assertFalse(Host.keyguardEnabled());

		// The keyguard comes back with no new fix, so the star click reaches pressButton, which
		// reloads the places and finds no favourite.
		row(activity, 0).findViewById(R.id.favouriteButton).performClick();
		assertFalse(Host.places().get(0).isFavourite());
		assertEquals(R.drawable.star_off, shadowOf(((ImageView) row(activity, 0)
				.findViewById(R.id.favouriteButton)).getDrawable()).getCreatedFromResId());
		assertTrue(Host.keyguardEnabled());
	}

	@Test
	public void rowMapButtonOpensTheMapOnThatPlace() {
		// 45.5 and 9.25 degrees are expected as the microdegree extras 45500000 and 9250000.
		LocationProfile home = Host.addPlace("Home", 45.5, 9.25, 100, true);
		GeoUnlockActivity activity = open();

		row(activity, 0).findViewById(R.id.gomapButtons).performClick();
		Intent intent = shadowOf(Host.app()).getNextStartedActivity();
		assertEquals(MapUnlockActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(home.getId(), intent.getIntExtra("idprofile", -1));
		assertEquals(45500000, intent.getIntExtra("latitude", 0));
		assertEquals(9250000, intent.getIntExtra("longitude", 0));
		assertEquals("Home", intent.getStringExtra("namelocation"));
	}
}
