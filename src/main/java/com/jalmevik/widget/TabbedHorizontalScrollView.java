package com.jalmevik.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.TabHost;

/**
 * The horizontal strip that holds the tab widget. It centres the active tab, and when the user
 * drags it and lets go, the tab nearest the centre becomes current.
 */
public class TabbedHorizontalScrollView extends HorizontalScrollView {
  public TabHost tabHost;
  public int activeTab;
  /** The width of one tab, set once MainActivity has measured the tabs; 0 until then. */
  public int tabWidth;
  /** Set when a drag chose the tab, so that MainActivity records the change as a swipe. */
  public boolean tabSwiped;

  public TabbedHorizontalScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The outer tabs carry half the free width as padding, so tab i sits in the centre when the
   * strip is scrolled by i tab widths.
   */
  public void centerActiveTab() {
    smoothScrollTo(activeTab * tabWidth, 0);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    boolean handled = super.onTouchEvent(ev);
    if (ev.getAction() == MotionEvent.ACTION_UP && tabWidth > 0) {
      int nearestTab = Math.round((float) getScrollX() / tabWidth);
      if (nearestTab == tabHost.getCurrentTab()) {
        centerActiveTab();
      } else {
        tabSwiped = true;
        tabHost.setCurrentTab(nearestTab);
      }
    }
    return handled;
  }
}
