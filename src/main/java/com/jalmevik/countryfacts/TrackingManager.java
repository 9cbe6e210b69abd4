/*
 * Names the pages, events and parameter keys used for analytics and sends them to Flurry. The
 * one-argument track logs a bare event name. The three-argument form wraps a single key and value
 * in a map. Both pass true as the timed flag to FlurryAgent.logEvent, so every call is logged as a
 * timed event. Activities log page names on resume, and the tab listener logs the category change
 * events.
 */
package com.jalmevik.countryfacts;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class TrackingManager {

	
	
	public final static String TRACKING_PAGE_HOME = "home";
	public final static String TRACKING_PAGE_INFO = "info";
	public final static String TRACKING_PAGE_IMAGE_LIST = "image-list";
	public final static String TRACKING_PAGE_FULLSCREEN_IMAGE = "fullscreen-image";
	
	
	public final static String TRACKING_PAGE_MAP = "map";
	public final static String TRACKING_PAGE_WEB = "web";
	
	
	/**
	 * Sent with TRACKING_PARAM_KEY_CATEGORY_ID and the tab tag as its value. Tap or swipe is
	 * chosen by how the tab changed.
	 */
	public final static String TRACKING_EVENT_CATEGORY_CHANGE_TAP = "category-change-tap";
	public final static String TRACKING_EVENT_CATEGORY_CHANGE_SWIPE = "category-change-swipe";
	
	public final static String TRACKING_EVENT_FACT_CHANGE_TAP_LEFT = "fact-change-tap-left";
	public final static String TRACKING_EVENT_FACT_CHANGE_TAP_RIGHT = "fact-change-tap-right";
	public final static String TRACKING_EVENT_FACT_CHANGE_SWIPE_LEFT = "fact-change-swipe-left";
	public final static String TRACKING_EVENT_FACT_CHANGE_SWIPE_RIGHT = "fact-change-swipe-right";
	
	public final static String TRACKING_EVENT_SHARE_TAP = "share-tap";
	
	public final static String TRACKING_EVENT_SHARE_FACEBOOK = "share-facebook";
	public final static String TRACKING_EVENT_SHARE_TWITTER = "share-twitter";
	public final static String TRACKING_EVENT_SHARE_EMAIL = "share-email";
	public final static String TRACKING_EVENT_SHARE_SMS = "share-sms";
	
	
	public final static String TRACKING_EVENT_SHARE_FACEBOOK_SUCCESS = "share-facebook-success";
	public final static String TRACKING_EVENT_SHARE_TWITTER_SUCCESS = "share-twitter-success";
	public final static String TRACKING_EVENT_SHARE_EMAIL_SUCCESS = "share-email-success";
	public final static String TRACKING_EVENT_SHARE_SMS_SUCCESS = "share-sms-success";
	
	
	public final static String TRACKING_EVENT_FACT_VIEW = "fact-view";
	public final static String TRACKING_EVENT_EXTERNAL_OPEN_LINK = "external-open-link";
	

	/**
	 * Keys for the three-argument track, which carries one key per call.
	 */
	public final static String TRACKING_PARAM_KEY_CATEGORY_ID = "category-id";
	public final static String TRACKING_PARAM_KEY_FACT_ID = "fact-id";
	public final static String TRACKING_PARAM_KEY_URL = "url";
	
	public static void track(String event, String paramKey, String paramValue){
		
			// Each call builds a new map holding exactly one entry. HashMap accepts a null key or
			// value, so nulls are passed on unchanged.
			Map<String, String> parameters = new HashMap<String, String>();
        
			parameters.put(paramKey, paramValue);
			
			FlurryAgent.logEvent(event, parameters, true);		  				  
	}
	
	public static void track(String event){
			  		FlurryAgent.logEvent(event, true);		  				  
	}
}
