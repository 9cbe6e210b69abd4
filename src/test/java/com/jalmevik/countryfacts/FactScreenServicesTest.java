/*
 * Tests what the fact screen hands to other services: the share chooser, the AdWhirl banner set-up
 * and the FlurryAgent messages. These are read back from Robolectric's queue of started activities
 * and from ShadowLog. Screens.tracked returns the FlurryAgent log in order, so the last test can
 * check the exact sequence around one tap.
 */
package com.jalmevik.countryfacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import com.adwhirl.AdWhirlLayout;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs 12, 13 and 14: sharing a fact, the ad banner and tracking. */
@RunWith(RobolectricTestRunner.class)
public class FactScreenServicesTest {

  @Test
  public void shareOffersTheCurrentFactsTextThroughTheChooser() throws Exception {
    Screens.launch();
    Screens.tapTab(5);
    Screens.page().findViewById(R.id.btnNext).performClick();
    Screens.idle();

    ((ViewGroup) Screens.facts().findViewById(R.id.titleFrame)).getChildAt(3).performClick();

    // The chooser carries the actual send intent in EXTRA_INTENT.
    Intent chooser = shadowOf(Screens.facts()).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("text/plain", share.getType());
    // After one Next on tab 5 the page is item 1, fact 8, and the shared text must equal its body
    // on screen.
    assertEquals(Screens.text(Screens.page(), R.id.factBody), share.getStringExtra(Intent.EXTRA_TEXT));
    assertTrue(Screens.text(Screens.page(), R.id.factBody).contains("Magellan"));
    assertTrue(Screens.tracked().contains("event: share-tap"));
  }

  @Test
  public void theFactScreenSetsUpTheAdTargetingAndItsBanner() throws Exception {
    Screens.launch();

    List<String> adLog = Screens.logged("AdWhirl");
    assertTrue(adLog.contains("targeting keywords: travel, education, facts"));
    assertTrue(adLog.contains("banner max width: 320"));
    assertTrue(adLog.contains("banner max height: 52"));
    // The AdWhirl layout holds no child, so only the logged set-up is checked.
    assertEquals(0, ((AdWhirlLayout) Screens.facts().findViewById(R.id.adwhirl_layout)).getChildCount());
  }

  @Test
  public void everyScreensSessionPageViewAndEventReachesTheAnalytics() throws Exception {
    Screens.launch();
    Screens.tapTab(2);
    ((ViewGroup) Screens.facts().findViewById(R.id.titleFrame)).getChildAt(0).performClick();
    Intent opened = shadowOf(Screens.facts()).getNextStartedActivity();
    // Building the info activity from the started intent lets its lifecycle messages join the same
    // FlurryAgent log.
    ActivityController<FactsViewInfoActivity> info = Robolectric.buildActivity(FactsViewInfoActivity.class, opened).setup();
    info.get().findViewById(R.id.close_button).performClick();
    info.pause().stop();

    List<String> tracked = Screens.tracked();
    // Entries are found relative to the tap. The two before it must be the Culture tab's session
    // start and page view. Everything after it must be exactly the info screen's session start,
    // page view, event and session end.
    int tap = tracked.indexOf("event: category-change-tap {category-id=2}");
    assertEquals("session start: FactsCultureActivity", tracked.get(tap - 2));
    assertEquals("page view", tracked.get(tap - 1));
    assertEquals(tracked.subList(tap + 1, tracked.size()).toString(),
        "[session start: FactsViewInfoActivity, page view, event: info, session end: FactsViewInfoActivity]");
  }
}
