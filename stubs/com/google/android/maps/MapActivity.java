/*
 * Stand-in for MapActivity of the old Google Maps add-on for Android, which no registry serves:
 * the activity that holds a MapView.
 */
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {

	protected abstract boolean isRouteDisplayed();
}
