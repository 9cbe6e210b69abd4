/*
 * Shows the country fact pictures as a scrolling grid, two per row, and returns the picture the
 * user taps to the activity that started this one. GallaryListAdapter takes its row count from
 * CountryFactsImporter.countryFacts and its picture ids from CountryFactsImporter.factPictureIds,
 * so both arrays must be filled before the list is shown. Each ImageView carries its resource id
 * as its tag. The shared click listener reads that tag, puts it in the result Intent under "resId"
 * and finishes. A Flurry session opens in onStart and closes in onStop, and a page view is logged
 * on each resume.
 */
package com.jalmevik.countryfacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.jalmevik.widget.CountryFactsImporter;

public class FactsViewGallaryListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fact_gallarylist);
		

		ListView listview = (ListView) findViewById(R.id.gallary_list_view);		
		// The adapter is given an empty backing array, but it overrides getCount and getView, so
		// its rows come from the importer's static arrays.
		GallaryListAdapter adapter = new GallaryListAdapter(this);
		listview.setAdapter(adapter);	
		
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
		  TrackingManager.track(TrackingManager.TRACKING_PAGE_IMAGE_LIST);
		}
	  @Override
	  protected void onStop()
	  {
	        super.onStop();
	       FlurryAgent.onEndSession(this);
	  }
	
	
	public void closeButtonTapped(View view) {
		finish();
	}
	
	
	
	public class GallaryListAdapter extends ArrayAdapter<String> {
		private final Context context;

		public GallaryListAdapter(Context context) {
			super(context, R.layout.fact_gallarylist_item, new String[0]);
			this.context = context;
		}

		@Override
		public int getCount() {
			
			int countryFactsCount = CountryFactsImporter.countryFacts.length;
			
			// With 7 facts this gives (7 + 1) / 2 = 4 rows, and the last row holds fact 6 alone.
			int maxCoulumn = 2;
			
			// two images per row, rounded up
			return (countryFactsCount + maxCoulumn - 1) / maxCoulumn;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view;
			// A recycled row already has its listeners, heights and ViewHolder tag, so only a
			// newly inflated row needs that setup.
			if (convertView == null) {

				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.fact_gallarylist_item, parent,
						false);

				// set up the ViewHolder and store it as the tag
				holder = new ViewHolder();
				
				
				holder.image1 = (ImageView) view.findViewById(R.id.image1);
				holder.image1.setClickable(true);
				holder.image1.setOnClickListener(gallayImageClickListener);
				holder.image2 = (ImageView) view.findViewById(R.id.image2);
				holder.image2.setClickable(true);
				holder.image2.setOnClickListener(gallayImageClickListener);
				
				
				// square images, half the display width each
				WindowManager w = (WindowManager) getSystemService(WINDOW_SERVICE);
				Display d = w.getDefaultDisplay();
					
				// On a 480-pixel-wide display each image gets a height of 240.
				int width = d.getWidth()/2;
				
				
				holder.image1.getLayoutParams().height = width;
				holder.image2.getLayoutParams().height = width;
				
				
				
				
				view.setTag(holder);
			} else {
				view = convertView;
			}

			holder = (ViewHolder) view.getTag();

			
			int imageId = CountryFactsImporter.factPictureIds[position*2];
			holder.image1.setImageResource(imageId);
			// The id is kept as the tag so the click listener can hand it back without working out
			// the position again.
			holder.image1.setTag(imageId);
			
			
			
			// With an odd count the last row has no second picture. Id 0 leaves that slot empty and
			// not clickable.
			if(position*2+1 < CountryFactsImporter.countryFacts.length) {
				imageId = CountryFactsImporter.factPictureIds[position*2+1];
			}
			else {
				imageId = 0;
			}
				
			holder.image2.setImageResource(imageId);
			holder.image2.setTag(imageId);
			// Clickability is set on every bind because a recycled view from the half-empty last
			// row may be reused for a full row, and the other way round.
			holder.image2.setClickable(imageId != 0);
			
			
			
			return view;
		}
		
		
		public View.OnClickListener gallayImageClickListener = new View.OnClickListener()
		{
			public void onClick(View v) {
				
				// The tag was set from an int in getView, so it unboxes back to the picture's
				// resource id.
				int resId = (Integer)v.getTag();
				
				
				Log.i("CountryFacts","resId:"+resId);
				
				Intent myIntent = new Intent();
				myIntent.putExtra("resId", resId);
				// The id goes back with FactsActivity.GALLARY_RESULT_RETURNED as the result code,
				// so the caller has to check for that code and not for RESULT_OK.
				setResult(FactsActivity.GALLARY_RESULT_RETURNED,myIntent);
				finish();

			}
		};
	}

	/**
	 * Caches the two ImageViews of a row so that rebinding a recycled row skips findViewById.
	 */
	static class ViewHolder {
		protected ImageView image1;
		protected ImageView image2;
	}
	
}
