/*
 * Stand-in for the AdWhirl ad SDK's manager, which no registry serves. It fetches no ad
 * configuration: it logs the timeout it is given under the tag "AdWhirl".
 */
package com.adwhirl;

import android.util.Log;

public final class AdWhirlManager {
  private AdWhirlManager() {
  }

  public static void setConfigExpireTimeout(long timeout) {
    Log.i("AdWhirl", "config expire timeout: " + timeout);
  }
}
