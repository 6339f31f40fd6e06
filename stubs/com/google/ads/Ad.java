/* Stand-in for Ad of the old AdMob SDK (an ad service, not rebuilt): what a banner is to its listener. */
package com.google.ads;

public interface Ad {
}
