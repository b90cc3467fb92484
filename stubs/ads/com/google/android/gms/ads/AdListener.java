// Stand-in for the ad service's listener: InterstitialAd tells it when a shown ad is closed.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdClosed() {
	}
}
