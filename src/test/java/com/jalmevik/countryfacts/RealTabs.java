/*
 * Replaces Robolectric's shadows of TabHost, TabSpec, TabActivity and ActivityGroup with empty
 * ones so that the framework code runs. It also shadows LocalActivityManager.startActivity to
 * build each tab's activity through Robolectric. These shadows act only in tests whose Robolectric
 * configuration names them.
 */
package com.jalmevik.countryfacts;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the framework's own TabHost run in place of Robolectric's shadow, and starts each tab's
 * activity through Robolectric, since Robolectric cannot launch an embedded activity.
 */
public class RealTabs {
  @Implements(TabHost.class) public static class RealTabHost extends ShadowViewGroup {}
  @Implements(TabHost.TabSpec.class) public static class RealTabSpec {}
  @Implements(TabActivity.class) public static class RealTabActivity extends ShadowActivity {}
  @Implements(ActivityGroup.class) public static class RealActivityGroup extends ShadowActivity {}

  @Implements(LocalActivityManager.class)
  public static class TabActivities {
    private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
    private ActivityController<? extends Activity> resumed;

    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
      // Each tab id keeps one controller, so returning to a tab resumes its existing activity
      // rather than creating another.
      ActivityController<? extends Activity> controller = started.get(id);
      // Only one tab activity is resumed at a time. Starting a different id pauses the previous
      // activity, while starting the same id again skips the pause.
      if (resumed != null && resumed != controller) {
        resumed.pause();
      }
      if (controller == null) {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Brings a new activity up to just before resume, which follows below for both new and
        // reused controllers.
        controller = Robolectric.buildActivity(type, intent).create().start().postCreate(null);
        started.put(id, controller);
      }
      resumed = controller.resume();
      // TabHost shows the tab's content from the returned window's decor view.
      return controller.get().getWindow();
    }
  }
}
