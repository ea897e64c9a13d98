/*
 * Dispatches commands sent from web pages to native services: each method tagged with @ServiceCmd
 * handles one command string, reads its arguments from the SendMsg extras Bundle, and calls a
 * music, album, upload, feed, gift or publishing service. Replies travel in one of two ways. Some
 * handlers post a Message straight to the given Handler, with the request id as its what and a
 * result Bundle as its obj. Others pass the Handler and request to a service or to a callback
 * object built on a worker looper. The mutable state is the download map keyed by an MD5 of the
 * request JSON, which the troop photo download and cancel commands share, and the most recent
 * passive feed callback.
 */
package com.syteria.common.webplugin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.album.ui.activity.QzoneDynamicAlbumService;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.EventCenter;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.gift.business.service.QzoneGiftDownloadService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.livevideo.LiveVideoUtil;
import com.syteria.music.IQusicListener;
import com.syteria.music.QQMusicManager;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.network.report.ClickReport;
import com.syteria.phonetail.service.QZoneGetDeviceInfoService;
import com.syteria.phonetail.service.QZoneSetUserTailService;
import com.syteria.preview.service.ServiceCmd;
import com.syteria.publish.business.QzonePreUploadManager;
import com.syteria.publish.wcsync.MoodComposer;
import com.syteria.feed.business.service.QZoneFeedAlertService;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.syteria.util.image.ImageInfo;
import com.syteria.web.DownLoadState;
import com.tencent.mobileqq.music.SongInfo;
import com.tencent.mobileqq.webview.webso.WebSoService;
import com.tencent.open.base.MD5Utils;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.LbsDataV2;
import cooperation.qzone.model.DiscoverTab;
import cooperation.qzone.remote.SendMsg;
import cooperation.qzone.remote.logic.RemoteHandleConst;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mqq.app.MobileQQ;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ProxyDataCallback;
import unnamed.PassiveFeedsCallback;
import unnamed.SignInPictureCallback;
import unnamed.TroopPhotoDownloadCallback;
import unnamed.UploadTroopPhotosTask;

