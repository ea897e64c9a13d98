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
  /** The sub-category list (cates2); the third store tab shows it. */
  public ArrayList subCategories;
  /** The ad banners (BusinessADBannerData) the store shows under its lists; may be null. */
  public ArrayList adBanners;
}
