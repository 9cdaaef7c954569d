/*
 * Settings page that shows which keyboard theme is chosen and lets the user pick another.
 * onCreateView inflates the layout, and findViews binds the label, shows the stored
 * FarsiUtils.themeNo and wires the button that starts ApplyKeypadTheme for a result.
 * onActivityResult then relabels the page with the index the picker returns. findViews must run
 * before ApplyFonts, because the typeface is set on the label that findViews binds.
 */
package com.taltarex.tabs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tech.lang.keyboard.farsikeyboard.ApplyKeypadTheme;
import com.tech.lang.keyboard.farsikeyboard.FarsiUtils;
import com.tech.lang.keyboard.farsikeyboard.R;

/**
 * Settings tab that opens the theme picker and shows the theme chosen there.
 */
public class DisplayTab extends Fragment {

	/**
	 * Request code that onActivityResult matches, so the label changes only on results from this
	 * launch of the picker.
	 */
	static final int PICK_THEME = 1;
	TextView themeText;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.display_tab, container, false);
		findViews(view);
		ApplyFonts();
		return view;
	}
	private void ApplyFonts(){

		Typeface tWNBookSet = Typeface.createFromAsset(getActivity().getAssets(), "book.otf");
		themeText.setTypeface(tWNBookSet);
	}
	// ..................Here sets the views........................
	private void findViews(View view) {

		themeText = (TextView) view.findViewById(R.id.txtTheme);
		showTheme(FarsiUtils.themeNo);
		view.findViewById(R.id.btnTheme).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The picker reads its extras unchecked; flgbool false makes it return the choice
				// here instead of opening the start screen.
				Intent intent = new Intent(getActivity(), ApplyKeypadTheme.class);
				intent.putExtra("flgbool", false);
				// Started from the fragment rather than its activity, so the result is delivered
				// to this fragment's onActivityResult.
				startActivityForResult(intent, PICK_THEME);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PICK_THEME && resultCode == Activity.RESULT_OK) {
			// If the result has no "selected" extra, the label falls back to the stored theme
			// number.
			showTheme(data.getIntExtra("selected", FarsiUtils.themeNo));
		}
	}

	private void showTheme(int theme) {
		// Theme indexes start at zero while the label counts from one: index 2 shows "Theme 3".
		themeText.setText("Theme " + (theme + 1));
	}

}
