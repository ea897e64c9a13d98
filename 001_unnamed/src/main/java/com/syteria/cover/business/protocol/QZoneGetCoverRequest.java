/*
 * Builds the getCover request for one account. The constructor fills a mobile_sub_get_cover_req
 * and stores it in the inherited req field. The command name is passed to the superclass and is
 * returned again by getCmdString.
 */
package com.syteria.cover.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_sub_get_cover_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QZoneGetCoverRequest extends QZoneRequest {
    private static final String COMMAND_NAME = "getCover";

    public QZoneGetCoverRequest(long uin, boolean newCover)
    {
      super("getCover");

      mobile_sub_get_cover_req req = new mobile_sub_get_cover_req();
      req.uin = uin;
      // A newCover of true sends flag 1, and false sends flag 0.
      if (newCover==true)
        req.flag = 1;
      else
        req.flag = 0;
      this.req = req;
    }

    @Override
    public String getCmdString()
    {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQScxq2xTm9el4+AihrclOhNDUWomVZeEKK6QthXEKMOK", 0);
      return "getCover";
    }

    @Override
    public String getRequestKey()
    {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQScxq2xTm9el4+AihrclOhPTEJy0wsiE4QIg/NHXlfAC7d4zzmozo+qeK8D8/jFUvQ==", 0);
      return getDefaultRequestKey();
    }
  }
