package com.syteria.publish.ui.activity;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.ShuoshuoVideoInfo;

import cooperation.qzone.LbsDataV2;

import java.util.HashMap;
import java.util.List;

import mqq.app.MobileQQ;

/**
 * Holds one draft snapshot; syncFlags packs the three sync choices as bits 1, 2 and 4.
 */
public class QZonePublishMoodActivity$ShuoShuoContent {
   public static final int FLAG_SYNC_QZONE = 1;
   public static final int FLAG_SYNC_TENCENT_CAST = 4;
   public static final int FLAG_SYNC_WEIBO = 2;
   private String content;
   private String extraText;
   private List friends;
   private boolean eggLayoutEnabled;
   private List images;
   private LbsDataV2.PoiInfo location;
   private String summary;
   private HashMap richData;
   private LbsDataV2.PoiInfo pendingLocation;
   private List tags;
   private ShuoshuoVideoInfo videoInfo;
   private long uin;
   private int syncFlags;
   private int sourceType;

   public QZonePublishMoodActivity$ShuoShuoContent() {
      if(NotDoVerifyClasses.DO_VERIFY_CLASSES) {
         MobileQQ.class.getName();
      }

   }

   public List getFriends() {
      return this.friends;
   }

   public void setFriends(List friends) {
      this.friends = friends;
   }

   public LbsDataV2.PoiInfo getLocation() {
      return this.location;
   }

   public void setLocation(LbsDataV2.PoiInfo location) {
      this.location = location;
   }

   public HashMap getRichData() {
      return this.richData;
   }

   public void setRichData(HashMap richData) {
      this.richData = richData;
   }

   public void setEggLayoutEnabled(boolean eggLayoutEnabled) {
      this.eggLayoutEnabled = eggLayoutEnabled;
   }

   public boolean isEggLayoutEnabled() {
      return this.eggLayoutEnabled;
   }

   public String getContent() {
      return this.content;
   }

   public void setContent(String content) {
      this.content = content;
   }

   public String getSummary() {
      return this.summary;
   }

   public void setSummary(String summary) {
      this.summary = summary;
   }

   public LbsDataV2.PoiInfo getPendingLocation() {
      return this.pendingLocation;
   }

   public void setPendingLocation(LbsDataV2.PoiInfo pendingLocation) {
      this.pendingLocation = pendingLocation;
   }

   public int getSourceType() {
      return this.sourceType;
   }

   public void setSourceType(int sourceType) {
      this.sourceType = sourceType;
   }

   public List getTags() {
      return this.tags;
   }

   public void setTags(List tags) {
      this.tags = tags;
   }

   public List getImages() {
      return this.images;
   }

   public void setImages(List images) {
      this.images = images;
   }

   public ShuoshuoVideoInfo getVideoInfo() {
      return this.videoInfo;
   }

   public void setVideoInfo(ShuoshuoVideoInfo videoInfo) {
      this.videoInfo = videoInfo;
   }

   /**
    * Each setter changes only its own bit; clearing uses the complement mask, e.g. -2 is ~1, so
    * flags 7 become 6 when Qzone is turned off.
    */
   public void setSyncQzone(boolean enabled) {
      if(enabled) {
         int flags = this.syncFlags | 1;
         this.syncFlags = flags;
      } else {
         int flags = this.syncFlags & -2;
         this.syncFlags = flags;
      }
   }

   /**
    * Mask -5 is ~4 and clears only the third-target bit, e.g. 7 becomes 3.
    */
   public void setSyncTencentCast(boolean enabled) {
      if(enabled) {
         int flags = this.syncFlags | 4;
         this.syncFlags = flags;
      } else {
         int flags = this.syncFlags & -5;
         this.syncFlags = flags;
      }
   }

   /**
    * Mask -3 is ~2 and clears only the Weibo bit, e.g. 7 becomes 5.
    */
   public void setSyncWeibo(boolean enabled) {
      if(enabled) {
         int flags = this.syncFlags | 2;
         this.syncFlags = flags;
      } else {
         int flags = this.syncFlags & -3;
         this.syncFlags = flags;
      }
   }

   public int getSyncFlags() {
      return this.syncFlags;
   }

   public String getExtraText() {
      return this.extraText;
   }

   public void setExtraText(String extraText) {
      this.extraText = extraText;
   }

   public long getUin() {
      return this.uin;
   }

   public void setUin(long uin) {
      this.uin = uin;
   }
}
