package com.syteria.detail.ui.component;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Holds the album data that the upload-info setters attach to the album name view.
 */
public class FeedDetailFeedInfo$AlbumInfoTag
{
  public String albumId;
  public String albumName;
  /**
   * Kept at 1 unless the seven-argument setUploadPhotoInfo sets it.
   */
  public int sourceType = 1;
  /**
   * Boxed, so it stays null until a setter fills it in.
   */
  public Long uploadTime;

  public FeedDetailFeedInfo$AlbumInfoTag()
  {
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES)
      System.out.print(MobileQQ.class);
  }
}
