/*
 * Holds one saved place. The point is fixed at construction because there is no setter, so a place
 * at a new point needs a new profile. The id is 0 until the database gives one, range and
 * favourite default to 0 and false, and address is null until set. equals is not overridden, so
 * lists compare profiles by identity.
 */
package com.velviza.geounlock.tools;

import com.google.android.maps.GeoPoint;

/** One saved place: its point, name, range in metres and favourite flag */

public class LocationProfile {

	private int id;
	private GeoPoint geoPoint;
	private String name;
	/**
	 * Compared against the distance from Location.distanceBetween in the service, with the
	 * boundary counted as inside.
	 */
	private int range;
	private boolean favourite;
	private String address;

	public LocationProfile(int id, GeoPoint geoPoint, String name) {
		this.id = id;
		this.geoPoint = geoPoint;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	// The database gives the id when the place is saved
	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public GeoPoint getGeoPoint() {
		return geoPoint;
	}

	public int getRange() {
		return range;
	}

	public void setRange(int range) {
		this.range = range;
	}

	public boolean isFavourite() {
		return favourite;
	}

	public void setFavourite(boolean favourite) {
		this.favourite = favourite;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
