/*
 * Detects a horizontal swipe that begins on the first or last page and reports it to the activity
 * field, while the ViewPager still handles every touch. dispatchTouchEvent lets the superclass run
 * first. At ACTION_DOWN it records the position and page, and at ACTION_UP it compares them.
 */
package com.jalmevik.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The fact pager. A swipe past either end is handed to activity; every other swipe only turns the
 * page.
 */
public class MyViewPager extends ViewPager {
  /**
   * Must be set before the first swipe at an end, since it is called without a null check.
   */
  public MyViewPagerInterface activity;

  private final int touchSlop;
  private float downX;
  private float downY;
  /**
   * The page at touch-down, so the end test refers to where the swipe began and not to the page
   * the pager has turned to since.
   */
  private int downItem;

  public MyViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    boolean handled = super.dispatchTouchEvent(ev);
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      downX = ev.getX();
      downY = ev.getY();
      downItem = getCurrentItem();
    } else if (ev.getAction() == MotionEvent.ACTION_UP) {
      float dx = ev.getX() - downX;
      // A swipe counts only if it moved farther than the touch slop and more sideways than
      // vertically. For example, dx = -200 and dy = 30 on the last page calls
      // swipedRightToLeftAtEnd.
      if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
        if (dx > 0 && downItem == 0) {
          activity.swipedLeftToRightAtEnd();
        } else if (dx < 0 && downItem == getAdapter().getCount() - 1) {
          activity.swipedRightToLeftAtEnd();
        }
      }
    }
    return handled;
  }
}
