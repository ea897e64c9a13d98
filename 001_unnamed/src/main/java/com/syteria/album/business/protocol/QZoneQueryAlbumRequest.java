/*
 * Builds the queryAlbum request around a get_album_req holding an album id and a type, and casts
 * the reply back to get_album_rsp through getResponse. Every constructor ends in the two-argument
 * one, so the struct sent is always built fresh here.
 */
package com.syteria.album.business.protocol;

import NS_MOBILE_PHOTO.get_album_req;
import NS_MOBILE_PHOTO.get_album_rsp;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QZoneQueryAlbumRequest
  extends QZoneRequest
{
  /**
   * Also written out in super and getCmdString. Keep the copies equal.
   */
  private static final String requestName = "queryAlbum";
  
  public QZoneQueryAlbumRequest(String albumId)
  {
    // A bare album id queries with type 0.
    this(albumId, 0);
  }
  
  public QZoneQueryAlbumRequest(String albumId, int type)
  {
    super("queryAlbum");
    get_album_req request = new get_album_req();
    request.albumid = albumId;
    request.type = type;
    this.req = request;
  }
  
  /** A request whose struct the caller built. */
  public QZoneQueryAlbumRequest(get_album_req request)
  {
    // Only albumid and type are copied into a new struct, so any other field set on the passed
    // request is not sent; a null request throws NullPointerException.
    this(request.albumid, request.type);
  }
  
  @Override
  public String getCmdString()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQUb4i7TwYFJKkFBQ98kA4auBkao+hrKQfQ7qiqb4i6OK", 0);
    return "queryAlbum";
  }
  
  public get_album_rsp getResponse()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQUb4i7TwYFJKkFBQ98kA4at0otrRZXmEdQEfzUuHk/rG6rdpaJFYOco=", 0);
    return (get_album_rsp)this.rsp;
  }
  
  @Override
  public String getServiceName()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQUb4i7TwYFJKkFBQ98kA4at0otrRZXmEdYv7MN3pVz5iEqE+BQTX5luLHxHjm6zYkw==", 0);
    return super.getServiceName();
  }
}
