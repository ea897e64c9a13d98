package com.syteria.detail.utils;

import android.content.Context;

import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.util.html.NetUtil;
import com.tencent.util.Pair;

import mqq.app.MobileQQ;

public class ImageCalculateUtil
{
  public ImageCalculateUtil()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public static boolean canShowPicture(Context paramContext)
  {
    return false;
  }

  /** Pictures are shown large (one per row, full width) in big picture mode. */
  public static boolean isLargeImageMode(Context paramContext)
  {
    return FeedEnv.isBigPictureMode();
  }

  /** The big picture url is used in big picture mode and on Wi-Fi; otherwise the current one. */
  public static boolean isShowBigPicturlUrl(Context paramContext)
  {
    return FeedEnv.isBigPictureMode() || ((paramContext != null) && NetUtil.isWifiConnected(paramContext));
  }

  public static int getScreenWidth(Context paramContext)
  {
    return BaseConfig.getScreenWidth();
  }

  /** A panorama: more than 1.78 (about 16:9) times as wide as it is high. */
  public static boolean isWideImage(int width, int height)
  {
    return (width > 0) && (height > 0) && (width > height * 1.78D);
  }

  /**
   * The size of a picture whose own size is unknown: the room between the paddings, square. A
   * zero room is the screen width minus both paddings, as in calculateImageSize.
   */
  public static Pair<Integer, Integer> calculateDefaultImageSize(int leftPadding, int rightPadding, int room)
  {
    if (room == 0) {
      room = BaseConfig.getScreenWidth() - leftPadding - rightPadding;
    }
    if (room < 0) {
      room = 0;
    }
    return new Pair(Integer.valueOf(room), Integer.valueOf(room));
  }

  /**
   * Cropping applies only in big picture mode; a zero first size in that mode always crops.
   */
  public static boolean shouldCropImage(int width, int height)
  {
    boolean crop = true;
    boolean bigPictureMode = FeedEnv.isBigPictureMode();
    if ((!bigPictureMode) || (width != 0))
    {
      int j = FeedEnv.getPictureScale();
      // 1.78 is roughly the 16:9 aspect ratio
      if ((!bigPictureMode) || (width * 1.78D < height) || (width * j < BaseConfig.getScreenWidth()))
        crop = false;
    }
    return crop;
  }

  /**
   * Returns width and height; a null picture or a zero stored dimension yields width 0 with height
   * 0.
   */
  public static Pair<Integer, Integer> calculateImageSize(PictureUrl pictureUrl, boolean widen, int leftPadding, int rightPadding, int room)
  {
    if (pictureUrl == null) {
      return new Pair(Integer.valueOf(0), Integer.valueOf(0));
    }
    if (room == 0) {
      // Zero means the room is the screen width minus both side paddings, for example 1080 - 20 -
      // 20 = 1040.
      room = BaseConfig.getScreenWidth() - leftPadding - rightPadding;
    }
    int i = 0;
    if ((pictureUrl.width != 0) && (pictureUrl.height != 0))
    {
      if (pictureUrl.width <= room)
      {
        // The flag widens the target by 2 whether or not the picture fits; without it a smaller
        // picture keeps its own width.
        if (widen)
          room += 2;
        else
          room = Math.min(pictureUrl.width, room);
      }
      else if (widen)
        room += 2;
      // Height scaled to keep the picture's aspect ratio
      i = (int)(pictureUrl.height * (room / (pictureUrl.width * 1.0D)));
    }
    else
      room = 0;
    return new Pair(Integer.valueOf(room), Integer.valueOf(i));
  }
}
