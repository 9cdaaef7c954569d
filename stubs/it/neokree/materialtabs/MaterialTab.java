// Stand-in for the MaterialTabs library, which no registry here serves: one tab of the strip, a
// text that reports taps to its listener.
package it.neokree.materialtabs;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class MaterialTab {

	final TextView view;
	MaterialTabHost host;
	MaterialTabListener listener;
	int position;

	MaterialTab(Context context, MaterialTabHost host) {
		this.host = host;
		view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MaterialTab.this.host.tabTapped(MaterialTab.this);
			}
		});
		setActive(false);
	}

	public MaterialTab setText(CharSequence text) {
		view.setText(text);
		return this;
	}

	public MaterialTab setTabListener(MaterialTabListener listener) {
		this.listener = listener;
		return this;
	}

	public int getPosition() {
		return position;
	}

	void setActive(boolean active) {
		view.setSelected(active);
		view.setTextColor(active ? Color.WHITE : Color.parseColor("#B2DFDB"));
		view.setBackgroundColor(Color.parseColor(active ? "#00796B" : "#004D40"));
	}
}
