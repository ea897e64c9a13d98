package com.syteria.cover.business.model;

import java.util.ArrayList;

/**
 * Holder for the lists of one cover list result. The raw ArrayList fields leave element types
 * unchecked at compile time.
 */
public class GetCoverListResponse
{
  public ArrayList categoryList;
  public ArrayList extraList;
  public ArrayList itemList;
  public ArrayList recommendList;
}
