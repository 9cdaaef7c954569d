/*
 * Lists font names, drawing each one in its own asset typeface, with a checkbox marking the font
 * stored in FarsiUtils.CurrentFontStyle. Tapping either the row or its checkbox makes that
 * position current. The choice is saved as "CurrentFontStyle" in the default shared preferences,
 * and the list is refreshed so exactly one row stays checked. List order must match the numbering
 * of the asset files.
 */
package com.tech.lang.keyboard.farsikeyboard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.lang.keyboard.farsikeyboard.FarsiUtils;
import com.tech.lang.keyboard.farsikeyboard.R;

import java.util.ArrayList;

public class FontAdapter extends BaseAdapter {
	Context c;
	SharedPreferences prefs;
	/**
	 * One editor is created per adapter and reused for every save.
	 */
	SharedPreferences.Editor edit;
	ArrayList<String> list;
	private LayoutInflater infalter;
	Typeface typeface;

	public FontAdapter(Context c, ArrayList<String> list) {
		super();
		this.c = c;
		this.list = list;
		prefs = PreferenceManager.getDefaultSharedPreferences(this.c);
		edit = prefs.edit();

		infalter = (LayoutInflater) this.c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The holder caches the three child views, which are found once per inflated row.
	 */
	static class ViewHolder {
		protected CheckBox checkbox;
		protected TextView Mediumtext;
		protected RelativeLayout patti;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {

			view = infalter.inflate(R.layout.font_item, null);
			// initialization layout
			final ViewHolder viewHolder = new ViewHolder();
			// added in view holder class
			viewHolder.Mediumtext = (TextView) view.findViewById(R.id.textView1);
			// A newly inflated row gets whatever typeface the previous bind loaded, which is null
			// at first; it is replaced a few steps below.
			viewHolder.Mediumtext.setTypeface(typeface);
			viewHolder.checkbox = (CheckBox) view.findViewById(R.id.checkBox1);
			viewHolder.patti = (RelativeLayout) view.findViewById(R.id.patti);

			view.setTag(viewHolder);
		}
		final ViewHolder holder = (ViewHolder) view.getTag();
		
		// The asset name is derived from the position, so position 0 loads font/style1.ttf and
		// position 2 loads font/style3.ttf. A new Typeface is created on every bind.
		typeface = Typeface.createFromAsset(c.getAssets(),
				"font/style"+(position+1)+".ttf");
		holder.Mediumtext.setTypeface(typeface);
		holder.Mediumtext.setText(list.get(position));
	
		

		// The checked state is set on every bind because a recycled row keeps the state of
		// whatever it showed before.
		if (FarsiUtils.CurrentFontStyle == (position)) {
			holder.checkbox.setChecked(true);
		}else {
			holder.checkbox.setChecked(false);
		}
		holder.checkbox.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
					FarsiUtils.CurrentFontStyle = (position);
					edit.putInt("CurrentFontStyle", FarsiUtils.CurrentFontStyle);
					// On newer platforms the preference is written asynchronously with apply();
					// otherwise it is written synchronously with commit().
					if (FarsiUtils.isUpHoneycomb)
						edit.apply();
					else
						edit.commit();
			
					// Refreshing rebinds every row, which unchecks the row that was selected
					// before.
					notifyDataSetChanged();
				
			}
		});
		view.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				// A tap on a row that is already checked writes nothing, so tapping the current
				// font repeatedly does nothing.
				if (!holder.checkbox.isChecked()) {
					holder.checkbox.setChecked(true);
					FarsiUtils.CurrentFontStyle = (position);
					edit.putInt("CurrentFontStyle", FarsiUtils.CurrentFontStyle);
					if (FarsiUtils.isUpHoneycomb)
						edit.apply();
					else
						edit.commit();
					
					notifyDataSetChanged();
				}
			}
		});

		// The background is reset to white on each bind.
		holder.patti.setBackgroundColor(Color.WHITE);
		return view;
	}
}
