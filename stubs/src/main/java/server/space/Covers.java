// Stand-in for the social server (see server.Server): the covers accounts set, their photo walls
// and their widgets, kept per account for the process.
package server.space;

import NS_MOBILE_COMM.yellow_info;
import NS_MOBILE_MAIN_PAGE.CoverCate;
import NS_MOBILE_MAIN_PAGE.CoverItem;
import NS_MOBILE_MAIN_PAGE.CoverRecommend;
import NS_MOBILE_MAIN_PAGE.PhotoWall;
import NS_MOBILE_MAIN_PAGE.mobile_sub_del_photo_wall_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_get_cover_item_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_get_cover_item_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_get_cover_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_get_cover_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_get_photo_wall_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_get_photo_wall_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_get_setcover_list_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_get_setcover_list_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_set_cover_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_set_cover_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_set_photo_wall_combinepic_req;
import NS_MOBILE_WIDGET.GetWidgetReq;
import NS_MOBILE_WIDGET.GetWidgetRsp;
import NS_MOBILE_WIDGET.SetWidgetReq;

import android.text.TextUtils;

import com.qq.jce.wup.UniAttribute;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Call;
import server.Catalogue;
import server.Server;

/** The cover commands: set and get a cover, the covers set, the photo wall, the widgets. */
final class Covers {
    /** The keys of a cover's pictures, as the cover service reads them. */
    private static final String HIGH = "HigeResolutionCover";
    private static final String LOW = "LowResolutionCover";
    /** The set-cover command, also the name of its request inside an upload's business data. */
    private static final String SET_COVER = "setCover";
    /** The catalogue's kinds of the store: its categories (id = type) and its covers (group = category). */
    private static final String CATEGORY = "cover_category";
    private static final String COVER = "cover";
    private static final String WIDGET = "widget";
    /** Covers a category shows on a store tab, and a page of a category's covers. */
    private static final int SHOWN = 3;
    private static final int PAGE = 6;
    /** A page of the photo wall. */
    private static final int WALL_PAGE = 20;

    /** Per account: the cover it set last. */
    private static final Map<Long, mobile_sub_set_cover_req> COVERS = new HashMap<Long, mobile_sub_set_cover_req>();
    /** Every cover that was set, by its id (or its picture when it has none), the first set first. */
    private static final Map<String, mobile_sub_set_cover_req> SET_COVERS = new LinkedHashMap<String, mobile_sub_set_cover_req>();
    /** Per account: the pictures of its photo wall, the first put there first. */
    private static final Map<Long, List<PhotoWall>> WALLS = new HashMap<Long, List<PhotoWall>>();
    /** Per account: whether its photo wall shows as one combined picture. */
    private static final Map<Long, Integer> COMBINED = new HashMap<Long, Integer>();
    /** Per account: the widget it set. */
    private static final Map<Long, Integer> WIDGETS = new HashMap<Long, Integer>();

    private Covers() {
    }

