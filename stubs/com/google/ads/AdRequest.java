/* Stand-in for AdRequest of the old AdMob SDK (an ad service, not rebuilt): a request that no server answers. */
package com.google.ads;

public class AdRequest {

	public enum ErrorCode {
		NO_FILL
	}

	public void setTesting(boolean testing) {
		// no ad is served, for testing or not
	}
}
