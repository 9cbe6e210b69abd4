/*
 * Builds the Culture tab by keeping the facts whose category id is "2". Facts and picture ids are
 * taken by the same index from the importer's arrays so the two lists stay aligned, and then the
 * tab neighbours and preference key are set.
 */
package com.jalmevik.countryfacts;

import android.os.Bundle;
import android.widget.TextView;

import com.jalmevik.countryfacts.dataModels.Category;
import com.jalmevik.countryfacts.dataModels.CountryFact;
import com.jalmevik.widget.CountryFactsImporter;

public class FactsCultureActivity extends FactsActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    for(int i=0; i<CountryFactsImporter.countryFacts.length; i++){
      CountryFact fact = CountryFactsImporter.countryFacts[i];
      int factPictureId = CountryFactsImporter.factPictureIds[i];
      
      for(Category category : fact.categories){
        // A fact that lists "2" twice would be added twice, since the inner loop does not stop
        // after a match.
        if(category.categoryId.equals("2")){
          factPictureIds.add(factPictureId);
          countryFacts.add(fact);
        }
      }
    }
    
    nextTabIndex = 3;
    prevTabIndex = 1;
    categoryKey = "Culture";
    
    super.onCreate(savedInstanceState);
    
    TextView title = (TextView) findViewById(R.id.factTitle); 
    title.setText("Culture");
  }
}
