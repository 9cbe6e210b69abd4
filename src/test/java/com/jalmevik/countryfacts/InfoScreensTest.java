/*
 * Tests the info screen, opened from the first child of the fact screen's title frame, and the
 * wiki and map screens that its picture-frame buttons open. Screens.opened builds each screen from
 * the intent its parent started, so a button must be clicked before the next screen is requested.
 * The tests check titles, tracking, the WebView's spinner and shield, the map's starting position
 * and mode switch, and that each close button finishes its activity.
 */
package com.jalmevik.countryfacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.google.android.maps.MapView;
import com.jalmevik.widget.SegmentedControls;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 9, 10 and 11: the info screen and the wiki and map screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

  private static FactsViewInfoActivity openInfo() throws Exception {
    Screens.launch();
    ((ViewGroup) Screens.facts().findViewById(R.id.titleFrame)).getChildAt(0).performClick();
    // Fails unless the click started FactsViewInfoActivity.
    return Screens.opened(Screens.facts(), FactsViewInfoActivity.class);
  }

  private static View infoButton(FactsViewInfoActivity info, int index) {
    // Buttons are found by child position in pictureFrame, where 1 opens the wiki and 2 the map,
    // so reordering that layout breaks these tests.
    return ((ViewGroup) info.findViewById(R.id.pictureFrame)).getChildAt(index);
  }

  @Test
  public void infoShowsTheAppAndCountryWithWikiAndMapUntilClose() throws Exception {
    FactsViewInfoActivity info = openInfo();

    assertEquals("Country Facts - Philippines", Screens.text(info, R.id.factTitle));
    assertTrue(Screens.tracked().contains("event: info"));
    infoButton(info, 1).performClick();
    Screens.opened(info, FactsViewWebActivity.class);
    infoButton(info, 2).performClick();
    Screens.opened(info, FactsViewMapActivity.class);

    info.findViewById(R.id.close_button).performClick();
    assertTrue(info.isFinishing());
  }

  @Test
  public void wikiShowsTheCountrysPageWithTheSpinnerUntilItHasLoaded() throws Exception {
    FactsViewInfoActivity info = openInfo();
    infoButton(info, 1).performClick();
    FactsViewWebActivity web = Screens.opened(info, FactsViewWebActivity.class);
    WebView webView = (WebView) web.findViewById(R.id.fact_webview);

    assertEquals(Config.countryWikiUrl, shadowOf(webView).getLastLoadedUrl());
    assertEquals(View.VISIBLE, web.findViewById(R.id.spinner).getVisibility());
    assertEquals(View.VISIBLE, web.findViewById(R.id.loading_shield).getVisibility());
    assertTrue(Screens.tracked().contains("event: web"));

    // Robolectric does not load the page, so the test calls the installed client's onPageFinished
    // itself.
    shadowOf(webView).getWebViewClient().onPageFinished(webView, Config.countryWikiUrl);
    assertEquals(View.GONE, web.findViewById(R.id.spinner).getVisibility());
    assertEquals(View.GONE, web.findViewById(R.id.loading_shield).getVisibility());

    web.findViewById(R.id.close_button).performClick();
    assertTrue(web.isFinishing());
  }

  @Test
  public void theMapOpensOnThePhilippinesAndSwitchesBetweenStreetAndSatellite() throws Exception {
    FactsViewInfoActivity info = openInfo();
    infoButton(info, 2).performClick();
    FactsViewMapActivity map = Screens.opened(info, FactsViewMapActivity.class);
    MapView mapView = (MapView) map.findViewById(R.id.fact_mapview);
    SegmentedControls modes = (SegmentedControls) map.findViewById(R.id.segmented);

    // The centre is read in millionths of a degree and may differ from the expected values by at
    // most 2 and 8.
    assertEquals(12879721, mapView.getMapCenter().getLatitudeE6(), 2);
    assertEquals(121774017, mapView.getMapCenter().getLongitudeE6(), 8);
    assertEquals(5, mapView.getZoomLevel());
    assertFalse(mapView.isSatellite());
    assertTrue(modes.getChildAt(0).isSelected());

    // Tapping segment 1 turns satellite on and moves the pushed state to it; tapping segment 0
    // turns satellite off again.
    modes.getChildAt(1).performClick();
    assertTrue(mapView.isSatellite());
    assertTrue(modes.getChildAt(1).isSelected());
    assertFalse(modes.getChildAt(0).isSelected());

    modes.getChildAt(0).performClick();
    assertFalse(mapView.isSatellite());

    map.findViewById(R.id.close_button).performClick();
    assertTrue(map.isFinishing());
  }
}
