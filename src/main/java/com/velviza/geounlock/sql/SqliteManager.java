/*
 * Keeps the saved places in one SQLite table with one row per place, storing coordinates as the
 * integer microdegrees of GeoPoint. getLocationList builds new LocationProfile objects from all
 * rows. addLocationProfile inserts a row and writes the new row id back into the profile, while
 * update and remove match rows on that id. toValues is the single mapping from profile to columns,
 * so insert and update always write the same columns. Callers create an instance and close it
 * around each use, as the service and the tests do.
 */
package com.velviza.geounlock.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.maps.GeoPoint;
import com.velviza.geounlock.tools.LocationProfile;

import java.util.ArrayList;

/** Access to the saved places in the database */

public class SqliteManager extends SQLiteOpenHelper implements DataBaseConstants {

	public SqliteManager(Context context) {
		// DB_NAME and DB_VERSION come from DataBaseConstants, which this class implements.
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is first created. AUTOINCREMENT never reuses ids after
		// a delete, so ids count up from 1 in insertion order.
		db.execSQL("CREATE TABLE " + TABLE_LOCATION + " (" + ROW_LOCATION_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + ROW_LOCATION_NAME + " TEXT, "
				+ ROW_LOCATION_LATITUDE + " INTEGER, " + ROW_LOCATION_LONGITUDE + " INTEGER, "
				+ ROW_LOCATION_RANGE + " INTEGER, " + ROW_LOCATION_FAVOURITE + " INTEGER, "
				+ ROW_LOCATION_ADDRESS + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// Reading every saved place, in the order they were added
	public ArrayList<LocationProfile> getLocationList() {
		ArrayList<LocationProfile> list = new ArrayList<LocationProfile>();
		// No column list and no filter returns every column of every row, sorted by ascending id.
		Cursor cursor = getReadableDatabase().query(TABLE_LOCATION, null, null, null, null,
				null, ROW_LOCATION_ID);
		while (cursor.moveToNext()) {
			LocationProfile profile = new LocationProfile(
					cursor.getInt(cursor.getColumnIndexOrThrow(ROW_LOCATION_ID)),
					new GeoPoint(cursor.getInt(cursor.getColumnIndexOrThrow(ROW_LOCATION_LATITUDE)),
							cursor.getInt(cursor.getColumnIndexOrThrow(ROW_LOCATION_LONGITUDE))),
					cursor.getString(cursor.getColumnIndexOrThrow(ROW_LOCATION_NAME)));
			profile.setRange(cursor.getInt(cursor.getColumnIndexOrThrow(ROW_LOCATION_RANGE)));
			// Favourites are stored as 0 or 1, and any non-zero value reads back as true.
			profile.setFavourite(cursor.getInt(cursor.getColumnIndexOrThrow(ROW_LOCATION_FAVOURITE)) != 0);
			profile.setAddress(cursor.getString(cursor.getColumnIndexOrThrow(ROW_LOCATION_ADDRESS)));
			list.add(profile);
		}
		cursor.close();
		return list;
	}

	// Saving a new place; the profile takes the id of its row
	public void addLocationProfile(LocationProfile profile) {
		// insert returns the new row id, or -1 on failure, and either value is written into the
		// profile.
		long id = getWritableDatabase().insert(TABLE_LOCATION, null, toValues(profile));
		profile.setId((int) id);
	}

	public void updateLocation(LocationProfile profile) {
		// A profile whose id matches no row changes nothing.
		getWritableDatabase().update(TABLE_LOCATION, toValues(profile), ROW_LOCATION_ID + " = ?",
				new String[] { String.valueOf(profile.getId()) });
	}

	public void removeLocation(int id) {
		getWritableDatabase().delete(TABLE_LOCATION, ROW_LOCATION_ID + " = ?",
				new String[] { String.valueOf(id) });
	}

	private ContentValues toValues(LocationProfile profile) {
		ContentValues values = new ContentValues();
		values.put(ROW_LOCATION_NAME, profile.getName());
		values.put(ROW_LOCATION_LATITUDE, profile.getGeoPoint().getLatitudeE6());
		values.put(ROW_LOCATION_LONGITUDE, profile.getGeoPoint().getLongitudeE6());
		values.put(ROW_LOCATION_RANGE, profile.getRange());
		values.put(ROW_LOCATION_FAVOURITE, profile.isFavourite() ? 1 : 0);
		values.put(ROW_LOCATION_ADDRESS, profile.getAddress());
		return values;
	}
}
