/*
 * A ViewPager that ignores touch paging while it is locked, by refusing both to intercept touches
 * and to handle them.
 */
package com.selvelor.selvelor_new.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose paging by touch can be locked, so only setCurrentItem changes the page.
 */
public class NonSwipeableViewPager extends ViewPager {

    /**
     * Starts false, so paging by touch works until setSwipeLocked(true) is called.
     */
    private boolean swipeLocked;

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While locked, not intercepting lets touches go on to the page's child views, so taps
        // inside a page still work.
        return !swipeLocked && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !swipeLocked && super.onTouchEvent(event);
    }
}
