package com.syteria.album.business.protocol;

import NS_MOBILE_PHOTO.Album;
import NS_MOBILE_PHOTO.create_album_req;
import NS_MOBILE_PHOTO.edit_album_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QZoneOptAlbumRequest
  extends QZoneRequest
{
  /**
   * Kept so getCmdString returns the same name that was passed to super.
   */
  private String requestName;
  
  /**
   * The command name comes from the caller rather than a fixed literal, so it must suit the chosen
   * operation.
   */
  public QZoneOptAlbumRequest(Album album, int operation, String requestName)
  {
    super(requestName);
    this.requestName = requestName;
    // 12 creates the album, 13 edits it; other values send no request body
    switch (operation)
    {
    case 12: 
    {
      create_album_req createRequest = new create_album_req();
      createRequest.album = album;
      // Create and edit both wrap the same album object unchanged.
      this.req = createRequest;
      break;
    }
    case 13: 
    {
      edit_album_req editRequest = new edit_album_req();
      editRequest.album = album;
      this.req = editRequest;
      break;
    }
    default: 
      break;
    }
  }
  
  /**
   * Same as the first constructor; the album's former name (for an edit) and the caller's extinfo
   * travel as the request's parameters, since the structs carry only the album.
   */
  public QZoneOptAlbumRequest(Album album, int operation, String requestName, String albumNameOld, String extinfo)
  {
    this(album, operation, requestName);
    if (albumNameOld != null) {
      addParameter("albumNameOld", albumNameOld);
    }
    if (extinfo != null) {
      addParameter("extinfo", extinfo);
    }
  }
  
  /** As above, plus the verify flag of an edit: 0 when the answer must be verified, 1 when not. */
  public QZoneOptAlbumRequest(Album album, int operation, String requestName, String albumNameOld, String extinfo, int verifyFlag)
  {
    this(album, operation, requestName, albumNameOld, extinfo);
    addParameter("verifyFlag", Integer.valueOf(verifyFlag));
  }
  
  @Override
  public String getCmdString()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQRoAe1BoxOY4YyJmKTIRXiFDUWomVZeEKK6QthXEKMOK", 0);
    return this.requestName;
  }
  
  @Override
  public String getServiceName()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQRoAe1BoxOY4YyJmKTIRXiHTEJy0wsiE4QIg/NHXlfAC7d4zzmozo+qeK8D8/jFUvQ==", 0);
    return super.getServiceName();
  }
  
  @Override
  public boolean isRetryable()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQRoAe1BoxOY4YyJmKTIRXiGO04B1w0tckqGi1auijBIKxvuCV60r+ZQ=", 0);
    // Returns true for every operation, create included.
    return true;
  }
}
