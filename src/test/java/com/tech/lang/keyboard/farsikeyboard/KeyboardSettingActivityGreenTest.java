/*
 * Robolectric tests of the settings screen KeyboardSettingActivityGreen and its four tab
 * fragments. openSettings opens it the way the start screen's button does, taps a tab and idles
 * the main looper so the page's views exist before the test looks them up. The tests cover tab
 * switching with swiping blocked, both paths of the back button, the more popup and each tab's
 * actions. They also cover a restart in which the FarsiUtils statics are reset and must be read
 * back from preferences. PickerShadow records the call to the system input-method picker.
 */
package com.tech.lang.keyboard.farsikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KeyboardSettingActivityGreenTest.PickerShadow.class)
public class KeyboardSettingActivityGreenTest {

	/** Records the input-method picker, which the host would show. */
	@Implements(InputMethodManager.class)
	public static class PickerShadow extends ShadowInputMethodManager {
		/**
		 * Set by the shadow; the test clears it before the tap, so only that tap can set it.
		 */
		static boolean shown;

		@Implementation
		protected void showInputMethodPicker() {
			shown = true;
		}
	}

	/** Opens the settings from the start screen, as its button does, on the given tab. */
	private KeyboardSettingActivityGreen openSettings(int tab) {
		StartingActivity start = Robolectric.buildActivity(StartingActivity.class).setup().get();
		start.findViewById(R.id.btnSettings).performClick();
		// This intent carries the backflg extra that the start button adds, so the settings screen
		// is opened as if from the start screen.
		Intent intent = shadowOf(start).getNextStartedActivity();
		KeyboardSettingActivityGreen settings = Robolectric.buildActivity(KeyboardSettingActivityGreen.class, intent).setup().get();
		((ViewGroup) settings.findViewById(R.id.tabHost)).getChildAt(tab).performClick();
		// Runs the pending main-thread work so that the selected page's fragment views exist
		// before the caller looks them up.
		shadowOf(Looper.getMainLooper()).idle();
		return settings;
	}

