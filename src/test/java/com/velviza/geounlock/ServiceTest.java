/*
 * Drives GeoUnlockService under Robolectric. Each test stores places and the ACTIVATE preference
 * through Host, then creates the service and wraps its binder in the ConnectionServiceCall
 * interface. It then moves the location with Host.moveTo and checks two things: the newest
 * broadcast the service sent, and Host.keyguardEnabled. start must run after the places are added
 * and before any move or pressButton call, because it is the only place that sets controller and
 * call.
 */
package com.velviza.geounlock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.velviza.geounlock.service.ConnectionServiceCall;
import com.velviza.geounlock.service.GeoUnlockService;
import com.velviza.geounlock.tools.LocationProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
	private ServiceController<GeoUnlockService> controller;
	private ConnectionServiceCall call;

	private void start(boolean switchOn) {
		// The switch is written before create, so the service starts with ACTIVATE already stored
		// rather than picking it up later.
		Host.app().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putBoolean("ACTIVATE", switchOn).commit();
		controller = Robolectric.buildService(GeoUnlockService.class).create();
		// The IBinder from onBind goes through the AIDL stub's asInterface, so calls on call reach
		// this same service object the way a bound client's calls would.
		call = ConnectionServiceCall.Stub.asInterface(controller.get().onBind(new Intent()));
	}

	/**
	 * Robolectric records every broadcast sent through the application and only ever appends to
	 * this list, so its last element is the newest status.
	 */
	private static List<Intent> statuses() {
		return shadowOf(Host.app()).getBroadcastIntents();
	}

	private static Intent lastStatus() {
		// Fails the test when the newest broadcast is not a LOCATION.RECEIVER status, and throws
		// on get(-1) when nothing has been sent yet.
		assertEquals("LOCATION.RECEIVER", statuses().get(statuses().size() - 1).getAction());
		return statuses().get(statuses().size() - 1);
	}

	@Test
	public void insideAFavouritePlaceRangeUnlocksAndOutsideLocks() {
		LocationProfile home = Host.addPlace("Home", 45, 9, 100, true);
		start(true);

		// 0.0008 degrees of latitude at about 111,195 m a degree is about 89 m, inside the 100 m
		// radius. The later 0.0011 gives about 122 m, outside it.
		Host.moveTo(45.0008, 9); // about 89 m away
		assertTrue(lastStatus().getBooleanExtra("inlocate", false));
		assertEquals(home.getId(), lastStatus().getIntExtra("locationProfile", -1));
		assertFalse(Host.keyguardEnabled());

		Host.moveTo(45.0011, 9); // about 122 m away
		assertFalse(lastStatus().getBooleanExtra("inlocate", true));
		assertTrue(Host.keyguardEnabled());
	}

	@Test
	public void onlyFavouritesCountAndOnlyWhileTheSwitchIsOn() throws Exception {
		// Standing at the exact centre of a place added with false as its last argument still
		// reports not inside and keeps the keyguard on.
		Host.addPlace("Work", 45, 9, 100, false);
		start(true);
		Host.moveTo(45, 9);
		assertFalse(lastStatus().getBooleanExtra("inlocate", true));
		assertTrue(Host.keyguardEnabled());

		LocationProfile home = Host.addPlace("Home", 46, 9, 100, true);
		// With the switch off, the service still reports which place matched, but the keyguard
		// stays on. Switching back on at 71 unlocks at once, with no further move.
		call.pressButton(false);
		Host.moveTo(46, 9);
		assertEquals(home.getId(), lastStatus().getIntExtra("locationProfile", -1));
		assertTrue(Host.keyguardEnabled());

		call.pressButton(true);
		assertFalse(Host.keyguardEnabled());
	}

	@Test
	public void destroyStopsFollowingAndLocksAgain() {
		Host.addPlace("Home", 45, 9, 100, true);
		start(true);
		Host.moveTo(45, 9);
		assertFalse(Host.keyguardEnabled());

		controller.destroy();
		assertTrue(Host.keyguardEnabled());
		// After destroy a move must add no broadcast, so the list's size before and after the move
		// is compared.
		int sent = statuses().size();
		Host.moveTo(45, 9);
		assertEquals(sent, statuses().size());
	}
}
