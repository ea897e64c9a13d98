// Stand-in for the social server (see server.Server): seals (sign-ins). The seal catalogue (groups,
// seals, events) is the server's own and comes from server.Catalogue; a sign-in posted with a seal
// is kept as a mood with its seal and the catalogue's picture of it.
package server.space;

import NS_MOBILE_AD_BANNER.QueryADBannerUnit;
import NS_MOBILE_OPERATION.GetSealGroup;
import NS_MOBILE_OPERATION.GetSealGroupItem;
import NS_MOBILE_OPERATION.PersonSeal;
import NS_MOBILE_OPERATION.SealImage;
import NS_MOBILE_OPERATION.SealImageItem;
import NS_MOBILE_OPERATION.SealImageRich;
import NS_MOBILE_OPERATION.SealType;
import NS_MOBILE_OPERATION.UserInfo;
import NS_MOBILE_OPERATION.operation_getrecommendseallist_req;
import NS_MOBILE_OPERATION.operation_getrecommendseallist_rsp;
import NS_MOBILE_OPERATION.operation_getsealinfo_req;
import NS_MOBILE_OPERATION.operation_getsealinfo_rsp;
import NS_MOBILE_OPERATION.operation_getsealgrouplist_rsp;
import NS_MOBILE_OPERATION.operation_getseallist_req;
import NS_MOBILE_OPERATION.operation_getseallist_rsp;
import NS_MOBILE_OPERATION.operation_mutigetsealinfo_req;
import NS_MOBILE_OPERATION.operation_mutigetsealinfo_rsp;
import NS_MOBILE_OPERATION.operation_publishsigninv4_req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import server.Call;
import server.Catalogue;
import server.Post;
import server.Posts;
import server.Server;
import server.publish.Publish;

/** The seal commands: the catalogue's groups, seals, recommendations and events; sign-ins. */
final class Seals {
    /** Extras of a sign-in post: the seal it was posted with. */
    static final String EXTRA_SEAL_ID = "seal_id";
    /** The catalogue's kinds of seal entries. */
    private static final String GROUP = "seal-group";
    private static final String SEAL = "seal";
    private static final String EVENT = "seal-event";
    /** A seal whose extra says so is among the recommend tab's daily seals (at most three). */
    private static final String DAILY = "daily";
    private static final int MAX_DAILY = 3;
    /** The catalogue's placeholder pictures are this many pixels square. */
    private static final int PICTURE_SIZE = 64;
    /** The seal's VIP limit for a paid entry: for space VIPs (no account is one here). */
    private static final int VIP_LIMIT = 1;

    private Seals() {
    }

