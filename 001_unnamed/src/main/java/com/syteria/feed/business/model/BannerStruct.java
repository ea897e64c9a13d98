package com.syteria.feed.business.model;

import NS_MOBILE_MAIN_PAGE.s_user;

import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.image.ImageInfo;
import com.tencent.util.Pair;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class BannerStruct
{
  public BusinessADBannerData adBannerData;
  public int bannerFlag;
  public ArrayList<ImageInfo> imageInfos;
  /** Total count of the images the banner stands for (imageInfos may hold only some of them). */
  public int imageCount;
  /**
   * Starts with all eight low bits set; which bit maps to which view is not defined in this class.
   */
  public int visibilityMask = 255;
  public String bannerTitle;
  public String bannerJumpUrl;
  public long bannerId;
  public int bannerIndex;
  public int bannerType;
  public String bannerText;
  public String bannerDesc;
  /**
   * Each pair holds a uin and a name.
   */
  public ArrayList<Pair<Long, String>> uinNamePairs;
  public int bannerPosition;
  public ArrayList<LocalPhotoEventGroupCacheData> photoEventGroups;
  public ArrayList<s_user> userList;
  /** The visit-notify banner's total count of visits (userList holds only the latest visitors). */
  public int visitCount;
  public String bannerUrl;

  public BannerStruct()
  {
    // references a class from another dex so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }
}
