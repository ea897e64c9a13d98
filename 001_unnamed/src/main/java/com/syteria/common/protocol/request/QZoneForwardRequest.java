package com.syteria.common.protocol.request;

import NS_MOBILE_OPERATION.operation_forward_req;

import java.util.ArrayList;
import java.util.Map;

/**
 * Forwards a feed (or an album) to the user's own space, or shares it out: the "forward" command.
 * The details of the forward travel as the request's parameters with the forward struct.
 */
public class QZoneForwardRequest extends QZoneRequest {

    public static final String COMMAND = "forward";

    /** A forward whose struct the caller built. */
    public QZoneForwardRequest(operation_forward_req request) {
        super(COMMAND, true);
        this.req = request;
    }

    /** A full forward of a feed. */
    public QZoneForwardRequest(int authorUin, int targetUin, long targetUid, String recommend, ArrayList groups,
            String title, String context, String url, ArrayList summaryList, int isShareToQZone, int cszjSwitch,
            int jigsawMask, String device, int typeMask, String jumpUrl, int forwardMode, Map extras, String appName) {
        super(COMMAND, true);
        this.req = new operation_forward_req();
        addParameter("authorUin", Integer.valueOf(authorUin));
        addParameter("targetUin", Integer.valueOf(targetUin));
        addParameter("targetUid", Long.valueOf(targetUid));
        addParameter("recommend", recommend);
        addParameter("groups", groups);
        addParameter("title", title);
        addParameter("context", context);
        addParameter("url", url);
        addParameter("summary", summaryList);
        addParameter("isShareToQZone", Integer.valueOf(isShareToQZone));
        addParameter("cszjSwitch", Integer.valueOf(cszjSwitch));
        addParameter("jigsawMask", Integer.valueOf(jigsawMask));
        addParameter("device", device);
        addParameter("type", Integer.valueOf(typeMask));
        addParameter("jumpUrl", jumpUrl);
        addParameter("forwardMode", Integer.valueOf(forwardMode));
        addParameter("appName", appName);
        if (extras != null) {
            for (Object o : extras.entrySet()) {
                Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
                addParameter("ext_" + e.getKey(), e.getValue());
            }
        }
    }

    /** A plain forward of a picture with its topic. */
    public QZoneForwardRequest(String pic, String topic, int authorUin, long targetUin, String recommend,
            String context, String title, ArrayList groups) {
        super(COMMAND, true);
        this.req = new operation_forward_req();
        addParameter("pic", pic);
        addParameter("topic", topic);
        addParameter("authorUin", Integer.valueOf(authorUin));
        addParameter("targetUin", Long.valueOf(targetUin));
        addParameter("recommend", recommend);
        addParameter("context", context);
        addParameter("title", title);
        addParameter("groups", groups);
    }

    @Override
    public boolean isWriteOperation() {
        return true;
    }
}
