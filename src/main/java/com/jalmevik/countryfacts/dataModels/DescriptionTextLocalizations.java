package com.jalmevik.countryfacts.dataModels;

/**
 * A fact's text by language, read when the fact has no descriptionText.
 */
public class DescriptionTextLocalizations {
  public String en;
  public String es;
}
