/*
 * Robolectric tests that drive MainActivity through the Screens helper and check its tab strip.
 * They check the tab count, the padding that centres the end tabs, which tab image is active, the
 * strip's scroll position, the analytics lines in the form FlurryAgent logs them, and the tab
 * saved in shared preferences. MainActivity.mTabHost is static, so each test reads it only after
 * its own launch. Tests that launch twice count on preferences kept between launches.
 */
package com.jalmevik.countryfacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TabWidget;
import com.jalmevik.widget.TabbedHorizontalScrollView;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1, 2 and 3: the tab strip at start, a tap on a tab, and a drag of the strip. */
@RunWith(RobolectricTestRunner.class)
public class TabStripTest {

  /**
   * Reads the resource the tab image now shows; getCurrent picks the state drawable, so an _active
   * or _default id tells whether the tab is selected.
   */
  private static int tabImage(int tab) {
    ImageView image = (ImageView) MainActivity.mTabHost.getTabWidget().getChildTabViewAt(tab).findViewById(R.id.tabImage);
    return shadowOf(image.getDrawable().getCurrent()).getCreatedFromResId();
  }

  private static int prefsTab(MainActivity main) {
    // -1 is returned only when no tab was ever saved under this key.
    return main.getSharedPreferences("CountryFacts-Philippines", 0).getInt("last_selected_tab_key", -1);
  }

  @Test
  public void startShowsNineTabsPaddedForCentringWithTheAllTabSelected() throws Exception {
    MainActivity main = Screens.launch();

    TabWidget tabs = MainActivity.mTabHost.getTabWidget();
    TabbedHorizontalScrollView scroller = (TabbedHorizontalScrollView) main.findViewById(R.id.scroller);
    assertEquals(9, tabs.getTabCount());
    // Half the width the strip has left over beside one tab, e.g. a 480-pixel strip with 160-pixel
    // tabs gives 160, so tab 0 or tab 8 can stand in the middle.
    int halfFree = (scroller.getWidth() - scroller.tabWidth) / 2;
    assertTrue(halfFree > 0);
    assertEquals(halfFree, tabs.getChildTabViewAt(0).getPaddingLeft());
    assertEquals(halfFree, tabs.getChildTabViewAt(8).getPaddingRight());
    assertEquals(R.drawable.ic_tab_all_active, tabImage(0));
    assertEquals(R.drawable.ic_tab_politics_default, tabImage(8));
    assertEquals("All", Screens.text(MainActivity.mTabHost.getCurrentView(), R.id.factTitle));
    assertEquals(Arrays.asList("session start: FactsAllActivity", "page view", "session start: MainActivity", "event: home"),
        Screens.tracked());
  }

  @Test
  public void aRestartBringsBackTheLastTab() throws Exception {
    Screens.launch();
    Screens.tapTab(6);

    // The second launch must read tab 6 back from preferences, since the first launch wrote it on
    // the tap.
    Screens.launch();

    assertEquals(6, MainActivity.mTabHost.getCurrentTab());
    assertEquals("Nature", Screens.text(MainActivity.mTabHost.getCurrentView(), R.id.factTitle));
    assertEquals(R.drawable.ic_tab_nature_active, tabImage(6));
  }

  @Test
  public void aTapBeforeTheLastTabIsRestoredIsSavedAndKept() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    // before the 100 ms that the strip waits to restore the last tab
    MainActivity.mTabHost.getTabWidget().getChildTabViewAt(2).performClick();
    // Idling past the restore delay lets the delayed restore run, so the asserts prove the tap
    // survived it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

    assertEquals(2, prefsTab(main));
    assertEquals(2, MainActivity.mTabHost.getCurrentTab());
  }

  @Test
  public void tappingATabShowsItCentredAndRecordsTheTap() throws Exception {
    MainActivity main = Screens.launch();
    TabbedHorizontalScrollView scroller = (TabbedHorizontalScrollView) main.findViewById(R.id.scroller);

    Screens.tapTab(3);

    assertEquals("Geography", Screens.text(MainActivity.mTabHost.getCurrentView(), R.id.factTitle));
    // With the ends padded by half the free width, a scroll of n tab widths centres tab n: here 3
    // × tabWidth.
    assertEquals(3 * scroller.tabWidth, scroller.getScrollX());
    assertTrue(Screens.tracked().contains("event: category-change-tap {category-id=3}"));
    assertEquals(3, prefsTab(main));
  }

  @Test
  public void draggingTheStripSelectsTheTabNearestTheCentre() throws Exception {
    MainActivity main = Screens.launch();
    TabbedHorizontalScrollView scroller = (TabbedHorizontalScrollView) main.findViewById(R.id.scroller);

    // 2.9 tab widths to the left, less the touch slop: tab 3 ends nearest the centre
    Screens.drag(scroller, 310, 310 - 2.9f * scroller.tabWidth);

    // 2.9 widths less the slop still rounds to tab 3, and the snap then scrolls to exactly 3
    // widths.
    assertEquals(3, MainActivity.mTabHost.getCurrentTab());
    assertEquals(3 * scroller.tabWidth, scroller.getScrollX());
    assertTrue(Screens.tracked().contains("event: category-change-swipe {category-id=3}"));
    assertEquals(3, prefsTab(main));
  }

  @Test
  public void aShortDragSnapsBackAndTheNextTapCountsAsATap() throws Exception {
    MainActivity main = Screens.launch();
    TabbedHorizontalScrollView scroller = (TabbedHorizontalScrollView) main.findViewById(R.id.scroller);

    // 0.3 widths rounds back to tab 0, so the strip snaps home and the selection does not change.
    Screens.drag(scroller, 300, 300 - 0.3f * scroller.tabWidth);
    assertEquals(0, MainActivity.mTabHost.getCurrentTab());
    assertEquals(0, scroller.getScrollX());

    Screens.tapTab(1);
    // The tap after a drag must still be logged as a tap, not a swipe.
    assertTrue(Screens.tracked().contains("event: category-change-tap {category-id=1}"));
    assertNotEquals(-1, prefsTab(main));
  }
}
