// Stand-in for the social server (see server.Server): the handlers of one group of commands, a
// user's space: its main page, profile, visitors, favourites, gifts and music, and, through
// Covers and Seals, its covers, photo wall, widgets and seals.
package server.space;

import NS_MOBILE_CUSTOM.CustomSettingCell;
import NS_MOBILE_CUSTOM.QbossBanner;
import NS_MOBILE_CUSTOM.mobile_custom_setting_cell_get_rsp;
import NS_MOBILE_EXTRA.mobile_get_profile_req;
import NS_MOBILE_EXTRA.mobile_get_profile_rsp;
import NS_MOBILE_EXTRA.mobile_modify_profile_req;
import NS_MOBILE_EXTRA.s_profile_for_set;
import NS_MOBILE_MAIN_PAGE.mobile_main_page_req;
import NS_MOBILE_MAIN_PAGE.mobile_main_page_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_set_visitreq_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_concern_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_concern_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_agree_friendreq_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_del_friendreq_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_del_friendreq_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_get_visit_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_get_visit_rsp;
import NS_MOBILE_MAIN_PAGE.s_profile;
import NS_MOBILE_MAIN_PAGE.s_user;
import NS_MOBILE_MAIN_PAGE.s_visit;
import NS_MOBILE_MUSIC.GetAllBgMusicListRsp;
import NS_MOBILE_MUSIC.GetMusicListRsp;
import NS_MOBILE_MUSIC.MusicInfo;
import NS_MOBILE_OPERATION.operation_addfavour_req;
import NS_MOBILE_OPERATION.operation_delfavour_req;
import NS_MOBILE_TEMPLATE_GIFT.common_gift_type_item;
import NS_MOBILE_TEMPLATE_GIFT.s_gift_item;
import NS_MOBILE_TEMPLATE_GIFT.s_send_gift_item;
import NS_MOBILE_TEMPLATE_GIFT.send_common_gift_req;
import NS_MOBILE_TEMPLATE_GIFT.send_common_gift_rsp;
import NS_MOBILE_TEMPLATE_GIFT.send_gift_fail_item;
import NS_MOBILE_TEMPLATE_GIFT.template_gift_type_list_req;
import NS_MOBILE_TEMPLATE_GIFT.template_gift_type_list_rsp;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.Call;
import server.Catalogue;
import server.Post;
import server.Posts;
import server.Server;
import server.album.Albums;
import server.feeds.Feeds;
import server.publish.Publish;
import server.settings.Permissions;

/** Registers this group's handlers with server.Server; answers what other groups ask of it. */
public final class Space {
    /** Per owner: the accounts that opened the owner's main page, and when last (seconds). */
    private static final Map<Long, LinkedHashMap<Long, Long>> VISITORS = new HashMap<Long, LinkedHashMap<Long, Long>>();
    /** Per owner: the accounts that asked for access to the owner's space, with their notes. */
    private static final Map<Long, LinkedHashMap<Long, String>> ACCESS_REQUESTS = new HashMap<Long, LinkedHashMap<Long, String>>();
    /** Per account: the (famous) spaces it follows. */
    private static final Map<Long, Set<Long>> FOLLOWS = new HashMap<Long, Set<Long>>();
    /** Per account: the description it set on its profile. */
    private static final Map<Long, String> DESCRIPTIONS = new HashMap<Long, String>();
    /** Per account: its favourites, by favourite id. */
    private static final Map<Long, LinkedHashMap<String, operation_addfavour_req>> FAVOURITES =
            new HashMap<Long, LinkedHashMap<String, operation_addfavour_req>>();
    /** The app of a gift's feed, as the program's feeds name it (its gift detail opens for it). */
    public static final int APP_GIFT = 333;
    /** What a gift's feed keeps of the gift: the gift's id (its "send back" id), item, kind and picture. */
    public static final String EXTRA_GIFT_ID = "gift_id";
    public static final String EXTRA_GIFT_ITEM = "gift_item";
    public static final String EXTRA_GIFT_TYPE = "gift_type";
    public static final String EXTRA_GIFT_URL = "gift_url";
    /** Who may see a gift's feed: the accounts it lists (the program's UGCPrivType). */
    private static final int PRIV_LISTED = 16;
    /** The gifts sent, in the order they came. */
    private static final List<Gift> GIFTS = new ArrayList<Gift>();
    private static long lastId;
    /** How long the launcher waits before it asks for its visitors again (seconds). */
    private static final int VISIT_NOTIFY_INTERVAL = 600;

