/*
 * Pairs a shared-album picture with its local file path, timestamp, sequence and status.
 */
package com.syteria.album.share.business.model;

import com.syteria.common.business.model.PictureItem;

public class BusinessSharePhotoData
{
  public String localPath;
  public PictureItem pictureItem;
  /**
   * The constructor leaves this false.
   */
  public boolean selected = false;
  public int sequence;
  public int status;
  public long timestamp;

  public BusinessSharePhotoData(PictureItem pictureItem, long timestamp, int sequence, String localPath, int status)
  {
    this.pictureItem = pictureItem;
    this.timestamp = timestamp;
    this.sequence = sequence;
    this.localPath = localPath;
    this.status = status;
  }
}
