// Stand-in for the social server (see server.Server): the place lookups. There is no map data: the
// places known are the ones the program itself sent (the places of stored posts, and the position
// and address a request carries).
package server.publish;

import LBS_V2_PROTOCOL.GPS_V2;
import LBS_V2_PROTOCOL.GeoInfoCell_V2;
import LBS_V2_PROTOCOL.GeoInfo_V2;
import LBS_V2_PROTOCOL.GetBatchGeoReq_V2;
import LBS_V2_PROTOCOL.GetBatchGeoRsp_V2;
import LBS_V2_PROTOCOL.GetLbsCombinReq_V2;
import LBS_V2_PROTOCOL.GetLbsCombinRsp_V2;
import LBS_V2_PROTOCOL.GetPoiInfoReq_V2;
import LBS_V2_PROTOCOL.GetPoiInfoRsp_V2;
import LBS_V2_PROTOCOL.PoiInfo_V2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Call;
import server.Post;
import server.Posts;
import server.Server;

/** getLbsCombin, getPoiList and getBatchGeo, answered from the places stored posts were sent at. */
final class Places {
    /** A GPS_V2 coordinate that is not set. */
    private static final int NO_COORDINATE = 900000000;
    /** The points of one page when the request names no number. */
    private static final int PAGE_SIZE = 16;

    private Places() {
    }

