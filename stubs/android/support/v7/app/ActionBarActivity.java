// Stand-in for the appcompat-v7 ActionBarActivity, which no registry here serves: the settings
// screen uses only what support-v4's FragmentActivity gives it.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Adds no action bar support, unlike appcompat.
 */
public class ActionBarActivity extends FragmentActivity {
}
