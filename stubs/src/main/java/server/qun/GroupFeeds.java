// Stand-in for the social server (see server.Server): a group's feed (one entry per upload or
// quote of photos into its albums), the detail of one entry, and the comments and replies on it.
package server.qun;

import NS_MOBILE_FEEDS.cell_comm;
import NS_MOBILE_FEEDS.cell_comment;
import NS_MOBILE_FEEDS.cell_id;
import NS_MOBILE_FEEDS.cell_operation;
import NS_MOBILE_FEEDS.cell_pic;
import NS_MOBILE_FEEDS.cell_summary;
import NS_MOBILE_FEEDS.cell_userinfo;
import NS_MOBILE_FEEDS.s_commment;
import NS_MOBILE_FEEDS.s_picdata;
import NS_MOBILE_FEEDS.s_picurl;
import NS_MOBILE_FEEDS.s_user;
import NS_MOBILE_FEEDS.single_detail;
import NS_MOBILE_FEEDS.single_feed;

import NS_MOBILE_QUN.qun_add_comment_req;
import NS_MOBILE_QUN.qun_add_comment_rsp;
import NS_MOBILE_QUN.qun_add_reply_req;
import NS_MOBILE_QUN.qun_add_reply_rsp;
import NS_MOBILE_QUN.qun_del_comment_req;
import NS_MOBILE_QUN.qun_del_comment_rsp;
import NS_MOBILE_QUN.qun_del_reply_req;
import NS_MOBILE_QUN.qun_del_reply_rsp;
import NS_MOBILE_QUN.qun_feeds_req;
import NS_MOBILE_QUN.qun_feeds_rsp;
import NS_MOBILE_QUN.qun_get_detail_req;
import NS_MOBILE_QUN.qun_get_detail_rsp;

import android.text.TextUtils;

import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Call;
import server.Post;
import server.Posts;
import server.Server;

/** Registers the group feed's handlers; builds the feed cells the program's feed models read. */
final class GroupFeeds {
    /** The positions of the cells in a feed's cell map (the program's JceCellData). */
    static final int CELL_COMM = 0;
    static final int CELL_USER = 1;
    static final int CELL_ID = 2;
    static final int CELL_SUMMARY = 4;
    static final int CELL_PIC = 5;
    static final int CELL_COMMENT = 10;
    static final int CELL_OPERATION = 18;
    /** The app of a photo feed, as the program's feeds name it. */
    static final int APP_ALBUM = 4;
    /**
     * The business value under which a feed carries its key; the program sends a feed's business
     * values back with a comment, reply or delete on it.
     */
    static final int BUSI_FEED_KEY = 1;
    /** The url sizes of a picture (the program's FeedDataConvertHelper): original, big, small, current. */
    private static final int[] URL_SIZES = {0, 1, 3, 11};

    private GroupFeeds() {
    }

    static void install() {
        Server.Handler feeds = new Server.Handler() {
            @Override
            public void handle(Call call) {
                feeds(call);
            }
        };
        Server.register("qunGetFeeds", feeds);
        Server.register("qunGetFeedsPrepare", feeds);
        Server.register("qunGetDetail", new Server.Handler() {
            @Override
            public void handle(Call call) {
                detail(call);
            }
        });
        Server.register("qunAddComment", new Server.Handler() {
            @Override
            public void handle(Call call) {
                addComment(call);
            }
        });
        Server.register("qunAddReply", new Server.Handler() {
            @Override
            public void handle(Call call) {
                addReply(call);
            }
        });
        Server.register("qunDelComment", new Server.Handler() {
            @Override
            public void handle(Call call) {
                deleteComment(call);
            }
        });
        Server.register("qunDelReply", new Server.Handler() {
            @Override
            public void handle(Call call) {
                deleteReply(call);
            }
        });
    }

    /** The group's feed, newest first (all of it, one page, whatever page size the request names). */
    private static void feeds(Call call) {
        qun_feeds_req req = call.struct(qun_feeds_req.class);
        if (req == null || TextUtils.isEmpty(req.qunid)) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        qun_feeds_rsp rsp = new qun_feeds_rsp();
        rsp.all_feeds_data = new ArrayList<single_feed>();
        synchronized (Groups.class) {
            Groups.Group group = Groups.group(req.qunid, req.uin != 0L ? req.uin : call.uin);
            for (int i = group.batches.size() - 1; i >= 0; i--) {
                Groups.Batch batch = group.batches.get(i);
                Groups.Album album = group.albums.get(batch.albumId);
                if (album != null) {
                    single_feed feed = new single_feed();
                    feed.feedskey = batch.key;
                    feed.singlefeed = cells(batch, album);
                    rsp.all_feeds_data.add(feed);
                }
            }
        }
        rsp.attach_info = String.valueOf(rsp.all_feeds_data.size());
        rsp.hasmore = 0;
        call.reply(rsp);
    }

