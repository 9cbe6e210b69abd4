/*
 * Stand-in for the Flurry analytics SDK, which no registry serves. It sends nothing anywhere: it
 * writes each session start and end, page view and event, with its parameters, to the log under
 * the tag "FlurryAgent".
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
  private static final String TAG = "FlurryAgent";

  private FlurryAgent() {
  }

  public static void onStartSession(Context context, String apiKey) {
    Log.i(TAG, "session start: " + context.getClass().getSimpleName());
  }

  public static void onEndSession(Context context) {
    Log.i(TAG, "session end: " + context.getClass().getSimpleName());
  }

  public static void onPageView() {
    Log.i(TAG, "page view");
  }

  public static void logEvent(String eventId, boolean timed) {
    Log.i(TAG, "event: " + eventId);
  }

  public static void logEvent(String eventId, Map<String, String> parameters, boolean timed) {
    Log.i(TAG, "event: " + eventId + " " + parameters);
  }
}
