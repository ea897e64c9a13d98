/*
 * Builds the setCover request that changes an account's cover. The main constructor copies its
 * arguments into a mobile_sub_set_cover_req held in req. setForwardUin may add an extra parameter
 * afterwards, and getSetCoverReq hands the struct back. A second constructor rebuilds the request
 * from a Parcel through the superclass.
 */
package com.syteria.cover.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_sub_set_cover_req;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import unnamed.QZoneSetCoverRequestCreator;

public class QZoneSetCoverRequest extends QZoneRequest {
    public static final Parcelable.Creator CREATOR = new QZoneSetCoverRequestCreator();
    public static final String COMMAND_NAME = "setCover";

    public QZoneSetCoverRequest(long uin, String cover, String type, String coverkey, int syncflag, int sceneFlag, int controlBits, String trace)
    {
      super("setCover");
      mobile_sub_set_cover_req req = new mobile_sub_set_cover_req();
      req.uin = uin;
      req.cover = cover;
      req.type = type;
      req.coverkey = coverkey;
      req.syncflag = syncflag;
      // A sceneFlag of 0 becomes coverScene 1, and any other value, such as 1 or -1, becomes 2.
      req.coverScene = sceneFlag == 0 ? 1 : 2;
      req.controlBits = controlBits;
      req.trace = trace;
      this.req = req;
    }

    public QZoneSetCoverRequest(Parcel parcel)
    {
      // This constructor does not set req itself, so getSetCoverReq depends on the superclass
      // having restored it.
      super(parcel);
    }

    /**
     * The account the cover is taken from when it is forwarded from another user's space; sent as
     * the request's "forwardUin" parameter (the struct has no field for it). Empty means none.
     */
    public void setForwardUin(String forwardUin)
    {
      // A null argument is skipped as well, so no parameter is ever added with a null or empty
      // value.
      if (forwardUin != null && forwardUin.length() > 0) {
        addParameter("forwardUin", forwardUin);
      }
    }

    public mobile_sub_set_cover_req getSetCoverReq()
    {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQRm9ml5krTkP4+AihrclOhPTEJy0wsiE4XRMwsgMfzvW7isg5iYKSL8=", 0);
      // The cast assumes req holds a mobile_sub_set_cover_req, as the first
      // constructor stores.
      return (mobile_sub_set_cover_req)this.req;
    }

    @Override
    public String getCmdString()
    {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQRm9ml5krTkP4+AihrclOhNDUWomVZeEKK6QthXEKMOK", 0);
      return "setCover";
    }

    @Override
    public String getRequestKey()
    {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQRm9ml5krTkP4+AihrclOhPTEJy0wsiE4QIg/NHXlfAC7d4zzmozo+qeK8D8/jFUvQ==", 0);
      return getDefaultRequestKey();
    }

    @Override
    public boolean isFlagged()
    {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQRm9ml5krTkP4+AihrclOhOO04B1w0tckqGi1auijBIKxvuCV60r+ZQ=", 0);
      // Returns true for every instance, whatever its fields hold.
      return true;
    }
  }
