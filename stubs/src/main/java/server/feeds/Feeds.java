// Stand-in for the social server (see server.Server): the feed lists (friends' feed, a user's space,
// about me, the feeds near a place, the pictures to fetch ahead, the videos recommended beside a
// playing one), the feed's news count and a feed's detail, made from the posts the replacement stores.
package server.feeds;

import NS_MOBILE_FEEDS.mobile_applist_req;
import NS_MOBILE_FEEDS.mobile_applist_rsp;
import NS_MOBILE_FEEDS.mobile_detail_mqq_req;
import NS_MOBILE_FEEDS.mobile_detail_req;
import NS_MOBILE_FEEDS.mobile_detail_rsp;
import NS_MOBILE_FEEDS.mobile_feeds_req;
import NS_MOBILE_FEEDS.mobile_feeds_rsp;
import NS_MOBILE_FEEDS.single_detail;
import NS_MOBILE_FEEDS.single_feed;

import NS_MOBILE_VIDEO.get_video_float_layer_req;
import NS_MOBILE_VIDEO.get_video_float_layer_rsp;

import NS_UNDEAL_COUNT.feed_alert_info;
import NS_UNDEAL_COUNT.mobile_feed_alert_rsp;
import NS_UNDEAL_COUNT.single_count;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Call;
import server.Post;
import server.Posts;
import server.Server;
import server.album.Album;
import server.album.Albums;
import server.publish.Publish;

/** Registers this group's handlers with server.Server. */
public final class Feeds {
    /** The feed lists: which posts each command lists. */
    private static final int LIST_FRIENDS = 0;
    private static final int LIST_ABOUT_ME = 1;
    private static final int LIST_NEARBY = 2;
    private static final int LIST_PICTURES = 3;
    private static final int LIST_SPACE = 4;

    /** When each account last had the first page of its friends' feed (seconds). */
    private static final Map<Long, Long> READ = new HashMap<Long, Long>();

    /** Who may see a post, as the publish request codes it (the program's UGCPrivType). */
    private static final int PRIV_PARTIAL_FRIENDS = 16;
    private static final int PRIV_SELF = 64;
    private static final int PRIV_PARTIAL_EXCLUDED = 128;

    /** The album app: its detail names a photo of an album. */
    private static final int APP_ALBUM = 4;
    /** The business value of an album photo's detail that names the photo (its lloc). */
    private static final int KEY_LLOC = 1;

    /** A page of feeds when the request names no count. */
    private static final int DEFAULT_COUNT = 10;
    /** A page of the videos recommended beside a playing one (its request names no count). */
    private static final int VIDEO_PAGE = 3;

    private Feeds() {
    }

