package com.syteria.common.business.service;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.PictureItem;

import java.util.ArrayList;
import java.util.Map;

import mqq.app.MobileQQ;

/**
 * Mutable holder for the inputs of a comment or reply write. Fields are public and unchecked, so
 * callers must fill what the operation needs.
 */
public class QZoneWriteOperationService$CommentParams
{
  public int type;
  public String source;
  public String author;
  public long commentId;
  public String location;
  public PictureItem picture;
  public String commentContent;
  public String feedKey;
  public String replyToName;
  public String text;
  public String replyId;
  public String hint = "";
  public boolean anonymous;
  public int replyType;
  public Map extras;
  /**
   * Defaults to 1 when the caller sets no page size.
   */
  public int pageSize = 1;
  public boolean syncToWeibo;
  public int flag;
  public ArrayList pictureList;

  public QZoneWriteOperationService$CommentParams()
  {
    // dalvik class verification workaround
    if (NotDoVerifyClasses.DO_VERIFY) {
      MobileQQ.class.getName();
    }
  }
}
