package com.syteria.wnsproxy;

import com.syteria.common.protocol.request.QZoneRequest;

import wns_proxy.HttpReq;

/**
 * Fetches a web page through the server's HTTP proxy: the HTTP request (method, headers, body,
 * host) goes under the command "wnsproxy.<page name>"; the reply (HttpRsp) carries the raw
 * response.
 */
public class QzoneWnsHttpProxyRequest extends QZoneRequest {
    public static final String CMD_PREFIX = "wnsproxy.";

    private final long uin;
    private final String extra;

    public QzoneWnsHttpProxyRequest(String pageName, long uin, HttpReq httpReq, String extra) {
        super(CMD_PREFIX + pageName);
        this.uin = uin;
        this.extra = extra;
        this.req = httpReq;
    }

    public long getUin() {
        return uin;
    }

    public String getExtraInfo() {
        return extra;
    }
}
