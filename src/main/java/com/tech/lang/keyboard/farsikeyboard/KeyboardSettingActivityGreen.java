/*
 * Runs the keyboard settings screen: four settings fragments in a ViewPager, a MaterialTabHost
 * kept in step with it, a header with back and overflow buttons, and a banner ad on every resume.
 * onCreate loads settings and opens the FarsiUtils.THEME_PREFS preferences into the static
 * prefs/edit pair. It then wires the pager and the tabs to follow each other and binds the header
 * buttons last, after setContentView has supplied their views. The overflow popup sends share,
 * rate and developer-page actions to AppDataClass.
 */
package com.tech.lang.keyboard.farsikeyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltarex.tabs.DisplayTab;
import com.taltarex.tabs.FontTab;
import com.taltarex.tabs.GeneralTab;
import com.taltarex.tabs.SoundTab;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

public class KeyboardSettingActivityGreen extends ActionBarActivity implements MaterialTabListener{
	/**
	 * Static, so other classes can read and write these preferences; they stay null until the
	 * first onCreate and are reassigned by each later one.
	 */
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor edit;
	MaterialTabHost tabHost;
	MyViewPagerGreen pager;
	ViewPagerAdapter adapter;
	/**
	 * Tab i is labelled TabName[i] for adapter page i, so this array needs at least getCount() (4)
	 * entries or the tab loop in onCreate indexes past its end.
	 */
	String[] TabName = {"General","Display","Font", "Sound"};
	/**
	 * Points at the most recently created instance; it is assigned in onCreate.
	 */
	public static KeyboardSettingActivityGreen act;
	ImageButton backbtn,morebtn;
	PopupWindow pwindow;
	/**
	 * Read from the "backflg" extra; when true, back navigation relaunches StartingActivity.
	 */
	boolean fromStartScreen=false;
	String[] arr={"Tell Your Friend","Rate Us",};
	/**
	 * Loaded once in onCreate and applied to the three text rows of every popup, so openPopupMenu
	 * relies on onCreate having run.
	 */
	Typeface popupstyle;
	String intrestialid;
	AdRequestHandler adhandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FarsiUtils.loadSettings(this);
		setContentView(R.layout.activity_keyboard_setting_activity);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		act=this;
		popupstyle = Typeface.createFromAsset(this.getAssets(), "AvenirLTStd-Medium.otf");
		try{
			// When the activity is started without extras, getExtras() returns null and the call
			// throws; the catch leaves fromStartScreen at false, so back navigation then just
			// finishes.
			fromStartScreen=getIntent().getExtras().getBoolean("backflg");
		}catch(Exception e){	}
		
		
		// Assigned before the adapter is attached, so the tab fragments it creates find prefs and
		// edit already set.
		prefs =getSharedPreferences(FarsiUtils.THEME_PREFS,Context.MODE_PRIVATE);
		edit=prefs.edit();
		//Initializing the tablayout
        tabHost = (MaterialTabHost) this.findViewById(R.id.tabHost);
        
        //Initializing ViewPager
        pager = (MyViewPagerGreen) this.findViewById(R.id.pager);
        pager.setBlockSwipe(true);
        //Initializing the ViewPager Adapter
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
         
        //Adding adapter to pager
        pager.setAdapter(adapter);
         