    /** One entry of the group's feed, named by the business values it carries. */
    private static void detail(Call call) {
        qun_get_detail_req req = call.struct(qun_get_detail_req.class);
        qun_get_detail_rsp rsp = new qun_get_detail_rsp();
        synchronized (Groups.class) {
            Groups.Batch batch = req != null ? Groups.batch(feedKeyOf(req.busi_param)) : null;
            Groups.Album album = batch != null ? Groups.album(batch.albumId) : null;
            if (album == null) {
                call.fail(Call.CODE_SERVER_ERROR);
                return;
            }
            Groups.group(batch.qunId, call.uin);
            rsp.detail_data = new single_detail();
            rsp.detail_data.singledetail = cells(batch, album);
        }
        call.reply(rsp);
    }

    private static void addComment(Call call) {
        qun_add_comment_req req = call.struct(qun_add_comment_req.class);
        if (req == null || TextUtils.isEmpty(req.content)) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        qun_add_comment_rsp rsp = new qun_add_comment_rsp();
        synchronized (Groups.class) {
            Groups.Batch batch = Groups.batch(feedKeyOf(req.busi_param));
            if (batch == null) {
                call.fail(Call.CODE_SERVER_ERROR);
                return;
            }
            Groups.group(batch.qunId, call.uin);
            Post.Comment comment = new Post.Comment(Posts.newId(), call.uin, Groups.nextTime(), req.content);
            batch.comments.add(comment);
            rsp.commentid = comment.id;
        }
        call.reply(rsp);
    }

    private static void addReply(Call call) {
        qun_add_reply_req req = call.struct(qun_add_reply_req.class);
        if (req == null || TextUtils.isEmpty(req.content)) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        qun_add_reply_rsp rsp = new qun_add_reply_rsp();
        synchronized (Groups.class) {
            Groups.Batch batch = Groups.batch(feedKeyOf(req.busi_param));
            Post.Comment comment = batch != null ? comment(batch.comments, req.commentid) : null;
            if (comment == null) {
                call.fail(Call.CODE_SERVER_ERROR);
                return;
            }
            Groups.group(batch.qunId, call.uin);
            Post.Comment reply = new Post.Comment(Posts.newId(), call.uin, Groups.nextTime(), req.content);
            reply.target = req.commentuin != 0L ? req.commentuin : comment.uin;
            comment.replies.add(reply);
            rsp.replyid = reply.id;
        }
        call.reply(rsp);
    }

    /** A comment leaves the feed, when its writer or the feed's owner asks. */
    private static void deleteComment(Call call) {
        qun_del_comment_req req = call.struct(qun_del_comment_req.class);
        synchronized (Groups.class) {
            Groups.Batch batch = req != null ? Groups.batch(feedKeyOf(req.busi_param)) : null;
            Post.Comment comment = batch != null ? comment(batch.comments, req.commentid) : null;
            if (comment == null || (comment.uin != call.uin && batch.owner != call.uin)) {
                call.fail(Call.CODE_SERVER_ERROR);
                return;
            }
            batch.comments.remove(comment);
        }
        call.reply(new qun_del_comment_rsp());
    }

    /** A reply leaves its comment, when its writer or the feed's owner asks. */
    private static void deleteReply(Call call) {
        qun_del_reply_req req = call.struct(qun_del_reply_req.class);
        synchronized (Groups.class) {
            Groups.Batch batch = req != null ? Groups.batch(feedKeyOf(req.busi_param)) : null;
            Post.Comment comment = batch != null ? comment(batch.comments, req.commentid) : null;
            Post.Comment reply = comment != null ? comment(comment.replies, req.replyid) : null;
            if (reply == null || (reply.uin != call.uin && batch.owner != call.uin)) {
                call.fail(Call.CODE_SERVER_ERROR);
                return;
            }
            comment.replies.remove(reply);
        }
        call.reply(new qun_del_reply_rsp());
    }

