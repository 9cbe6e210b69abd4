package com.jalmevik.countryfacts.dataModels;

/**
 * One fact of the facts JSON, as CountryFactsImporter maps it with Jackson.
 */
public class CountryFact {
  public String countryFactId;
  /** Null when the text comes only through descriptionTextLocalizations. */
  public String descriptionText;
  public DescriptionTextLocalizations descriptionTextLocalizations;
  public Category[] categories;
}