public class WebPluginHandleLogic
  implements RemoteHandleConst
{
  public static final int DEFAULT_CODE = 41;
  /**
   * Shared with the callback classes through getLogTag, so their log lines carry this class's
   * simple name.
   */
  private static final String logTag = WebPluginHandleLogic.class.getSimpleName();
  /**
   * Holds the callback built by the latest getPassiveFeeds call; each new call replaces it.
   */
  Handler passiveFeedHandler;
  /**
   * Maps the MD5 of a troop photo request's JSON to its running DownLoadState, so a repeated
   * request is ignored and a cancel can find the download it targets.
   */
  private HashMap<String, DownLoadState> downloadStates = new HashMap<>();

  public WebPluginHandleLogic()
  {
    // class reference kept for the dex verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  // accessors used by the callback classes
  public static String getLogTag()
  {
    return logTag;
  }

  /**
   * Static bridge that gives code outside this class the private path-to-ImageInfo conversion; the
   * result is an empty list, not null, when no paths are given.
   */
  public static ArrayList buildImageInfos(WebPluginHandleLogic paramLogic, ArrayList paramArrayList)
  {
    return paramLogic.toImageInfos(paramArrayList);
  }

  /**
   * Returns the map field itself, so changes made by the caller affect the download and cancel
   * commands here.
   */
  public static HashMap getDownloadStates(WebPluginHandleLogic paramLogic)
  {
    return paramLogic.downloadStates;
  }

  @ServiceCmd("cmd.playMusicList")
  public void playMusicList(SendMsg paramSendMsg)
  {
    if ((paramSendMsg == null) || (paramSendMsg.extraData == null))
      return;
    Bundle localBundle = paramSendMsg.extraData;
    // A missing uin reads as 0; the same uin selects the cached profile and is passed on to the
    // music service.
    long l1 = localBundle.getLong("param.uin", 0L);
    int j = localBundle.getInt("param.origin");
    int k = localBundle.getInt("param.index");
    // The last argument to playSongList is 103 unless the cached profile for this uin has a
    // non-zero playMode, in which case it is 105.
    int i = 103;
    BusinessUserInfoData localBusinessUserInfoData = QzoneFriendService.getInstance().getCachedUserInfo(l1);
    if ((localBusinessUserInfoData != null) && (localBusinessUserInfoData.playMode != 0))
      i = 105;
    ArrayList localArrayList = (ArrayList)localBundle.getSerializable("param.songList");
    if ((localArrayList == null) || (localArrayList.isEmpty()))
      return;
    // Origin 1 plays only the first song in the list and ignores the index.
    if ((j == 1) && (localArrayList.size() > 0))
    {
      QQMusicManager.getInstance().getMusicService().playSong((SongInfo)localArrayList.get(0));
      return;
    }
    // Any other origin plays the whole list from the given index, for example 5 songs with index 2
    // gives playSongList(list, 2, 5, uin, 103 or 105).
    QQMusicManager.getInstance().getMusicService().playSongList(localArrayList, k, localArrayList.size(), l1, i);
  }

  @ServiceCmd("cmd.resumePlay")
  public void resumePlay(SendMsg paramSendMsg)
  {
    QQMusicManager.getInstance().getMusicService().resumePlay();
  }

  @ServiceCmd("cmd.pausePlay")
  public void pausePlay(SendMsg paramSendMsg)
  {
    QQMusicManager.getInstance().getMusicService().pausePlay();
  }

  @ServiceCmd("cmd.stopPlay")
  public void stopPlay(SendMsg paramSendMsg)
  {
    QQMusicManager.getInstance().getMusicService().stopPlay();
  }

  @ServiceCmd("cmd.getPlayingSong")
  public void getPlayingSong(SendMsg paramSendMsg, Handler paramHandler)
  {
    // Without a Handler there is nowhere to send the reply, so the request is dropped.
    if ((paramSendMsg == null) || (paramHandler == null))
      return;
    IQusicListener.StateWrapper localStateWrapper = QQMusicManager.getInstance().getMusicService().getPlayState();
    // When the music service reports no play state, no Message is sent and the caller receives no
    // reply for this request id.
    if (localStateWrapper != null)
    {
      Bundle localBundle = new Bundle();
      localBundle.putParcelable("param.song", localStateWrapper.song);
      localBundle.putInt("param.currentTime", localStateWrapper.currentTime);
      localBundle.putInt("param.duration", localStateWrapper.duration);
      localBundle.putInt("param.playModeRandom", localStateWrapper.playModeRandom);
      localBundle.putInt("param.state", localStateWrapper.state);
      // The reply's what is the request id, which is how the caller matches this Bundle to its
      // request.
      Message localMessage = paramHandler.obtainMessage(paramSendMsg.getRequestId());
      localMessage.obj = localBundle;
      paramHandler.sendMessage(localMessage);
    }
  }

  @ServiceCmd("cmd.getPlayMode")
  public void getPlayMode(SendMsg paramSendMsg, Handler paramHandler)
  {
    if ((paramSendMsg == null) || (paramHandler == null))
      return;
    Bundle localBundle = new Bundle();
    // Reads the cached profile of the logged-in uin, not a uin from the request.
    BusinessUserInfoData localBusinessUserInfoData = QzoneFriendService.getInstance().getCachedUserInfo(LoginData.getInstance().getUin());
    if (localBusinessUserInfoData != null)
    {
      localBundle.putInt("param.playModeAuto", localBusinessUserInfoData.wifiAutoPlayFlag);
      localBundle.putInt("param.playModeRandom", localBusinessUserInfoData.playMode);
    }
    else
    {
      // With no cached profile both modes are reported as 0, so a reply is still always sent.
      localBundle.putInt("param.playModeAuto", 0);
      localBundle.putInt("param.playModeRandom", 0);
    }
    Message localMessage = paramHandler.obtainMessage(paramSendMsg.getRequestId());
    localMessage.obj = localBundle;
    paramHandler.sendMessage(localMessage);
  }

  @ServiceCmd("cmd.savePlayMode")
  public void savePlayMode(SendMsg paramSendMsg)
  {
    if ((paramSendMsg == null) || (paramSendMsg.extraData == null))
      return;
    Bundle localBundle = paramSendMsg.extraData;
    localBundle.getLong("param.uin", 0L);
    // Missing keys default to 0 before they are handed to savePlayMode.
    int i = localBundle.getInt("param.playModeRandom", 0);
    int j = localBundle.getInt("param.playModeAuto", 0);
    QQMusicManager.getInstance().getMusicService().savePlayMode(i, j);
  }

  @ServiceCmd("cmd.notifyPlayListChange")
  public void notifyPlayListChange(SendMsg paramSendMsg)
  {
    QQMusicManager.getInstance().getMusicService().notifyPlayListChange();
  }

  @ServiceCmd("cmd.SyncWechatWithSignIn")
  public void syncWechatWithSignIn(SendMsg paramSendMsg)
  {
    if ((paramSendMsg == null) || (paramSendMsg.extraData == null))
      return;
    Bundle localBundle = paramSendMsg.extraData;
    String str1 = localBundle.getString("param.textContent");
    String str2 = localBundle.getString("param.signInPictureUrl");
    // The click is reported before composing, so it is counted even if sending the picture fails
    // later.
    ClickReport.reportWithFlag("406", "1", "2", true);
    // Composes a mood from the text and the sign-in picture URL; SignInPictureCallback receives
    // this object and handles the send result.
    new MoodComposer(BaseApplication.getContext(), str1, "").sendWithPicture(str2, new SignInPictureCallback(this));
  }

  @ServiceCmd("cmd.getDeviceInfos")
  public void getDeviceInfos(SendMsg paramSendMsg, Handler paramHandler)
  {
    if ((paramSendMsg == null) || (paramHandler == null))
      return;
    // The device info service replies to the Handler itself; the request id is not passed, so
    // matching the reply is left to that service.
    new QZoneGetDeviceInfoService().requestDeviceInfo(LoginData.getInstance().getUin(), paramHandler);
  }

  @ServiceCmd("cmd.setUserTail")
  public void setUserTail(SendMsg paramSendMsg, Handler paramHandler)
  {
    if ((paramSendMsg == null) || (paramHandler == null))
      return;
    Bundle localBundle = paramSendMsg.extraData;
    if (localBundle != null)
    {
      String str1 = localBundle.getString("DeviceStrDiyMemo");
      String str2 = localBundle.getString("DeviceStrDeviceTail");
      String str3 = localBundle.getString("DeviceStrDeviceIcon");
      String str4 = localBundle.getString("DeviceStrIdentifySqua");
      // A missing icon is replaced by a fixed default icon string before the three required fields
      // are checked.
      if (TextUtils.isEmpty(str3))
        str3 = "[em]e10005[/em]";
      int i = 0;
      // The flag sent with the tail is 1 only when a non-empty memo was given, for example memo
      // "abc" and tail "xyz" store "abcxyz" and send flag 1.
      if (!TextUtils.isEmpty(str1))
        i = 1;
      // The tail and the identifier must both be present; if either is missing, nothing is stored
      // or sent and no reply is produced.
      if ((!TextUtils.isEmpty(str2)) && (!TextUtils.isEmpty(str3)) && (!TextUtils.isEmpty(str4)))
      {
        // The stored tail is memo and tail joined together. A null memo adds nothing to the stored
        // tail. Both local keys are scoped to the current uin.
        LocalConfig.setString(QZoneGetDeviceInfoService.KEY_DEVICE_TAIL + "_" + LoginData.getInstance().getUin(), (str1 == null ? "" : str1) + str2);
        LocalConfig.setString(QZoneGetDeviceInfoService.KEY_DEVICE_ICON + "_" + LoginData.getInstance().getUin(), str3);
        // The request id and Handler go to the service so that its answer can be matched to this
        // request.
        new QZoneSetUserTailService().sendSetUserTail(str4, str1, i, paramSendMsg.getRequestId(), paramHandler);
      }
    }
  }

  @ServiceCmd("cmd.getDynamicPhoto")
  public void getDynamicPhoto(SendMsg paramSendMsg, Handler paramHandler)
  {
    if ((paramSendMsg == null) || (paramHandler == null))
      return;
    Bundle localBundle = new Bundle();
    // The selected paths and their count are read in two separate calls to the album service.
    localBundle.putStringArrayList("param.DynamicPhotolist", QzoneDynamicAlbumService.getInstance().takeSelectedPaths());
    localBundle.putInt("param.DynamicPhotoCount", QzoneDynamicAlbumService.getInstance().getSelectedCount());
    // Echoes the caller's command string back so the page can tell which dynamic album request
    // this reply answers.
    localBundle.putString("param.DynamicCmd", paramSendMsg.extraData.getString("param.DynamicCmd"));
    Message localMessage = paramHandler.obtainMessage(paramSendMsg.getRequestId());
    localMessage.obj = localBundle;
    paramHandler.sendMessage(localMessage);
  }

  @ServiceCmd("cmd.getDynamicSelnum")
  public void getDynamicSelnum(SendMsg paramSendMsg, Handler paramHandler)
  {
    if ((paramSendMsg == null) || (paramHandler == null))
      return;
    Bundle localBundle = new Bundle();
    localBundle.putString("param.DynamicCmd", paramSendMsg.extraData.getString("param.DynamicCmd"));
    // Replies with the selection limits that the album service currently holds.
    localBundle.putInt("param.DynamicMin", QzoneDynamicAlbumService.getInstance().getMinSelectCount());
    localBundle.putInt("param.DynamicMax", QzoneDynamicAlbumService.getInstance().getMaxSelectCount());
    Message localMessage = paramHandler.obtainMessage(paramSendMsg.getRequestId());
    localMessage.obj = localBundle;
    paramHandler.sendMessage(localMessage);
  }

  @ServiceCmd("cmd.addPreUploadTak")
  public void addPreUpload(SendMsg paramSendMsg, Handler paramHandler)
  {
    if ((paramSendMsg == null) || (paramHandler == null))
      return;
    Bundle localBundle = paramSendMsg.extraData;
    if (localBundle != null)
    {
      String str = localBundle.getString("param.Prepath");
      // An empty or missing path is ignored and no task is added.
      if (!TextUtils.isEmpty(str))
        QzonePreUploadManager.getInstance().addTask(str);
    }
  }

  @ServiceCmd("cmd.removePreUploadTak")
  public void removePreUpload(SendMsg paramSendMsg, Handler paramHandler)
  {
    if ((paramSendMsg == null) || (paramHandler == null))
      return;
    Bundle localBundle = paramSendMsg.extraData;
    if (localBundle == null)
      return;
    List localList = localBundle.getStringArrayList("param.PrepathList");
    // A missing or empty path list is ignored, so removeTasks never receives an empty list from
    // here.
    if ((localList == null) || (localList.size() <= 0))
      return;
    QzonePreUploadManager.getInstance().removeTasks(localList);
  }

  @ServiceCmd("cmd.cancelAllpreLoad")
  public void cancelAllPreLoad(SendMsg paramSendMsg, Handler paramHandler)
  {
    if ((paramSendMsg == null) || (paramHandler == null))
      return;
    // Cancels every pending pre-upload task, whatever the request carries.
    QzonePreUploadManager.getInstance().cancelAll();
  }

  @ServiceCmd("cmd.discover.onShowDiscoverTab")
  public void onShowDiscoverTab(SendMsg paramSendMsg)
  {
    DiscoverTab localDiscoverTab = (DiscoverTab)paramSendMsg.getExtraData().getParcelable("tab");
    if (localDiscoverTab == null)
      return;
    // The shown tab's name is saved as the default selected tab.
    LocalConfig.putDefaultString("selectTab", localDiscoverTab.tabName);
    int i = 0;
    String str1;
    // A tab counts as badged only when it has a badge and that badge is visible.
    if ((localDiscoverTab.badge != null) && (localDiscoverTab.badge.visible))
      i = 1;
    if (i != 0)
    {
      // Opening a badged tab clears its alert and, if the tab carries a report trace, reports an
      // exposure for it.
      QZoneFeedAlertService.getInstance().clearAlert(localDiscoverTab.tabType, true, true);
      String str2 = localDiscoverTab.reportTrace;
      if (!TextUtils.isEmpty(str2))
        QBossReportManager.getInstance().reportExposure(str2, null);
    }
    String str3 = String.valueOf(localDiscoverTab.tabType);
    // The click report marks a badged tab as "1" and an unbadged tab as "2", with the tab type as
    // the second field.
    if (i != 0)
      str1 = "1";
    else
      str1 = "2";
    ClickReport.report("449", str3, str1);
  }

  @ServiceCmd("cmd.downloadGift")
  public void downloadGift(SendMsg paramSendMsg, Handler paramHandler)
  {
    if ((paramSendMsg == null) || (paramHandler == null))
      return;
    Bundle localBundle = paramSendMsg.extraData;
    if (localBundle != null)
    {
      String str1 = localBundle.getString("GiftId_FullScreen");
      String str2 = localBundle.getString("GiftUrl_FullScreen");
      String str3 = localBundle.getString("GiftMd5_FullScreen");
      // All three of id, URL and MD5 must be non-empty; otherwise no download starts and no reply
      // is sent.
      if ((!TextUtils.isEmpty(str1)) && (!TextUtils.isEmpty(str2)) && (!TextUtils.isEmpty(str3)))
        QzoneGiftDownloadService.getInstance().downloadGift(str1, str2, str3, paramSendMsg.getRequestId(), paramHandler);
    }
  }

  @ServiceCmd("cmd.discover.startWebSoRequestWithCheck")
  public void startWebSoRequestWithCheck(SendMsg paramSendMsg)
  {
    DiscoverTab localDiscoverTab = (DiscoverTab)paramSendMsg.getExtraData().getParcelable("tab");
    if (localDiscoverTab == null)
      return;
    // Starts the check request for the tab's URL with no callback, so its result is not returned
    // to the caller.
    WebSoService.getInstance().startWebSoRequestWithCheck(localDiscoverTab.url, null);
  }

  @ServiceCmd("cmd.webview.getproxydata")
  public void getProxyData(SendMsg paramSendMsg, Handler paramHandler)
  {
    String str = paramSendMsg.getExtraData().getString("url");
    // The web hash code is handed to the callback together with the Handler and request, so the
    // reply can be tied to the page that asked.
    int i = paramSendMsg.getExtraData().getInt("web_hash_code");
    QZLog.d("wns_html", 2, "WebPluginHandleLogic getProxyData url:" + str);
    Message.obtain(paramHandler, paramSendMsg.getRequestId());
    // ProxyDataCallback runs on the RealTime_HandlerThread looper and receives the result of the
    // checked request for this URL.
    WebSoService.getInstance().startWebSoRequestWithCheck(str, new ProxyDataCallback(this, QzoneHandlerThreadFactory.getThreadLooper("RealTime_HandlerThread"), i, paramHandler, paramSendMsg));
  }

  @ServiceCmd("cmd.troop.download.photo")
  public void downloadTroopPhoto(SendMsg paramSendMsg, Handler paramHandler)
  {
    String str1 = paramSendMsg.getExtraData().getString("json");
    // The MD5 of the raw JSON is the key, so two requests with the same JSON text share one
    // download entry.
    String str2 = MD5Utils.toMD5(str1);
    if ((QZLog.isColorLevel()) && (QZLog.isColorLevel()))
      QZLog.d(logTag, 2, "downloadTroopPhoto:" + str2 + "," + str1);
    // A request whose key already has an entry is ignored, so no second download starts while the
    // map still holds one.
    if ((DownLoadState)this.downloadStates.get(str2) == null)
    {
      // The callback runs on the Business_HandlerThread looper and gets the key, so it can find
      // this entry in the shared map.
      DownLoadState localDownLoadState = new DownLoadState(str1, new TroopPhotoDownloadCallback(this, QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").getLooper(), paramHandler, paramSendMsg, str2));
      this.downloadStates.put(str2, localDownLoadState);
      // The state is stored before start is called, so the entry can already be found by a cancel
      // request.
      localDownLoadState.start();
    }
  }

  @ServiceCmd("cmd.troop.cancel.download.photo")
  public void cancelDownloadTroopPhoto(SendMsg paramSendMsg)
  {
    String str1 = paramSendMsg.getExtraData().getString("json");
    // Uses the same MD5 of the JSON as the download command, so a cancel must carry exactly the
    // same JSON text.
    String str2 = MD5Utils.toMD5(str1);
    if (QZLog.isColorLevel())
      QZLog.d(logTag, 2, "cancleDownLoadTroopbPhoto:" + str2 + "," + str1);
    DownLoadState localDownLoadState = this.downloadStates.get(str2);
    if (QZLog.isColorLevel())
      QZLog.d(logTag, 2, "cancleDownLoadTroopbPhoto:state==null:" + (localDownLoadState == null));
    // A cancel for a key that has no entry does nothing apart from the log line.
    if (localDownLoadState != null)
      localDownLoadState.cancel();
  }

  @ServiceCmd("cmd.update.friendsetting")
  public void updateFriendSetting(SendMsg paramSendMsg)
  {
    Bundle localBundle = paramSendMsg.getExtraData();
    if (localBundle != null)
      EventCenter.getInstance().post("WebPlugin", 1, new Object[] { localBundle });
  }

  @ServiceCmd("cmd.pre.getpassivefeeds")
  public void getPassiveFeeds(SendMsg paramSendMsg, Handler paramHandler)
  {
    // The callback runs on the Business_HandlerThread looper and holds both the request and the
    // Handler, so it can reply once feeds arrive.
    this.passiveFeedHandler = new PassiveFeedsCallback(this, QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").getLooper(), paramSendMsg, paramHandler);
    if (QZLog.isColorLevel())
      QZLog.d(logTag, 2, "pregetPassiveFeeds" + this.passiveFeedHandler);
    // The passive feeds (about the user) are fetched ahead; their answer goes to the callback.
    com.syteria.common.business.QZoneBusinessService.getInstance().getPassiveFeedService().refreshFeeds(this.passiveFeedHandler);
  }

  @ServiceCmd("cmd_upload_troop_photos")
  public void uploadTroopPhotos(SendMsg paramSendMsg, Handler paramHandler)
  {
    // UploadTroopPhotosTask is posted to the Normal_HandlerThread, so the upload work runs off the
    // calling thread and this method returns at once.
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new UploadTroopPhotosTask(this, paramSendMsg));
  }

  private ArrayList<ImageInfo> toImageInfos(ArrayList<String> paramArrayList)
  {
    ArrayList<ImageInfo> localArrayList = new ArrayList<>();
    // A null or empty input gives an empty list; otherwise each path becomes one ImageInfo, in the
    // same order.
    if ((paramArrayList != null) && (!paramArrayList.isEmpty()))
    {
      for (String str : paramArrayList)
        localArrayList.add(new ImageInfo(str));
    }
    return localArrayList;
  }

  public static LbsDataV2.PoiInfo parsePoiInfo(String json)
  {
    LbsDataV2.PoiInfo localPoiInfo;
    // A null string gives a null PoiInfo; any other string gives an object, even when parsing
    // fails part way.
    if (json == null)
    {
      localPoiInfo = null;
    }
    else
    {
      localPoiInfo = new LbsDataV2.PoiInfo();
      try
      {
        // Malformed JSON throws here and leaves every field of the new PoiInfo at its default
        // value.
        JSONObject localJSONObject1 = new JSONObject(json);
        localPoiInfo.poiId = localJSONObject1.optString("poiId");
        localPoiInfo.poiName = localJSONObject1.optString("poiName");
        localPoiInfo.poiType = localJSONObject1.optInt("poiType");
        localPoiInfo.poiTypeName = localJSONObject1.optString("poiTypeName");
        localPoiInfo.address = localJSONObject1.optString("address");
        localPoiInfo.districtCode = localJSONObject1.optInt("districtCode");
        localPoiInfo.distance = localJSONObject1.optInt("distance");
        localPoiInfo.hotValue = localJSONObject1.optInt("hotValue");
        localPoiInfo.phoneNumber = localJSONObject1.optString("phoneNumber");
        localPoiInfo.poiDefaultName = localJSONObject1.optString("poiDefaultName");
        localPoiInfo.poiNum = localJSONObject1.optInt("poiNum");
        JSONObject localJSONObject2 = localJSONObject1.optJSONObject("gpsInfo");
        int i = localJSONObject2.optInt("latitude");
        // The key "longtitude" is read exactly as spelled, so the sending side must use the same
        // spelling.
        int j = localJSONObject2.optInt("longtitude");
        int k = localJSONObject2.optInt("altitude");
        int m = localJSONObject2.optInt("gpsType");
        localPoiInfo.gpsInfo = new LbsDataV2.GpsInfo(i, j, k, m, 0);
        // getString, unlike the opt calls above, throws when dianPingId is missing; the exception
        // is logged and the PoiInfo is returned with the fields already set.
        localPoiInfo.dianPingId = localJSONObject1.getString("dianPingId");
      }
      catch (JSONException localJSONException)
      {
        QZLog.e(logTag, "poiInfo fromJsonString.", localJSONException);
      }
    }
    return localPoiInfo;
  }

  @ServiceCmd("cmd.publishMood")
  public void publishMood(SendMsg paramSendMsg)
  {
    if (QZLog.isColorLevel())
      QZLog.d(logTag, 2, "publishMood");
    Bundle localBundle = paramSendMsg.getExtraData();
    if (localBundle != null)
    {
      String str = localBundle.getString("param.content");
      HashMap localMap = (HashMap)localBundle.get("param.extra");
      ArrayList<String> localArrayList = localBundle.getStringArrayList("param.images");
      int i = localBundle.getInt("param.quality");
      int j = localBundle.getInt("param.priv");
      ArrayList<String> localArrayList1 = localBundle.getStringArrayList("param.privList");
      long l = localBundle.getLong("param.time");
      LbsDataV2.PoiInfo localPoiInfo = null;
      HashMap localHashMap = (HashMap)localBundle.getSerializable("param.extMap");
      // The POI arrives as a JSON string under "ext_poi" in the extension map; it is parsed only
      // when that string is non-empty.
      String str1 = (String)localHashMap.get("ext_poi");
      if (!TextUtils.isEmpty(str1))
      {
        try
        {
          localPoiInfo = parsePoiInfo(str1);
        }
        catch (Throwable localThrowable)
        {
          QZLog.e(logTag, "publishmood->poiInfo", localThrowable);
        }
      }
      QZLog.d(logTag, 2, "content=" + str);
      // Passes content, images, extra map, POI, extension map, quality, time, privacy and privacy
      // list; the other arguments are fixed nulls, false, 0, empty strings or an empty array.
      QZoneWriteOperationService.getInstance().publishMood(str, localArrayList, null, localMap, null, null, null, localPoiInfo, false, false, 0, null, localHashMap, i, l, j, localArrayList1, "", null, "", 0, null, new String[0]);
    }
  }

  @ServiceCmd("cmd.showToast")
  public void showToast(SendMsg paramSendMsg)
  {
    if (QZLog.isColorLevel())
      QZLog.d(logTag, 2, "showToast");
    Bundle localBundle = paramSendMsg.getExtraData();
    if (localBundle != null)
    {
      CharSequence localCharSequence = localBundle.getCharSequence("param.toastText");
      // Empty or missing text shows no toast.
      if (!TextUtils.isEmpty(localCharSequence))
        ToastUtil.show(localCharSequence);
    }
  }

  @ServiceCmd("cmd.killLiveVideo")
  public void killLiveVideo(SendMsg paramSendMsg)
  {
    if (QZLog.isColorLevel())
      QZLog.d(logTag, 2, "CMD_KILL_LIVEVIDEO");
    // Stops any live video preloading; the request's contents are not read.
    LiveVideoUtil.stopPreLoadLiveVideo();
  }
}
