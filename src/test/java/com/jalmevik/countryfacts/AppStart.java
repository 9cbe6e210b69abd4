package com.jalmevik.countryfacts;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app as a phone's launcher would, lets the work it posts run, and prints
 * what the screen then shows and what was tracked. Not part of the test run; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
  @Test
  public void start() throws Exception {
    Screens.launch();
    View page = Screens.page();
    System.out.println("Selected tab: " + MainActivity.mTabHost.getCurrentTabTag());
    System.out.println("Title: " + Screens.text(MainActivity.mTabHost.getCurrentView(), R.id.factTitle));
    System.out.println("Fact " + Screens.text(page, R.id.fact_num_label) + ": " + Screens.text(page, R.id.factBody));
    System.out.println("Tracked:");
    for (String message : Screens.tracked()) {
      System.out.println("  " + message);
    }
  }
}
