/*
 * Builds the recent-photo banner by querying the device's media store for images added within the
 * last day, or since the last recorded check if that is more recent. A content observer registered
 * when the singleton is created sets shouldCheck, and getBannerImageData runs a new query only
 * while that flag is set, clearing it at once. Between changes it returns the cached banner and
 * asks again for geo lookup on the shown images. Results of that lookup arrive through
 * resultHandler.
 */
package com.syteria.album.local.ui.base;

import android.os.Handler;
import android.provider.MediaStore;

import com.syteria.album.local.business.BannerImageData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.config.LocalConfig;
import com.syteria.util.QZLog;
import com.syteria.util.image.ImageInfo;
import com.syteria.util.image.MediaStoreImgUtil;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import cooperation.qzone.model.GpsInfo4LocalImage;

import java.util.ArrayList;

import unnamed.LocalRecentPhotoCheckHandler;

public class LocalRecentPhotoCheckManager
{
  /**
   * Upper limit on how many images the banner itself carries; its count field still reports the
   * full query size.
   */
  private static final int BANNER_SHOW_MAX_COUNT = 6;
  private static final long DAY_TIME = 86400000L;
  /**
   * What-code passed with resultHandler to the geo lookup; requestBatchGeo passes the same value
   * as a literal.
   */
  private static final int EVENT_GETBATCHGEO = 293;
  private static final String KEY_NEW_PHOTO_CHECK_LASTTIME = "LocalRecentPhotoCheckManager.new_photo_check_lasttime";
  public static final int RECENT_IMAGE_MIN_SIZE = 20480;
  private static LocalRecentPhotoCheckManager mInstance = null;
  private BannerImageData bannerImageData;
  private ArrayList latestImages;
  private Handler resultHandler = new LocalRecentPhotoCheckHandler(this);
  /**
   * Starts true so the first banner request after creation always queries the media store.
   */
  private boolean shouldCheck = true;

  private LocalRecentPhotoCheckManager()
  {
    registerImageObserver();
  }

  /**
   * Double-checked creation; the first call also registers the image observer, so it must run
   * where a Handler can be built.
   */
  public static LocalRecentPhotoCheckManager get()
  {
    if (mInstance == null)
      synchronized (LocalRecentPhotoCheckManager.class)
      {
        if (mInstance == null)
          mInstance = new LocalRecentPhotoCheckManager();
      }
    return mInstance;
  }

  private long getLastCheckTime()
  {
    return LocalConfig.getLong("LocalRecentPhotoCheckManager.new_photo_check_lasttime", 0L);
  }

  private void registerImageObserver()
  {
    long startTime = System.currentTimeMillis();
    try
    {
      // The Handler binds to the calling thread's Looper, so observer callbacks run there; without
      // a Looper its constructor throws, which the catch below absorbs.
      BaseApplication.getContext().getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, new LocalImageContentObserver(new Handler()));
    }
    catch (Exception e)
    {
      this.shouldCheck = true;
      e.printStackTrace();
    }
    QZLog.d("loadlocalimage", "addLocalImageContentObserver.cost:" + (System.currentTimeMillis() - startTime));
  }

  private void requestBatchGeo(ArrayList images)
  {
    ArrayList gpsInfos = new ArrayList();
    // Sends at most one location: the first image whose coordinates fall strictly inside ±91
    // latitude and ±181 longitude, after which the method returns.
    for (int i = 0; i < images.size(); i++)
    {
      GpsInfo4LocalImage gpsInfo = ((ImageInfo)images.get(i)).gpsInfo;
      if (gpsInfo == null)
        continue;
      float latitude = gpsInfo.latitude;
      float longitude = gpsInfo.longitude;
      if ((latitude < 91.0F) && (latitude > -91.0F) && (longitude < 181.0F) && (longitude > -181.0F))
      {
        gpsInfos.add(gpsInfo);
        QZoneBusinessService.getInstance().getLbsService().resolveGeoForImages(this.resultHandler, 293, gpsInfos);
        return;
      }
    }
  }

  public BannerImageData getBannerImageData()
  {
    // A configured threshold of zero or less turns the banner off entirely.
    int minCount = QzoneConfig.getInstance().getConfig("PhotoView", "RecentPhotoTipsCount", 30);
    BannerImageData result;
    if (minCount <= 0)
    {
      result = null;
    }
    else if (this.shouldCheck)
    {
      this.shouldCheck = false;
      long lastCheckTime = getLastCheckTime();
      long now = System.currentTimeMillis();
      if ((lastCheckTime == 0L) || (now < lastCheckTime))
        lastCheckTime = now;
      // search the last day, or since the last check if that is more recent
      long startTime;
      // Example: a check two hours ago gives startTime equal to that check, a check three days ago
      // gives now minus one day, and no stored check gives now minus one day.
      if (lastCheckTime == now)
        startTime = now - 86400000L;
      else
        startTime = Math.max(lastCheckTime, now - 86400000L);
      ArrayList latest = MediaStoreImgUtil.queryRecentImages(BaseApplication.getContext(), 20480, startTime, now, 0);
      // The banner appears only when at least minCount images are found, for example 30 or more
      // with the default; otherwise any cached banner is dropped.
      if ((latest != null) && (latest.size() >= minCount))
      {
        ArrayList shown = new ArrayList();
        result = new BannerImageData();
        for (int i = 0; (i < latest.size()) && (i < 6); i++)
          shown.add(latest.get(i));
        this.latestImages = latest;
        result.images = shown;
        result.count = this.latestImages.size();
        this.bannerImageData = result;
        requestBatchGeo(shown);
      }
      else
      {
        result = null;
        this.bannerImageData = null;
      }
    }
    else
    {
      // No query here, so the cached result stays until the observer reports a change.
      if ((this.bannerImageData != null) && (this.bannerImageData.images != null))
        requestBatchGeo(this.bannerImageData.images);
      result = this.bannerImageData;
    }
    return result;
  }

  public ArrayList getLatestImages()
  {
    return this.latestImages;
  }

  /**
   * Stores under the same key getLastCheckTime reads, moving the start of the next query window.
   */
  public void setLastCheckTime(long time)
  {
    LocalConfig.putDefaultLong("LocalRecentPhotoCheckManager.new_photo_check_lasttime", time);
  }

  public void setShouldCheck(boolean shouldCheck)
  {
    this.shouldCheck = shouldCheck;
  }

  public void clearBannerImageData()
  {
    this.bannerImageData = null;
  }
}
