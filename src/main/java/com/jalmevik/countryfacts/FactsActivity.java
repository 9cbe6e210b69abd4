/*
 * Base screen for one category of country facts. A subclass fills countryFacts and factPictureIds
 * in step, sets categoryKey and the neighbouring tab indices, and then calls onCreate here, which
 * builds the pager and the ad banner and restores the last page viewed. Each settled page change
 * is tracked and its index saved to shared preferences under a key per category. Arrow buttons and
 * edge swipes step through the pages; at either end they switch the host's tab and jump that tab's
 * pager to its last or first page. Other buttons share the fact text or open the picture full
 * screen, as info, or in a gallery.
 */
package com.jalmevik.countryfacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.adwhirl.AdWhirlTargeting;
import com.flurry.android.FlurryAgent;
import com.jalmevik.countryfacts.dataModels.CountryFact;
import com.jalmevik.widget.MyViewPager;
import com.jalmevik.widget.MyViewPagerInterface;

import java.util.ArrayList;
import java.util.Locale;

public class FactsActivity extends Activity implements AdWhirlLayout.AdWhirlInterface, MyViewPagerInterface {
  /**
   * Used as the gallery request code and also as the result code that onActivityResult checks for.
   */
  static final int GALLARY_RESULT_RETURNED = 100;
  
  private ViewPagerAdapter viewPagerAdapter;
  protected SharedPreferences prefs;
  /**
   * Index of the last settled page. It starts at 0, so restoring to page 0 at startup records no
   * view event.
   */
  private int currentPageIndex;
  protected int nextTabIndex;
  protected int prevTabIndex;
  protected MyViewPager viewPager;
  
  public Context context;
  
  /**
   * The two lists stay index-aligned: position i in both describes the same fact and page.
   */
  protected ArrayList<Integer> factPictureIds = new ArrayList<Integer>(0);
  protected ArrayList<CountryFact> countryFacts = new ArrayList<CountryFact>(0);

  protected String categoryKey;
  protected final String LAST_FACT_VIEWED_KEY = "last_fact_viewed_key";