        //Adding onTabChangeListener
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabHost.setSelectedNavigationItem(position);
            }
        });
 
        // One tab per adapter page, each reporting to this activity's MaterialTabListener methods.
        for (int i = 0; i < adapter.getCount(); i++) {
            tabHost.addTab(
                    tabHost.newTab()
                            .setText(TabName[i])
                            .setTabListener(this));
        }
        // Both widgets start on page 0, the General tab.
        pager.setCurrentItem(0);
		tabHost.setSelectedNavigationItem(0);
		MainScreenFindByID();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onResume() {
	
		// A new handler is built on every resume, replacing the previous one, and asked for a
		// banner each time.
		adhandler = new AdRequestHandler(this);
		adhandler.show_banner();
	
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Only requests a collection; the runtime may ignore it.
		System.gc();
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// For example, opened with backflg true, back starts StartingActivity in a new task and
		// then finishes this screen; without the extra it only finishes.
		if(fromStartScreen){
			Intent flgIntent = new Intent(getApplicationContext(),StartingActivity.class);
			flgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(flgIntent);
		}
		super.onBackPressed();
	}

	
	
	/**
	 * FragmentStatePagerAdapter may drop off-screen pages and ask for them again, so getItem
	 * builds a new fragment on every call.
	 */
	private class ViewPagerAdapter extends FragmentStatePagerAdapter{
		 
        public ViewPagerAdapter(FragmentManager fm) {
           super(fm);
        }
 
        @Override
       public Fragment getItem(int num) { // This method return the fragment for the every position in the View Pager
            Fragment tmpFrag = null;
            switch (num) {
			case 0:
				tmpFrag = new GeneralTab();
				break;
			case 1:
				tmpFrag = new DisplayTab();
				break;
			case 2:
				tmpFrag = new FontTab();
				break;
			case 3:
				tmpFrag = new SoundTab();
				break;
			}
            return tmpFrag;
       }
 
        @Override
       public int getCount() { return 4; }
 
        @Override
       public CharSequence getPageTitle(int position) { return "Section " + position; }
 
    }

	

	/**
	 * Binds the header: the title gets the book.otf face, back goes through onBackPressed so it
	 * follows the same StartingActivity rule, and the overflow button opens the popup anchored to
	 * itself.
	 */
	private void MainScreenFindByID() 
	{
		Typeface titlestyle = Typeface.createFromAsset(this.getAssets(), "book.otf");
		
		TextView title = (TextView) findViewById(R.id.textHeader);
		title.setTypeface(titlestyle);
		
		backbtn = (ImageButton) findViewById(R.id.btnBack);
		morebtn = (ImageButton) findViewById(R.id.btnkeyboardSetting);
		
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		morebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				openPopupMenu(getApplicationContext(),morebtn);
			}
		});
	}

	
	/**
	 * Keeps the pager on the tapped tab; reselecting or leaving a tab does nothing.
	 */
	@Override
	public void onTabSelected(MaterialTab tab){
		pager.setCurrentItem(tab.getPosition());
	}
	@Override
	public void onTabReselected(MaterialTab tab){
		}
	@Override
	public void onTabUnselected(MaterialTab tab) {
	} 
	
    
        @SuppressLint("NewApi")
	public  void openPopupMenu(Context context,ImageButton btn) {
	    	
					// Each call builds a new PopupWindow and replaces pwindow, so the row
					// listeners dismiss the window from the latest call.
					pwindow=new PopupWindow(this);
					pwindow.setBackgroundDrawable( new BitmapDrawable() );
					
					LayoutInflater inflater = getLayoutInflater();
					View v = inflater.inflate(R.layout.pop_window, null);
					
					TextView t1=(TextView) v.findViewById(R.id.textView1);
					TextView t2=(TextView) v.findViewById(R.id.textView2);
					TextView t3=(TextView) v.findViewById(R.id.textView3);
					t1.setTypeface(popupstyle);
					t2.setTypeface(popupstyle);
					t3.setTypeface(popupstyle);
					
					pwindow.setContentView(v);
					
					// Rows llSetting, llRate and llMore run share, rate and the developer page,
					// and each one dismisses the popup after its action.
					LinearLayout shareRow=(LinearLayout) v.findViewById(R.id.llSetting);
					LinearLayout rateRow=(LinearLayout) v.findViewById(R.id.llRate);
					LinearLayout moreRow=(LinearLayout) v.findViewById(R.id.llMore);
					
					shareRow.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							AppDataClass.doShare(getApplicationContext());
							pwindow.dismiss();
						}
					});
					
					rateRow.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							AppDataClass.doRate(getApplicationContext());
							pwindow.dismiss();
						}
					});
					
					moreRow.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
								AppDataClass.OpenDevloperAccount(getApplicationContext());
							pwindow.dismiss();
						}
					});
					
					// Focusable plus outside-touchable means a touch outside the popup closes it.
					pwindow.setFocusable(true);
					pwindow.setWindowLayoutMode(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					
					pwindow.setOutsideTouchable(true);
					// Shown below btn with no horizontal shift and 20 pixels lower.
					pwindow.showAsDropDown(btn, 0, 20);
			    }
	
    
}
