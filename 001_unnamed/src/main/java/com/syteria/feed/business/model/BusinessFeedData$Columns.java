package com.syteria.feed.business.model;

/**
 * Column names for the values writeTo puts into ContentValues; they must stay equal to the keys
 * used there.
 */
public final class BusinessFeedData$Columns
{
  public static final String CLIENT_KEY = "client_key";
  public static final String FEED_DATA = "feed_data";
  public static final String FEED_FAKE_TYPE = "feed_fake_type";
  public static final String FEED_KEY = "feed_key";
  public static final String FEED_PRIORITY = "feed_priority";
  public static final String PUBLISH_DATE = "feed_publish_date";
  public static final String UGC_KEY = "ugc_key";
}
