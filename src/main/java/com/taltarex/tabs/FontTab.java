/*
 * Settings page that lists the font style names from the font_styles string array; FontAdapter
 * handles the taps, so this fragment only builds the list.
 */
package com.taltarex.tabs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tech.lang.keyboard.farsikeyboard.R;
import com.tech.lang.keyboard.farsikeyboard.adapter.FontAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Settings tab that lists the font styles; FontAdapter saves the one tapped.
 */
public class FontTab extends Fragment {

	ListView fontList;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.font_tab, container, false);
		fontList = (ListView) view.findViewById(R.id.fontList);
		// Copied into an ArrayList because Arrays.asList gives a fixed-size view of the resource
		// array.
		ArrayList<String> names = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.font_styles)));
		fontList.setAdapter(new FontAdapter(getActivity(), names));
		return view;
	}

}