	private void swipe(MyViewPagerGreen pager) {
		long t = SystemClock.uptimeMillis();
		// Drags from x 400 to x 0 in 50-pixel steps, 50 ms apart, then lifts; a leftward drag asks
		// the pager for the next page.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 100, 0));
		for (int x = 350; x >= 0; x -= 50) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - x, MotionEvent.ACTION_MOVE, x, 100, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 450, MotionEvent.ACTION_UP, 0, 100, 0));
	}

	@Test
	public void tabTapsSwitchPagesAndSwipesAreBlocked() {
		KeyboardSettingActivityGreen settings = openSettings(0);
		ViewGroup tabs = (ViewGroup) settings.findViewById(R.id.tabHost);
		MyViewPagerGreen pager = (MyViewPagerGreen) settings.findViewById(R.id.pager);
		assertEquals("General Display Font Sound", ((TextView) tabs.getChildAt(0)).getText() + " "
				+ ((TextView) tabs.getChildAt(1)).getText() + " " + ((TextView) tabs.getChildAt(2)).getText() + " "
				+ ((TextView) tabs.getChildAt(3)).getText());
		for (int tab : new int[] { 2, 3, 1 }) {
			tabs.getChildAt(tab).performClick();
			assertEquals(tab, pager.getCurrentItem());
			assertTrue(tabs.getChildAt(tab).isSelected());
		}
		swipe(pager);
		// With swiping blocked, the page stays at 1 after the drag.
		assertEquals(1, pager.getCurrentItem());
		pager.setBlockSwipe(false);
		swipe(pager);
		// Once swiping is unblocked, the same drag moves to page 2.
		assertEquals(2, pager.getCurrentItem());
	}

	@Test
	public void backOpensStartScreenOnlyWhenOpenedFromIt() {
		KeyboardSettingActivityGreen fromStart = openSettings(0);
		fromStart.findViewById(R.id.btnBack).performClick();
		assertEquals(StartingActivity.class.getName(), shadowOf(fromStart).getNextStartedActivity().getComponent().getClassName());
		assertTrue(fromStart.isFinishing());

		// Built without the backflg extra, as when the system opens the settings; back then only
		// finishes the screen.
		KeyboardSettingActivityGreen fromSystem = Robolectric.buildActivity(KeyboardSettingActivityGreen.class).setup().get();
		fromSystem.findViewById(R.id.btnBack).performClick();
		assertNull(shadowOf(fromSystem).getNextStartedActivity());
		assertTrue(fromSystem.isFinishing());
	}

	@Test
	public void morePopupSharesRatesAndOpensDeveloperPage() {
		KeyboardSettingActivityGreen settings = openSettings(0);
		String pkg = settings.getPackageName();
		// null marks the share row, whose chooser intent is checked differently; the other two
		// rows open store pages.
		String[] expected = { null, "http://play.google.com/store/apps/details?id=" + pkg,
				"https://play.google.com/store/apps/developer?id=Sample+Studio" };
		int[] rows = { R.id.llSetting, R.id.llRate, R.id.llMore };
		for (int i = 0; i < rows.length; i++) {
			settings.findViewById(R.id.btnkeyboardSetting).performClick();
			assertTrue(settings.pwindow.isShowing());
			settings.pwindow.getContentView().findViewById(rows[i]).performClick();
			assertFalse(settings.pwindow.isShowing());
			// The popup rows start their activities from the application context, so the next
			// intent is read there and not from the activity.
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (expected[i] == null) {
				assertEquals(Intent.ACTION_CHOOSER, started.getAction());
				// The chooser wraps the share intent in EXTRA_INTENT, and its text is the share
				// message followed by the package name.
				Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
				assertEquals(settings.getString(R.string.share_message) + pkg, share.getStringExtra(Intent.EXTRA_TEXT));
			} else {
				assertEquals(expected[i], started.getDataString());
			}
		}
	}

	@Test
	public void generalTabEnablesAndPicksTheKeyboard() {
		KeyboardSettingActivityGreen settings = openSettings(0);
		settings.findViewById(R.id.txtEnable).performClick();
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
		PickerShadow.shown = false;
		settings.findViewById(R.id.txtSelect).performClick();
		assertTrue(PickerShadow.shown);
	}

	@Test
	public void displayTabOpensThemePickerAndShowsTheChosenTheme() {
		KeyboardSettingActivityGreen settings = openSettings(1);
		settings.findViewById(R.id.btnTheme).performClick();
		Intent picker = shadowOf(settings).getNextStartedActivity();
		assertEquals(ApplyKeypadTheme.class.getName(), picker.getComponent().getClassName());
		// The default of true makes this check fail if the extra is missing.
		assertFalse(picker.getExtras().getBoolean("flgbool", true));

		// Delivers the picker's result through the activity so that it reaches the Display tab
		// fragment; index 2 is shown as "Theme 3".
		shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selected", 2));
		assertEquals("Theme 3", ((TextView) settings.findViewById(R.id.txtTheme)).getText().toString());
	}

	@Test
	public void fontAndSoundTabsSaveAndShowTheSettingsAfterARestart() {
		KeyboardSettingActivityGreen settings = openSettings(2);
		ListView fonts = (ListView) settings.findViewById(R.id.fontList);
		assertEquals(3, fonts.getAdapter().getCount());
		// Tapping row 1 makes the adapter save font style 1.
		fonts.getAdapter().getView(1, null, fonts).performClick();
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(settings).getInt("CurrentFontStyle", -1));

		((ViewGroup) settings.findViewById(R.id.tabHost)).getChildAt(3).performClick();
		CheckBox sound = (CheckBox) settings.findViewById(R.id.checkBox4);
		sound.performClick();
		// Read after the click, because the starting state depends on settings saved by earlier
		// tests.
		boolean soundOn = sound.isChecked();
		SeekBar volume = (SeekBar) settings.findViewById(R.id.seekBar1);
		volume.setProgress(40);
		// Saving happens in onStopTrackingTouch, which is called directly because setProgress is
		// not a touch; progress 40 out of 100 gives volume 0.4.
		shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
		assertEquals(soundOn, FarsiUtils.isSoundOn);
		assertEquals(0.4f, FarsiUtils.mFxVolume, 0f);
		SharedPreferences sounds = settings.getSharedPreferences(FarsiUtils.THEME_PREFS, 0);
		assertEquals(soundOn, sounds.getBoolean("soundEnable", !soundOn));
		assertEquals(40, sounds.getInt("progress", 0));
		assertEquals(0.4f, sounds.getFloat("soundLevel", 0), 0f);

		// A new process, started by the system at the settings screen, which reads the saved
		// settings back.
		FarsiUtils.isSoundOn = !soundOn;
		// The statics are reset to values that differ from the saved ones, so only reading the
		// preferences back can pass the checks below.
		FarsiUtils.progress = 50;
		FarsiUtils.mFxVolume = 0.5f;
		FarsiUtils.CurrentFontStyle = 0;
		FarsiUtils.w = 0;
		// Nothing else reloads the settings here, so the restored values below come from the
		// settings screen reading the preferences itself.
		settings = Robolectric.buildActivity(KeyboardSettingActivityGreen.class).setup().get();
		((ViewGroup) settings.findViewById(R.id.tabHost)).getChildAt(3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(soundOn, ((CheckBox) settings.findViewById(R.id.checkBox4)).isChecked());
		assertEquals(40, ((SeekBar) settings.findViewById(R.id.seekBar1)).getProgress());
		assertEquals(0.4f, FarsiUtils.mFxVolume, 0f);
		((ViewGroup) settings.findViewById(R.id.tabHost)).getChildAt(2).performClick();
		fonts = (ListView) settings.findViewById(R.id.fontList);
		// The saved style 1 is shown checked and style 0 unchecked.
		assertTrue(((CheckBox) fonts.getAdapter().getView(1, null, fonts).findViewById(R.id.checkBox1)).isChecked());
		assertFalse(((CheckBox) fonts.getAdapter().getView(0, null, fonts).findViewById(R.id.checkBox1)).isChecked());

		// A theme picked from the Display tab comes back and leaves the keyboard's image.
		((ViewGroup) settings.findViewById(R.id.tabHost)).getChildAt(1).performClick();
		settings.findViewById(R.id.btnTheme).performClick();
		ApplyKeypadTheme picker = Robolectric.buildActivity(ApplyKeypadTheme.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		GridView themes = (GridView) picker.findViewById(R.id.grid_theme);
		themes.performItemClick(themes.getAdapter().getView(2, null, themes), 2, 2);
		// Releases the image-loader singleton that the picker set up, as ApplyKeypadThemeTest does
		// after each test.
		ImageLoader.getInstance().destroy();
		assertEquals(2, shadowOf(picker).getResultIntent().getIntExtra("selected", -1));
		// A pick made from the Display tab also writes the keyboard's background image.
		assertTrue(new File(picker.getFilesDir(), "keyboard_image.png").exists());
	}
}
