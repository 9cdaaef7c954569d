/*
 * Robolectric tests of the theme picker ApplyKeypadTheme, opened the way its two callers open it.
 * openPicker first starts StartingActivity so that FarsiUtils.loadSettings fills the shared static
 * settings. It then launches the picker with flgbool saying which caller it plays, and pick taps
 * one cell of the three-theme grid. The tests check the returned result, the saved preferences,
 * the keyboard image written to the files folder, the return to the start screen, the save-photo
 * dialog, the preview popup and the sample-size helper.
 */
package com.tech.lang.keyboard.farsikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ApplyKeypadThemeTest {

	@After
	public void releaseImageLoader() {
		// The image loader is a process-wide singleton; destroying it after each test means the
		// next test starts with it uninitialised.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
	}

	/** Starts the app (which reads the settings back) and opens the picker as the caller does. */
	private ApplyKeypadTheme openPicker(boolean fromStartScreen) {
		Robolectric.buildActivity(StartingActivity.class).setup();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyKeypadTheme.class).putExtra("flgbool", fromStartScreen);
		return Robolectric.buildActivity(ApplyKeypadTheme.class, intent).setup().get();
	}

	private void pick(ApplyKeypadTheme picker, int theme) {
		GridView grid = (GridView) picker.findViewById(R.id.grid_theme);
		// Three themes, matching the three per-theme colour defaults in FarsiUtils.themeTextColor.
		assertEquals(3, grid.getAdapter().getCount());
		// performItemClick needs a view for the position, and getView builds one without the grid
		// being laid out.
		grid.performItemClick(grid.getAdapter().getView(theme, null, grid), theme, theme);
	}

	@Test
	public void pickFromDisplayTabReturnsSelectedAndWritesTheKeyboardImage() {
		ApplyKeypadTheme picker = openPicker(false);
		// Makes the previous theme differ from the one picked: a stored 1 becomes 2, so
		// previousSelectedThemeno can be told apart from theme_no.
		int before = FarsiUtils.themeNo == 1 ? 2 : FarsiUtils.themeNo;
		FarsiUtils.themeNo = before;
		pick(picker, 1);

		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("selected", -1));
		assertTrue(picker.isFinishing());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(picker);
		assertEquals(1, prefs.getInt("theme_no", -1));
		// The picker records the theme that was active before the pick.
		assertEquals(before, prefs.getInt("previousSelectedThemeno", -1));
		assertFalse(prefs.getBoolean("isTextColorSet", true));
		// The saved text colours are the three defaults, each followed by a comma.
		assertEquals(FarsiUtils.themeTextColor[0] + "," + FarsiUtils.themeTextColor[1] + "," + FarsiUtils.themeTextColor[2] + ",",
				prefs.getString("textcolor", ""));
		assertEquals(1, FarsiUtils.themeNo);

		Bitmap image = BitmapFactory.decodeFile(new File(picker.getFilesDir(), "keyboard_image.png").getPath());
		// The written image is sized to the screen width read by loadSettings and to the
		// keyboard_height dimension.
		assertEquals(FarsiUtils.w, image.getWidth());
		assertEquals((int) picker.getResources().getDimension(R.dimen.keyboard_height), image.getHeight());
	}

	@Test
	public void pickAndBackFromStartScreenOpenIt() {
		ApplyKeypadTheme picker = openPicker(true);
		pick(picker, 0);
		// With flgbool true, both a pick and the back button open the start screen and finish the
		// picker.
		assertEquals(StartingActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
		assertTrue(picker.isFinishing());

		picker = openPicker(true);
		picker.findViewById(R.id.backpressbtn).performClick();
		assertEquals(StartingActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
		assertTrue(picker.isFinishing());
	}

	@Test
	public void withSavePhotoNoSavesOnlyTheTheme() {
		// commit writes synchronously, so the value is already stored when openPicker restarts
		// StartingActivity and the settings are read back.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("savephoto", true).commit();
		ApplyKeypadTheme picker = openPicker(false);
		pick(picker, 2);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the pending main-thread work so that the negative button's effects are complete
		// before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(picker).getInt("theme_no", -1));
		assertEquals(2, shadowOf(picker).getResultIntent().getIntExtra("selected", -1));
		assertTrue(FarsiUtils.savephoto);
		// Answering no keeps the save-photo setting on but skips writing the keyboard image.
		assertFalse(new File(picker.getFilesDir(), "keyboard_image.png").exists());
	}

	@Test
	public void previewButtonOpensThePopup() {
		ApplyKeypadTheme picker = openPicker(false);
		picker.findViewById(R.id.btnpreview).performClick();
		assertTrue(picker.pwindow.isShowing());
		picker.pwindow.getContentView().findViewById(R.id.llRate).performClick();
		// The rate row closes the popup and opens the store page, which is started from the
		// application context.
		assertFalse(picker.pwindow.isShowing());
		assertEquals("http://play.google.com/store/apps/details?id=" + picker.getPackageName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void inSampleSizeIsTheLargestPowerOfTwoThatKeepsTheRequestedSize() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = 1000;
		options.outHeight = 800;
		// The first halving gives 1000/2 = 500, below the requested 1000, so the loop never runs
		// and the result stays 1.
		assertEquals(1, FarsiUtils.calculateInSampleSize(options, 1000, 800));
		// The width halves to 500, below 600, so the result is 1 even though the height would
		// allow far more.
		assertEquals(1, FarsiUtils.calculateInSampleSize(options, 600, 100));
		// 500 and 400 both reach 300, giving 2; the next halving gives 250, below 300, so the loop
		// stops.
		assertEquals(2, FarsiUtils.calculateInSampleSize(options, 300, 300));
		// 500/400 and then 250/200 both pass, giving 4; the next step gives 125, below 250.
		assertEquals(4, FarsiUtils.calculateInSampleSize(options, 250, 200));
	}
}
