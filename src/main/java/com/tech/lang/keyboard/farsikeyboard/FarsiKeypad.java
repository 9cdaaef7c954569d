package com.tech.lang.keyboard.farsikeyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.GridView;

import com.tech.lang.keyboard.farsikeyboard.adapter.FarsiEmojiAdapter;
import com.vanniktech.emoji.emoji.Nature;

import java.io.File;
import java.util.ArrayList;

/**
 * The keyboard: an emoji grid on the theme's background; a space typed after a word replaces the
 * word with its online transliteration.
 */
public class FarsiKeypad extends InputMethodService {

	/** The running keyboard, which the emoji grid's taps reach. */
	public static FarsiKeypad ims;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set on every creation, so it points at the latest instance.
		ims = this;
		// The keyboard can start without any app screen, so it reads the sound settings itself.
		FarsiUtils.loadSettings(this);
	}

	@Override
	public View onCreateInputView() {
		GridView grid = (GridView) getLayoutInflater().inflate(R.layout.keyboard_view, null);
		// The theme picker writes this file. Without it, the grid keeps the layout's own
		// background.
		File photo = new File(getFilesDir() + "/keyboard_image.png");
		if (photo.exists()) {
			grid.setBackgroundDrawable(Drawable.createFromPath(photo.getPath()));
		}
		grid.setAdapter(new FarsiEmojiAdapter(this, new ArrayList<String>(), 0));
		return grid;
	}

	/** Commits the emoji tapped in the grid, with the key sound when it is on. */
	public void clickevent(int position) {
		if (FarsiUtils.isSoundOn) {
			((AudioManager) getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, FarsiUtils.mFxVolume);
		}
		// position indexes Nature.DATA, so every grid has to list its emoji in that order.
		getCurrentInputConnection().commitText(Nature.DATA[position].getEmoji(), 1);
	}

	/**
	 * The other grid entry points all commit from Nature.DATA in the same way.
	 */
	public void clickeventfl(int position) {
		clickevent(position);
	}

	public void clickeventfg(int position) {
		clickevent(position);
	}

	public void clickeventcar(int position) {
		clickevent(position);
	}

	public void clickeventsymbol(int position) {
		clickevent(position);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		InputConnection ic = getCurrentInputConnection();
		if (keyCode == KeyEvent.KEYCODE_SPACE && ic != null) {
			// Reads at most the last 100 characters. A null result counts as empty.
			CharSequence before = ic.getTextBeforeCursor(100, 0);
			// The limit -1 keeps a trailing empty part, so "hi kem" gives "kem" but "hi " gives ""
			// and the space is passed on.
			String[] words = (before == null ? "" : before.toString()).split("\\s", -1);
			String word = words[words.length - 1];
			if (word.length() > 0) {
				// The word is removed now. getLanguageWord writes back the suggestion or the word,
				// followed by the space consumed here.
				ic.deleteSurroundingText(word.length(), 0);
				new getLanguageWord(this, word, ic).execute();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