    // ---- cells ------------------------------------------------------------------------------

    /** The feed key in the business values a request sent back, or null. */
    static String feedKeyOf(Map<Integer, String> busiParam) {
        return busiParam != null ? busiParam.get(BUSI_FEED_KEY) : null;
    }

    /** The cells of a feed entry: who, when, the photos and their album, the comments. */
    private static Map<Integer, byte[]> cells(Groups.Batch batch, Groups.Album album) {
        Map<Integer, byte[]> cells = new HashMap<Integer, byte[]>();
        cell_comm comm = new cell_comm();
        comm.appid = APP_ALBUM;
        comm.time = batch.time;
        comm.feedskey = batch.key;
        comm.ugckey = batch.key;
        comm.orglikekey = batch.key;
        comm.curlikekey = batch.key;
        cells.put(CELL_COMM, encode(comm));
        cell_userinfo user = new cell_userinfo();
        user.user = user(batch.owner);
        cells.put(CELL_USER, encode(user));
        cell_id id = new cell_id();
        id.cellid = batch.key;
        cells.put(CELL_ID, encode(id));
        if (!batch.photos.isEmpty() && !TextUtils.isEmpty(batch.photos.get(0).desc)) {
            cell_summary summary = new cell_summary();
            summary.summary = batch.photos.get(0).desc;
            cells.put(CELL_SUMMARY, encode(summary));
        }
        cell_pic pic = albumCell(album, true);
        pic.picdata = Qun.pictures(batch.photos);
        pic.uploadnum = batch.photos.size();
        pic.uin = batch.owner;
        cells.put(CELL_PIC, encode(pic));
        cell_comment comments = new cell_comment();
        comments.num = batch.comments.size();
        comments.commments = new ArrayList<s_commment>();
        for (Post.Comment one : batch.comments) {
            s_commment comment = new s_commment();
            comment.commentid = one.id;
            comment.user = user(one.uin);
            comment.content = one.text;
            comment.date = (int) one.time;
            comments.commments.add(comment);
        }
        cells.put(CELL_COMMENT, encode(comments));
        cell_operation operation = new cell_operation();
        operation.busi_param = new HashMap<Integer, String>();
        operation.busi_param.put(BUSI_FEED_KEY, batch.key);
        cells.put(CELL_OPERATION, encode(operation));
        return cells;
    }

    /** An album as the album list and the feeds show it; its newest photo is its cover. */
    static cell_pic albumCell(Groups.Album album, boolean withoutCover) {
        cell_pic pic = new cell_pic();
        pic.albumid = album.id;
        pic.albumname = album.name;
        pic.desc = album.desc;
        pic.albumnum = album.photos.size();
        pic.lastupdatetime = (int) album.updated;
        pic.uin = album.owner;
        pic.qunid = album.qunId;
        pic.picdata = new ArrayList<s_picdata>();
        if (!withoutCover && !album.photos.isEmpty()) {
            pic.picdata.add(picture(album.photos.get(album.photos.size() - 1)));
        }
        return pic;
    }

    /** A photo with its url in every size the program reads. */
    static s_picdata picture(Groups.Photo photo) {
        s_picdata pic = new s_picdata();
        pic.lloc = photo.lloc;
        pic.sloc = photo.lloc;
        pic.desc = photo.desc;
        pic.uUploadTime = (int) photo.time;
        pic.orglikekey = photo.lloc;
        pic.curlikekey = photo.lloc;
        pic.photourl = new HashMap<Integer, s_picurl>();
        for (int size : URL_SIZES) {
            s_picurl url = new s_picurl();
            url.url = photo.url;
            pic.photourl.put(size, url);
        }
        return pic;
    }

    private static s_user user(long uin) {
        s_user user = new s_user();
        user.uin = uin;
        user.nickname = Groups.nickname(uin);
        return user;
    }

    private static Post.Comment comment(List<Post.Comment> comments, String id) {
        for (Post.Comment comment : comments) {
            if (comment.id.equals(id)) {
                return comment;
            }
        }
        return null;
    }

    /** A cell as the feed's cell map holds it: the struct's JCE bytes. */
    static byte[] encode(JceStruct struct) {
        JceOutputStream out = new JceOutputStream();
        out.setServerEncoding("utf-8");
        struct.writeTo(out);
        return out.toByteArray();
    }
}
