/*
 * Shows a title made of the app name and the country, a sectioned list whose current section title
 * stays pinned at the top, and buttons that open the web and map screens. MyAmazingAdapter
 * flattens a list of (section title, rows) pairs into one run of positions. getItem,
 * getSectionForPosition and getPositionForSection each walk the sections and add up their sizes to
 * map between the two. getAllData builds one section, "Other Applications:", with no rows, so the
 * list has no items. A Flurry session opens in onStart and closes in onStop.
 */
package com.jalmevik.countryfacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.foound.widget.AmazingAdapter;
import com.foound.widget.AmazingListView;

import java.util.ArrayList;
import java.util.List;

public class FactsViewInfoActivity extends Activity {
	
	
	private AmazingListView listView;
        public int resId;
        
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fact_view_detail);
		
		
		listView = (AmazingListView) findViewById(R.id.detail_list_view);
	
		// configurePinnedHeader casts this pinned view straight to TextView, so the root of
		// list_section_header has to be a TextView.
		listView.setPinnedHeaderView(LayoutInflater.from(this).inflate(R.layout.list_section_header, listView, false));
			
		// Sets the adapter
		AmazingAdapter adapter = new MyAmazingAdapter();
		listView.setAdapter(adapter);
		
		
		TextView textView = (TextView) findViewById(R.id.factTitle);
		// The title joins the app's display name and Config.countryName with " - ".
		textView.setText(getString(R.string.app_display_name)+" - "+Config.countryName);
		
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
		  TrackingManager.track(TrackingManager.TRACKING_PAGE_INFO);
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
	
	public void wikiButtonTapped(View view) {
		Intent myIntent = new Intent(this, FactsViewWebActivity.class);
		startActivity(myIntent);
	}
	public void mapButtonTapped(View view) {
		Intent myIntent = new Intent(this, FactsViewMapActivity.class);
		startActivity(myIntent);
	}
	class MyAmazingAdapter extends AmazingAdapter {
		/**
		 * Built once when the adapter is created and never reassigned, so no data-change
		 * notification is sent.
		 */
		private List<Pair<String, List<String>>> allData = getAllData();

		
		private final List<Pair<String, List<String>>> getAllData() {
			
			List<Pair<String, List<String>>> newData = new ArrayList<Pair<String, List<String>>>();
			newData.add(new Pair<String, List<String>>("Other Applications:", new ArrayList<String>(0)));
			
						
			return newData;
		}

		@Override
		public int getCount() {
			int res = 0;
			for (int i = 0; i < allData.size(); i++) {
				res += allData.get(i).second.size();
			}
			return res;
		}

		
		@Override
		public String getItem(int position) {
			// c holds the first flat position of the current section. With sections of sizes 3 and
			// 2, position 4 falls in section 1 at index 4 - 3 = 1. A position past the last row
			// gives null.
			int c = 0;
			for (int i = 0; i < allData.size(); i++) {
				if (position >= c && position < c + allData.get(i).second.size()) {
					return allData.get(i).second.get(position - c);
				}
				c += allData.get(i).second.size();
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		protected void onNextPageRequested(int page) {
		}

		@Override
		protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
			// Rows flagged to show a header get their section's title. The others hide the header
			// with GONE so it takes no space.
			if (displaySectionHeader) {
				view.findViewById(R.id.header).setVisibility(View.VISIBLE);
				TextView lSectionTitle = (TextView) view.findViewById(R.id.header);
				lSectionTitle.setText(getSections()[getSectionForPosition(position)]);
			} else {
				view.findViewById(R.id.header).setVisibility(View.GONE);
			}
		}

		@Override
		public View getAmazingView(int position, View convertView, ViewGroup parent) {
			View res = convertView;
			// A recycled row is reused as it is, and only its text is replaced.
			if (res == null)
				res = getLayoutInflater().inflate(R.layout.list_item_row, null);

			
			TextView lName = (TextView) res.findViewById(R.id.lName);
			String rowText = getItem(position);
			lName.setText(rowText);

			return res;
		}

		@Override
		public void configurePinnedHeader(View v, int position, int alpha) {
			TextView header = (TextView) v;
			header.setText(getSections()[getSectionForPosition(position)]);
		}

		@Override
		public int getPositionForSection(int section) {
			// Out-of-range sections are clamped to the first or the last one. With two sections,
			// section 5 becomes section 1, whose first position is the size of section 0. If there
			// are no sections the loop never runs and 0 is returned.
			if (section < 0)
				section = 0;
			if (section >= allData.size())
				section = allData.size() - 1;
			int c = 0;
			for (int i = 0; i < allData.size(); i++) {
				if (section == i) {
					return c;
				}
				c += allData.get(i).second.size();
			}
			return 0;
		}

		
		@Override
		public int getSectionForPosition(int position) {
			// Returns -1 when the position lies past every section.
			int c = 0;
			for (int i = 0; i < allData.size(); i++) {
				if (position >= c && position < c + allData.get(i).second.size()) {
					return i;
				}
				c += allData.get(i).second.size();
			}
			return -1;
		}

		@Override
		public String[] getSections() {
			String[] res = new String[allData.size()];
			for (int i = 0; i < allData.size(); i++) {
				res[i] = allData.get(i).first;
			}
			return res;
		}
	}
	
	
}
