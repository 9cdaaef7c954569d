/*
 * Static helpers that hand off to other apps through intents: the developer's store page, this
 * app's store listing, and a share chooser. Each launch carries FLAG_ACTIVITY_NEW_TASK because
 * callers may pass a non-activity context such as the application context.
 */
package com.tech.lang.keyboard.farsikeyboard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class AppDataClass {

	public static void OpenDevloperAccount(Context ct){
		
		// The outer catch also covers the retry, so any failure ends in a toast rather than an
		// exception.
		try {
			Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				ct.startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				// Retries with a plain view intent for the same address.
				ct.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		} catch (Exception e) {
			Toast.makeText(ct,"Please Install Google Play Store!",Toast.LENGTH_LONG).show();
		}
		
	}

	/**
	 * Opens this app's store listing, looked up by its package name. A failure of the retry ends in
	 * a toast.
	 */
	public static void doRate(Context mContext){
		Uri uri = Uri.parse("http://play.google.com/store/apps/details?id="+mContext.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			mContext.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			try {
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (Exception e1) {
				Toast.makeText(mContext,"Please Install Google Play Store!",Toast.LENGTH_LONG).show();
			}
		}
	}


	public static void doShare(Context mContext) {
		try{
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			shareIntent.setType("text/plain");
			// The package name is appended straight after the share message, so any separator must
			// be part of the string resource.
			shareIntent.putExtra(Intent.EXTRA_TEXT,mContext.getResources().getString(R.string.share_message) +mContext.getPackageName());
			Intent chooser = Intent.createChooser(shareIntent,"Share via");
			chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(chooser);
		}catch(Exception e){
			// Failures are only logged and the user sees nothing.
			e.printStackTrace();
		}
	}
	
	
}
