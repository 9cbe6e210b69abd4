package com.jalmevik.widget;

/**
 * What MyViewPager calls when the user swipes past either end of its pages.
 */
public interface MyViewPagerInterface {
  /** A swipe from left to right on the first page. */
  void swipedLeftToRightAtEnd();

  /** A swipe from right to left on the last page. */
  void swipedRightToLeftAtEnd();
}
