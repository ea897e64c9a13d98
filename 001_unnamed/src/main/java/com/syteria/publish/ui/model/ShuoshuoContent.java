/*
 * Holds the parts of a post being composed as plain fields with getters and setters: text, title,
 * tag, image paths, per-key picture info, video, mention strings, friends, two place fields, a
 * sync switch, a timestamp, a count and a type. Each setter stores the given reference or value as
 * is. The only logic is the flags int, a bit set changed one bit at a time by three setters and
 * read whole through getFlags.
 */
package com.syteria.publish.ui.model;

import NS_MOBILE_OPERATION.PicInfo;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.model.Friend;
import com.syteria.proxy.feedcomponent.model.ShuoshuoVideoInfo;

import cooperation.qzone.LbsDataV2;

import java.util.HashMap;
import java.util.List;

import mqq.app.MobileQQ;

public class ShuoshuoContent
{
  /**
   * Bit values inside flags: FLAG_1 matches setFlag1's mask, FLAG_2 matches setFlag2's and FLAG_4
   * matches setFlag4's. The setters use literals rather than these constants, so the two must be
   * kept in step.
   */
  public static final int FLAG_1 = 1;
  public static final int FLAG_2 = 2;
  public static final int FLAG_4 = 4;
  private int count;
  private List<Friend> friends;
  private LbsDataV2.PoiInfo location;
  private List<String> mentions;
  private boolean sync;
  private long timestamp;
  
  public ShuoshuoContent()
  {
    // Reading the class name when the static switch is on only forces that class to load. Every
    // field keeps its default: null, 0 or false, with flags at 0.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public List<Friend> getFriends()
  {
    return this.friends;
  }
  
  public void setFriends(List<Friend> friends)
  {
    this.friends = friends;
  }
  
  public LbsDataV2.PoiInfo getLocation()
  {
    return this.location;
  }
  
  public void setLocation(LbsDataV2.PoiInfo location)
  {
    this.location = location;
  }
  
  private HashMap<String, PicInfo> picInfos;
  private String tag;
  private String text;
  private String title;
  
  public HashMap<String, PicInfo> getPicInfos()
  {
    return this.picInfos;
  }
  
  /**
   * Stores the caller's map itself, so later changes to that map show through getPicInfos.
   */
  public void setPicInfos(HashMap<String, PicInfo> picInfos)
  {
    this.picInfos = picInfos;
  }
  
  public void setSync(boolean sync)
  {
    this.sync = sync;
  }
  
  public boolean isSync()
  {
    return this.sync;
  }
  
  public String getText()
  {
    return this.text;
  }
  
  public void setText(String text)
  {
    this.text = text;
  }
  
  public String getTitle()
  {
    return this.title;
  }
  
  public void setTitle(String title)
  {
    this.title = title;
  }
  
  private LbsDataV2.PoiInfo poi;
  
  public LbsDataV2.PoiInfo getPoi()
  {
    return this.poi;
  }
  
  public void setPoi(LbsDataV2.PoiInfo poi)
  {
    this.poi = poi;
  }
  
  private int type;
  private List<String> imagePaths;
  
  public int getType()
  {
    return this.type;
  }
  
  public void setType(int type)
  {
    this.type = type;
  }
  
  public List<String> getImagePaths()
  {
    return this.imagePaths;
  }
  
  public void setImagePaths(List<String> imagePaths)
  {
    this.imagePaths = imagePaths;
  }
  
  public List<String> getMentions()
  {
    return this.mentions;
  }
  
  public void setMentions(List<String> mentions)
  {
    this.mentions = mentions;
  }
  
  private ShuoshuoVideoInfo video;
  
  public ShuoshuoVideoInfo getVideo()
  {
    return this.video;
  }
  
  public void setVideo(ShuoshuoVideoInfo video)
  {
    this.video = video;
  }
  
  /**
   * Each bit is independent. For example, setFlag1(true) then setFlag4(true) gives 5, and
   * setFlag1(false) afterwards gives 4.
   */
  private int flags;
  
  public void setFlag1(boolean paramBoolean)
  {
    if (paramBoolean) {
      this.flags |= 0x1;
    } else {
      // Clearing ANDs with a mask that has every bit set except bit 0, so bits 1 and 2 and all
      // others are left as they were.
      this.flags &= 0xFFFFFFFE;
    }
  }
  
  public void setFlag4(boolean paramBoolean)
  {
    if (paramBoolean) {
      this.flags |= 0x4;
    } else {
      // The mask clears only bit 2, value 4.
      this.flags &= 0xFFFFFFFB;
    }
  }
  
  public void setFlag2(boolean paramBoolean)
  {
    if (paramBoolean) {
      this.flags |= 0x2;
    } else {
      // The mask clears only bit 1, value 2.
      this.flags &= 0xFFFFFFFD;
    }
  }
  
  public int getFlags()
  {
    // Returns all bits together; a caller tests one with, for example, (getFlags() & FLAG_2) != 0.
    return this.flags;
  }
  
  public String getTag()
  {
    return this.tag;
  }
  
  public void setTag(String tag)
  {
    this.tag = tag;
  }
  
  public long getTimestamp()
  {
    return this.timestamp;
  }
  
  public void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }
  
  public int getCount()
  {
    return this.count;
  }
  
  public void setCount(int count)
  {
    this.count = count;
  }
}