    public static void install() {
        Server.Handler friends = new Server.Handler() {
            @Override
            public void handle(Call call) {
                // A user's space names its owner as the host uin: the posts of that owner.
                feeds(call, call.param("hostUin") != null ? LIST_SPACE : LIST_FRIENDS);
            }
        };
        // The friends' feed and every screen that lists it (new friends, special care, relation)
        // and a user's space, whose request names the space's owner.
        Server.register("getActiveFeeds", friends);
        Server.register("getPreActiveFeeds", friends);
        Server.register("getPassiveFeeds", new Server.Handler() {
            @Override
            public void handle(Call call) {
                feeds(call, LIST_ABOUT_ME);
            }
        });
        Server.register("getLbsFeeds", new Server.Handler() {
            @Override
            public void handle(Call call) {
                feeds(call, LIST_NEARBY);
            }
        });
        Server.register("preGetPicUrls", new Server.Handler() {
            @Override
            public void handle(Call call) {
                // The pictures to fetch ahead: the first page of the friends' feed.
                feeds(call, LIST_PICTURES);
            }
        });
        // The videos recommended beside a playing one (QzoneVideoRecommendService).
        Server.register("asy_photo.getRecommVideoList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                recommendedVideos(call);
            }
        });
        // A user's list of one app: their moods, blogs or message board (QzoneAppListService).
        Server.register("getApplist", new Server.Handler() {
            @Override
            public void handle(Call call) {
                appList(call);
            }
        });
        Server.register("getFeedAlert", new Server.Handler() {
            @Override
            public void handle(Call call) {
                alert(call);
            }
        });
        Server.register("getDetail", new Server.Handler() {
            @Override
            public void handle(Call call) {
                detail(call);
            }
        });
        Server.register("getDetailMqq", new Server.Handler() {
            @Override
            public void handle(Call call) {
                detailMqq(call);
            }
        });
        Operations.install();
        QuickComments.install();
    }

    // ---- feed lists -------------------------------------------------------------------------

    /**
     * A page of the list kind for the caller: the posts it may see and did not hide (in a space,
     * the posts of the space's owner it may see), newest first, after the post the attach info
     * names (the time of the last one sent), count of them.
     */
    private static void feeds(Call call, int kind) {
        mobile_feeds_req req = call.struct(mobile_feeds_req.class);
        if (req == null) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        long after = parseLong(req.attach_info, Long.MAX_VALUE);
        int count = req.count > 0 ? req.count : DEFAULT_COUNT;
        long host = parseLong(call.param("hostUin"), 0L);
        List<Post> listed = new ArrayList<Post>();
        for (Post post : Posts.newestFirst()) {
            boolean in = kind == LIST_SPACE ? post.owner == host && visible(post, call.uin) && shown(post)
                    : listed(post, call.uin, kind);
            if (post.time < after && in) {
                listed.add(post);
            }
        }
        mobile_feeds_rsp rsp = new mobile_feeds_rsp();
        rsp.all_feeds_data = new ArrayList<single_feed>();
        int end = Math.min(count, listed.size());
        for (int i = 0; i < end; i++) {
            rsp.all_feeds_data.add(single(listed.get(i), call.uin));
        }
        rsp.hasmore = listed.size() > end ? 1 : 0;
        rsp.attach_info = end > 0 ? String.valueOf(listed.get(end - 1).time) : req.attach_info;
        rsp.newcount = after == Long.MAX_VALUE ? end : 0;
        if (kind == LIST_FRIENDS && after == Long.MAX_VALUE) {
            synchronized (READ) {
                READ.put(call.uin, System.currentTimeMillis() / 1000L);
            }
        }
        call.reply(rsp);
    }

    /**
     * A page of the videos recommended beside the playing one (the post the request's ugc key
     * names): the other video moods the caller may see, newest first, after the one the attach
     * info names (the time of the last one sent), VIDEO_PAGE of them; the report parameters the
     * request sent come back with them.
     */
    private static void recommendedVideos(Call call) {
        get_video_float_layer_req req = call.struct(get_video_float_layer_req.class);
        if (req == null) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        long after = parseLong(req.attach_info, Long.MAX_VALUE);
        List<Post> listed = new ArrayList<Post>();
        for (Post post : Posts.newestFirst()) {
            if (post.extras.containsKey(Publish.EXTRA_VIDEO_URL) && !post.id.equals(req.ugckey)
                    && post.time < after && listed(post, call.uin, LIST_FRIENDS)) {
                listed.add(post);
            }
        }
        get_video_float_layer_rsp rsp = new get_video_float_layer_rsp();
        rsp.all_videolist_data = new ArrayList<single_feed>();
        int end = Math.min(VIDEO_PAGE, listed.size());
        for (int i = 0; i < end; i++) {
            rsp.all_videolist_data.add(single(listed.get(i), call.uin));
        }
        rsp.hasmore = listed.size() > end ? 1 : 0;
        rsp.attach_info = end > 0 ? String.valueOf(listed.get(end - 1).time) : req.attach_info;
        rsp.busi_param = req.busi_param != null ? req.busi_param : new HashMap<Integer, String>();
        call.reply(rsp);
    }

    /**
     * A page of one app's list of the owner the request names, newest first: the owner's posts of
     * that app the caller may see, or, for the message board, the messages written on the owner's
     * board; a refresh (type 1) starts at the newest, a load more after the post the attach info
     * names (the time of the last one sent), count of them.
     */
    private static void appList(Call call) {
        mobile_applist_req req = call.struct(mobile_applist_req.class);
        if (req == null) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        long owner = req.uin != 0L ? req.uin : call.uin;
        long after = req.refresh_type == 1 ? Long.MAX_VALUE : parseLong(req.attach_info, Long.MAX_VALUE);
        int count = req.count > 0 ? req.count : DEFAULT_COUNT;
        List<Post> listed = new ArrayList<Post>();
        for (Post post : Posts.newestFirst()) {
            boolean ofOwner = req.appid == Publish.APP_MESSAGE
                    ? String.valueOf(owner).equals(post.extras.get(Publish.EXTRA_HOST_UIN)) : post.owner == owner;
            if (post.appid == req.appid && ofOwner && post.time < after && visible(post, call.uin) && shown(post)) {
                listed.add(post);
            }
        }
        mobile_applist_rsp rsp = new mobile_applist_rsp();
        rsp.all_applist_data = new ArrayList<single_feed>();
        int end = Math.min(count, listed.size());
        for (int i = 0; i < end; i++) {
            rsp.all_applist_data.add(single(listed.get(i), call.uin));
        }
        rsp.hasmore = listed.size() > end ? 1 : 0;
        rsp.attach_info = end > 0 ? String.valueOf(listed.get(end - 1).time) : req.attach_info;
        call.reply(rsp);
    }

    /**
     * The friends' feed's news for the caller: how many posts of others it may see came since it
     * last had the feed's first page, and whose.
     */
    private static void alert(Call call) {
        long since;
        synchronized (READ) {
            Long read = READ.get(call.uin);
            since = read != null ? read : 0L;
        }
        feed_alert_info info = new feed_alert_info();
        info.stCount = new single_count();
        info.vecUinList = new ArrayList<Long>();
        for (Post post : Posts.newestFirst()) {
            if (post.time > since && post.owner != call.uin && listed(post, call.uin, LIST_FRIENDS)) {
                info.stCount.uCount++;
                if (!info.vecUinList.contains(post.owner)) {
                    info.vecUinList.add(post.owner);
                }
            }
        }
        mobile_feed_alert_rsp rsp = new mobile_feed_alert_rsp();
        rsp.stActiveInfo = info;
        call.reply(rsp);
    }

    /** The feed of post as viewer sees it in a list (or in the answer that published it). */
    public static single_feed single(Post post, long viewer) {
        single_feed feed = new single_feed();
        feed.singlefeed = Cells.of(post, viewer, 0, 0);
        feed.feedskey = post.id;
        feed.feed_info = post.id;
        return feed;
    }

    /** Whether post is in the list kind of viewer. */
    private static boolean listed(Post post, long viewer, int kind) {
        if (!visible(post, viewer) || post.hiddenFor.contains(viewer) || !shown(post)) {
            return false;
        }
        switch (kind) {
            case LIST_ABOUT_ME:
                return aboutMe(post, viewer);
            case LIST_NEARBY:
                return post.place != null;
            default:
                return true;
        }
    }

    /** A post of viewer that others commented on or liked, or one where others replied to viewer. */
    private static boolean aboutMe(Post post, long viewer) {
        for (Post.Comment comment : post.comments) {
            if (post.owner == viewer && comment.uin != viewer) {
                return true;
            }
            for (Post.Comment reply : comment.replies) {
                if (reply.uin != viewer && (reply.target == viewer || comment.uin == viewer)) {
                    return true;
                }
            }
        }
        if (post.owner == viewer) {
            for (Long uin : post.likes) {
                if (uin != viewer) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether viewer may see post, by who its owner let see it. */
    public static boolean visible(Post post, long viewer) {
        if (post.owner == viewer) {
            return true;
        }
        switch (post.right) {
            case PRIV_SELF:
                return false;
            case PRIV_PARTIAL_FRIENDS:
                return post.allowed.contains(viewer);
            case PRIV_PARTIAL_EXCLUDED:
                return !post.allowed.contains(viewer);
            default:
                return true;
        }
    }

    /** Whether a scheduled post's time has come (a post not scheduled is shown at once). */
    public static boolean shown(Post post) {
        long at = parseLong(post.extras.get(Publish.EXTRA_PUBLISH_TIME), 0L);
        return at <= System.currentTimeMillis() / 1000L;
    }

    // ---- detail -----------------------------------------------------------------------------

    /**
     * The detail of the post the request names (its cell id), with its comments from the attach
     * info's index on, count of them (all when it names no count).
     */
    private static void detail(Call call) {
        mobile_detail_req req = call.struct(mobile_detail_req.class);
        if (req == null) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        int first = (int) parseLong(req.attach_info, 0L);
        if (req.appid == APP_ALBUM) {
            // A photo of an album: the cell id names its album, business value 1 the photo.
            Album album = Albums.get(req.cellid);
            String lloc = req.busi_param != null ? req.busi_param.get(KEY_LLOC) : null;
            Album.Photo photo = Albums.seenPhoto(call.uin, req.cellid, lloc);
            if (photo == null) {
                call.fail(Call.CODE_SERVER_ERROR);
                return;
            }
            replyDetail(call, Cells.ofPhoto(album, photo, call.uin, first, req.count), photo.comments.size(), first,
                    req.count);
            return;
        }
        answerDetail(call, Posts.get(req.cellid), first, req.count);
    }

    /** The detail of a post named by the values the messenger opened it with. */
    private static void detailMqq(Call call) {
        mobile_detail_mqq_req req = call.struct(mobile_detail_mqq_req.class);
        Map<String, String> info = req != null ? req.mqqinfo : null;
        if (info == null) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        Post post = null;
        for (String key : new String[] {"cellid", "qzone.cellid", "feedskey", "ugckey"}) {
            post = post != null ? post : Posts.get(info.get(key));
        }
        answerDetail(call, post, 0, 0);
    }

    private static void answerDetail(Call call, Post post, int first, int count) {
        if (post == null || !visible(post, call.uin)) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        replyDetail(call, Cells.of(post, call.uin, first, count), post.comments.size(), first, count);
    }

    /** A detail of these cells, whose comments (of all of them) are those from first on, count of them. */
    private static void replyDetail(Call call, Map<Integer, byte[]> cells, int all, int first, int count) {
        mobile_detail_rsp rsp = new mobile_detail_rsp();
        rsp.detail_data = new single_detail();
        rsp.detail_data.singledetail = cells;
        int end = count > 0 ? Math.min(all, first + count) : all;
        rsp.hasmore = end < all ? 1 : 0;
        rsp.attach_info = String.valueOf(end);
        call.reply(rsp);
    }

    static long parseLong(String text, long fallback) {
        if (TextUtils.isEmpty(text)) {
            return fallback;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