  /**
   * Set by the arrow buttons so that the next settled page is not also counted as a swipe.
   */
  private boolean arrowButtonTapped = false;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.fact);
    context = this;
    
    viewPagerAdapter = new ViewPagerAdapter();
    viewPager = (MyViewPager) findViewById(R.id.viewPager);
    viewPager.activity = this;
    viewPager.setAdapter(viewPagerAdapter);    
    viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
       @Override
       public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         super.onPageScrolled(position, positionOffset, positionOffsetPixels);
         // only once a page has settled: while dragging back, position is already the previous page
         if(currentPageIndex != position && positionOffsetPixels == 0){
           // a swipe is only recorded when the page change wasn't caused by an arrow button
           if(!arrowButtonTapped){
             // if the page that the viewer is coming from has a smaller index than the next page, then they swiped to the left
             if(currentPageIndex < position){
               TrackingManager.track(TrackingManager.TRACKING_EVENT_FACT_CHANGE_SWIPE_LEFT);
             }
             else{
               TrackingManager.track(TrackingManager.TRACKING_EVENT_FACT_CHANGE_SWIPE_RIGHT);
             }
           }

           TrackingManager.track(TrackingManager.TRACKING_EVENT_FACT_VIEW, TrackingManager.TRACKING_PARAM_KEY_FACT_ID, countryFacts.get(position).countryFactId);
           
           // Updating the index here stops this block from repeating on later scroll callbacks at
           // the same position.
           currentPageIndex = position;
           arrowButtonTapped = false;
           savePageViewedState(position);
         }
       }
    });

    setUpAdNetwork();
    setPage();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The Flurry session opened here is closed in onStop, so each start has a matching end.
    FlurryAgent.onStartSession(this, getString(R.string.flurry_api_key));
  }

  @Override
  protected void onResume() {
    super.onResume();
    FlurryAgent.onPageView();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onStop() {
    super.onStop();
    FlurryAgent.onEndSession(this);
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
  
  public void swipedLeftToRightAtEnd(){
    backToPreviousTab();
  }

  public void swipedRightToLeftAtEnd(){    
    advanceToNextTab();
  }
  
  /**
   * The key joins the constant and categoryKey, e.g. "last_fact_viewed_keyHistory", so each tab
   * keeps its own last page. It relies on prefs having been opened by setPage.
   */
  private void savePageViewedState(int fact_num){
    SharedPreferences.Editor editor = prefs.edit(); 
    editor.putInt(LAST_FACT_VIEWED_KEY + categoryKey, fact_num);
    editor.commit();
  }
  
  private void setPage(){
    // The preferences file name joins the app name and the country, so each country build keeps
    // its saved pages separately.
    String prefRealm = getString(R.string.app_name) + "-" + Config.countryName;
    // prefs is assigned before setCurrentItem below, so the page listener can save as soon as the
    // pager moves.
    prefs = getSharedPreferences(prefRealm, MODE_PRIVATE);
    // Falls back to page 0 when this category has no saved page yet.
    int last_fact_viewed = prefs.getInt(LAST_FACT_VIEWED_KEY + categoryKey, 0);

    // move to the last viewed page    
    viewPager.setCurrentItem(last_fact_viewed);
  }
  
  /**
   * descriptionText is used when present. Otherwise a device language of "es" picks the Spanish
   * localization, and any other language picks the English one.
   */
  private String getFactText(int i){
    String factText = "";
    
    if(countryFacts.get(i).descriptionText != null){
      factText = countryFacts.get(i).descriptionText; 
    }
    else{
      if(Locale.getDefault().getLanguage().equals("es")){
        factText = countryFacts.get(i).descriptionTextLocalizations.es;
      }
      else{
        factText = countryFacts.get(i).descriptionTextLocalizations.en;
      }
    }
    return factText;
  }
  
  /**
   * Uses the View-based callbacks. Each page is a fresh fact_container inflated for its position
   * and removed again in destroyItem.
   */
  private class ViewPagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
      // The page count follows the picture list, which has the same length as countryFacts.
      return factPictureIds.size();
    }

    @Override
    public void startUpdate(View arg0) {
    }

    @Override
    public Object instantiateItem(View pagerView, int position) {
      View factContainer = LayoutInflater.from(context).inflate(R.layout.fact_container, null);
            
      ImageView factPicture = (ImageView) factContainer.findViewById(R.id.fact_picture);
      factPicture.setImageResource(factPictureIds.get(position));

      TextView factBody = (TextView) factContainer.findViewById(R.id.factBody);
      factBody.setText(getFactText(position));

      ImageView factNumBackgroundImage = (ImageView) factContainer.findViewById(R.id.fact_num_background_image);
      // 152 of 255, so the number badge background is about 60% opaque.
      factNumBackgroundImage.setAlpha(152);
      
      TextView factNumLabel = (TextView) factContainer.findViewById(R.id.fact_num_label);
      String pictureNumber = countryFacts.get(position).countryFactId;
      factNumLabel.setText(pictureNumber);

      ((ViewPager) pagerView).addView(factContainer, 0);
        // The returned view is itself the page key, which isViewFromObject compares by identity.
        return factContainer;
    }

    @Override
    public void destroyItem(View container, int position, Object view) {
      ((ViewPager) container).removeView((View) view);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override
    public Parcelable saveState() {
      // Returning null keeps no adapter state; the position is restored from shared preferences
      // instead.
      return null;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }
  }
  
  public void adWhirlGeneric(){
    Log.i("AdWhirl SDK", "In adWhirlGeneric()");
  }
  
  private void setUpAdNetwork(){
    // Setup AdWhirl config timeout
    AdWhirlManager.setConfigExpireTimeout(1000 * 60 * 5); //in milliseconds
    
    // Set targeting parameters (all optional)
    AdWhirlTargeting.setAge(30);
    AdWhirlTargeting.setGender(AdWhirlTargeting.Gender.MALE);
    AdWhirlTargeting.setKeywords("travel, education, facts");
    AdWhirlTargeting.setPostalCode("90024");
    AdWhirlTargeting.setTestMode(false);
    
    // Get your live AdWhirl Layout object
    AdWhirlLayout adWhirlLayout = (AdWhirlLayout) findViewById(R.id.adwhirl_layout);
    
    // Passes this activity as the layout's AdWhirlInterface, whose adWhirlGeneric here only logs.
    adWhirlLayout.setAdWhirlInterface(this);
    
    // Resize AdWhirl Layout view to 320x52
    int widthInDpi = 320;
    int heightInDpi = 52;
    float screenDensity = getResources().getDisplayMetrics().density;
    // The sizes are in dp scaled by screen density; for example, a density of 1.5 gives a limit of
    // 480 by 78 pixels.
    adWhirlLayout.setMaxWidth((int) (widthInDpi * screenDensity));
    adWhirlLayout.setMaxHeight((int) (heightInDpi * screenDensity));
    
    adWhirlLayout.invalidate();
  }
  
  public void leftButtonTapped(View view){
    TrackingManager.track(TrackingManager.TRACKING_EVENT_FACT_CHANGE_TAP_LEFT);
    arrowButtonTapped = true;
    // At page 0 there is no earlier page, so the tap moves to the previous tab instead.
    int next = viewPager.getCurrentItem();
    
    if(next == 0){
      backToPreviousTab();
    }
    else{
      viewPager.setCurrentItem(--next, true);
    }
  }
  
  public void backToPreviousTab(){
    // Relies on the static tab host in MainActivity. After the switch, getCurrentView returns the
    // newly shown tab's content.
    MainActivity.mTabHost.setCurrentTab(prevTabIndex);
    MyViewPager nextviewPager = (MyViewPager) MainActivity.mTabHost.getCurrentView().findViewById(R.id.viewPager);
    // Passing getCount, one past the last index, still lands on the last page because ViewPager
    // clamps the index; the jump is not animated.
    nextviewPager.setCurrentItem(nextviewPager.getAdapter().getCount(), false);
  }
    
  public void rightButtonTapped(View view){
    TrackingManager.track(TrackingManager.TRACKING_EVENT_FACT_CHANGE_TAP_RIGHT);
    arrowButtonTapped = true;
    int next = viewPager.getCurrentItem();
    
    // With 5 facts the last index is 4, and a tap there moves to the next tab's first page.
    if(next == (countryFacts.size()-1)){
      advanceToNextTab();
    }
    else{
      viewPager.setCurrentItem(++next, true);
    }
  }
  
  public void advanceToNextTab(){
    MainActivity.mTabHost.setCurrentTab(nextTabIndex);
    MyViewPager nextviewPager = (MyViewPager) MainActivity.mTabHost.getCurrentView().findViewById(R.id.viewPager);
    nextviewPager.setCurrentItem(0, false);
  }
  
  
  public void shareTapped(View view){
    TrackingManager.track(TrackingManager.TRACKING_EVENT_SHARE_TAP);
    Intent shareIntent = new Intent(Intent.ACTION_SEND).setType("text/plain");
    shareIntent.putExtra(Intent.EXTRA_TEXT, getFactText(viewPager.getCurrentItem()));
    // Sends the current page's fact text as plain text through a system chooser with no title.
    startActivity(Intent.createChooser(shareIntent, null));
  }
  
  
  public void imageTapped(View view){
    int id = viewPager.getCurrentItem();
    int resId = factPictureIds.get(id);
    Intent myIntent = new Intent(this, FactsViewFullScreenActivity.class);
    // Only the drawable resource id is passed; FactsViewFullScreenActivity reads it back under the
    // same "resId" key.
    myIntent.putExtra("resId", resId);
    startActivity(myIntent);
  }
  
  public void infoButtonTapped(View view){
    int id = viewPager.getCurrentItem();
    int resId = factPictureIds.get(id);
    Intent myIntent = new Intent(this, FactsViewInfoActivity.class);
    // Passes the same id under the same key as imageTapped, but opens FactsViewInfoActivity.
    myIntent.putExtra("resId", resId);
    startActivity(myIntent);
  }

  public void gallaryTapped(View view){
    Intent myIntent = new Intent(getApplicationContext(), FactsViewGallaryListActivity.class);
    // Passes this tab's whole picture list; the picked picture comes back through
    // onActivityResult.
    myIntent.putIntegerArrayListExtra("factPictureIds", factPictureIds);
    startActivityForResult(myIntent, GALLARY_RESULT_RETURNED);
  }

  @Override
  protected void onActivityResult (int requestCode, int resultCode, Intent resultIntent){
    super.onActivityResult(requestCode, resultCode, resultIntent);
    if (resultCode == GALLARY_RESULT_RETURNED) {
        int tappedResId = resultIntent.getExtras().getInt("resId");
        // indexOf gives the first page showing that picture, or -1 if the id is not in this tab's
        // list.
        int index = factPictureIds.indexOf(tappedResId);
        
        viewPager.setCurrentItem(index, true); 
    }
  }
}
