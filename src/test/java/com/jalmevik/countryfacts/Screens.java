package com.jalmevik.countryfacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Starts the app as a phone's launcher would and reads what its screens show. */
final class Screens {
  private Screens() {
  }

  private static MainActivity main;

  static MainActivity launch() throws ClassNotFoundException {
    Context context = RuntimeEnvironment.getApplication();
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    main = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
    idle();
    return main;
  }

  /**
   * Lets a second pass, with the work the app posts (the tab strip's 100 ms and 10 ms among it).
   * Robolectric draws no frames, so the main window is drawn here every 16 ms, which moves its
   * scroll animations on as a phone's screen would.
   */
  static void idle() {
    View window = main.getWindow().getDecorView();
    Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
    for (int frame = 0; frame < 60; frame++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      window.draw(canvas);
    }
  }

  static FactsActivity facts() {
    return (FactsActivity) MainActivity.mTabHost.getCurrentView().findViewById(R.id.viewPager).getContext();
  }

  /** The page that the current tab's pager shows. */
  static View page() {
    ViewGroup pager = facts().viewPager;
    for (int i = 0; i < pager.getChildCount(); i++) {
      if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
        return pager.getChildAt(i);
      }
    }
    return null;
  }

  static String text(View parent, int id) {
    return ((TextView) parent.findViewById(id)).getText().toString();
  }

  static String text(Activity activity, int id) {
    return text(activity.getWindow().getDecorView(), id);
  }

  static void tapTab(int index) {
    MainActivity.mTabHost.getTabWidget().getChildTabViewAt(index).performClick();
    idle();
  }

  /**
   * A finger put down on the view at fromX, moved to toX and lifted. Like a phone's input
   * pipeline, it first puts the window in touch mode, where a fling moves no focus.
   */
  static void drag(View view, float fromX, float toX) {
    ReflectionHelpers.callInstanceMethod(view.getViewRootImpl(), "ensureTouchMode", ClassParameter.from(boolean.class, true));
    long start = SystemClock.uptimeMillis();
    float y = view.getHeight() / 2f;
    view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, y, 0));
    for (int step = 1; step <= 20; step++) {
      float x = fromX + (toX - fromX) * step / 20;
      view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(start, start + 210, MotionEvent.ACTION_UP, toX, y, 0));
    idle();
  }

  /** Builds and shows the activity that the given one started last, checking that it is of the given type. */
  static <T extends Activity> T opened(Activity from, Class<T> type) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  static List<String> tracked() {
    return logged("FlurryAgent");
  }

  static List<String> logged(String tag) {
    List<String> messages = new ArrayList<String>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      messages.add(item.msg);
    }
    return messages;
  }
}
