/*
 * Shows a map where the user picks points, names them and sets a range around each. Each point is
 * stored as a LocationProfile through SqliteManager. onCreate builds the views, adds the MapView
 * and two overlays, and loads saved profiles into LocationsOverlay. If the launching intent
 * carries an "idprofile" extra, that profile opens for editing. Two public tap handlers set the
 * screen state: onTapInlayout for a bare point, which is reverse-geocoded and can be added, and
 * onTapItemInlayout for a saved profile, which can be renamed, removed or given a new range. The
 * seek bar writes the range to the "OFFSET" preference and to the profile being edited.
 */
package com.velviza.geounlock.free;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.velviza.geounlock.sql.SqliteManager;
import com.velviza.geounlock.tools.GeoTools;
import com.velviza.geounlock.tools.LocationProfile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapUnlockActivity extends MapActivity{
  
	 /**
	  * The add button refuses to save once the overlay already holds this many profiles, e.g. with
	  * 3 stored a fourth press only shows a toast.
	  */
	 static public int FREE_LIMIT = 3;
	 /**
	  * Also used as the seek bar maximum and shown in its label as "1000m".
	  */
	 static public int MAX_METERS = 1000; // how long the range offset can get (in meters)
	 /**
	  * Default for the "OFFSET" preference when nothing has been saved; 0 is displayed as no
	  * range.
	  */
	 static public int OFFSET_METERS_STANDAR = 0; //standar offset
	 
	 private static String API_MAP="YOUR_MAPS_API_KEY";
	 private MapView mapView;
	 private MyLocationOverlay myLocationOverlay;
	 private SharedPreferences prefs;
	 private Editor editor;
	 private LocationsOverlay locationsOverlay; 
	 private ArrayList<LocationProfile> locationsList;
	    
	 private ImageButton addButton,locationButton,searchButton,removeButton;
	 private Button editButton;
	 private TextView addressTxt,maxvalueView,offsetValue;
	 /**
	  * Point whose address is looked up; set by both tap handlers and by the first location fix,
	  * and read by the task in searchAdress.
	  */
	 private GeoPoint lastGeoPoint;
	 private RelativeLayout relativelayout; 
	 private SeekBar offsetBar;
	 private LinearLayout loadingLayout,seekLayout;
	 /**
	  * Holds the reverse-geocoding task most recently started by searchAdress.
	  */
	 private AsyncTask<Void, Void, String> task;
	 private EditText nameText;
	 /**
	  * Profile currently open for editing, or null when a bare point is selected; seek bar
	  * releases write the range into it.
	  */
	 private LocationProfile profileInEdition;
	 private int distanceValue = 0;


	 private AutoCompleteTextView editTextAddressSearch;
	 
	 @Override
	 protected boolean isRouteDisplayed(){
		return false;
	 }
	 
	 @Override
	 protected void onCreate(Bundle icicle){
		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(icicle);
		setContentView(R.layout.map);

		//Start preferences
		prefs = getSharedPreferences("preferences", MODE_PRIVATE);
		// A single editor serves the whole activity; the seek bar listener commits through it.
		editor = prefs.edit();
		
		locationsList = new ArrayList<LocationProfile>();

		//buttons settings
    	searchButton = (ImageButton)findViewById(R.id.searchAdressButton);
		addButton = (ImageButton)findViewById(R.id.addButton);
		locationButton = (ImageButton)findViewById(R.id.locationButton);
		removeButton = (ImageButton)findViewById(R.id.removeButton);
		// The add, remove, name and range controls start hidden and appear only after a tap
		// selects a point or profile.
		removeButton.setVisibility(View.GONE);
		seekLayout = (LinearLayout)findViewById(R.id.seekLayout);
		seekLayout.setVisibility(View.INVISIBLE);
		maxvalueView = (TextView)findViewById(R.id.textView7);
		
		//loading image and adress view
		loadingLayout = (LinearLayout)findViewById(R.id.ladingLayout);
		addressTxt = (TextView)findViewById(R.id.address);
		
		//offset bar vars
		offsetValue = (TextView)findViewById(R.id.textView2);
		offsetBar = (SeekBar)findViewById(R.id.seekBar1);
		editButton = (Button)findViewById(R.id.editButton);
		nameText = (EditText)findViewById(R.id.nameText);
		nameText.setVisibility(View.GONE);
		addButton.setVisibility(View.GONE);
		
		//autocomplete for address search 
		editTextAddressSearch = (AutoCompleteTextView)findViewById(R.id.autoCompleteTextAdress);
		//init progress bar 
		setProgressBar();
		
	    // Must run before initOverlays, since MyLocationOverlay is built with mapView and both
	    // overlays are added to its overlay list.
	    initMapView();
	    initOverlays();
	       
	    //profile id to open in edition, if any
	    int idprofile = getIntent().getIntExtra("idprofile", -1);
	    
	    //look up if exist in our list the id
	    if (idprofile != -1){
	    	// The first-fix callback skips filling the address when an id was passed, so the
	    	// loading indicator is hidden here instead.
	    	loadingLayout.setVisibility(View.GONE);
	    	// Linear search by id. If nothing matches, no profile opens, and the map keeps its
	    	// initial view because the first-fix callback does not animate when an id was given.
	    	for (Iterator<LocationProfile> iterLocations = locationsOverlay.getLocationList().iterator(); iterLocations.hasNext();){
    			LocationProfile locationProfile = iterLocations.next();
    			if (locationProfile.getId() == idprofile){
    				profileInEdition = locationProfile;
    				onTapItemInlayout(profileInEdition);
    				mapView.getController().animateTo(profileInEdition.getGeoPoint());
    				seekLayout.setVisibility(View.VISIBLE);
    				break;
    			}
    		}
	    }
	    
        
        //flush everything after that to the top layer
        addButton.bringToFront();
        removeButton.bringToFront();
		locationButton.bringToFront();
		findViewById(R.id.layoutUP).bringToFront();
		
        // Any editor action, whatever its actionId, starts a search and is consumed by returning
        // true.
        editTextAddressSearch.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				Log.i("Map", "action : " + actionId);
				searchMethod();
				return true;
			}
		});
        
		searchButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				searchMethod();
			}
		});
        
    	//When user taps this onscreen button
        addButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View arg0) {
		    	// Null until the overlay records a touch, and reset to null after each save, so a
		    	// repeated press does nothing until the next tap.
		    	GeoPoint gpoint = locationsOverlay.getTouchGeopoint();
		    	if (gpoint != null){
		    		if (locationsOverlay.getLocationList().size() >= FREE_LIMIT){
		    			Toast.makeText(MapUnlockActivity.this, getString(R.string.freversionlimit), Toast.LENGTH_LONG).show();
		    		} else {
		    			String name = nameText.getText().toString();
		    			// An empty name falls back to the text of the address label.
		    			if (name.length() == 0){
		    				name = addressTxt.getText().toString();
		    			}
		    			LocationProfile lprofile = new LocationProfile(0, gpoint, name);
			    		// The range is the value committed to preferences when the seek bar was
			    		// last released.
			    		lprofile.setRange(prefs.getInt("OFFSET", OFFSET_METERS_STANDAR));
			    		lprofile.setFavourite(true);
			    		lprofile.setAddress(addressTxt.getText().toString());
			    		SqliteManager sqlite = new SqliteManager(MapUnlockActivity.this);
			    		sqlite.addLocationProfile(lprofile);
			    		sqlite.close();
			    		
			    		locationsOverlay.addItem(lprofile);
			    		// Clearing the touch point stops the same spot from being saved twice.
			    		locationsOverlay.setTouchGeopoint(null);
			    		mapView.invalidate();
			    		nameText.setVisibility(View.GONE);
			    		nameText.setText("");
		    		}
		    	}
		    }
        });
        
		locationButton.setOnClickListener(new OnClickListener() {
			@Override
    		public void onClick(View v) {
				// Null until the overlay has a location fix, in which case a toast is shown.
				GeoPoint mypoint = myLocationOverlay.getMyLocation();
				if (mypoint != null){
					mapView.getController().animateTo(mypoint);
				} else {
					Toast.makeText(MapUnlockActivity.this, R.string.noavailable, Toast.LENGTH_LONG).show();
				}
    		}
        });
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Paired with onPause; onCreate has already enabled it once through setMyLocationOverlay.
    	myLocationOverlay.enableMyLocation();
    }
    
    @Override
    protected void onPause() {
    	// Location updates stop while the activity is away; onResume switches them on again.
    	myLocationOverlay.disableMyLocation();
    	super.onPause();
    }
    
	private void searchMethod(){
		//Hide the keyboard after the seaerch 
		InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(MapUnlockActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		//GO to the given adress
		new Thread(){
			public void run() {
				final String address = editTextAddressSearch.getText().toString();
				Geocoder geocoder = new Geocoder(MapUnlockActivity.this);
				try {
					// Up to 10 matches; an empty result still shows the dialog, with no items.
					final List<Address> adresses = geocoder.getFromLocationName(address, 10);
					final String[] calles = new String[adresses.size()];
					int i = 0;
					for (Address addr : adresses){
						String namead = null;
						// The label depends on which fields exist. For example, line "Main St 1",
						// sub-admin area "County", postal code "12345" and country "Spain" give
						// "Main St 1 - County 12345 (Spain)". A missing postal code leaves an
						// empty string in its place.
						if (addr.getSubAdminArea() != null && addr.getCountryName() != null){
							String pc = "";
							if (addr.getPostalCode() != null)
								pc = addr.getPostalCode(); 
							namead = addr.getAddressLine(0)+" - "+addr.getSubAdminArea()+" "+pc+" ("+addr.getCountryName()+")";
						} else if ( addr.getSubAdminArea() == null && addr.getCountryName() != null) {
							String pc = "";
							if (addr.getPostalCode() != null)
								pc = addr.getPostalCode(); 
							namead = addr.getAddressLine(0)+" " +
									pc + " ("+addr.getCountryName()+")";
						} else if (addr.getSubAdminArea() != null && addr.getCountryName() == null ){
							String pc = "";
							if (addr.getPostalCode() != null)
								pc = addr.getPostalCode(); 
							namead = addr.getAddressLine(0)+" - "+addr.getSubAdminArea()+" "+pc;
						} else {
							String pc = "";
							if (addr.getPostalCode() != null)
								pc = addr.getPostalCode(); 
							namead = addr.getAddressLine(0)+" "+pc;
						}
						
						calles[i] = namead;
						i++;
					}
					
					runOnUiThread(new Runnable() {
						public void run() {
							AlertDialog.Builder dialog = new AlertDialog.Builder(MapUnlockActivity.this);
							dialog.setTitle(getResources().getString(R.string.yousay));
							dialog.setItems(calles, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// GeoPoint takes microdegrees; latitude 40.5 becomes 40500000,
									// and the cast truncates any remaining fraction.
									GeoPoint point = new GeoPoint((int)(adresses.get(which).getLatitude()*1E6), (int)(adresses.get(which).getLongitude()*1E6));
									if (point != null){
										mapView.getController().animateTo(point);
									}
								}
							});
							dialog.show();
						}
					});
				} catch (IOException e) {
					// A failed lookup is only logged, and no dialog appears.
					e.printStackTrace();
				}
			}
		}.start();
	}
    
    private void setProgressBar(){
       
    	maxvalueView.setText(""+MAX_METERS+"m");
    	offsetBar.setMax(MAX_METERS);
    	// The listener is not attached yet, so this initial value does not trigger
    	// onProgressChanged.
    	offsetBar.setProgress(prefs.getInt("OFFSET", OFFSET_METERS_STANDAR));
    	
    	int offsetval = prefs.getInt("OFFSET", OFFSET_METERS_STANDAR);
    	// A stored value of 0 means no range and is shown in red.
    	if (offsetval > 0){
    		offsetValue.setText(offsetval+"m");
    		offsetValue.setTextColor(Color.LTGRAY);
    	} else {
    		offsetValue.setText("No range");
    		offsetValue.setTextColor(Color.RED);
    	}
    	
    	//seekbar listener (to do someting when value is changed)
        offsetBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The preference and the edited profile are written only when the finger lifts,
				// not on every drag step.
				int progress = seekBar.getProgress();
				editor.putInt("OFFSET", progress);
	            editor.commit();
	            if (profileInEdition != null){
	            	profileInEdition.setRange(progress);
	            	SqliteManager sqlite = new SqliteManager(MapUnlockActivity.this);
	            	sqlite.updateLocation(profileInEdition);
	            	sqlite.close();
	            }
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The overlay's drawn radius follows the bar live while dragging.
				locationsOverlay.setDistance(progress);
				if (progress > 0){
		    		offsetValue.setText(progress+" m");
		    		offsetValue.setTextColor(Color.LTGRAY);
		    	} else {
		    		offsetValue.setText(R.string.outofrange);
		    		offsetValue.setTextColor(Color.RED);
		    	}
			}
		});
        
    }
    
    /**
     * Init the Map View configuration
     */
    private void initMapView(){
    	mapView = new MapView(this,API_MAP);
		mapView.getController().setZoom(16);
		mapView.setClickable(true);
		mapView.setEnabled(true);
		mapView.setBuiltInZoomControls(true);
		
		relativelayout = (RelativeLayout)findViewById(R.id.relativeLayout1);
		// Fills the relative layout; being added last, it sits on top of the inflated children
		// until they are brought forward.
		mapView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		relativelayout.addView(mapView);
		
		addressTxt.setText("");
    }
    
    /**
     * Init the possible overlays to be painted in the activity 
     */
    private void initOverlays(){
    	//saved locations overlay and your current location
    	locationsOverlay = new LocationsOverlay(this, getResources().getDrawable(R.drawable.starmarker));
    	// Needs mapView to exist already, because the location overlay is constructed against it.
    	setMyLocationOverlay();
    	
    	//load and prevdraw the preview from database
		SqliteManager sqlite = new SqliteManager(this);
		locationsList = sqlite.getLocationList();
		sqlite.close();
		locationsOverlay.setLocationList(locationsList);
		// The overlay starts with the stored offset as its radius until a tap or drag changes it.
		locationsOverlay.setDistance(prefs.getInt("OFFSET", OFFSET_METERS_STANDAR));
	    
		//add overlays
		mapView.getOverlays().add(myLocationOverlay);
		mapView.getOverlays().add(locationsOverlay);
		mapView.invalidate();
    }
    

    public void onTapInlayout(GeoPoint p, MapView mapView) {
    	// With no profile in edition, seek bar releases only update the preference.
    	profileInEdition = null;
    	lastGeoPoint = p;
    	offsetBar.setEnabled(true);
    	// lastGeoPoint is assigned first because the background task reads it.
    	searchAdress();
    	addButton.setVisibility(View.VISIBLE);
    	removeButton.setVisibility(View.GONE);
    	seekLayout.setVisibility(View.VISIBLE);
    	nameText.setVisibility(View.VISIBLE);
    	editButton.setVisibility(View.GONE);
    	nameText.setText("");
    }
    
    public void onTapItemInlayout(final LocationProfile profile) {
    	this.profileInEdition = profile;
    	// setProgress fires onProgressChanged when the value changes, which updates the label and
    	// overlay radius, but it does not trigger onStopTrackingTouch, so nothing is saved.
    	offsetBar.setProgress(profile.getRange());
    	locationsOverlay.setLocProfile(profile);
    	locationsOverlay.setDistance(profile.getRange());
    	lastGeoPoint = profile.getGeoPoint();
    	addButton.setVisibility(View.GONE);
    	removeButton.setVisibility(View.VISIBLE);
    	locationsOverlay.setOntapItemRange(true);
    	addressTxt.setText(profileInEdition.getName());
    	addressTxt.setMovementMethod(LinkMovementMethod.getInstance());
    	addressTxt.requestFocus();
    	editButton.setVisibility(View.VISIBLE);
    	
    	// Listeners are replaced on every call. Edit acts on the profileInEdition field, while
    	// remove acts on the profile captured by this call.
    	editButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v){
		    	// The name comes from nameText, which this method prefilled with the profile's
		    	// name; clearing the field saves an empty name.
		    	profileInEdition.setName(nameText.getText().toString());
		    	SqliteManager sqlite = new SqliteManager(MapUnlockActivity.this);
		    	sqlite.updateLocation(profileInEdition);
		    	sqlite.close();
		    	locationsOverlay.setLocProfile(null);
				removeButton.setVisibility(View.GONE);
				nameText.setVisibility(View.GONE);
				editButton.setVisibility(View.GONE);
		    	
				//Hide the keyboard after editing
				InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(MapUnlockActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
    	
    	removeButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				SqliteManager sqlite = new SqliteManager(MapUnlockActivity.this);
		    	// The row is deleted by id first, then the marker is dropped from the overlay.
		    	sqlite.removeLocation(profile.getId());
		    	sqlite.close();
		    	locationsOverlay.removeItem(profile);
		    	locationsOverlay.setLocProfile(null);
				removeButton.setVisibility(View.GONE);
			}
		});
    	
    	seekLayout.setVisibility(View.VISIBLE);
    	nameText.setVisibility(View.VISIBLE);
    	nameText.setText(profile.getName());
    }
    
    private void searchAdress(){    	
		
    	loadingLayout.setVisibility(View.VISIBLE);
		//add address
		
		try{
		// doInBackground runs off the UI thread, while onPostExecute runs on it and is where the
		// views are updated.
		task = new AsyncTask<Void, Void, String>() {
			
			@Override
			protected String doInBackground(Void... params) {
				return GeoTools.getAddress(MapUnlockActivity.this, lastGeoPoint);
			}
			
			@Override
			protected void onPostExecute(String result) {
				loadingLayout.setVisibility(View.GONE);
				addressTxt.setText(result);
				addressTxt.setMovementMethod(LinkMovementMethod.getInstance());
				addressTxt.requestFocus();
				super.onPostExecute(result);
			}
		}.execute();
		} catch (Exception e){
			e.printStackTrace();
		}
    }
    
    /**
     * Put your location into the map
     */
    private void setMyLocationOverlay(){
    	myLocationOverlay = new MyLocationOverlay(this, mapView);
    	myLocationOverlay.enableMyLocation();
    	addressTxt.setText("Search location ... ");
    	
    	// Read here so the first fix knows whether a profile was requested.
    	final int id = getIntent().getIntExtra("idprofile", -1);
    	
    	myLocationOverlay.runOnFirstFix(new Runnable() {
			public void run() {
				 lastGeoPoint = myLocationOverlay.getMyLocation();
				 // The map is moved only when no profile id was passed, so an opened profile is
				 // not overridden by a jump to the current position.
				 if (lastGeoPoint != null && id == -1){
					 mapView.getController().animateTo(lastGeoPoint);
					 
					 //add address to the label
					 final String adress = GeoTools.getAddress(MapUnlockActivity.this, lastGeoPoint);
					 // getAddress runs inside the fix callback, and the label update is posted
					 // with runOnUiThread.
					 runOnUiThread(new Runnable() {
						public void run() {
							loadingLayout.setVisibility(View.GONE);
							addressTxt.setText(adress);
						}
					});
				 }
			}
    	});
    }
}
