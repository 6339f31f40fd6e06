/*
 * Main screen that keeps a monitoring service in step with a toggle and shows the saved location
 * profiles. On the first launch it records a marker and opens the tutorial; on later launches it
 * sometimes shows an upgrade dialog. Each resume starts and binds GeoUnlockService, registers a
 * receiver for "LOCATION.RECEIVER" broadcasts and reloads the profiles from SQLite into the list.
 * Toggle and favourite changes are saved to preferences or the database and then passed to the
 * bound service through pressButton. Broadcasts switch the label, radar image and map button spin
 * between in-zone and out-of-zone states, and onPause releases the receiver and binding.
 */
package com.velviza.geounlock.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.velviza.geounlock.service.ConnectionServiceCall;
import com.velviza.geounlock.service.GeoUnlockService;
import com.velviza.geounlock.sql.SqliteManager;
import com.velviza.geounlock.tools.Advertise;
import com.velviza.geounlock.tools.LocationProfile;

import java.util.ArrayList;
import java.util.Random;

public class GeoUnlockActivity extends Activity {

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private ToggleButton button;
	/**
	 * Replaced from the database on every onResume; the location receiver looks up broadcast
	 * profile ids in this list.
	 */
	private ArrayList<LocationProfile> wifiProfiles;
	private BroadcastReceiver mLocationReceiver;
	private Button mapButton;
	private ImageView radarImage;
	private RotateAnimation anim;
	/**
	 * Set by runService; registerServiceConnection binds with it, so runService has to run first
	 * in onResume.
	 */
	private Intent mServiceIntent;
	private TextView infoWifi;
	private ImageView tutoButton;
	private Button aboutButton;
	private LinearLayout aboutLayout;
	private LinearLayout infoLayout;
	/**
	 * Null until onServiceConnected runs and again after a disconnect, so every call on it sits
	 * inside a try block.
	 */
	private ConnectionServiceCall mService;
	/**
	 * Created lazily once and reused for every later bind and unbind of this activity.
	 */
	private ServiceConnection mCallConnectService = null;
	private ListView geoList;
	private Advertise adv;

