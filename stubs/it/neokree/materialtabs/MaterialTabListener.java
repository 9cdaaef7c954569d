// Stand-in for the MaterialTabs library, which no registry here serves: the listener of a tab.
package it.neokree.materialtabs;

public interface MaterialTabListener {

	void onTabSelected(MaterialTab tab);

	void onTabReselected(MaterialTab tab);

	void onTabUnselected(MaterialTab tab);
}
