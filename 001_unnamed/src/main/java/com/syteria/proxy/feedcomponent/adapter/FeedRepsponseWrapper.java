/*
 * Adapts a finished QZoneTask's feed response to BaseResponseWrapper. fromTask copies the success
 * flag, the response struct and uniAttr, and each getter casts the stored response to
 * mobile_feeds_rsp and reads a single field from it. When there is no response, the getters return
 * null or 0, and getExtraCount returns 0 in all cases. A stored response of any other JceStruct
 * type makes the cast throw ClassCastException.
 */
package com.syteria.proxy.feedcomponent.adapter;

import NS_MOBILE_FEEDS.mobile_feeds_rsp;
import NS_MOBILE_FEEDS.single_feed;

import android.text.TextUtils;

import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class FeedRepsponseWrapper extends BaseResponseWrapper
{
  /**
   * Private, so fromTask is the only way to create an instance.
   */
  private FeedRepsponseWrapper()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  /**
   * Both the task and its mRequest must be non-null, since rsp is read from the request.
   */
  public static FeedRepsponseWrapper fromTask(QZoneTask paramQZoneTask)
  {
    FeedRepsponseWrapper localFeedRepsponseWrapper = new FeedRepsponseWrapper();
    localFeedRepsponseWrapper.succeeded = paramQZoneTask.succeeded();
    localFeedRepsponseWrapper.response = paramQZoneTask.mRequest.rsp;
    localFeedRepsponseWrapper.uniAttr = paramQZoneTask.mUniAttr;
    return localFeedRepsponseWrapper;
  }

  @Override
  public String getAttachInfo()
  {
    mobile_feeds_rsp localmobile_feeds_rsp = (mobile_feeds_rsp)getResponse();
    return localmobile_feeds_rsp == null ? null : localmobile_feeds_rsp.attach_info;
  }

  @Override
  public int getAutoLoad()
  {
    mobile_feeds_rsp localmobile_feeds_rsp = (mobile_feeds_rsp)getResponse();
    return localmobile_feeds_rsp == null ? 0 : localmobile_feeds_rsp.auto_load;
  }

  @Override
  public ArrayList<single_feed> getFeeds()
  {
    mobile_feeds_rsp localmobile_feeds_rsp = (mobile_feeds_rsp)getResponse();
    return localmobile_feeds_rsp == null ? null : localmobile_feeds_rsp.all_feeds_data;
  }

  /**
   * Reads the entry under key 1 of extendinfo and parses it as an integer, for example a value of
   * "5" gives 5. A missing map, an empty map, or an empty value gives 0, while a non-numeric value
   * makes Integer.valueOf throw NumberFormatException.
   */
  @Override
  public int getExtendValue()
  {
    mobile_feeds_rsp localmobile_feeds_rsp = (mobile_feeds_rsp)getResponse();
    if (localmobile_feeds_rsp == null)
      return 0;
    if ((localmobile_feeds_rsp.extendinfo != null) && (!localmobile_feeds_rsp.extendinfo.isEmpty()) && (!TextUtils.isEmpty((CharSequence)localmobile_feeds_rsp.extendinfo.get(Integer.valueOf(1)))))
      return Integer.valueOf(localmobile_feeds_rsp.extendinfo.get(Integer.valueOf(1))).intValue();
    return 0;
  }

  @Override
  public int getExtraCount()
  {
    return 0;
  }

  @Override
  public int getHasMore()
  {
    mobile_feeds_rsp localmobile_feeds_rsp = (mobile_feeds_rsp)getResponse();
    return localmobile_feeds_rsp == null ? 0 : localmobile_feeds_rsp.hasmore;
  }

  @Override
  public int getNewCount()
  {
    mobile_feeds_rsp localmobile_feeds_rsp = (mobile_feeds_rsp)getResponse();
    return localmobile_feeds_rsp == null ? 0 : localmobile_feeds_rsp.newcount;
  }

  @Override
  public int getNoUpdate()
  {
    mobile_feeds_rsp localmobile_feeds_rsp = (mobile_feeds_rsp)getResponse();
    return localmobile_feeds_rsp == null ? 0 : localmobile_feeds_rsp.no_update;
  }

  @Override
  public int getReqCount()
  {
    mobile_feeds_rsp localmobile_feeds_rsp = (mobile_feeds_rsp)getResponse();
    return localmobile_feeds_rsp == null ? 0 : localmobile_feeds_rsp.req_count;
  }

  @Override
  public String getUserSid()
  {
    mobile_feeds_rsp localmobile_feeds_rsp = (mobile_feeds_rsp)getResponse();
    return localmobile_feeds_rsp == null ? null : localmobile_feeds_rsp.user_sid;
  }
}
