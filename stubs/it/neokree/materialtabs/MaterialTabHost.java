// Stand-in for the MaterialTabs library, which no registry here serves: a row of tabs of which
// one is selected; a tap on another tab unselects the old one and selects it.
package it.neokree.materialtabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class MaterialTabHost extends LinearLayout {

	private final ArrayList<MaterialTab> tabs = new ArrayList<MaterialTab>();
	private int selected = -1;

	public MaterialTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public MaterialTab newTab() {
		return new MaterialTab(getContext(), this);
	}

	public void addTab(MaterialTab tab) {
		tab.position = tabs.size();
		tabs.add(tab);
		addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
	}

	public void setSelectedNavigationItem(int position) {
		for (MaterialTab tab : tabs) {
			tab.setActive(tab.position == position);
		}
		selected = position;
	}

	void tabTapped(MaterialTab tab) {
		if (tab.position == selected) {
			tab.listener.onTabReselected(tab);
			return;
		}
		if (selected >= 0) {
			MaterialTab old = tabs.get(selected);
			old.listener.onTabUnselected(old);
		}
		setSelectedNavigationItem(tab.position);
		tab.listener.onTabSelected(tab);
	}
}
