// Stand-in for the ad service's handler: the ad service is not rebuilt, so no banner or
// interstitial is requested or shown.
package com.tech.lang.keyboard.farsikeyboard;

import android.app.Activity;
import android.content.Context;

public class AdRequestHandler {

	public AdRequestHandler(String interstitialId, Activity activity, Context context) {
	}

	public AdRequestHandler(Activity activity) {
	}

	public void requestIntrestial_handler(Context context) {
	}

	public void show_banner() {
	}

	public void showInterstitial() {
	}
}
