/*
 * Tests the fact pager of each tab with Screens: launching the app, tapping tabs, turning pages by
 * setCurrentItem, arrow clicks or drags, and reading the page on screen. Screens.idle must run
 * after each of these steps so that posted work and scroll animations finish before the page is
 * read. The tests cover the 21 loaded facts and their pictures, each category's fact ids, the
 * English fallback text, tracking and the restored last page, and how arrows and swipes past an
 * end reach the neighbouring tab.
 */
package com.jalmevik.countryfacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import com.jalmevik.countryfacts.dataModels.CountryFact;
import com.jalmevik.widget.CountryFactsImporter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 4, 5, 6 and 15: the facts data, each category's pager, its arrows and its ends. */
@RunWith(RobolectricTestRunner.class)
public class FactPagerTest {

  private static int item() {
    return Screens.facts().viewPager.getCurrentItem();
  }

  private static List<String> shownFactIds() {
    List<String> ids = new ArrayList<String>();
    // Visits every page of the current pager in order and collects each page's number label,
    // leaving the pager on its last page.
    for (int i = 0; i < Screens.facts().viewPager.getAdapter().getCount(); i++) {
      Screens.facts().viewPager.setCurrentItem(i, false);
      Screens.idle();
      View page = Screens.page();
      String id = Screens.text(page, R.id.fact_num_label);
      ImageView picture = (ImageView) page.findViewById(R.id.fact_picture);
      // Fact n must show factPictureIds[n - 1]; for example, fact "4" must show the drawable at
      // index 3.
      assertEquals("picture of fact " + id, CountryFactsImporter.factPictureIds[Integer.parseInt(id) - 1],
          shadowOf(picture.getDrawable()).getCreatedFromResId());
      ids.add(id);
    }
    return ids;
  }

  @Test
  public void theShippedFactsAreLoadedAtStartAndTheAllTabShowsEachInOrder() throws Exception {
    Screens.launch();

    CountryFact[] facts = CountryFactsImporter.countryFacts;
    assertEquals(21, facts.length);
    List<String> expected = new ArrayList<String>();
    for (int i = 1; i <= facts.length; i++) {
      assertEquals(String.valueOf(i), facts[i - 1].countryFactId);
      expected.add(String.valueOf(i));
    }
    assertEquals(expected, shownFactIds());
    assertEquals(R.drawable.country_fact1, CountryFactsImporter.factPictureIds[0]);
  }

  @Test
  public void eachCategoryTabShowsJustItsFactsUnderItsName() throws Exception {
    Screens.launch();
    String[] names = {"Achievements", "Culture", "Geography", "Economy", "History", "Nature", "People", "Politics"};
    String[][] ids = {{"6", "7", "14", "15"}, {"3", "7", "9", "18"}, {"1", "2", "10", "19", "20"}, {"5", "12", "13"},
        {"4", "8", "9", "14", "21"}, {"5", "6", "10", "11", "19", "20"}, {"3", "12", "15", "17", "18"},
        {"2", "4", "14", "16", "21"}};
    // Tab 0 is All, so category tabs 1 to 8 are checked against names and ids at index tab - 1.
    for (int tab = 1; tab <= 8; tab++) {
      Screens.tapTab(tab);
      assertEquals(names[tab - 1], Screens.text(MainActivity.mTabHost.getCurrentView(), R.id.factTitle));
      assertEquals(names[tab - 1], Arrays.asList(ids[tab - 1]), shownFactIds());
    }
  }

  @Test
  public void aFactWithoutDescriptionTextShowsItsEnglishLocalization() throws Exception {
    Screens.launch();
    // Item 20 of the All tab is fact 21, whose body must come from its English localization.
    Screens.facts().viewPager.setCurrentItem(20, false);
    Screens.idle();

    assertEquals("21", Screens.text(Screens.page(), R.id.fact_num_label));
    assertEquals(CountryFactsImporter.countryFacts[20].descriptionTextLocalizations.en, Screens.text(Screens.page(), R.id.factBody));
  }

  @Test
  public void pageChangesAreRecordedAndEachCategorysLastFactComesBack() throws Exception {
    Screens.launch();
    Screens.tapTab(5);
    Screens.page().findViewById(R.id.btnNext).performClick();
    Screens.idle();
    Screens.page().findViewById(R.id.btnNext).performClick();
    Screens.idle();
    assertTrue(Screens.tracked().contains("event: fact-view {fact-id=9}"));

    // A second launch builds a new MainActivity, so the tab and page checked below must have
    // outlasted the first one.
    Screens.launch();

    assertEquals(5, MainActivity.mTabHost.getCurrentTab());
    // Two Next taps from item 0 leave item 2, which in tab 5 holds fact 9.
    assertEquals(2, item());
    assertEquals("9", Screens.text(Screens.page(), R.id.fact_num_label));
  }

  @Test
  public void theArrowsTurnPagesAndPassTheEndsToTheNeighbouringTabs() throws Exception {
    Screens.launch();
    Screens.tapTab(8);
    for (int i = 0; i < 4; i++) {
      Screens.page().findViewById(R.id.btnNext).performClick();
      Screens.idle();
    }
    assertEquals(4, item());

    // Tab 8 holds five facts, so Next on item 4 opens the All tab at item 0, and Prev there
    // returns to tab 8's last item.
    Screens.page().findViewById(R.id.btnNext).performClick();
    Screens.idle();
    assertEquals(0, MainActivity.mTabHost.getCurrentTab());
    assertEquals(0, item());

    Screens.page().findViewById(R.id.btnPrev).performClick();
    Screens.idle();
    assertEquals(8, MainActivity.mTabHost.getCurrentTab());
    assertEquals(4, item());

    Screens.page().findViewById(R.id.btnPrev).performClick();
    Screens.idle();
    assertEquals(8, MainActivity.mTabHost.getCurrentTab());
    assertEquals(3, item());
  }

  @Test
  public void swipingPastEitherEndOpensTheNeighbouringTabAndOtherSwipesTurnThePage() throws Exception {
    Screens.launch();
    Screens.tapTab(4);

    // A rightward drag on tab 4's first item opens tab 3 at its last item, which is item 4 because
    // tab 3 holds five facts.
    Screens.drag(Screens.facts().viewPager, 50, 250);
    assertEquals(3, MainActivity.mTabHost.getCurrentTab());
    assertEquals(4, item());

    // On tab 3's last item, a leftward drag goes on to tab 4 at item 0.
    Screens.drag(Screens.facts().viewPager, 250, 50);
    assertEquals(4, MainActivity.mTabHost.getCurrentTab());
    assertEquals(0, item());

    // Away from an end, the same drag only turns the page.
    Screens.drag(Screens.facts().viewPager, 250, 50);
    assertEquals(4, MainActivity.mTabHost.getCurrentTab());
    assertEquals(1, item());
  }
}
