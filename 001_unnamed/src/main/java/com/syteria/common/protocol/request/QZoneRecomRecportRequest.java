package com.syteria.common.protocol.request;

import java.util.ArrayList;

/**
 * Reports what the user did with a recommendation (e.g. the recommended friends of a feed): the
 * "recomReport" command. Its values travel as the request's parameters.
 */
public class QZoneRecomRecportRequest extends QZoneRequest {

    public static final String COMMAND = "recomReport";

    public QZoneRecomRecportRequest(long uin, int appId, short source, int reserved, int type, String info,
            ArrayList<String> items) {
        super(COMMAND, true);
        addParameter("uin", Long.valueOf(uin));
        addParameter("appid", Integer.valueOf(appId));
        addParameter("source", Short.valueOf(source));
        addParameter("reserved", Integer.valueOf(reserved));
        addParameter("type", Integer.valueOf(type));
        addParameter("info", info);
        addParameter("items", items);
    }
}
