/*
 * Stand-in for AdView of the old AdMob SDK (an ad service, not rebuilt): a view that keeps the
 * banner's place in the layout, serves no ad and tells its listener so.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Tells the listener NO_FILL at once, inside loadAd, whereas the real AdView answers later,
	 * after a network request.
	 */
	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
		}
	}
}
