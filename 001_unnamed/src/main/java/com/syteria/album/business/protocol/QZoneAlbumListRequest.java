/*
 * Wraps a mobile_applist_req as a QZone request whose command and request key depend on
 * AppidConsts.getPathName(4); getResp casts the inherited response back to mobile_applist_rsp.
 */
package com.syteria.album.business.protocol;

import NS_MOBILE_FEEDS.mobile_applist_req;
import NS_MOBILE_FEEDS.mobile_applist_rsp;

import android.text.TextUtils;

import com.syteria.app.AppidConsts;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QZoneAlbumListRequest extends QZoneRequest {
   private static final String CMD_STRING = "getApplist";
   private static final String NEW_CMD_STRING = "applist";

   public QZoneAlbumListRequest(mobile_applist_req req) {
      super("getApplist");
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

      String appId = AppidConsts.getPathName(4);
      String method;
      // A null or empty path name keeps the base command getApplist; otherwise a path name "x"
      // gives the command "applist.x".
      if(TextUtils.isEmpty(appId)) {
         method = "getApplist";
      } else {
         method = "applist." + appId;
      }

      this.setCmdString(method);
      this.req = req;
   }

   @Override
   public String getRequestKey() {
      // The path name becomes the key only when a request was supplied and the name is non-empty.
      if(this.req != null) {
         String appId = AppidConsts.getPathName(4);
         if(!TextUtils.isEmpty(appId)) {
            return appId;
         }
      }
      return "getApplist";
   }

   public mobile_applist_rsp getResp() {
      return (mobile_applist_rsp)this.rsp;
   }

   @Override
   public String getReportEventName() {
      // On the fallback path this yields "getApplistPhoto".
      return this.getCmdString() + "Photo";
   }
}
