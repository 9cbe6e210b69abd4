/*
 * Builds the All tab from every imported fact in importer order, with no category filter. It then
 * sets the tab neighbours and preference key before the shared setup runs.
 */
package com.jalmevik.countryfacts;

import android.os.Bundle;
import android.widget.TextView;

import com.jalmevik.countryfacts.dataModels.CountryFact;
import com.jalmevik.widget.CountryFactsImporter;

public class FactsAllActivity extends FactsActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    for(int i=0; i<CountryFactsImporter.countryFacts.length; i++){
      CountryFact fact = CountryFactsImporter.countryFacts[i];
      int factPictureId = CountryFactsImporter.factPictureIds[i];
      
      factPictureIds.add(factPictureId);
      countryFacts.add(fact);
    }
    
    nextTabIndex = 1;
    // The previous index 8 makes this tab the next step after Politics, whose next index is 0, so
    // the tabs form a cycle.
    prevTabIndex = 8;
    categoryKey = "All";
    
    super.onCreate(savedInstanceState);
    
    TextView title = (TextView) findViewById(R.id.factTitle); 
    title.setText("All");    
  }  
}
