package com.jalmevik.countryfacts.dataModels;

/**
 * A fact's category. Ids "1" to "8" follow the tab order after "All".
 */
public class Category {
  public String categoryId;
}
