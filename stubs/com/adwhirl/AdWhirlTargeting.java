/*
 * Stand-in for the AdWhirl ad SDK's targeting, which no registry serves. It sends nothing: it logs
 * each setting it is given under the tag "AdWhirl".
 */
package com.adwhirl;

import android.util.Log;

public final class AdWhirlTargeting {
  private static final String TAG = "AdWhirl";

  public enum Gender {
    MALE
  }

  private AdWhirlTargeting() {
  }

  public static void setAge(int age) {
    Log.i(TAG, "targeting age: " + age);
  }

  public static void setGender(Gender gender) {
    Log.i(TAG, "targeting gender: " + gender);
  }

  public static void setKeywords(String keywords) {
    Log.i(TAG, "targeting keywords: " + keywords);
  }

  public static void setPostalCode(String postalCode) {
    Log.i(TAG, "targeting postal code: " + postalCode);
  }

  public static void setTestMode(boolean testMode) {
    Log.i(TAG, "test mode: " + testMode);
  }
}