    static void install() {
        Server.register("getLbsCombin", new Server.Handler() {
            @Override
            public void handle(Call call) {
                combin(call);
            }
        });
        Server.register("getPoiList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                GetPoiInfoReq_V2 req = call.struct(GetPoiInfoReq_V2.class);
                if (req == null) {
                    call.fail(Call.CODE_SERVER_ERROR);
                    return;
                }
                call.reply(page(req.stGps, req.strKeyWord, req.strAttachInfo, PAGE_SIZE));
            }
        });
        Server.register("getBatchGeo", new Server.Handler() {
            @Override
            public void handle(Call call) {
                batchGeo(call);
            }
        });
    }

    /** The position and address the program sent back, and the points around it. */
    private static void combin(Call call) {
        GetLbsCombinReq_V2 req = call.struct(GetLbsCombinReq_V2.class);
        if (req == null) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        GetLbsCombinRsp_V2 rsp = new GetLbsCombinRsp_V2();
        rsp.stGps = req.stGps;
        rsp.iMood = req.iMood;
        GeoInfo_V2 geo = req.stGeoInfo;
        if (geo == null) {
            Place nearest = nearest(req.stGps);
            geo = nearest != null ? nearest.geo() : null;
        }
        rsp.stGeoInfo = geo;
        rsp.stPoiInfo = page(req.stGps, null, null, req.iReqNum > 0 ? req.iReqNum : PAGE_SIZE);
        call.reply(rsp);
    }

    /** One address per position sent: the place stored at that position, none where there is none. */
    private static void batchGeo(Call call) {
        GetBatchGeoReq_V2 req = call.struct(GetBatchGeoReq_V2.class);
        if (req == null) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        GetBatchGeoRsp_V2 rsp = new GetBatchGeoRsp_V2();
        rsp.vecGeoInfoCell = new ArrayList<GeoInfoCell_V2>();
        List<Place> places = places();
        if (req.vecGpsInfo != null) {
            for (GPS_V2 gps : req.vecGpsInfo) {
                GeoInfoCell_V2 cell = new GeoInfoCell_V2();
                cell.stClientGps = gps;
                for (Place place : places) {
                    if (place.isAt(gps)) {
                        cell.stGeoInfo = place.geo();
                        break;
                    }
                }
                rsp.vecGeoInfoCell.add(cell);
            }
        }
        call.reply(rsp);
    }

    /**
     * The page of the stored places (named like keyword, if any) nearest to gps first; the attach
     * info is the index of the page's next place.
     */
    private static GetPoiInfoRsp_V2 page(final GPS_V2 gps, String keyword, String attachInfo, int count) {
        List<Place> places = new ArrayList<Place>();
        for (Place place : places()) {
            if (TextUtils.isEmpty(keyword) || place.name.contains(keyword)) {
                places.add(place);
            }
        }
        if (isSet(gps)) {
            Collections.sort(places, new Comparator<Place>() {
                @Override
                public int compare(Place a, Place b) {
                    return Double.compare(a.distance(gps), b.distance(gps));
                }
            });
        }
        int start = Math.max(0, Math.min(Publish.parseInt(attachInfo, 0), places.size()));
        int end = Math.min(places.size(), start + count);
        GetPoiInfoRsp_V2 rsp = new GetPoiInfoRsp_V2();
        rsp.vPoiList = new ArrayList<PoiInfo_V2>();
        for (Place place : places.subList(start, end)) {
            rsp.vPoiList.add(place.poi(gps));
        }
        rsp.iTotalNum = places.size();
        rsp.iHasMore = end < places.size() ? 1 : 0;
        rsp.strAttachInfo = String.valueOf(end);
        return rsp;
    }

    private static Place nearest(GPS_V2 gps) {
        if (!isSet(gps)) {
            return null;
        }
        Place best = null;
        for (Place place : places()) {
            if (place.hasPosition() && (best == null || place.distance(gps) < best.distance(gps))) {
                best = place;
            }
        }
        return best;
    }

    /** The places of the stored posts, one per name and position, newest post first. */
    private static List<Place> places() {
        Map<String, Place> places = new LinkedHashMap<String, Place>();
        for (Post post : Posts.newestFirst()) {
            if (TextUtils.isEmpty(post.place)) {
                continue;
            }
            Place place = new Place(post);
            String key = place.name + "@" + place.lat + "," + place.lon;
            if (!places.containsKey(key)) {
                places.put(key, place);
            }
        }
        return new ArrayList<Place>(places.values());
    }

    private static boolean isSet(GPS_V2 gps) {
        return gps != null && gps.iLat != NO_COORDINATE && gps.iLon != NO_COORDINATE;
    }

    /**
     * Gives post the place a listed place's jump id names (the id of the post it was listed from),
     * as a mood picked there sends it; nothing when the id names no post with a place.
     */
    static void setPlace(Post post, String jumpId) {
        Post listed = Posts.get(jumpId);
        if (listed == null || TextUtils.isEmpty(listed.place)) {
            return;
        }
        post.place = listed.place;
        for (String key : new String[] {Publish.EXTRA_LBS_X, Publish.EXTRA_LBS_Y, Publish.EXTRA_LBS_ID}) {
            if (listed.extras.containsKey(key)) {
                post.extras.put(key, listed.extras.get(key));
            }
        }
    }

    /** A place a post was published at: its name, id, jump id (the post's) and position (millionths of a degree). */
    private static final class Place {
        final String name;
        final String id;
        final String jumpId;
        final int lat;
        final int lon;

        Place(Post post) {
            name = post.place;
            jumpId = post.id;
            String lbsId = post.extras.get(Publish.EXTRA_LBS_ID);
            id = lbsId != null && !"0".equals(lbsId) ? lbsId : "";
            lat = degrees(post.extras.get(Publish.EXTRA_LBS_Y));
            lon = degrees(post.extras.get(Publish.EXTRA_LBS_X));
        }

        private static int degrees(String text) {
            try {
                return text != null ? (int) Math.round(Double.parseDouble(text) * 1e6) : NO_COORDINATE;
            } catch (NumberFormatException e) {
                return NO_COORDINATE;
            }
        }

        boolean hasPosition() {
            return lat != NO_COORDINATE && lon != NO_COORDINATE;
        }

        boolean isAt(GPS_V2 gps) {
            return hasPosition() && isSet(gps) && gps.iLat == lat && gps.iLon == lon;
        }

        /** Distance in metres (flat, fine for nearby points); far away when either has no position. */
        double distance(GPS_V2 gps) {
            if (!hasPosition() || !isSet(gps)) {
                return Double.MAX_VALUE;
            }
            double dLat = (lat - gps.iLat) / 1e6;
            double dLon = (lon - gps.iLon) / 1e6 * Math.cos(Math.toRadians(lat / 1e6));
            return Math.sqrt(dLat * dLat + dLon * dLon) * 111195.0;
        }

        GPS_V2 gps() {
            GPS_V2 gps = new GPS_V2();
            gps.iLat = lat;
            gps.iLon = lon;
            return gps;
        }

        PoiInfo_V2 poi(GPS_V2 from) {
            PoiInfo_V2 poi = new PoiInfo_V2();
            poi.strPoiId = id;
            poi.strName = name;
            poi.strDefaultName = name;
            poi.strJumpId = jumpId;
            if (hasPosition()) {
                poi.stGps = gps();
                double distance = distance(from);
                poi.iDistance = distance == Double.MAX_VALUE ? 0 : (int) Math.round(distance);
            }
            return poi;
        }

        GeoInfo_V2 geo() {
            GeoInfo_V2 geo = new GeoInfo_V2();
            geo.strDefaultName = name;
            return geo;
        }
    }
}