    private Space() {
    }

    public static void install() {
        Server.register("getMainPage", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mainPage(call);
            }
        });
        Server.register("getVisitorNotify", new Server.Handler() {
            @Override
            public void handle(Call call) {
                visitNotify(call);
            }
        });
        // Taking one's visit off another's space is a VIP privilege, and no account is VIP here.
        Server.register("delMainVisit", new Server.Handler() {
            @Override
            public void handle(Call call) {
                call.fail(Call.CODE_SERVER_ERROR);
            }
        });
        // An invitation to open a space goes to the host messenger's friend: taken.
        Server.register("inviteRegistQzone", new Server.Handler() {
            @Override
            public void handle(Call call) {
            }
        });
        // The personalisation centre's cells (music, skins, ...) are the shop's catalogue: none.
        Server.register("getCustomList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_custom_setting_cell_get_rsp rsp = new mobile_custom_setting_cell_get_rsp();
                rsp.vecCell = new ArrayList<CustomSettingCell>();
                rsp.vecBanner = new ArrayList<QbossBanner>();
                call.reply(rsp);
            }
        });
        // A guest follows (isconcern 1) or unfollows (0) another account's space; the main page tells it back.
        Server.register("concern", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_sub_concern_req req = request(call, mobile_sub_concern_req.class);
                if (req == null) {
                    return;
                }
                if (req.objuin == 0L || req.objuin == call.uin) {
                    call.fail(Call.CODE_SERVER_ERROR);
                    return;
                }
                synchronized (FOLLOWS) {
                    Set<Long> followed = FOLLOWS.get(call.uin);
                    if (followed == null) {
                        followed = new LinkedHashSet<Long>();
                        FOLLOWS.put(call.uin, followed);
                    }
                    if (req.isconcern != 0) {
                        followed.add(req.objuin);
                    } else {
                        followed.remove(req.objuin);
                    }
                }
                call.reply(new mobile_sub_concern_rsp());
            }
        });
        installAccessRequests();
        installProfile();
        installFavourites();
        installGifts();
        installMusic();
        Covers.install();
        Seals.install();
    }

    /** The owner's main page as the visitor asks for it; the visit is kept. */
    private static void mainPage(Call call) {
        mobile_main_page_req req = request(call, mobile_main_page_req.class);
        if (req == null) {
            return;
        }
        long owner = req.uin != 0L ? req.uin : call.uin;
        long visitor = req.visituin != 0L ? req.visituin : call.uin;
        if (visitor != owner) {
            synchronized (VISITORS) {
                LinkedHashMap<Long, Long> visitors = VISITORS.get(owner);
                if (visitors == null) {
                    visitors = new LinkedHashMap<Long, Long>();
                    VISITORS.put(owner, visitors);
                }
                visitors.remove(visitor);
                visitors.put(visitor, System.currentTimeMillis() / 1000L);
            }
        }
        mobile_main_page_rsp rsp = new mobile_main_page_rsp();
        rsp.profile = new s_profile();
        rsp.profile.uin = owner;
        for (Post post : Posts.newestFirst()) {
            // The moods the visitor's list of the space shows (server.feeds.Feeds' rule).
            if (post.appid == Publish.APP_MOOD && post.owner == owner && Feeds.visible(post, visitor)
                    && Feeds.shown(post)) {
                rsp.profile.shuoshuo_count++;
            } else if (post.appid == Publish.APP_MESSAGE
                    && String.valueOf(owner).equals(post.extras.get(Publish.EXTRA_HOST_UIN))) {
                rsp.profile.message_count++;
            }
        }
        rsp.profile.photo_count = Albums.photoCount(owner);
        // The owner, and a visitor of a space open to all or to friends (every account here is in the
        // others' friends' feed), may see it (1); another account, of a space open to its owner alone,
        // may not (3: the program's guest panel tells it so and the page clears the space's feeds).
        // Then whether the visitor keeps the owner on its block and exclude lists.
        boolean closed = Permissions.spaceRight(owner) == Permissions.RIGHT_OWNER_ONLY;
        rsp.profile.relation = visitor != owner && closed ? 3 : 1;
        rsp.profile.is_black = Permissions.blocked(visitor, owner);
        rsp.profile.is_uncare = Permissions.excluded(visitor, owner);
        // A famous account of the catalogue: its space is certified and goes by the catalogue's name.
        Catalogue.Entry famous = owner <= Integer.MAX_VALUE ? Catalogue.find("famous", (int) owner) : null;
        if (famous != null) {
            rsp.profile.nickname = famous.name;
            rsp.profile.is_certification = true;
        }
        synchronized (FOLLOWS) {
            Set<Long> followed = FOLLOWS.get(visitor);
            rsp.profile.is_followed = followed != null && followed.contains(owner);
        }
        synchronized (VISITORS) {
            LinkedHashMap<Long, Long> visitors = VISITORS.get(owner);
            rsp.profile.visitor_count = visitors != null ? visitors.size() : 0;
        }
        call.reply(rsp);
    }

    /**
     * The visits to the caller's space since its last ask (the launcher's visitor banner), the latest
     * first, with the counts. The ask carries the time of the last visit told and, as its ext info,
     * the accounts of that second that were told, so a visit later in that second is told too.
     */
    private static void visitNotify(Call call) {
        mobile_sub_get_visit_req req = request(call, mobile_sub_get_visit_req.class);
        if (req == null) {
            return;
        }
        List<String> told = Arrays.asList(TextUtils.isEmpty(req.extInfo) ? new String[0] : req.extInfo.split(","));
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        mobile_sub_get_visit_rsp rsp = new mobile_sub_get_visit_rsp();
        rsp.visit = new s_visit();
        rsp.visit.datalist = new ArrayList<s_user>();
        StringBuilder last = new StringBuilder();
        synchronized (VISITORS) {
            LinkedHashMap<Long, Long> visitors = VISITORS.get(call.uin);
            // The visits in the order they came (an account's latest visit only).
            for (Map.Entry<Long, Long> visit : visitors != null ? visitors.entrySet() : new HashMap<Long, Long>().entrySet()) {
                long time = visit.getValue();
                if (time > req.lastVisitTime
                        || (time == req.lastVisitTime && !told.contains(String.valueOf(visit.getKey())))) {
                    s_user user = new s_user();
                    user.uin = visit.getKey();
                    user.nickname = String.valueOf(user.uin); // no nickname was ever given: its number, as the feeds name it
                    user.vtime = time;
                    user.is_new_visitor = true;
                    user.visit_info = user.nickname + " 访问了你的空间";
                    rsp.visit.datalist.add(0, user);
                }
                if (time > rsp.lastVisitTime) {
                    rsp.lastVisitTime = time;
                    last.setLength(0);
                }
                if (time == rsp.lastVisitTime) {
                    last.append(last.length() > 0 ? "," : "").append(visit.getKey());
                }
                rsp.visit.todaynum += time >= today.getTimeInMillis() / 1000L ? 1 : 0;
                rsp.visit.totalnum++;
            }
        }
        rsp.visit.nvnum = rsp.visit.datalist.size();
        rsp.extInfo = last.toString();
        rsp.interval = VISIT_NOTIFY_INTERVAL;
        call.reply(rsp);
    }

    private static void installAccessRequests() {
        // A visitor asks the owner for access to the owner's space, with a note.
        Server.register("setVisitReq", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_set_visitreq_req req = request(call, mobile_set_visitreq_req.class);
                if (req == null) {
                    return;
                }
                if (req.target_uin == 0L || req.target_uin == call.uin) {
                    call.fail(Call.CODE_SERVER_ERROR);
                    return;
                }
                synchronized (ACCESS_REQUESTS) {
                    LinkedHashMap<Long, String> requests = ACCESS_REQUESTS.get(req.target_uin);
                    if (requests == null) {
                        requests = new LinkedHashMap<Long, String>();
                        ACCESS_REQUESTS.put(req.target_uin, requests);
                    }
                    requests.remove(call.uin);
                    requests.put(call.uin, req.target_cellid != null ? req.target_cellid : "");
                }
            }
        });
        // The owner agrees to or turns down a pending request of the account fuin.
        Server.register("agreeFriendReq", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_sub_agree_friendreq_req req = request(call, mobile_sub_agree_friendreq_req.class);
                if (req != null && !takeRequest(call.uin, req.fuin)) {
                    call.fail(Call.CODE_SERVER_ERROR);
                }
            }
        });
        Server.register("delFriendReq", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_sub_del_friendreq_req req = request(call, mobile_sub_del_friendreq_req.class);
                if (req == null) {
                    return;
                }
                mobile_sub_del_friendreq_rsp rsp = new mobile_sub_del_friendreq_rsp();
                if (!takeRequest(call.uin, req.fuin)) {
                    rsp.ret = -1;
                    rsp.msg = "no request of " + req.fuin;
                }
                call.reply(rsp);
            }
        });
        // The answer to the owner's question: no account has set a question, so none is right.
        Server.register("verifyPwdRight", new Server.Handler() {
            @Override
            public void handle(Call call) {
                call.fail(Call.CODE_SERVER_ERROR);
            }
        });
    }

    /** Takes the pending access request of requester off owner's list; false when there is none. */
    private static boolean takeRequest(long owner, long requester) {
        synchronized (ACCESS_REQUESTS) {
            LinkedHashMap<Long, String> requests = ACCESS_REQUESTS.get(owner);
            return requests != null && requests.remove(requester) != null;
        }
    }

    private static void installProfile() {
        Server.register("getProfile", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_get_profile_req req = request(call, mobile_get_profile_req.class);
                if (req == null) {
                    return;
                }
                long uin = req.uin != 0L ? req.uin : call.uin;
                mobile_get_profile_rsp rsp = new mobile_get_profile_rsp();
                rsp.user = new s_user();
                rsp.user.uin = uin;
                rsp.profile = new s_profile_for_set();
                synchronized (DESCRIPTIONS) {
                    String description = DESCRIPTIONS.get(uin);
                    rsp.profile.qzonedesc = description != null ? description : "";
                }
                call.reply(rsp);
            }
        });
        Server.register("modProfile", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_modify_profile_req req = request(call, mobile_modify_profile_req.class);
                if (req == null) {
                    return;
                }
                // An account changes its own profile only.
                if ((req.uin != 0L && req.uin != call.uin) || req.profile == null) {
                    call.fail(Call.CODE_SERVER_ERROR);
                    return;
                }
                synchronized (DESCRIPTIONS) {
                    DESCRIPTIONS.put(call.uin, req.profile.qzonedesc != null ? req.profile.qzonedesc : "");
                }
            }
        });
    }

    private static void installFavourites() {
        Server.register("addFav", new Server.Handler() {
            @Override
            public void handle(Call call) {
                operation_addfavour_req req = request(call, operation_addfavour_req.class);
                if (req == null) {
                    return;
                }
                if (TextUtils.isEmpty(req.ugc_key) && TextUtils.isEmpty(req.cellid)) {
                    // Nothing names what is to be kept.
                    call.fail(Call.CODE_SERVER_ERROR);
                    return;
                }
                synchronized (FAVOURITES) {
                    favouritesOf(call.uin).put(String.valueOf(++lastId), req);
                }
            }
        });
        Server.register("delFav", new Server.Handler() {
            @Override
            public void handle(Call call) {
                operation_delfavour_req req = request(call, operation_delfavour_req.class);
                if (req == null) {
                    return;
                }
                synchronized (FAVOURITES) {
                    if (favouritesOf(call.uin).remove(req.vecFavID) == null) {
                        call.fail(Call.CODE_SERVER_ERROR);
                    }
                }
            }
        });
    }

    private static void installGifts() {
        // A page of the catalogue's gift kinds of the type asked for, each with its gifts.
        Server.register("templateGiftGetTypeList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                template_gift_type_list_req req = request(call, template_gift_type_list_req.class);
                if (req == null) {
                    return;
                }
                template_gift_type_list_rsp rsp = new template_gift_type_list_rsp();
                rsp.typeList = new ArrayList<common_gift_type_item>();
                for (Catalogue.Entry kind : Catalogue.of("giftkind")) {
                    if (kind.group != req.type) {
                        continue;
                    }
                    if (rsp.total++ < req.page * req.num || rsp.typeList.size() >= req.num) {
                        continue;
                    }
                    common_gift_type_item item = new common_gift_type_item();
                    item.item_type_id = kind.id;
                    item.name = kind.name;
                    item.common_gift_list = new ArrayList<s_gift_item>();
                    for (Catalogue.Entry entry : Catalogue.of("gift")) {
                        if (entry.group == kind.id) {
                            s_gift_item gift = new s_gift_item();
                            gift.item_id = entry.id;
                            gift.name = entry.name;
                            gift.price = entry.price;
                            gift.remark = entry.extra;
                            gift.picUrl = entry.pictureUrl();
                            item.common_gift_list.add(gift);
                        }
                    }
                    item.total = item.common_gift_list.size();
                    rsp.typeList.add(item);
                }
                call.reply(rsp);
            }
        });
        Server.register("sendgift", new Server.Handler() {
            @Override
            public void handle(Call call) {
                send_common_gift_req req = request(call, send_common_gift_req.class);
                if (req == null) {
                    return;
                }
                if (req.gift == null || req.gift.receiver == null || req.gift.receiver.isEmpty()) {
                    call.fail(Call.CODE_SERVER_ERROR);
                    return;
                }
                // A gift of the catalogue, and a free one: a paid gift is refused, as every payment is.
                Catalogue.Entry entry = Catalogue.find("gift", (int) req.gift.giftItemId);
                if (entry == null || entry.price != 0) {
                    call.fail(Call.CODE_SERVER_ERROR);
                    return;
                }
                req.gift.url = entry.pictureUrl();
                send_common_gift_rsp rsp = new send_common_gift_rsp();
                rsp.failList = new ArrayList<send_gift_fail_item>();
                synchronized (GIFTS) {
                    for (String receiver : req.gift.receiver) {
                        long uin = parseLong(receiver);
                        if (uin == 0L) {
                            send_gift_fail_item fail = new send_gift_fail_item();
                            fail.name = receiver != null ? receiver : "";
                            fail.reason = "no such account";
                            rsp.failList.add(fail);
                            continue;
                        }
                        Gift gift = new Gift(String.valueOf(++lastId), call.uin, uin, System.currentTimeMillis() / 1000L, req.gift);
                        GIFTS.add(gift);
                        feed(gift);
                    }
                }
                call.reply(rsp);
            }
        });
    }

    /** The giver's feed of a gift, which only the receiver (and the giver) sees. */
    private static void feed(Gift gift) {
        Post post = Posts.add(APP_GIFT, gift.sender);
        post.text = gift.item.content != null ? gift.item.content : "";
        post.right = PRIV_LISTED;
        post.allowed.add(gift.receiver);
        post.extras.put(EXTRA_GIFT_ID, gift.id);
        post.extras.put(EXTRA_GIFT_ITEM, String.valueOf(gift.item.giftItemId));
        post.extras.put(EXTRA_GIFT_TYPE, String.valueOf(gift.item.giftType));
        post.extras.put(EXTRA_GIFT_URL, gift.item.url != null ? gift.item.url : "");
    }

    private static void installMusic() {
        // A space's background music: the music catalogue's songs it may play. A paid song is
        // bought in the music shop (refused here), so every space has the free ones.
        Server.register("getAllMusicList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                GetAllBgMusicListRsp rsp = new GetAllBgMusicListRsp();
                rsp.all_music_list = new ArrayList<MusicInfo>();
                for (Catalogue.Entry song : Catalogue.of("music")) {
                    if (song.price == 0) {
                        MusicInfo info = new MusicInfo();
                        info.xqusic_id = song.id;
                        info.xqusic_mid = String.valueOf(song.id);
                        info.xsong_name = song.name;
                        info.xsinger_name = song.extra;
                        rsp.all_music_list.add(info);
                    }
                }
                rsp.all_music_nums = rsp.all_music_list.size();
                // A space with songs may play them.
                rsp.music_can_play = rsp.all_music_nums > 0 ? 1 : 0;
                call.reply(rsp);
            }
        });
        // The songs asked for by id: the answer struct carries nothing the program reads.
        Server.register("getMusicList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                call.reply(new GetMusicListRsp());
            }
        });
    }

    private static LinkedHashMap<String, operation_addfavour_req> favouritesOf(long uin) {
        LinkedHashMap<String, operation_addfavour_req> favourites = FAVOURITES.get(uin);
        if (favourites == null) {
            favourites = new LinkedHashMap<String, operation_addfavour_req>();
            FAVOURITES.put(uin, favourites);
        }
        return favourites;
    }

    /** The request struct of the call, or null, the call then failing: the request sent none. */
    static <T extends JceStruct> T request(Call call, Class<T> type) {
        T request = call.struct(type);
        if (request == null) {
            call.fail(Call.CODE_SERVER_ERROR);
        }
        return request;
    }

    static long parseLong(String text) {
        try {
            return text != null ? Long.parseLong(text.trim()) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** A picture uploaded to uin's photo wall (by the upload service's stand-in) was kept at url. */
    public static void photoWallUploaded(long uin, String photoId, long ctime, String url) {
        Covers.addToWall(uin, photoId, ctime, url);
    }

    /**
     * A picture was uploaded by uin (by the upload service's stand-in) and kept at url, with the
     * given business data: a custom cover's upload sets the cover. Returns the answer's business data.
     */
    public static byte[] pictureUploaded(long uin, byte[] data, String url) {
        return Covers.coverUploaded(uin, data, url);
    }

    /** How many accounts visited owner's main page since that time (seconds). */
    static int visitorsSince(long owner, long since) {
        int count = 0;
        synchronized (VISITORS) {
            LinkedHashMap<Long, Long> all = VISITORS.get(owner);
            for (Long time : all != null ? all.values() : new ArrayList<Long>()) {
                count += time >= since ? 1 : 0;
            }
        }
        return count;
    }

    /** The accounts that visited owner's main page, the latest first. */
    public static List<Long> visitors(long owner) {
        List<Long> visitors = new ArrayList<Long>();
        synchronized (VISITORS) {
            LinkedHashMap<Long, Long> all = VISITORS.get(owner);
            if (all != null) {
                visitors.addAll(all.keySet());
            }
        }
        java.util.Collections.reverse(visitors);
        return visitors;
    }

    /** The accounts that asked owner for access and were not yet answered, with their notes. */
    public static Map<Long, String> accessRequests(long owner) {
        synchronized (ACCESS_REQUESTS) {
            LinkedHashMap<Long, String> requests = ACCESS_REQUESTS.get(owner);
            return requests != null ? new LinkedHashMap<Long, String>(requests) : new LinkedHashMap<Long, String>();
        }
    }

    /** The favourites uin added (what the program sent for each), the first added first. */
    public static List<operation_addfavour_req> favourites(long uin) {
        synchronized (FAVOURITES) {
            return new ArrayList<operation_addfavour_req>(favouritesOf(uin).values());
        }
    }

    /** The gifts sent to receiver, the latest first. */
    public static List<Gift> giftsTo(long receiver) {
        List<Gift> gifts = new ArrayList<Gift>();
        synchronized (GIFTS) {
            for (Gift gift : GIFTS) {
                if (gift.receiver == receiver) {
                    gifts.add(0, gift);
                }
            }
        }
        return gifts;
    }

    /** A gift one account sent another, as the program sent it. */
    public static final class Gift {
        public final String id;
        public final long sender;
        public final long receiver;
        /** When, in seconds. */
        public final long time;
        public final s_send_gift_item item;

        Gift(String id, long sender, long receiver, long time, s_send_gift_item item) {
            this.id = id;
            this.sender = sender;
            this.receiver = receiver;
            this.time = time;
            this.item = item;
        }
    }
}
