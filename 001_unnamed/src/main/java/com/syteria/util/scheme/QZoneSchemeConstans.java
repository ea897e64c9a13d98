package com.syteria.util.scheme;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QZoneSchemeConstans
{
  /**
   * Each static final String initialised with a literal is a constant expression, so javac copies
   * its value into every class that reads it. Changing a value here takes effect only in callers
   * that are recompiled.
   */
  public static final String activeFeedSchemeV2 = "mqzonev2://arouse/activefeed";
  public static final String albumListScheme = "mqzone://arouse/albumlist";
  public static final String albumScheme = "mqzone://arouse/album";
  public static final String appScheme = "mqzone://arouse/app";
  public static final String archiveMyFeedsScheme = "mqzone://arouse/archivemyfeeds";
  public static final String avatarWidgetScheme = "mqzone://arouse/avatarwidget";
  public static final String backgroundMusicScheme = "mqzone://arouse/backgroundmusic";
  public static final String bizFriendAlbumScheme = "mqzone://arouse/bizfriendalbum";
  public static final String blogListScheme = "mqzone://arouse/bloglist";
  public static final String chooseGiftSchemeV2 = "mqzonev2://arouse/choosegift";
  public static final String customSettingScheme = "mqzone://arouse/customsetting";
  /**
   * A key name with no scheme, unlike the URI constants around it.
   */
  public static final String defaultTextKey = "defaultText";
  public static final String detailScheme = "mqzone://arouse/detail";
  public static final String discoverScheme = "mqzone://arouse/discover";
  public static final String dynamicNicknameScheme = "mqzone://arouse/dynamicnickname";
  public static final String facadeScheme = "mqzone://arouse/facade";
  public static final String friendBirthdayScheme = "mqzone://arouse/friendbirthday";
  public static final String gameBarScheme = "mqzone://arouse/gamebar";
  public static final String gameCenterScheme = "mqzone://arouse/gamecenter";
  public static final String hideSettingScheme = "mqzone://arouse/hidesetting";
  public static final String hideVisitorRecordScheme = "mqzone://arouse/hidevisitorrecordsetting";
  public static final String homepageScheme = "mqzone://arouse/homepage";
  public static final String launchLiveScheme = "mqzone://arouse/launchlive";
  public static final String listMessageScheme = "mqzone://arouse/listmessage";
  public static final String liveVideoScheme = "mqzone://arouse/livevideo";
  /**
   * Unlike the other arouse URIs, this one already carries a query string. Here room, uin,
   * nickname, syncuin and from are empty, while source, version and type are preset, so the empty
   * values stay empty unless a caller rewrites the string.
   */
  public static final String liveVideoSchemeV2 = "mqzonev2://arouse/livevideo?room=&uin=&nickname=&source=qq&version=1&type=1&syncuin=&from=";
  public static final String moodListScheme = "mqzone://arouse/moodlist";
  /**
   * Braced names such as {from} and {qua} are literal text in the string and are replaced only by
   * code that substitutes them. For example, replacing {uin} with a number leaves {from},
   * {ask_vip} and {qua} untouched.
   */
  public static final String moodLoverUrl = "http://h5.qzone.qq.com/mood/lover?_wv=5123&from={from}&uin={uin}&ask_vip={ask_vip}&qua={qua}";
  /**
   * Fixed URL with no braced placeholders, so it can be used as is.
   */
  public static final String moodLoverWalletUrl = "http://h5.qzone.qq.com/mood/lover?jump=qqwallet_open&_wv=2";
  public static final String moodSignInScheme = "mqzone://arouse/moodsignin";
  /**
   * Ends with the colon only, so a startsWith check against it matches any mqqapi URI regardless
   * of what follows.
   */
  public static final String mqqApiPrefix = "mqqapi:";
  /**
   * Uses a different custom scheme from the other URI constants, and {songID} is its only
   * placeholder.
   */
  public static final String musicSongUrl = "androidqqmusic://from=html5page&mid=23&k1=0&k2={songID}";
  public static final String myFeedScheme = "mqzone://arouse/myfeed";
  public static final String newMoodSignInScheme = "mqzone://arouse/newmoodsignin";
  public static final String newWatermarkScheme = "mqzone://arouse/newwatermark";
  public static final String noScanFeedsScheme = "mqzone://arouse/noscanfeeds";
  public static final String opAppScheme = "mqzone://arouse/opapp";
  public static final String openHomepageSchemeV2 = "mqzonev2://arouse/openhomepage";
  public static final String openVideoLayerScheme = "mqzone://arouse/openvideolayer";
  public static final String pasterCategoryScheme = "mqzone://arouse/pastercategory";
  public static final String passiveScheme = "mqzone://arouse/passive";
  public static final String personSettingScheme = "mqzone://arouse/persionsetting";
  /**
   * {sid} and {uin} are its two placeholders.
   */
  public static final String photoHomeUrl = "http://get.photo.qq.com/get/page/home?_bid=359&_wv=2098179&sid={sid}&uin={uin}";
  public static final String picSettingScheme = "mqzone://arouse/picsetting";
  public static final String readSchemaScheme = "mqzone://arouse/readschema";
  public static final String relationFeedScheme = "mqzone://arouse/relationfeed";
  public static final String rightsSettingScheme = "mqzone://arouse/rightssetting";
  /**
   * Holds just the scheme name with no colon or slashes, so it equals the scheme portion of the
   * mqzonev2 constants, for example of setCoverSchemeV2.
   */
  public static final String schemeV2Prefix = "mqzonev2";
  public static final String scanMyQzoneScheme = "mqzone://arouse/scanmyqzone";
  public static final String scanMyVisterScheme = "mqzone://arouse/scanmyvister";
  public static final String setCoverScheme = "mqzone://arouse/setcover";
  public static final String setCoverSchemeV2 = "mqzonev2://arouse/setcover";
  /**
   * Same string as setCoverSchemeV2, so the two names are interchangeable and equals between them
   * is true.
   */
  public static final String setCoverV2ArouseScheme = "mqzonev2://arouse/setcover";
  public static final String setDecorationScheme = "mqzone://arouse/setdecoration";
  public static final String setPhoneTagScheme = "mqzone://arouse/setphonetag";
  public static final String setThemeScheme = "mqzone://arouse/settheme";
  /**
   * Same string as setThemeV2Scheme, so either name yields the same URI.
   */
  public static final String setThemeV2ArouseScheme = "mqzonev2://arouse/settheme";
  public static final String setThemeV2Scheme = "mqzonev2://arouse/settheme";
  public static final String setWidgetScheme = "mqzone://arouse/setwidget";
  public static final String signInScheme = "mqzone://arouse/signin";
  public static final String stealthVisitSettingScheme = "mqzone://arouse/stealthvisitsetting";
  public static final String starDiamondScheme = "mqzone://arouse/stardiamond";
  public static final String takeVideoScheme = "mqzone://arouse/takevideo";
  public static final String todayInHistoryScheme = "mqzone://arouse/todayinhistory";
  /**
   * Fixed URL with no braced placeholders.
   */
  public static final String topicGroupUrl = "http://h5.qzone.qq.com/topicGroup/homev3?_proxy=1&_wv=1027";
  public static final String uploadPhotoScheme = "mqzone://arouse/uploadphoto";
  public static final String updateQzoneDescScheme = "mqzone://arouse/updateqzonedesc";
  public static final String visitingNotificationScheme = "mqzone://arouse/visitingnotification";
  public static final String visitorScheme = "mqzone://arouse/visitor";
  public static final String webToFeedDetailScheme = "mqzone://arouse/webtofeeddetail";
  public static final String webViewScheme = "mqzone://arouse/webview";
  public static final String writeMoodScheme = "mqzone://arouse/writemood";
  public static final String yellowDiamondScheme = "mqzone://arouse/yellowdiamond";

  public QZoneSchemeConstans()
  {
    // Touches a class from another dex so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }
}
