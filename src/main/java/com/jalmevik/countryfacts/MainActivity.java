/*
 * Hosts the category tabs. It loads the facts into CountryFactsImporter, then builds nine tabs
 * tagged "0" to "8", each starting a facts activity, inside a TabbedHorizontalScrollView that
 * centres the active tab. On every tab change the listener gives the scroller the new index and
 * logs a tap or a swipe event, chosen by the scroller's tabSwiped flag. It also saves the index to
 * SharedPreferences. On the first resume a delayed task measures the tab width, pads the two outer
 * tabs and then restores the saved tab through setTab.
 */
package com.jalmevik.countryfacts;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;

import com.flurry.android.FlurryAgent;
import com.jalmevik.widget.CountryFactsImporter;
import com.jalmevik.widget.TabbedHorizontalScrollView;

public class MainActivity extends TabActivity {

	
    public static TabHost mTabHost;
    private TabbedHorizontalScrollView scroller; 
    /**
     * setupTab sets these for tags "0" and "8", and the delayed task in onResume pads both, so the
     * two tabs must exist before that task runs.
     */
    private View leftMostTab;
    private View rightMostTab;
    private SharedPreferences prefs; 
    /**
     * The key under which saveTabState stores, and setTab reads, the current tab index.
     */
    private final String LAST_SELECTED_TAB_KEY = "last_selected_tab_key";
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the facts that ship with the app, loaded before any tab reads them
		CountryFactsImporter.countryFacts = CountryFactsImporter.initializeFacts(this);
		
		setContentView(R.layout.main);
		
    	 mTabHost = getTabHost();
    	 
    	 
    	 
    	 
    	 scroller = (TabbedHorizontalScrollView)findViewById(R.id.scroller);
    	 // a tab can change (a quick tap, a restored state) before setTab runs, and each change is saved here
    	String prefRealm = getString(R.string.app_name) + "-" + Config.countryName;
 		// The prefs file is named from app_name plus the country, private to the app.
 		prefs = getSharedPreferences(prefRealm, MODE_PRIVATE);

		// add all tabs 
		 scroller.tabHost = mTabHost;
    	 
