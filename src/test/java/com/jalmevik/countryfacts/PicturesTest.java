/*
 * Tests the full-screen picture and the gallery. The full-screen tests tap the third fact's
 * picture on the All tab, take the TouchImageView from the layout, and read its image matrix to
 * measure the fit scale, the zoom limit and panning. The gallery tests open the list for a result
 * and tap a thumbnail. They then pass the gallery's result back to the fact screen and check that
 * the pager turned to that fact, or stayed put after a close.
 */
package com.jalmevik.countryfacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import com.jalmevik.countryfacts.external.TouchImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 7 and 8: the full-screen picture and the gallery. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

  private static TouchImageView openFullScreenPicture() throws Exception {
    Screens.launch();
    Screens.facts().viewPager.setCurrentItem(2, false);
    Screens.idle();
    Screens.page().findViewById(R.id.fact_picture).performClick();
    FactsViewFullScreenActivity fullScreen = Screens.opened(Screens.facts(), FactsViewFullScreenActivity.class);
    ViewGroup layout = (ViewGroup) fullScreen.findViewById(R.id.full_screen_layout);
    // The close button must be the last child so that it is drawn over the picture, which is child
    // 0.
    assertSame(fullScreen.findViewById(R.id.close_button), layout.getChildAt(layout.getChildCount() - 1));
    return (TouchImageView) layout.getChildAt(0);
  }

  private static float[] matrix(ImageView view) {
    float[] values = new float[9];
    // Values come in row-major order, so the Matrix MSCALE_X and MTRANS_X constants index this
    // array.
    view.getImageMatrix().getValues(values);
    return values;
  }

  /** Two fingers put down at the given spans around x = 160 and spread to each next span. */
  private static void pinch(View view, float... spans) {
    MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
    fingers[1].id = 1;
    MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
    // Only the first finger is placed for ACTION_DOWN; the second finger gets its x in the loop
    // before its pointer-down event is sent.
    at[0].x = 160 - spans[0] / 2;
    at[0].y = at[1].y = 200;
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
    int time = 0;
    for (float span : spans) {
      at[0].x = 160 - span / 2;
      at[1].x = 160 + span / 2;
      // The first span sends ACTION_POINTER_DOWN for pointer index 1, and each later span is a
      // move, 20 ms apart. For example, spans 200, 260 and 320 put the fingers at 60 and 260, then
      // 30 and 290, then 0 and 320.
      int action = time == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
      time += 20;
      view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }
    // Lifts finger 1 first and then finger 0, ending the gesture in the order a phone reports it.
    view.dispatchTouchEvent(MotionEvent.obtain(0, time + 20, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
        2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(0, time + 40, MotionEvent.ACTION_UP, 1, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
  }

  @Test
  public void tappingThePictureShowsItFullScreenUntilClose() throws Exception {
    TouchImageView picture = openFullScreenPicture();

    FactsViewFullScreenActivity fullScreen = (FactsViewFullScreenActivity) picture.getContext();
    assertEquals(R.drawable.country_fact3, fullScreen.resId);
    assertEquals(240, picture.getDrawable().getIntrinsicWidth());
    // At fit, the 240-pixel-wide drawable times MSCALE_X fills the view's width to within half a
    // pixel.
    assertEquals(picture.getWidth(), 240 * matrix(picture)[Matrix.MSCALE_X], 0.5f);

    fullScreen.findViewById(R.id.close_button).performClick();
    assertTrue(fullScreen.isFinishing());
  }

  @Test
  public void aPinchZoomsUpToFourTimesAndAZoomedPicturePans() throws Exception {
    TouchImageView picture = openFullScreenPicture();
    float fit = matrix(picture)[Matrix.MSCALE_X];

    // Spreading from 200 to 320 must zoom above 1.2 times but stay below 4.
    pinch(picture, 200, 260, 320);
    float zoom = matrix(picture)[Matrix.MSCALE_X] / fit;
    assertTrue("zoom " + zoom, zoom > 1.2f && zoom < 4);

    // An eightfold spread must stop at exactly four times the fit scale.
    pinch(picture, 200, 400, 800, 1600);
    assertEquals(4, matrix(picture)[Matrix.MSCALE_X] / fit, 0.01f);

    float left = matrix(picture)[Matrix.MTRANS_X];
    Screens.drag(picture, 200, 150);
    // Dragging 50 pixels left must move the zoomed image 50 pixels left.
    assertEquals(left - 50, matrix(picture)[Matrix.MTRANS_X], 0.5f);
  }

  @Test
  public void theGalleryShowsEveryPictureTwoToARowAndATapTurnsThePagerToIt() throws Exception {
    Screens.launch();
    Screens.facts().findViewById(R.id.btnGallary).performClick();
    Intent request = shadowOf(Screens.facts()).peekNextStartedActivityForResult().intent;
    FactsViewGallaryListActivity gallery = Screens.opened(Screens.facts(), FactsViewGallaryListActivity.class);
    ListView list = (ListView) gallery.findViewById(R.id.gallary_list_view);

    // 21 pictures at two per row make 11 rows, and the last row's empty second slot carries tag 0.
    assertEquals(11, list.getAdapter().getCount());
    View lastRow = list.getAdapter().getView(10, null, list);
    assertEquals(R.drawable.country_fact21, lastRow.findViewById(R.id.image1).getTag());
    assertEquals(0, lastRow.findViewById(R.id.image2).getTag());

    View row = list.getChildAt(1);
    // Row 1 holds facts 3 and 4, so clicking image2 must turn the pager to item 3.
    assertEquals(R.drawable.country_fact4, row.findViewById(R.id.image2).getTag());
    row.findViewById(R.id.image2).performClick();
    assertTrue(gallery.isFinishing());
    assertEquals(100, shadowOf(gallery).getResultCode());
    // The fact screen receives the gallery's result code and intent along with the request intent
    // it was started with.
    shadowOf(Screens.facts()).receiveResult(request, 100, shadowOf(gallery).getResultIntent());
    Screens.idle();

    assertEquals(3, Screens.facts().viewPager.getCurrentItem());
    assertEquals("4", Screens.text(Screens.page(), R.id.fact_num_label));
  }

  @Test
  public void closingTheGalleryLeavesThePagerWhereItWas() throws Exception {
    Screens.launch();
    Screens.facts().findViewById(R.id.btnGallary).performClick();
    FactsViewGallaryListActivity gallery = Screens.opened(Screens.facts(), FactsViewGallaryListActivity.class);

    gallery.findViewById(R.id.close_button).performClick();

    assertTrue(gallery.isFinishing());
    assertNotEquals(100, shadowOf(gallery).getResultCode());
    assertEquals(0, Screens.facts().viewPager.getCurrentItem());
  }
}
