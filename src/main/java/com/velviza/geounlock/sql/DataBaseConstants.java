/*
 * Holds the database file name, its schema version, the location table name and its seven column
 * names, so code that builds or queries the table shares one spelling.
 */
package com.velviza.geounlock.sql;

/** Constants for the database */

public interface DataBaseConstants {

	static final String DB_NAME = "homeunlock.db";

	static final int DB_VERSION = 1;

	static final String TABLE_LOCATION = "location_table";

	static final String ROW_LOCATION_ID = "id";
	static final String ROW_LOCATION_NAME = "path";
	static final String ROW_LOCATION_LATITUDE = "filename";
	static final String ROW_LOCATION_LONGITUDE = "size";
	static final String ROW_LOCATION_RANGE = "range";
	static final String ROW_LOCATION_FAVOURITE = "favourite";
	static final String ROW_LOCATION_ADDRESS = "address";

}
