/*
 * Shows a map centred on the country from Config.countryLat and Config.countryLon at zoom level 5,
 * with built-in zoom controls. A two-button segmented control switches the map between street and
 * satellite imagery, and the map starts in street mode. A Flurry session opens in onStart and
 * closes in onStop, and a page view is logged on each resume.
 */
package com.jalmevik.countryfacts;

import android.os.Bundle;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.jalmevik.widget.SegmentedControls;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;

public class FactsViewMapActivity extends MapActivity 
{
     
    private MapView mapView;	 
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fact_mapview);
        // Configure the Map
        mapView = (MapView) findViewById(R.id.fact_mapview);
       
        mapView.setBuiltInZoomControls(true);
        mapView.setSatellite(false);
        MapController myMapController = mapView.getController();
        
        
        
        // The coordinates are turned into Float and then scaled to integer microdegrees below; for
        // example, 12.5 becomes 12500000.
        Float latFloat = new Float(Config.countryLat);
        Float lonFloat = new Float(Config.countryLon);
        
        // GeoPoint takes microdegrees
        int lat = (int) (latFloat*1E6f);
        int lon = (int) (lonFloat*1E6f);
        
        
        GeoPoint center = new GeoPoint(lat,lon);
        myMapController.animateTo(center);
        myMapController.setZoom(5);
        
        
        
        
        SegmentedControls segControl = (SegmentedControls) findViewById(R.id.segmented);
		
        segControl.clearButtons();
		segControl.addButtons("Street Map","Satellite");
		
		
		// Index 0 is pushed to match setSatellite(false) above, so the control and the map agree
		// at the start.
		segControl.setPushedButtonIndex(0);
		segControl.setOnClickListener(new SegmentedControls.OnClickListenerSegmentedControls()
		{
			public void onClick(int index)
			{
				// Every index other than 0 turns satellite imagery on.
				if(index==0)
				{
					mapView.setSatellite(false);
					
				}
				else
				{
					//it is satellite view
					mapView.setSatellite(true);
					
				}
			}
						
		});
        
        
        
        
    }

    
    @Override
    protected void onStart()
    {
       super.onStart();
      FlurryAgent.onStartSession(this, getString(R.string.flurry_api_key));
    }
    @Override
	  protected void onResume() {
		  super.onResume();
		  FlurryAgent.onPageView();
		  TrackingManager.track(TrackingManager.TRACKING_PAGE_MAP);
		}
    
    @Override
    protected void onStop()
    {
          super.onStop();
         FlurryAgent.onEndSession(this);
    }
    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }
    
    public void closeButtonTapped(View view) {
		finish();
	}

}
