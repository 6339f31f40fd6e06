package com.velviza.geounlock.tools;

import android.app.Activity;
import android.view.View;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.velviza.geounlock.free.R;

/**
 * Admob access class.
 */

public class Advertise implements AdListener {
	private AdView adView;

	// Constructor, works as setting ad to current page with default ad mob
	// config
	public Advertise(Activity context) {
		// The activity's layout must contain this view; otherwise the lookup gives null and the
		// next line throws.
		adView = (AdView) context.findViewById(R.id.adView);
		AdRequest req = new AdRequest();
		// Every request is marked as a testing request.
		req.setTesting(true);
		adView.setAdListener(this);
		adView.loadAd(req);
	}

	// Constructor, same as previous but with a given ad view id
	public Advertise(Activity context, int adID) {
		adView = (AdView) context.findViewById(adID);
		AdRequest req = new AdRequest();
		req.setTesting(true);
		adView.setAdListener(this);
		adView.loadAd(req);
	}

	// Function for hiding ad if conditions changed
	public void setVisible(boolean Visibility) {
		if (Visibility == true) {
			adView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the ad's layout space, unlike GONE.
			adView.setVisibility(View.INVISIBLE);
		}
	}
	
	// AdListener callbacks, not used
	@Override
	public void onDismissScreen(Ad arg0) {

	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {

	}

	@Override
	public void onLeaveApplication(Ad arg0) {

	}

	@Override
	public void onPresentScreen(Ad arg0) {

	}

	@Override
	public void onReceiveAd(Ad arg0) {

	}
}
