/*
 * Common shape of a feed response from the server. Subclasses read counts, paging data and the
 * feed list out of the JceStruct in response, while a factory such as
 * FeedRepsponseWrapper.fromTask fills response, succeeded and uniAttr.
 */
package com.syteria.proxy.feedcomponent.adapter;

import NS_MOBILE_FEEDS.single_feed;

import com.qq.taf.jce.JceStruct;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public abstract class BaseResponseWrapper
{
  /**
   * Set by the subclass factory and may be null; concrete getters in FeedRepsponseWrapper return
   * null or 0 in that case.
   */
  protected JceStruct response;
  protected boolean succeeded;
  protected Object uniAttr;

  protected BaseResponseWrapper()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public abstract int getAutoLoad();

  public abstract String getAttachInfo();

  public abstract ArrayList<single_feed> getFeeds();

  public abstract int getExtendValue();

  public abstract int getExtraCount();

  public abstract int getHasMore();

  public abstract int getNewCount();

  public abstract int getNoUpdate();

  public abstract int getReqCount();

  public JceStruct getResponse()
  {
    return this.response;
  }

  /**
   * Defaults that subclasses may override: refresh type 0, not from cache, no refresh needed.
   */
  public int getRefreshType()
  {
    return 0;
  }

  public abstract String getUserSid();

  public Object getUniAttr()
  {
    return this.uniAttr;
  }

  public boolean isFromCache()
  {
    return false;
  }

  public boolean isSucceeded()
  {
    return this.succeeded;
  }

  public boolean needRefresh()
  {
    return false;
  }
}
