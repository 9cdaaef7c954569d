/*
 * Uses Robolectric to check two things on the start screen. Its three buttons must launch the
 * theme picker, the settings screen and the sticker store, with the extras those screens read. Its
 * edit box must rewrite Latin keys as they are inserted at the cursor. Each helper builds a fresh
 * activity, so no click or typing run sees state left by an earlier one.
 */
package com.tech.lang.keyboard.farsikeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartingActivityTest {

	/**
	 * Returns the intent that the click recorded on the shadow. If the button started nothing, it
	 * returns null and the caller's getComponent call throws.
	 */
	private Intent click(int button) {
		StartingActivity activity = Robolectric.buildActivity(StartingActivity.class).setup().get();
		activity.findViewById(button).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void buttonsOpenThemePickerSettingsAndStickerStore() {
		Intent theme = click(R.id.btnThemes);
		assertEquals(ApplyKeypadTheme.class.getName(), theme.getComponent().getClassName());
		// The extra must be present and true. A missing extra reads as false and fails the test.
		assertTrue(theme.getExtras().getBoolean("flgbool"));

		Intent settings = click(R.id.btnSettings);
		assertEquals(KeyboardSettingActivityGreen.class.getName(), settings.getComponent().getClassName());
		assertTrue(settings.getExtras().getBoolean("backflg"));

		Intent stickers = click(R.id.btnStickers);
		assertEquals(StickerDownloadActivity.class.getName(), stickers.getComponent().getClassName());
	}

	/** Types each key at the cursor of a new start screen's edit box. */
	private EditText type(String... keys) {
		StartingActivity activity = Robolectric.buildActivity(StartingActivity.class).setup().get();
		EditText box = (EditText) activity.findViewById(R.id.editText);
		for (String key : keys) {
			// Each key goes in at the current selection start rather than at the end. The box may
			// already have rewritten the previous key and moved the cursor.
			box.getText().insert(box.getSelectionStart(), key);
		}
		return box;
	}

	@Test
	public void editBoxConvertsSingleKeysDigraphsAndVowelSigns() {
		assertEquals("\u0a95", type("k").getText().toString());
		// The second key merges with the first. The box replaces the letter from "k" with a single
		// different letter, so the result is one character long.
		assertEquals("\u0a96", type("k", "h").getText().toString());
		// A vowel key after a consonant keeps the consonant and appends one sign after it.
		assertEquals("\u0a95\u0abe", type("k", "a").getText().toString());
		EditText box = type("k", "h", "a");
		assertEquals("\u0a96\u0abe", box.getText().toString());
		// The cursor sits at 2, the length of the rewritten text, not 3, the number of keys typed.
		assertEquals(2, box.getSelectionStart());
	}

	@Test
	public void editBoxPassesPunctuationAndKeepsTheRestOnDelete() {
		assertEquals("\u0a95,", type("k", ",").getText().toString());

		EditText box = type("k", "a");
		// Removes only the vowel sign and leaves the consonant.
		box.getText().delete(1, 2);
		assertEquals("\u0a95", box.getText().toString());
		// The new key converts on its own. It does not merge with the sign deleted just before.
		box.getText().insert(1, "m");
		assertEquals("\u0a95\u0aae", box.getText().toString());
		// A key that stays as it is, at the start of the emptied box, brings no earlier text back.
		box.getText().clear();
		box.getText().insert(0, "!");
		assertEquals("!", box.getText().toString());
		box.getText().clear();
		box.getText().insert(0, " ");
		assertEquals(" ", box.getText().toString());
	}
}
