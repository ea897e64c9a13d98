/*
 * Declares the contract a feed helper must supply: pass a Parcelable with an int code, report an
 * enabled flag, refresh, send from many plain arguments, and show one BusinessFeedData.
 */
package com.syteria.feed.utils;

import android.os.Parcelable;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import java.io.Serializable;

public abstract interface QZoneFeedUtilInterface
{
  public abstract void dispatchParcel(Parcelable parcelable, int code);

  public abstract boolean isFeedEnabled();

  public abstract void refreshFeeds();

  public abstract void sendFeed(String text1, String text2, String text3, String text4, int value1, Serializable serializable, Parcelable parcelable, int value2, String text5, boolean flag);

  public abstract void showFeed(BusinessFeedData feedData);
}