    static void install() {
        Server.register(SET_COVER, new Server.Handler() {
            @Override
            public void handle(Call call) {
                setCover(call);
            }
        });
        Server.register("getCover", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_sub_get_cover_req req = Space.request(call, mobile_sub_get_cover_req.class);
                if (req == null) {
                    return;
                }
                mobile_sub_get_cover_rsp rsp = new mobile_sub_get_cover_rsp();
                rsp.MulRelsotionUrl = new HashMap<String, String>();
                synchronized (COVERS) {
                    mobile_sub_set_cover_req cover = COVERS.get(req.uin != 0L ? req.uin : call.uin);
                    if (cover != null) {
                        rsp.MulRelsotionUrl.putAll(pictures(cover));
                    }
                }
                call.reply(rsp);
            }
        });
        Server.register("getCoverItem", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_sub_get_cover_item_req req = Space.request(call, mobile_sub_get_cover_item_req.class);
                if (req == null) {
                    return;
                }
                mobile_sub_get_cover_item_rsp rsp = new mobile_sub_get_cover_item_rsp();
                synchronized (COVERS) {
                    mobile_sub_set_cover_req cover = SET_COVERS.get(req.id);
                    Catalogue.Entry store = Catalogue.find(COVER, (int) Space.parseLong(req.id));
                    rsp.item = cover != null ? item(cover) : store != null ? item(store) : null;
                }
                rsp.yellowInfo = new yellow_info();
                call.reply(rsp);
            }
        });
        // The cover store lists the catalogue's categories (server.Catalogue): a store tab (an id
        // "Tab_...") gets each category with its first covers and the recommendations; a category
        // asked for by its type gets the page of its covers after attachInfo.
        Server.register("getSetCoverList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_sub_get_setcover_list_req req = Space.request(call, mobile_sub_get_setcover_list_req.class);
                if (req == null) {
                    return;
                }
                boolean tab = req.id == null || req.id.startsWith("Tab_");
                mobile_sub_get_setcover_list_rsp rsp = new mobile_sub_get_setcover_list_rsp();
                rsp.cates1 = new ArrayList<CoverCate>();
                rsp.cates2 = new ArrayList<CoverCate>();
                rsp.recommendCovers = new ArrayList<CoverRecommend>();
                rsp.yellowFlag = new yellow_info();
                for (Catalogue.Entry cate : Catalogue.of(CATEGORY)) {
                    if (tab || String.valueOf(cate.id).equals(req.id)) {
                        rsp.cates1.add(category(cate, tab ? 0 : (int) Space.parseLong(req.attachInfo), tab ? SHOWN : PAGE));
                    }
                }
                for (Catalogue.Entry entry : tab ? Catalogue.of("cover_recommend") : new ArrayList<Catalogue.Entry>()) {
                    CoverRecommend recommend = new CoverRecommend();
                    recommend.type = 2;
                    recommend.imageUrls = new ArrayList<String>();
                    recommend.imageUrls.add(entry.pictureUrl());
                    recommend.zhuanti = category(Catalogue.find(CATEGORY, entry.group), 0, PAGE);
                    rsp.recommendCovers.add(recommend);
                }
                call.reply(rsp);
            }
        });
        installPhotoWall();
        installWidgets();
    }

    /** The account's cover is the picture it sent; the answer gives the picture to show. */
    private static void setCover(Call call) {
        mobile_sub_set_cover_req req = Space.request(call, mobile_sub_set_cover_req.class);
        if (req == null) {
            return;
        }
        // A paid cover of the store is a VIP privilege, and no account is VIP here.
        Catalogue.Entry cover = Catalogue.find(COVER, (int) Space.parseLong(req.coverkey));
        if (cover != null && cover.price != 0) {
            call.refuse(Call.CODE_SERVER_ERROR, "该封面为黄钻专享，开通黄钻后才能使用");
            return;
        }
        mobile_sub_set_cover_rsp rsp = setCover(call.uin, req);
        if (rsp == null) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        call.reply(rsp);
    }

    /** Sets req as uin's cover; null when it names another account or no picture. */
    private static mobile_sub_set_cover_rsp setCover(long uin, mobile_sub_set_cover_req req) {
        if ((req.uin != 0L && req.uin != uin) || TextUtils.isEmpty(req.cover)) {
            return null;
        }
        synchronized (COVERS) {
            COVERS.put(uin, req);
            SET_COVERS.put(idOf(req), req);
        }
        mobile_sub_set_cover_rsp rsp = new mobile_sub_set_cover_rsp();
        rsp.ret = 0;
        rsp.MulRelsotionUrl = pictures(req);
        return rsp;
    }

    /**
     * A picture uploaded with a set-cover request in its business data (the custom cover's upload)
     * was kept at url: the cover is set to it. Returns the business data of the answer, the
     * set-cover answer under the request's name (ret -1 when it could not be set); the data as sent
     * when it carries no set-cover request.
     */
    static byte[] coverUploaded(long uin, byte[] data, String url) {
        if (data == null || data.length == 0) {
            return data;
        }
        UniAttribute sent = new UniAttribute();
        sent.setEncodeName("utf8");
        sent.decode(data);
        Object value = sent.get(SET_COVER);
        if (!(value instanceof mobile_sub_set_cover_req)) {
            return data;
        }
        mobile_sub_set_cover_req req = (mobile_sub_set_cover_req) value;
        req.cover = url;
        mobile_sub_set_cover_rsp rsp = setCover(uin, req);
        if (rsp == null) {
            rsp = new mobile_sub_set_cover_rsp();
            rsp.ret = -1;
        }
        UniAttribute answer = new UniAttribute();
        answer.setEncodeName("utf8");
        answer.put(SET_COVER, rsp);
        return answer.encode();
    }

    private static void installPhotoWall() {
        Server.register("getPhotoWall", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_sub_get_photo_wall_req req = Space.request(call, mobile_sub_get_photo_wall_req.class);
                if (req == null) {
                    return;
                }
                List<PhotoWall> wall = wallOf(req.uin != 0L ? req.uin : call.uin);
                int start = (int) Space.parseLong(req.attachInfo);
                mobile_sub_get_photo_wall_rsp rsp = new mobile_sub_get_photo_wall_rsp();
                rsp.vecUrls = new ArrayList<PhotoWall>();
                synchronized (WALLS) {
                    int end = Math.min(wall.size(), start + WALL_PAGE);
                    for (int i = Math.max(0, start); i < end; i++) {
                        rsp.vecUrls.add(wall.get(i));
                    }
                    rsp.total_pic = wall.size();
                    rsp.iHasMore = end < wall.size() ? 1 : 0;
                    rsp.attachInfo = String.valueOf(end);
                }
                call.reply(rsp);
            }
        });
        Server.register("delPhotoWall", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_sub_del_photo_wall_req req = Space.request(call, mobile_sub_del_photo_wall_req.class);
                if (req == null) {
                    return;
                }
                List<PhotoWall> wall = wallOf(call.uin);
                boolean removed = false;
                synchronized (WALLS) {
                    if (req.vecUrls != null) {
                        for (PhotoWall gone : req.vecUrls) {
                            for (int i = wall.size() - 1; i >= 0; i--) {
                                PhotoWall one = wall.get(i);
                                if (gone != null && one.photoId.equals(gone.photoId) && one.ctime == gone.ctime) {
                                    wall.remove(i);
                                    removed = true;
                                }
                            }
                        }
                    }
                }
                if (!removed) {
                    call.fail(Call.CODE_SERVER_ERROR);
                }
            }
        });
        Server.register("setJigsaw", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_sub_set_photo_wall_combinepic_req req =
                        Space.request(call, mobile_sub_set_photo_wall_combinepic_req.class);
                if (req == null) {
                    return;
                }
                synchronized (COMBINED) {
                    COMBINED.put(call.uin, req.photoWallCombinePic);
                }
            }
        });
    }

    private static void installWidgets() {
        // The widget kinds are the catalogue's: the visitors widget counts the visits kept; a widget
        // whose content an outside service computes (weather, almanac, ...) comes without any.
        Server.register("getWidget", new Server.Handler() {
            @Override
            public void handle(Call call) {
                GetWidgetReq req = Space.request(call, GetWidgetReq.class);
                if (req == null) {
                    return;
                }
                Catalogue.Entry kind = Catalogue.find(WIDGET, req.widgetid);
                GetWidgetRsp rsp = new GetWidgetRsp();
                rsp.widgetid = req.widgetid;
                if (kind != null && "visits".equals(kind.extra)) {
                    Calendar today = Calendar.getInstance();
                    today.set(Calendar.HOUR_OF_DAY, 0);
                    today.set(Calendar.MINUTE, 0);
                    today.set(Calendar.SECOND, 0);
                    rsp.todayCount = Space.visitorsSince(call.uin, today.getTimeInMillis() / 1000L);
                    rsp.totalCount = Space.visitorsSince(call.uin, 0L);
                }
                call.reply(rsp);
            }
        });
        Server.register("setWidget", new Server.Handler() {
            @Override
            public void handle(Call call) {
                SetWidgetReq req = Space.request(call, SetWidgetReq.class);
                if (req == null || Catalogue.find(WIDGET, req.widgetid) == null) {
                    call.fail(Call.CODE_SERVER_ERROR);
                    return;
                }
                synchronized (WIDGETS) {
                    WIDGETS.put(call.uin, req.widgetid);
                }
            }
        });
    }

    /** The pictures of a cover, by resolution: the one picture the account sent. */
    private static HashMap<String, String> pictures(mobile_sub_set_cover_req cover) {
        HashMap<String, String> pictures = new HashMap<String, String>();
        pictures.put(HIGH, cover.cover);
        pictures.put(LOW, cover.cover);
        return pictures;
    }

    private static String idOf(mobile_sub_set_cover_req cover) {
        return !TextUtils.isEmpty(cover.coverkey) ? cover.coverkey : cover.cover;
    }

    /** A category of the catalogue with its covers from start on, at most count. */
    private static CoverCate category(Catalogue.Entry entry, int start, int count) {
        CoverCate cate = new CoverCate();
        cate.id = String.valueOf(entry.id);
        cate.type = entry.id;
        cate.name = entry.name;
        cate.description = entry.extra;
        cate.items = new ArrayList<CoverItem>();
        List<Catalogue.Entry> covers = new ArrayList<Catalogue.Entry>();
        for (Catalogue.Entry cover : Catalogue.of(COVER)) {
            if (cover.group == entry.id) {
                covers.add(cover);
            }
        }
        int end = Math.min(covers.size(), Math.max(0, start) + count);
        for (int i = Math.max(0, start); i < end; i++) {
            cate.items.add(item(covers.get(i)));
        }
        cate.showCount = cate.items.size();
        cate.totalCount = covers.size();
        cate.hasMore = end < covers.size() ? 1 : 0;
        cate.attachInfo = String.valueOf(end);
        return cate;
    }

    /** A cover of the catalogue, as the store lists it; a paid one is marked VIP. */
    private static CoverItem item(Catalogue.Entry cover) {
        CoverItem item = new CoverItem();
        item.id = String.valueOf(cover.id);
        item.type = cover.extra;
        item.name = cover.name;
        item.imageUrls = new ArrayList<String>();
        item.imageUrls.add(cover.pictureUrl());
        item.thumbUrl = cover.pictureUrl();
        item.isFree = cover.price == 0 ? 1 : 0;
        item.isVip = cover.price == 0 ? 0 : 1;
        return item;
    }

    /** A cover that was set, as the store lists it. */
    private static CoverItem item(mobile_sub_set_cover_req cover) {
        CoverItem item = new CoverItem();
        item.id = idOf(cover);
        item.type = cover.type;
        item.imageUrls = new ArrayList<String>();
        item.imageUrls.add(cover.cover);
        item.thumbUrl = cover.cover;
        item.isFree = 1;
        return item;
    }

    private static List<PhotoWall> wallOf(long uin) {
        synchronized (WALLS) {
            List<PhotoWall> wall = WALLS.get(uin);
            if (wall == null) {
                wall = new ArrayList<PhotoWall>();
                WALLS.put(uin, wall);
            }
            return wall;
        }
    }

    /** A picture uploaded to uin's photo wall, kept at url, under the given id and time (seconds). */
    static void addToWall(long uin, String photoId, long ctime, String url) {
        PhotoWall photo = new PhotoWall();
        photo.photoId = photoId;
        photo.ctime = ctime;
        // By size: 0 the picture, 1 big, 2 middle, 3 small; one kept file serves them all.
        photo.photoUrls = new HashMap<Integer, String>();
        for (int size = 0; size <= 3; size++) {
            photo.photoUrls.put(size, url);
        }
        synchronized (WALLS) {
            wallOf(uin).add(0, photo);
        }
    }
}
