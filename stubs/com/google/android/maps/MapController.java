/*
 * Stand-in for the Google Maps add-on's map controller, which no registry serves: it hands the
 * centre and zoom to its MapView, which keeps them.
 */
package com.google.android.maps;

public class MapController {
  private final MapView mapView;

  MapController(MapView mapView) {
    this.mapView = mapView;
  }

  public void animateTo(GeoPoint point) {
    mapView.center = point;
  }

  public int setZoom(int zoomLevel) {
    mapView.zoomLevel = zoomLevel;
    return zoomLevel;
  }
}
