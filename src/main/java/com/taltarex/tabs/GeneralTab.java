/*
 * Settings page with two text rows that hand the user to the system: one opens the input-method
 * settings screen, where the keyboard can be enabled, and the other shows the picker that switches
 * the current input method. findViews binds and wires both rows before ApplyFonts sets the
 * book.otf typeface on them, so the order in onCreateView matters.
 */
package com.taltarex.tabs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.tech.lang.keyboard.farsikeyboard.R;

/**
 * Settings tab that enables the keyboard in the system's input-method settings and switches to
 * it through the input-method picker.
 */
public class GeneralTab extends Fragment {

	TextView enableKeyboard, selectKeyboard;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.general_tab, container, false);
		findViews(view);
		ApplyFonts();
		return view;
	}
	private void ApplyFonts(){

		// The font is loaded from the activity's assets each time the view is created.
		Typeface tWNBookSet = Typeface.createFromAsset(getActivity().getAssets(), "book.otf");
		enableKeyboard.setTypeface(tWNBookSet);
		selectKeyboard.setTypeface(tWNBookSet);
	}
	// ..................Here sets the views........................
	private void findViews(View view) {

		enableKeyboard = (TextView) view.findViewById(R.id.txtEnable);
		enableKeyboard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A plain settings action, so the system screen opens as its own activity and this
				// tab gets nothing back.
				startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
			}
		});

		selectKeyboard = (TextView) view.findViewById(R.id.txtSelect);
		selectKeyboard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				// The picker is a system dialog, and the tab does not learn which input method was
				// chosen.
				imm.showInputMethodPicker();
			}
		});
	}

}
