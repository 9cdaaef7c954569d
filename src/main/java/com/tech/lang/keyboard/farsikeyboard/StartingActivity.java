package com.tech.lang.keyboard.farsikeyboard;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * The launcher: opens the theme picker, the settings and the sticker store, and offers an edit
 * box in which typed Latin keys are converted through FarsiEditBoxSupport.
 */
public class StartingActivity extends Activity {

	EditText editText;
	FarsiEditBoxSupport support = new FarsiEditBoxSupport();

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Settings are read before any button can open a screen that uses FarsiUtils.
		FarsiUtils.loadSettings(this);
		setContentView(R.layout.starting_activity);

		// The theme picker and the settings reopen this screen on back, so it closes behind them.
		findViewById(R.id.btnThemes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// flgbool true makes the picker open this screen again after a pick or a back
				// press.
				startActivity(new Intent(StartingActivity.this, ApplyKeypadTheme.class).putExtra("flgbool", true));
				finish();
			}
		});
		findViewById(R.id.btnSettings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// backflg true makes the back button in the settings reopen this screen.
				startActivity(new Intent(StartingActivity.this, KeyboardSettingActivityGreen.class).putExtra("backflg", true));
				finish();
			}
		});
		findViewById(R.id.btnStickers).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This screen stays open, so back from the store returns here.
				startActivity(new Intent(StartingActivity.this, StickerDownloadActivity.class));
			}
		});

		editText = (EditText) findViewById(R.id.editText);
		editText.addTextChangedListener(new TextWatcher() {
			String converted = "";
			int cursor;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				support.beforeTextChanged(s, start, count, after);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only insertions are converted. Deletions leave converted empty and pass through
				// unchanged.
				converted = count > before ? support.onTextChanged(s.toString(), start, before, count) : "";
				// The text after the insertion is kept as it was, so the cursor goes before it.
				cursor = converted.length() - (s.length() - start - count);
			}

			@Override
			public void afterTextChanged(Editable s) {
				support.afterTextChanged(s);
				if (converted.length() > 0 && !converted.equals(s.toString())) {
					// The watcher is detached while replacing, or the replace would run it again.
					editText.removeTextChangedListener(this);
					s.replace(0, s.length(), converted);
					// Example: with "X" typed into "abc" at 2, one character follows it, so a
					// converted text of length 5 puts the cursor at 4.
					editText.setSelection(cursor);
					editText.addTextChangedListener(this);
				}
			}
		});
	}
}
