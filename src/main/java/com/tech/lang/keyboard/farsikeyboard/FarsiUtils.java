package com.tech.lang.keyboard.farsikeyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;

/**
 * Settings shared by the screens and the keyboard. The sound settings live in THEME_PREFS, the
 * others in the default preferences; loadSettings reads both back when the app or the keyboard
 * starts.
 */
public class FarsiUtils {

	public static final String THEME_PREFS = "theme_prefs";
	/**
	 * Fixed once, when the class loads.
	 */
	public static final boolean isUpHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

	/**
	 * These defaults hold until loadSettings reads the saved values, and they are the fallback for
	 * keys that were never saved.
	 */
	public static boolean isSoundOn = true;
	/**
	 * progress is the volume bar's value and mFxVolume is the same value as a fraction: 40 gives
	 * 0.4.
	 */
	public static int progress = 50;
	public static float mFxVolume = 0.5f;

	/** Screen width in pixels. */
	public static int w;

	public static int themeNo;
	public static int previousSelectedThemeno;
	public static boolean savephoto;
	public static boolean isTextColorSet;
	/** Key and preview text colours, one default per theme in assets/themes. */
	public static int[] themeTextColor = { Color.WHITE, Color.WHITE, Color.BLACK };
	public static int[] themepreviewTextColor = { Color.BLACK, Color.BLACK, Color.WHITE };

	public static int CurrentFontStyle;

	public static String appDataPath;
	public static String storePath;

	/**
	 * Each read falls back to the field's current value, so a missing key keeps whatever is
	 * already in memory.
	 */
	public static void loadSettings(Context context) {
		w = context.getResources().getDisplayMetrics().widthPixels;
		appDataPath = context.getFilesDir().getAbsolutePath();
		// Sticker folders go under the app's files directory.
		storePath = appDataPath;

		SharedPreferences sound = context.getSharedPreferences(THEME_PREFS, Context.MODE_PRIVATE);
		isSoundOn = sound.getBoolean("soundEnable", isSoundOn);
		progress = sound.getInt("progress", progress);
		mFxVolume = sound.getFloat("soundLevel", mFxVolume);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		themeNo = prefs.getInt("theme_no", themeNo);
		previousSelectedThemeno = prefs.getInt("previousSelectedThemeno", previousSelectedThemeno);
		savephoto = prefs.getBoolean("savephoto", savephoto);
		isTextColorSet = prefs.getBoolean("isTextColorSet", isTextColorSet);
		CurrentFontStyle = prefs.getInt("CurrentFontStyle", CurrentFontStyle);
	}

	/**
	 * The largest power of two that keeps both sides of the decoded image at least as large as
	 * the requested size.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Starts with no scaling and doubles while both halved sides still reach the request. For
		// 1000x800 asked at 250x200, 2 and 4 fit but 8 gives 125 wide, so the result is 4. Both
		// requested sides must be positive.
		int inSampleSize = 1;
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}
}