    	 // Tags must be numeric strings because the change listener parses them with
    	 // Integer.parseInt into the scroller's index. They are added in order, so tag n is also
    	 // tab index n.
    	 Intent intentAll = new Intent().setClass(this, FactsAllActivity.class);
    	 setupTab("0", R.drawable.ic_tab_all, intentAll);
    	 
    	 
    	 Intent intentAchievements = new Intent().setClass(this, FactsAchievementsActivity.class);
    	 setupTab("1", R.drawable.ic_tab_achievements, intentAchievements);
    	 
    	 
    	 Intent intentCulture = new Intent().setClass(this, FactsCultureActivity.class);
    	 setupTab("2", R.drawable.ic_tab_culture, intentCulture);
    	 
    	 
    	 Intent intentGeography = new Intent().setClass(this, FactsGeographyActivity.class);
    	 setupTab("3", R.drawable.ic_tab_geography, intentGeography);
    	 
    	 
    	 Intent intentEconomy = new Intent().setClass(this, FactsEconomyActivity.class);
    	 setupTab("4", R.drawable.ic_tab_economy, intentEconomy);
    	 
    	 
    	 Intent intentHistory = new Intent().setClass(this, FactsHistoryActivity.class);
    	 setupTab("5", R.drawable.ic_tab_history, intentHistory);
    	 
    	 
    	 Intent intentNature = new Intent().setClass(this, FactsNatureActivity.class);
    	 setupTab("6", R.drawable.ic_tab_nature, intentNature);
    	 
    	 
    	 Intent intentPeople = new Intent().setClass(this, FactsPeopleActivity.class);
    	 setupTab("7", R.drawable.ic_tab_people, intentPeople);
    	 
    	 
    	 Intent intentPolitics= new Intent().setClass(this, FactsPoliticsActivity.class);
    	 setupTab("8", R.drawable.ic_tab_politics, intentPolitics);
    	 
    	 
    	 mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
 			@Override
 			public void onTabChanged(String tabid) {
 				Log.i("CountryFacts","tabid:"+tabid);
 				
 				scroller.activeTab = Integer.parseInt(tabid);
 				scroller.centerActiveTab();
 				
 				// tabSwiped picks the event name. It is cleared after every change, so the next
 				// change counts as a tap unless the flag is set again.
 				if(scroller.tabSwiped==false)
 				{
 					TrackingManager.track(TrackingManager.TRACKING_EVENT_CATEGORY_CHANGE_TAP, TrackingManager.TRACKING_PARAM_KEY_CATEGORY_ID, tabid);
 				}
 				else
 				{
 					TrackingManager.track(TrackingManager.TRACKING_EVENT_CATEGORY_CHANGE_SWIPE, TrackingManager.TRACKING_PARAM_KEY_CATEGORY_ID, tabid);
 				}
 				
 				scroller.tabSwiped = false;
 				
 				//Save current tab for further use
 				saveTabState();
 				
 				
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
		  TrackingManager.track(TrackingManager.TRACKING_PAGE_HOME);
		  
		  // once the tabs are laid out, pad the outer tabs so the first and last can be centered
		  if (scroller.tabWidth == 0) {
				// The 100 ms delay lets the tabs be laid out, so getWidth returns their real size
				// and not 0.
				scroller.postDelayed(new Runnable() {
					@Override
					public void run() {
						
						Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
						int w = display.getWidth();
						
						
						ViewGroup leftMostTabContainer = (ViewGroup)leftMostTab.findViewById(R.id.tab_container); 
						
						
						scroller.tabWidth = leftMostTabContainer.getWidth();
						
						// On a 480-pixel display a 96-pixel tab gets (480 - 96) / 2 = 192 pixels
						// of left padding, so the first tab can scroll to the centre. The last tab
						// gets the same padding on its right.
						leftMostTabContainer.setPadding(
								(w - leftMostTabContainer.getWidth()) / 2,
								0,
								0,
								0);
						ViewGroup rightMostTabContainer = (ViewGroup)rightMostTab.findViewById(R.id.tab_container); 
						rightMostTabContainer.setPadding(
								0,
								0,
								(w - rightMostTabContainer.getWidth()) / 2,
								0);
						
						// The saved tab is restored only after the padding is applied, so centring
						// works on the padded layout.
						setTab();
										
					}
				}, 100);
			}
			
		}
	  @Override
	    protected void onPause() 
	  {
		  super.onPause();
	  }
	  @Override
	  protected void onStop()
	  {
	        super.onStop();
	       FlurryAgent.onEndSession(this);
	  }
	  @Override
	  protected void onDestroy()
	  {
	        super.onDestroy();
	       
	  }
	  

    //If app was closed with scrolled tab, 
    //we want to remember which tab was last at center
    private void setTab() {
		// restore last selected tab
    	// Falls back to the first tab when nothing has been saved.
    	final int tabIndex = prefs.getInt(LAST_SELECTED_TAB_KEY,0);
    	scroller.activeTab = tabIndex;
    	
    	// The tab is set 10 ms later. If this changes the current tab, the change listener centres
    	// it and saves the index again.
    	mTabHost.postDelayed(new Runnable() {
			@Override
			public void run() {
				mTabHost.setCurrentTab(tabIndex);
			}
		}, 10);
    	
	}

	/**
	 * Inflates a tab_container indicator showing the given icon and adds a tab whose content is
	 * the given activity intent.
	 */
	private void setupTab(final String tag, int resid, final Intent intent) {
    	   	 
    	 View tabview;
	     final Context ctx = mTabHost.getContext();
	     tabview = LayoutInflater.from(ctx).inflate(R.layout.tab_container, null);
	       

	     
	     final ImageView iv = (ImageView)tabview.findViewById(R.id.tabImage);
	     
	     
	        
		 iv.setImageResource(resid);
		 
		 if(tag.equals("0"))
		 {
			leftMostTab = tabview;
		 }
		 else
		 if(tag.equals("8"))
		 {
			rightMostTab = tabview;
		 }
		
		 mTabHost.addTab(mTabHost.newTabSpec(tag).setIndicator(tabview).setContent(intent));
	 }
    
	
	
	
    
    /**
     * Uses the prefs assigned in onCreate.
     */
    private void saveTabState()
    {
    	 // commit writes synchronously, so the index is stored before onTabChanged returns.
    	 SharedPreferences.Editor editor = prefs.edit();
    	 int position = mTabHost.getCurrentTab();
    	 editor.putInt(LAST_SELECTED_TAB_KEY, position);
    	 editor.commit();
    }
    
    
}