	@Override
	protected void onCreate(Bundle savedInstance) {
		// The platform requires window features to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstance);
		setContentView(R.layout.main);
		adv = new Advertise(this);
		prefs = getSharedPreferences("preferences", MODE_PRIVATE);
		editor = prefs.edit();

		// Only the presence of the key marks a later launch; the stored false value is never read.
		if (!prefs.contains("geounlock_first")) {
			editor.putBoolean("geounlock_first", false);
			editor.commit();

			// avvio i Tutorial
			startActivity(new Intent(this, TutorialActivity.class));

		} else {
			// Mostro a caso la Dialog della versione Pro
			Random rand = new Random();
			// nextInt(61) yields 0 to 60, so the values 0 to 24 show the dialog: 25 out of 61,
			// about 41% of non-first launches.
			int rando = rand.nextInt((90 - 30) + 1);
			if (rando < 25) {
				showProDialog();
			}
		}

		ImageView updrade = (ImageView) findViewById(R.id.updradeButton);
		updrade.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				showProDialog();
			}
		});

		button = (ToggleButton) findViewById(R.id.toggleButton1);

		findViewById(R.id.lockimg).bringToFront();
		findViewById(R.id.titleAct).bringToFront();

		infoWifi = (TextView) findViewById(R.id.infoWifi);
		aboutButton = (Button) findViewById(R.id.aboutButton);
		mapButton = (Button) findViewById(R.id.mapButton);
		tutoButton = (ImageView) findViewById(R.id.tutoButton);
		aboutLayout = (LinearLayout) findViewById(R.id.aboutLayout);
		infoLayout = (LinearLayout) findViewById(R.id.infolayout);

		// Prepare the fist AdapterList
		geoList = (ListView) findViewById(R.id.wifilist);

		// Carico l'immagine del radar
		radarImage = (ImageView) findViewById(R.id.radar);
		radarImage.setVisibility(View.GONE);

		// Preparo l'animazione di rotazione
		// (gradi iniziali ,gradi finali ,centro-X ,centro-Y)

		anim = new RotateAnimation(0, 360, 22.8f, 22.8f);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE);
		anim.setDuration(1000);

		mapButton.startAnimation(anim);

		boolean active = prefs.getBoolean("ACTIVATE", false);
		// Restored before setEvents attaches the change listener, so loading the saved state does
		// not write it back or call the service.
		button.setChecked(active);

		// Setto immagine di default senza localirzzazioni
		button.setBackgroundResource(R.drawable.ic_launcher_nocon);

		// Setto la lista clickabile e focusabile
		geoList.setClickable(true);
		geoList.setFocusableInTouchMode(true);
		geoList.setFocusable(true);

		// The service is started here only when enabled; onResume starts it again regardless of
		// the toggle.
		if (button.isChecked()) {
			button.setBackgroundResource(R.drawable.ic_launcher_active);
			// Lancio il Servizion
			startService(new Intent(this, GeoUnlockService.class));
		}

		infoWifi.setText("searching ...");

		setEvents();

	}

	/**
	 * Builds a titleless, cancelable dialog. Continue dismisses it; the other button opens the
	 * store page with an ACTION_VIEW intent and leaves the dialog open.
	 */
	private void showProDialog() {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialogpro);
		dialog.setCancelable(true);

		Button cont = (Button) dialog.findViewById(R.id.continueButton);
		Button geoBt = (Button) dialog.findViewById(R.id.geoUnlockButton);

		cont.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		geoBt.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent browserIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=com.velviza.geounlock"));
				startActivity(browserIntent);
			}
		});

		dialog.show();
	}

	private void setEvents() {
		mapButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent i = new Intent(GeoUnlockActivity.this,
						MapUnlockActivity.class);
				startActivity(i);
			}
		});

		aboutButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// isShown is true only while the view and its ancestors are visible, so each click
				// leaves exactly one of the two panels showing.
				if (aboutLayout.isShown()) {
					aboutLayout.setVisibility(View.GONE);
					infoLayout.setVisibility(View.VISIBLE);
				} else {
					infoLayout.setVisibility(View.GONE);
					aboutLayout.setVisibility(View.VISIBLE);
				}

			}
		});

		// Listener della abilitazione o disabilitazione del servizio
		button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Imposto sempre l'immagine disattiva, se attivo la cambio
				// successivamente
				button.setBackgroundResource(R.drawable.ic_launcher_nocon);

				// Saved before contacting the service, so a later onServiceConnected pushes the
				// same value again.
				editor.putBoolean("ACTIVATE", isChecked);
				editor.commit();

				if (isChecked)
					button.setBackgroundResource(R.drawable.ic_launcher_active);
				try {
					// If the service is not bound yet, the exception is caught and printed; the
					// saved preference is sent on the next connection.
					mService.pressButton(isChecked);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		tutoButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				startActivity(new Intent(GeoUnlockActivity.this,
						TutorialActivity.class));

			}
		});

	}

	@Override
	protected void onResume() {
		// The order matters: the receiver is registered before any broadcast, and runService sets
		// mServiceIntent before the bind uses it.
		registerReceivers();
		runService(GeoUnlockService.class);
		registerServiceConnection();

		// The list is reloaded on each resume, so changes made in other screens show up here.
		SqliteManager sqlite = new SqliteManager(this);
		wifiProfiles = sqlite.getLocationList();
		geoList.setAdapter(new LocationProfileAdapter(this, wifiProfiles));

		// Se al momento dell'avvio non presenti nessun wifiProfiles
		if (wifiProfiles.isEmpty()) {
			infoWifi.setText(R.string.emptypoints);
			infoWifi.setTextColor(Color.GRAY);
			radarImage.setVisibility(View.GONE);
			mapButton.startAnimation(anim);
		}
		sqlite.close();
		super.onResume();
	}

	@Override
	protected void onPause() {
		unregisterServiceConnection();
		// Pairs with the registration made in onResume, so each resume and pause registers and
		// releases the receiver once.
		unregisterReceiver(mLocationReceiver);
		super.onPause();
	}

	private void registerReceivers() {

		mLocationReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				boolean isInZone = intent.getBooleanExtra("inlocate", false);
				// Defaults to -1 when the extra is absent. The loop below then leaves profile null
				// unless some profile has that id.
				int profileID = intent.getIntExtra("locationProfile", -1);
				LocationProfile profile = null;

				// A linear search by id; for example, a broadcast carrying 3 selects the profile
				// whose getId() returns 3.
				for (LocationProfile profiles : wifiProfiles) {
					if (profiles.getId() == profileID) {
						profile = profiles;
						break;
					}
				}

				if (isInZone) {
					if (BuildConfig.DEBUG)
						Log.i("MAIN", "inzone - profileID: " + profileID);
					// A place that the list no longer holds keeps the label's text.
					if (profile != null)
						infoWifi.setText(profile.getName());
					infoWifi.setTextColor(Color.GREEN);
					radarImage.setVisibility(View.VISIBLE);
					// Stops the map button spin while inside a zone; the out-of-zone branch starts
					// it again.
					mapButton.setAnimation(null);

				} else {
					if (BuildConfig.DEBUG)
						Log.i("MAIN", "outZone - profileID: " + profileID);

					radarImage.setVisibility(View.GONE);
					infoWifi.setText(R.string.outofrange);
					// When the list is empty, the empty-list message replaces the out-of-range
					// text set just above.
					if (wifiProfiles.isEmpty())
						infoWifi.setText(R.string.emptypoints);
					mapButton.startAnimation(anim);
					infoWifi.setTextColor(Color.GRAY);
				}
			}
		};

		registerReceiver(mLocationReceiver, new IntentFilter("LOCATION.RECEIVER"));

	}

	private boolean registerServiceConnection() {

		boolean mbind = false;
		if (mCallConnectService == null)
			mCallConnectService = new ServiceConnection() {

				public void onServiceConnected(ComponentName name,
						IBinder service) {

					// Converts the raw binder into the AIDL interface, then sends the stored
					// toggle state, so the service matches the switch after every bind.
					mService = ConnectionServiceCall.Stub
							.asInterface(service);
					boolean isChecked = prefs.getBoolean("ACTIVATE", false);
					try {
						// tengo aggiornato il servizio dell'abilitazione
						mService.pressButton(isChecked);

					} catch (Exception e) {
						Log.e("Main", "null Service onResume ", e);
					}
				}

				public void onServiceDisconnected(ComponentName name) {
					mService = null;
				}
			};
		// Any exception from binding is swallowed, and the method then returns false.
		try {

			mbind = bindService(mServiceIntent, mCallConnectService,
					Service.BIND_AUTO_CREATE);

		} catch (Exception e) {
		}

		return mbind;
	}

	private void unregisterServiceConnection() {
		// Skips the unbind when no connection object has been created yet.
		if (mCallConnectService != null)
			unbindService(mCallConnectService);

	}

	private void runService(Class<GeoUnlockService> clase) {
		mServiceIntent = new Intent(this, clase);
		startService(mServiceIntent);
	}

	/**
	 * Each row shows a profile name, a favourite star and a map shortcut. Clicking the name asks
	 * whether to delete the profile.
	 */
	public class LocationProfileAdapter extends ArrayAdapter<LocationProfile> {

		private ArrayList<LocationProfile> profileList;
		private Context context;

		public LocationProfileAdapter(Context context,
				ArrayList<LocationProfile> items) {
			super(context, R.layout.itemwifi, items);
			this.profileList = items;
			this.context = context;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Recycled rows are reused, but all listeners are set again on each call so they refer
			// to this position's profile.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.itemwifi, null);
			}

			final LocationProfile profile = profileList.get(position);
			// An empty name is shown as "id_" plus the id, for example "id_7". The change lives
			// only in the in-memory profile until an updateLocation writes it.
			if (profile.getName().compareTo("") == 0)
				profile.setName("id_" + profile.getId());

			TextView title = (TextView) convertView.findViewById(R.id.title);
			title.setText(profile.getName());
			final ImageButton fav = (ImageButton) convertView
					.findViewById(R.id.favouriteButton);

			ImageButton goMap = (ImageButton) convertView
					.findViewById(R.id.gomapButtons);
			goMap.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent i = new Intent(GeoUnlockActivity.this,
							MapUnlockActivity.class);
					// Passes the id, the coordinates as E6 integers and the name, so the map
					// activity can open on this profile.
					i.putExtra("idprofile", profile.getId());
					i.putExtra("latitude", profile.getGeoPoint()
							.getLatitudeE6());
					i.putExtra("longitude", profile.getGeoPoint()
							.getLongitudeE6());
					i.putExtra("namelocation", profile.getName());
					startActivity(i);
				}
			});

			if (profile.isFavourite()) {
				fav.setImageResource(R.drawable.star_on);
			} else {
				fav.setImageResource(R.drawable.star_off);
			}

			title.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							GeoUnlockActivity.this);
					builder.setMessage(
							getResources().getString(R.string.remove) + " "
									+ profile.getName() + " ?")
							.setCancelable(false)
							.setPositiveButton(android.R.string.yes,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											SqliteManager sqlite = new SqliteManager(
													GeoUnlockActivity.this);
											// Deletes the row by id; the in-memory list is
											// replaced when onResume reloads it.
											sqlite.removeLocation(profile
													.getId());
											sqlite.close();
											// Reruns onResume so the list is reloaded from the
											// database without the removed profile; what it
											// registers and binds is released first.
											unregisterReceiver(mLocationReceiver);
											unregisterServiceConnection();
											onResume();
										}
									})
							.setNegativeButton(android.R.string.no,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											dialog.cancel();
										}
									});
					AlertDialog alert = builder.create();
					alert.show();

				}
			});

			fav.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// The star image is chosen from the old flag before the flag flips, so the
					// image shows the new state.
					if (profile.isFavourite()) {
						fav.setImageResource(android.R.drawable.star_off);
					} else {
						fav.setImageResource(android.R.drawable.star_on);
					}

					// Toggles and saves the flag, redraws the list, then sends the current toggle
					// state through pressButton again; if the service is unbound, the exception is
					// caught and printed.
					profile.setFavourite(!profile.isFavourite());
					SqliteManager sqlite = new SqliteManager(context);
					sqlite.updateLocation(profile);
					sqlite.close();
					notifyDataSetChanged();
					try {
						mService.pressButton(button.isChecked());
					} catch (Exception e) {
						e.printStackTrace();

					}
				}
			});

			return convertView;
		}
	}
}
