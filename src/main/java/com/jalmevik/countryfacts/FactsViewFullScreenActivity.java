/*
 * Shows one fact picture full screen. The drawable id comes from the launching intent under
 * "resId", and the layout's placeholder ImageView is swapped for a zoomable TouchImageView with
 * the same layout parameters. A close button finishes the activity. Flurry sessions open in
 * onStart and close in onStop, and each resume logs a page view and a full-screen tracking event.
 */
package com.jalmevik.countryfacts;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.jalmevik.countryfacts.external.TouchImageView;

public class FactsViewFullScreenActivity extends Activity {

  public int resId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.fact_view_fullscreen);
    
    Bundle mBundle = getIntent().getExtras();
    // The intent must carry extras, or getInt is called on null; FactsViewFullScreenActivity is
    // launched this way by FactsActivity.imageTapped.
    resId = mBundle.getInt("resId");
    
    ImageView iv = (ImageView) findViewById(R.id.full_screen_factPicture);
    ViewGroup.LayoutParams frame = iv.getLayoutParams(); 
    
    // replace the placeholder image with a zoomable view of the same size
    ViewGroup layout = (ViewGroup) findViewById(R.id.full_screen_layout);
    TouchImageView img = new TouchImageView(this);
    img.setLayoutParams(frame); 
    
    layout.removeView(iv);
    Bitmap bm = BitmapFactory.decodeResource(getResources(), resId);
    img.setImageBitmap(bm);
    img.setMaxZoom(4);
    layout.addView(img);
    
    ImageView closeButton = (ImageView) findViewById(R.id.close_button);
    // The zoom view was added last and would draw over the close button, so the button is raised
    // back on top.
    closeButton.bringToFront();
  }
  
  public void closeButtonTapped(View view){
    finish();
  }
  
  public void imageDoubleTapped(View view){
  }
  

  @Override
  protected void onStart() {
    super.onStart();
    FlurryAgent.onStartSession(this, getString(R.string.flurry_api_key));
  }

  @Override
  protected void onResume() {
    super.onResume();
    FlurryAgent.onPageView();
    TrackingManager.track(TrackingManager.TRACKING_PAGE_FULLSCREEN_IMAGE);
  }

  @Override
  protected void onStop() {
    super.onStop();
    FlurryAgent.onEndSession(this);
  }
}
