/*
 * Holds this build's fixed country settings: its name, its Wikipedia page, and its latitude and
 * longitude as strings, set in a static initializer.
 */
package com.jalmevik.countryfacts;

public class Config {
	  public static final String countryName;
	  public static final String countryWikiUrl;
	  public static final String countryLat;
	  public static final String countryLon;
  
    static{
      countryName = "Philippines";
      countryWikiUrl = "http://en.wikipedia.org/wiki/Philippines";
      countryLat = "12.8797210";
      countryLon = "121.7740170";
	}
}