    static void install() {
        Server.register("getSealGroupList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                operation_getsealgrouplist_rsp rsp = new operation_getsealgrouplist_rsp();
                rsp.seal_group_list = new ArrayList<GetSealGroupItem>();
                for (Catalogue.Entry group : Catalogue.of(GROUP)) {
                    rsp.seal_group_list.add(groupItem(group));
                }
                rsp.timestamp = System.currentTimeMillis() / 1000L;
                rsp.user_info = notVip(call.uin);
                call.reply(rsp);
            }
        });
        Server.register("getSealList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                operation_getseallist_req req = Space.request(call, operation_getseallist_req.class);
                // The group screen sends the group's id where the request names the timestamp.
                Catalogue.Entry group = req != null ? Catalogue.find(GROUP, req.timestamp) : null;
                if (group == null) {
                    call.fail(Call.CODE_SERVER_ERROR);
                    return;
                }
                operation_getseallist_rsp rsp = new operation_getseallist_rsp();
                rsp.seal_group_item = groupItem(group);
                rsp.user_info = notVip(call.uin);
                call.reply(rsp);
            }
        });
        Server.register("getRecommendSealList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                recommend(call);
            }
        });
        Server.register("mutiGetSealInfo", new Server.Handler() {
            @Override
            public void handle(Call call) {
                operation_mutigetsealinfo_req req = Space.request(call, operation_mutigetsealinfo_req.class);
                if (req == null) {
                    return;
                }
                operation_mutigetsealinfo_rsp rsp = new operation_mutigetsealinfo_rsp();
                rsp.seal_list = new ArrayList<PersonSeal>();
                if (req.seal_ids != null) {
                    for (Integer id : req.seal_ids) {
                        Catalogue.Entry seal = Catalogue.find(SEAL, id);
                        if (seal != null) {
                            rsp.seal_list.add(seal(seal));
                        }
                    }
                }
                call.reply(rsp);
            }
        });
        Server.register("getsealdetail", new Server.Handler() {
            @Override
            public void handle(Call call) {
                operation_getsealinfo_req req = Space.request(call, operation_getsealinfo_req.class);
                Catalogue.Entry seal = req != null ? Catalogue.find(SEAL, req.seal_id) : null;
                if (seal == null) {
                    call.fail(Call.CODE_SERVER_ERROR);
                    return;
                }
                operation_getsealinfo_rsp rsp = new operation_getsealinfo_rsp();
                rsp.seal = seal(seal);
                call.reply(rsp);
            }
        });
        // The seal groups' check (getsealgroup): nothing the program sends asks it.
        Server.register("getsealgroup", new Server.Handler() {
            @Override
            public void handle(Call call) {
                call.fail(Call.CODE_SERVER_ERROR);
            }
        });
        Server.register("publishsigninv4", new Server.Handler() {
            @Override
            public void handle(Call call) {
                signIn(call);
            }
        });
    }

    /**
     * The recommend tab: every seal, the ones signed in with most first; the daily seals; the
     * events; and, of the seals the account signed in with, those the catalogue no longer holds.
     */
    private static void recommend(Call call) {
        operation_getrecommendseallist_req req = Space.request(call, operation_getrecommendseallist_req.class);
        if (req == null) {
            return;
        }
        operation_getrecommendseallist_rsp rsp = new operation_getrecommendseallist_rsp();
        rsp.static_seal_list = new ArrayList<PersonSeal>();
        rsp.dynamic_seal_list = new ArrayList<PersonSeal>();
        List<Catalogue.Entry> seals = Catalogue.of(SEAL);
        final List<Post> posts = Posts.newestFirst();
        Collections.sort(seals, new Comparator<Catalogue.Entry>() {
            @Override
            public int compare(Catalogue.Entry a, Catalogue.Entry b) {
                return signIns(posts, b.id) - signIns(posts, a.id);
            }
        });
        for (Catalogue.Entry seal : seals) {
            rsp.static_seal_list.add(seal(seal));
            if (DAILY.equals(seal.extra) && rsp.dynamic_seal_list.size() < MAX_DAILY) {
                rsp.dynamic_seal_list.add(seal(seal));
            }
        }
        rsp.event_adbanner_list = new ArrayList<QueryADBannerUnit>();
        for (Catalogue.Entry event : Catalogue.of(EVENT)) {
            QueryADBannerUnit unit = new QueryADBannerUnit();
            unit.iAdID = event.id;
            unit.strPicUrl = event.pictureUrl();
            unit.strSchemeUrl = "mqzone://arouse/tosignin?version=1&groupid=" + event.group + "&sealid=" + event.extra;
            rsp.event_adbanner_list.add(unit);
        }
        // No ads.
        rsp.adbanner_list = new ArrayList<QueryADBannerUnit>();
        rsp.show_red_point = rsp.event_adbanner_list.isEmpty() ? 0 : 1;
        rsp.offshelf_seal_list = new ArrayList<Integer>();
        if (req.manual_signin_seals != null) {
            for (Integer id : req.manual_signin_seals) {
                if (id != null && Catalogue.find(SEAL, id) == null) {
                    rsp.offshelf_seal_list.add(id);
                }
            }
        }
        rsp.user_info = notVip(call.uin);
        call.reply(rsp);
    }

    private static int signIns(List<Post> posts, int sealId) {
        int count = 0;
        for (Post post : posts) {
            if (String.valueOf(sealId).equals(post.extras.get(EXTRA_SEAL_ID))) {
                count++;
            }
        }
        return count;
    }

    /** A group of the catalogue with all its seals. */
    private static GetSealGroupItem groupItem(Catalogue.Entry group) {
        GetSealGroupItem item = new GetSealGroupItem();
        item.group_info = new GetSealGroup();
        item.group_info.group_id = group.id;
        item.group_info.group_name = group.name;
        item.group_info.thumbnail = group.pictureUrl();
        item.group_info.icon = group.pictureUrl();
        item.group_info.icon_gray = group.pictureUrl();
        item.group_info.qzone_vip_limit = group.price > 0 ? VIP_LIMIT : 0;
        item.group_info.desc = group.extra;
        item.seal_info = new ArrayList<PersonSeal>();
        for (Catalogue.Entry seal : Catalogue.of(SEAL)) {
            if (seal.group == group.id) {
                item.seal_info.add(seal(seal));
            }
        }
        item.seal_count = item.seal_info.size();
        return item;
    }

    /** A seal of the catalogue, each of its pictures the entry's placeholder. */
    private static PersonSeal seal(Catalogue.Entry entry) {
        PersonSeal seal = new PersonSeal();
        seal.id = entry.id;
        seal.group_id = entry.group;
        seal.title = entry.name;
        seal.seal_type = SealType.static_seal.value();
        seal.qzone_vip_limit = entry.price > 0 ? VIP_LIMIT : 0;
        String url = entry.pictureUrl();
        seal.image = new SealImage();
        seal.image.original = picture(url);
        seal.image.big = picture(url);
        seal.image.middle = picture(url);
        seal.image.small = picture(url);
        seal.image.rich = richPicture(url);
        seal.image.recommend = richPicture(url);
        return seal;
    }

    private static SealImageItem picture(String url) {
        SealImageItem item = new SealImageItem();
        item.url = url;
        item.width = PICTURE_SIZE;
        item.height = PICTURE_SIZE;
        return item;
    }

    private static SealImageRich richPicture(String url) {
        SealImageRich rich = new SealImageRich();
        rich.big = picture(url);
        rich.middle = picture(url);
        rich.small = picture(url);
        return rich;
    }

    /**
     * A sign-in: a mood of the account with its text, place, and the seal (the request names only
     * its id) as its picture. A seal the catalogue does not hold, or a VIP's seal, is refused.
     */
    private static void signIn(Call call) {
        operation_publishsigninv4_req req = Space.request(call, operation_publishsigninv4_req.class);
        if (req == null) {
            return;
        }
        long uin = req.uin != 0L ? req.uin : call.uin;
        Catalogue.Entry seal = Catalogue.find(SEAL, req.seal_id);
        if (uin != call.uin || seal == null || seal.price > 0) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        Post post = Posts.add(Publish.APP_MOOD, uin);
        post.text = req.content != null ? req.content : "";
        post.pictures.add(seal.pictureUrl());
        post.extras.put(EXTRA_SEAL_ID, String.valueOf(req.seal_id));
        if (req.clientkey != null && !req.clientkey.isEmpty()) {
            post.extras.put(Publish.EXTRA_CLIENT_KEY, req.clientkey);
        }
        if (req.lbsinfo != null && req.lbsinfo.lbs_nm != null && !req.lbsinfo.lbs_nm.isEmpty()) {
            post.place = req.lbsinfo.lbs_nm;
            post.extras.put(Publish.EXTRA_LBS_X, req.lbsinfo.lbs_x);
            post.extras.put(Publish.EXTRA_LBS_Y, req.lbsinfo.lbs_y);
            post.extras.put(Publish.EXTRA_LBS_ID, String.valueOf(req.lbsinfo.lbs_id));
        }
    }

    /** The account as the seal answers name it: not VIP (type 0). */
    private static UserInfo notVip(long uin) {
        UserInfo user = new UserInfo();
        user.uin = uin;
        user.iYellowType = 0;
        return user;
    }
}
