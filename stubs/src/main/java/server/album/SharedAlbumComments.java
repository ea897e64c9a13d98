// Stand-in for the social server (see server.Server): the comments on a shared album's uploads and
// the replies to them (saAddComment, saAddReply), which the album's feed shows under each upload.
package server.album;

import NS_MOBILE_FEEDS.cell_comment;
import NS_MOBILE_FEEDS.s_commment;
import NS_MOBILE_FEEDS.s_user;
import NS_SHARE_ALBUM.sa_add_comment_req;
import NS_SHARE_ALBUM.sa_add_comment_rsp;
import NS_SHARE_ALBUM.sa_add_reply_req;
import NS_SHARE_ALBUM.sa_add_reply_rsp;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Call;
import server.Post;
import server.Posts;
import server.Server;

/** Registers the shared albums' comment handlers with server.Server and keeps the comments. */
final class SharedAlbumComments {
    /**
     * The key of a feed entry's operation values that names the entry (its feed key): the program
     * sends those values back with a comment, whose feed key it leaves empty.
     */
    static final int KEY_ENTRY = 1;
    /** The comments on each upload, by its feed key, oldest first; ids are numbers, as the program parses them. */
    private static final Map<String, List<Post.Comment>> COMMENTS = new HashMap<String, List<Post.Comment>>();

    private SharedAlbumComments() {
    }

    static void install() {
        Server.register("saAddComment", new Server.Handler() {
            @Override
            public void handle(Call call) {
                addComment(call);
            }
        });
        Server.register("saAddReply", new Server.Handler() {
            @Override
            public void handle(Call call) {
                addReply(call);
            }
        });
    }

    /** The comment cell of the upload of that feed key: its comments, oldest first. */
    static synchronized cell_comment cellOf(String key) {
        cell_comment cell = new cell_comment();
        cell.commments = new ArrayList<s_commment>();
        List<Post.Comment> comments = COMMENTS.get(key);
        if (comments != null) {
            for (Post.Comment comment : comments) {
                s_commment item = new s_commment();
                item.commentid = comment.id;
                item.user = new s_user();
                item.user.uin = comment.uin;
                item.content = comment.text;
                item.date = (int) comment.time;
                cell.commments.add(item);
            }
        }
        cell.num = cell.commments.size();
        return cell;
    }

    /** The feed key of the upload a comment names: its feed key, else the one its operation values carry. */
    private static String entryOf(String srcid, Map<Integer, String> values) {
        if (!TextUtils.isEmpty(srcid)) {
            return srcid;
        }
        return values != null ? values.get(KEY_ENTRY) : null;
    }

    /** Whether key names an upload of the shared album albumId, and account is one of its members. */
    private static boolean isUpload(String albumId, String key, long account) {
        Album album = Albums.get(albumId);
        if (album == null || key == null || !album.members.contains(account)) {
            return false;
        }
        synchronized (Albums.class) {
            for (Album.Photo photo : album.photos) {
                if (key.equals(SharedAlbums.feedKey(album, photo))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A member's comment with text on an upload of the album; the answer names the new comment. */
    private static void addComment(Call call) {
        sa_add_comment_req req = call.struct(sa_add_comment_req.class);
        String key = req != null ? entryOf(req.srcid, req.busi_param) : null;
        if (key == null || TextUtils.isEmpty(req.content) || !isUpload(req.albumId, key, call.uin)) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        Post.Comment comment = new Post.Comment(Posts.newId(), call.uin, Albums.now(), req.content);
        synchronized (SharedAlbumComments.class) {
            List<Post.Comment> comments = COMMENTS.get(key);
            if (comments == null) {
                comments = new ArrayList<Post.Comment>();
                COMMENTS.put(key, comments);
            }
            comments.add(comment);
        }
        sa_add_comment_rsp rsp = new sa_add_comment_rsp();
        rsp.commentid = comment.id;
        call.reply(rsp);
    }

    /** A member's reply with text to a comment on an upload of the album; the answer names the reply. */
    private static void addReply(Call call) {
        sa_add_reply_req req = call.struct(sa_add_reply_req.class);
        Album album = req != null ? Albums.get(req.albumId) : null;
        Post.Comment comment = null;
        if (album != null && album.members.contains(call.uin)) {
            synchronized (SharedAlbumComments.class) {
                for (Map.Entry<String, List<Post.Comment>> entry : COMMENTS.entrySet()) {
                    if (entry.getKey().startsWith(album.id + "_")) {
                        for (Post.Comment one : entry.getValue()) {
                            if (one.id.equals(req.commentid)) {
                                comment = one;
                            }
                        }
                    }
                }
            }
        }
        if (comment == null || TextUtils.isEmpty(req.content)) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        Post.Comment reply = new Post.Comment(Posts.newId(), call.uin, Albums.now(), req.content);
        reply.target = req.commentuin != 0L ? req.commentuin : comment.uin;
        synchronized (SharedAlbumComments.class) {
            comment.replies.add(reply);
        }
        sa_add_reply_rsp rsp = new sa_add_reply_rsp();
        rsp.replyid = reply.id;
        call.reply(rsp);
    }
}
