/*
 * Checks three helpers under Robolectric. InteractFile.writeInSD must write a time-stamped text
 * under external storage. Advertise must show and hide the adView banner of a started
 * GeoUnlockActivity. GeoTools.getAddress is fed answers through the HostGeocoder shadow and must
 * join the address lines or give an empty string.
 */
package com.velviza.geounlock;

import static org.junit.Assert.*;

import android.os.Environment;
import android.view.View;

import com.google.android.maps.GeoPoint;
import com.velviza.geounlock.free.GeoUnlockActivity;
import com.velviza.geounlock.free.R;
import com.velviza.geounlock.tools.Advertise;
import com.velviza.geounlock.tools.GeoTools;
import com.velviza.geounlock.tools.InteractFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	@Test
	public void writeInSDStampsTheTextWithTheTime() throws Exception {
		InteractFile.writeInSD("log", "switch on");

		// The name "log" ends up as HomeUnlock/log.txt under the external storage directory.
		File log = new File(Environment.getExternalStorageDirectory(), "HomeUnlock/log.txt");
		// matches needs the whole file to fit, for example "14:05:09 | \n\n switch on": a time, "
		// | ", two newlines, a space, then the text. Any other content already in the file fails
		// the test.
		assertTrue(new String(Files.readAllBytes(log.toPath())).matches("\\d\\d:\\d\\d:\\d\\d \\| \n\n switch on"));
	}

	@Test
	public void advertiseShowsOrHidesTheBanner() {
		GeoUnlockActivity activity = Robolectric.setupActivity(GeoUnlockActivity.class);
		Advertise banner = new Advertise(activity);

		// Hiding gives INVISIBLE, not GONE, so the banner keeps its space in the layout.
		banner.setVisible(false);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.adView).getVisibility());
		banner.setVisible(true);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
	}

	@Test
	@Config(shadows = HostGeocoder.class)
	public void getAddressJoinsTheLinesOrGivesNothingWithoutAnAnswer() {
		// Microdegrees: 45464200 / 1E6 = 45.4642 and 9190000 / 1E6 = 9.19, the same point as the
		// answered address.
		GeoPoint point = new GeoPoint(45464200, 9190000);
		HostGeocoder.answer(HostGeocoder.address("Via Roma 1", 45.4642, 9.19));
		// With a second address line set, getAddress must join the lines with ", ".
		HostGeocoder.answer.get(0).setAddressLine(1, "Milano");
		assertEquals("Via Roma 1, Milano", GeoTools.getAddress(Host.app(), point));

		// An empty answer and then a null one must both give "", not an exception. answer is a
		// static field, so this test leaves it null.
		HostGeocoder.answer();
		assertEquals("", GeoTools.getAddress(Host.app(), point));
		HostGeocoder.answer = null;
		assertEquals("", GeoTools.getAddress(Host.app(), point));
	}
}
