package com.tech.lang.keyboard.farsikeyboard;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The settings pager; with swiping blocked, pages change only when a tab is selected.
 */
public class MyViewPagerGreen extends ViewPager {

	/**
	 * False until setBlockSwipe(true) is called, so a plain pager still swipes.
	 */
	private boolean blockSwipe;

	public MyViewPagerGreen(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBlockSwipe(boolean block) {
		blockSwipe = block;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When blocked, the pager neither steals nor handles drags. Children still get touches,
		// and only setCurrentItem changes the page.
		return !blockSwipe && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return !blockSwipe && super.onTouchEvent(ev);
	}
}
