package com.syteria.album.business.protocol;

import NS_MOBILE_PHOTO.active_photo;
import NS_MOBILE_PHOTO.shuoshuo_privacy;
import NS_MOBILE_PHOTO.publish_dynamic_photo_req;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Publishes a dynamic photo (an animation made of the given album photos) as a mood, with the
 * mood's privacy and its extra parameters (cover, client key).
 */
public class QZoneQueryDynamicRequest extends QZoneRequest {
    public static final String CMD = "publishDynamicPhoto";

    public QZoneQueryDynamicRequest(ArrayList<active_photo> photos, HashMap<String, String> extendParams, shuoshuo_privacy privacy) {
        super(CMD);
        publish_dynamic_photo_req request = new publish_dynamic_photo_req();
        request.photos = photos != null ? photos : new ArrayList<active_photo>();
        request.extend_info = extendParams != null ? extendParams : new HashMap<String, String>();
        request.privacy = privacy;
        this.req = request;
    }

    @Override
    public String getCmdString() {
        return CMD;
    }
}
