/*
 * Stands in for Geocoder in tests that list it under @Config shadows: reverse and name look-ups
 * both return the same static list, whatever the input, or throw IOException when answer is null.
 * answer is static, so it carries over between tests unless reset, which MapScreenTest does in
 * setUp.
 */
package com.velviza.geounlock;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The host's geocoder for the tests: answers every look-up with the given addresses, or fails. */
@Implements(Geocoder.class)
public class HostGeocoder {
	/** null: the geocoding service cannot be reached. */
	static List<Address> answer;

	static void answer(Address... addresses) {
		// Arrays.asList gives a fixed-size list backed by the array.
		answer = Arrays.asList(addresses);
	}

	static Address address(String line, double lat, double lon) {
		Address address = new Address(Locale.US);
		address.setAddressLine(0, line);
		address.setLatitude(lat);
		address.setLongitude(lon);
		return address;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
		// maxResults is ignored, so a caller may get more addresses than it asked for.
		if (answer == null)
			throw new IOException("no geocoding service");
		return answer;
	}

	@Implementation
	protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
		// Forwarding to getFromLocation makes searches share the same answer and the same failure.
		return getFromLocation(0, 0, maxResults);
	}
}
