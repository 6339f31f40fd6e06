/*
 * Turns a map point into a one-line address with the platform Geocoder, asking for at most one
 * result and joining its lines with ", ". A geocoding failure is printed and gives an empty
 * string, the same as an empty result.
 */
package com.velviza.geounlock.tools;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.maps.GeoPoint;

import java.io.IOException;
import java.util.List;

/** Tools for points on the map */

public class GeoTools {

	// The address of a point in one line, or an empty text when the Geocoder gives none
	public static String getAddress(Context context, GeoPoint point) {
		StringBuilder line = new StringBuilder();
		try {
			List<Address> addresses = new Geocoder(context).getFromLocation(
					point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6, 1);
			if (addresses != null && !addresses.isEmpty()) {
				Address address = addresses.get(0);
				// getMaxAddressLineIndex is -1 when there are no lines, so the loop is skipped;
				// lines A and B give "A, B".
				for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
					if (i > 0) {
						line.append(", ");
					}
					line.append(address.getAddressLine(i));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return line.toString();
	}
}
