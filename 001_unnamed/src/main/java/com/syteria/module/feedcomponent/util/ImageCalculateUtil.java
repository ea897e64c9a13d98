/*
 * Works out display sizes for feed images, returns a picture item's current URL and pulls out a
 * feed's detail content list. calculateImageSize takes the width and height from a PictureUrl and
 * passes them to calculateScaledSize, which keeps the aspect ratio while fitting the available
 * width. The screen-size methods read the default display once and keep the value in static fields
 * for later calls.
 */
package com.syteria.module.feedcomponent.util;

import android.content.Context;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class ImageCalculateUtil
{
  /**
   * Zero means not yet read. Once a value is positive, later calls return it without asking the
   * WindowManager again, so later changes to the display size are not seen.
   */
  private static int cachedScreenWidth;
  private static int cachedScreenHeight;
  public static final String TAG = "ImageCalculateUtil";

  public ImageCalculateUtil()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public static boolean isSingleColumnMode(Context context)
  {
    // Mode 1 means a single column; any other value, 2 included, returns false. The context
    // argument is not used.
    int imageColumnCountMode = FeedEnv.getImageColumnCountMode();

    switch (imageColumnCountMode)
    {
    case 1:
      return true;
    case 2:
      return false;
    default:
      return false;
    }
  }

  public static PictureUrl getCurrentUrl(Context context, PictureItem pictureItem)
  {
    if (pictureItem == null)
    {
      return null;
    }

    return pictureItem.currentUrl;
  }

  /**
   * The tag is not used; like getCurrentUrl, this returns the item's current URL.
   */
  private static PictureUrl getPictureUrl(PictureItem pictureItem, String tag) {
    if (pictureItem == null)
    {
      return null;
    }
    return pictureItem.currentUrl;
  }

  public static Pair<Integer, Integer> calculateImageSize(int containerWidth, PictureUrl pictureUrl, boolean isPreview, int leftMargin, int rightMargin)
  {
    if (pictureUrl == null)
    {
      return new Pair(Integer.valueOf(0), Integer.valueOf(0));
    }
    return calculateScaledSize(containerWidth, pictureUrl.width, pictureUrl.height, isPreview, leftMargin, rightMargin);
  }

  public static Pair<Integer, Integer> calculateScaledSize(int containerWidth, int imageWidth, int imageHeight, boolean isPreview, int leftMargin, int rightMargin)
  {
    int scaledHeight = 0;
    int scaledWidth = 0;

    int availableWidth = containerWidth - leftMargin - rightMargin;

    // A zero width or height yields a size of (0, 0).
    if ((imageWidth != 0) && (imageHeight != 0))
    {
      // Images that fit keep their native size, since the scale ratio is 1. Wider ones shrink to
      // the available width: a container of 720 with margins of 20 and 20 gives 680, so a 1000×500
      // image becomes 680×340.
      if (imageWidth <= availableWidth)
      {
        scaledWidth = imageWidth;
        scaledHeight = (int)(imageHeight * (scaledWidth / (imageWidth * 1.0D)));
      }
      else
      {
        // In preview mode the margins are dropped and the limit becomes the smaller of the image
        // width and the screen width.
        if (isPreview) {
          availableWidth = Math.min(imageWidth, GlobalEnv.getScreenWidth());
        }
        scaledWidth = availableWidth;
        scaledHeight = (int)(imageHeight * (scaledWidth / (imageWidth * 1.0D)));
      }
    }
    return new Pair(Integer.valueOf(scaledWidth), Integer.valueOf(scaledHeight));
  }

  public static int getScreenWidth(Context context)
  {
    if (cachedScreenWidth > 0)
    {
      return cachedScreenWidth;
    }
    WindowManager wm = (WindowManager)context.getSystemService("window");

    Display dis = wm.getDefaultDisplay();
    cachedScreenWidth = dis.getWidth();

    return cachedScreenWidth;
  }

  public static int getScreenHeight(Context context)
  {
    if (cachedScreenHeight > 0)
    {
      return cachedScreenHeight;
    }

    WindowManager wm = (WindowManager)context.getSystemService("window");
    Display dis = wm.getDefaultDisplay();
    cachedScreenHeight = dis.getHeight();
    return cachedScreenHeight;
  }

  public static ArrayList<Object> getDetailContentList(BusinessFeedData feedData)
  {
    ArrayList result = null;

    if (feedData != null)
    {
      ArrayList cellList = feedData.getDetailContent();
      // An empty list comes back as null, the same as for a null feed.
      if ((cellList != null) && (cellList.size() > 0))
      {
        result = cellList;

      }

    }

    return result;
  }
}
