/*
 * Stand-in for the Google Maps add-on's map view, which no registry serves. It draws no map and
 * fetches no tiles: it keeps the centre, zoom and satellite mode it is given.
 */
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
  GeoPoint center;
  int zoomLevel;
  private boolean satellite;
  private final MapController controller = new MapController(this);

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setBuiltInZoomControls(boolean on) {
  }

  public void setSatellite(boolean on) {
    satellite = on;
  }

  public boolean isSatellite() {
    return satellite;
  }

  public MapController getController() {
    return controller;
  }

  public GeoPoint getMapCenter() {
    return center;
  }

  public int getZoomLevel() {
    return zoomLevel;
  }
}
