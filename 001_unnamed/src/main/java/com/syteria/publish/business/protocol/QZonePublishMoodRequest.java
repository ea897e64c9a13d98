/*
 * Builds a publishmood body whose uin is read from LoginData when the request is built, so login
 * must come first. Text, client key, the modify flag and the media go into fixed fields. Every
 * other setting becomes a string in busi_param under its integer key. The short constructor passes
 * null for operationParams and hiddenPoi, so keys 12 and 13 are left out. Some keys are always
 * written (sync flag, media type, recent count, time, priv); the others are written only when
 * their value is given and not empty.
 */
package com.syteria.publish.business.protocol;

import NS_MOBILE_OPERATION.LbsInfo;
import NS_MOBILE_OPERATION.MediaInfo;
import NS_MOBILE_OPERATION.Source;
import NS_MOBILE_OPERATION.operation_publishmood_req;

import com.syteria.common.account.LoginData;
import com.syteria.common.protocol.request.QZoneRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Publishes a mood (shuoshuo): its text and media (photos or a video), sent with the command
 * "publishmood". The request's other settings (sync to weibo, place, source, client key,
 * visibility, time, the photos picked from the recent list, shooting details and the extra
 * parameters) go into the request's business parameters, each under its own key.
 */
public class QZonePublishMoodRequest extends QZoneRequest {
    public static final String CMD = "publishmood";

    /** Keys of the business parameters. */
    public static final int KEY_SYNC_WEIBO = 1;
    public static final int KEY_SYNC_WEIBO_IMAGE = 2;
    public static final int KEY_MEDIA_TYPE = 3;
    public static final int KEY_LBS = 4;
    public static final int KEY_SOURCE = 5;
    public static final int KEY_CLIENT_KEY = 6;
    public static final int KEY_RECENT_COUNT = 7;
    public static final int KEY_PUBLISH_TIME = 8;
    public static final int KEY_PRIV = 9;
    public static final int KEY_PRIV_UINS = 10;
    public static final int KEY_EXT_PARAM = 11;
    public static final int KEY_OPERATION_PARAMS = 12;
    public static final int KEY_HIDDEN_POI = 13;
    /**
     * Shooting details take keys 100, 101, 102 and on, one per entry, above the fixed keys 1 to
     * 13.
     */
    public static final int KEY_SHOOT_PREFIX = 100;

    public QZonePublishMoodRequest(String content, boolean modify, boolean syncWeibo, String syncWeiboImageUrl,
            int mediaType, MediaInfo mediaInfo, LbsInfo lbsInfo, Source source, String clientKey, int recentCount,
            long publishTime, int priv, ArrayList privUinList, Map shootParams, String extParam) {
        this(content, modify, syncWeibo, syncWeiboImageUrl, mediaType, mediaInfo, lbsInfo, source, clientKey, recentCount,
                publishTime, priv, privUinList, shootParams, extParam, null, null);
    }

    public QZonePublishMoodRequest(String content, boolean modify, boolean syncWeibo, String syncWeiboImageUrl,
            int mediaType, MediaInfo mediaInfo, LbsInfo lbsInfo, Source source, String clientKey, int recentCount,
            long publishTime, int priv, ArrayList privUinList, Map shootParams, String extParam, String operationParams,
            LbsInfo hiddenPoi) {
        super(CMD);
        operation_publishmood_req body = new operation_publishmood_req();
        body.uin = LoginData.getInstance().getUin();
        // A null content or client key is sent as "" in the body. KEY_CLIENT_KEY is then left out,
        // because put skips empty values.
        body.content = content == null ? "" : content;
        body.srcid = clientKey == null ? "" : clientKey;
        body.modifyflag = modify ? 1 : 0;
        body.mediainfo = mediaInfo;
        HashMap<Integer, String> params = new HashMap<Integer, String>();
        // Always written, "1" or "0", unlike the optional keys.
        params.put(KEY_SYNC_WEIBO, syncWeibo ? "1" : "0");
        put(params, KEY_SYNC_WEIBO_IMAGE, syncWeiboImageUrl);
        params.put(KEY_MEDIA_TYPE, String.valueOf(mediaType));
        if (lbsInfo != null) {
            params.put(KEY_LBS, lbsText(lbsInfo));
        }
        if (source != null) {
            // Written as "apptype,termtype,subtype" in that order.
            params.put(KEY_SOURCE, source.apptype + "," + source.termtype + "," + source.subtype);
        }
        put(params, KEY_CLIENT_KEY, clientKey);
        params.put(KEY_RECENT_COUNT, String.valueOf(recentCount));
        params.put(KEY_PUBLISH_TIME, String.valueOf(publishTime));
        params.put(KEY_PRIV, String.valueOf(priv));
        // Joins the uins with commas: [1001, 1002] gives "1001,1002". A null or empty list leaves
        // KEY_PRIV_UINS out, not empty.
        if (privUinList != null && !privUinList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Object uin : privUinList) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(uin);
            }
            params.put(KEY_PRIV_UINS, sb.toString());
        }
        put(params, KEY_EXT_PARAM, extParam);
        put(params, KEY_OPERATION_PARAMS, operationParams);
        if (hiddenPoi != null) {
            params.put(KEY_HIDDEN_POI, lbsText(hiddenPoi));
        }
        if (shootParams != null) {
            // Keys follow the map's iteration order. For a HashMap that order is not fixed, so the
            // same map may number its entries differently.
            int i = 0;
            for (Object o : shootParams.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                // Each entry is sent as "name=value": the first entry iso=100 goes under key 100
                // as "iso=100".
                params.put(KEY_SHOOT_PREFIX + i++, e.getKey() + "=" + e.getValue());
            }
        }
        body.busi_param = params;
        // The finished body is set as req only after busi_param holds every key.
        req = body;
    }

    /** A place as text: longitude, latitude, id and name. */
    private static String lbsText(LbsInfo lbs) {
        // Fields joined by commas in this order. A null name shows as "null".
        return lbs.lbs_x + "," + lbs.lbs_y + "," + lbs.lbs_id + "," + lbs.lbs_nm;
    }

    private static void put(Map<Integer, String> params, int key, String value) {
        // Null and "" both leave the key out, so the server never gets an empty value for these
        // keys.
        if (value != null && value.length() > 0) {
            params.put(key, value);
        }
    }

    @Override
    public String getCmdString() {
        // Same command as the one given to super.
        return CMD;
    }
}
