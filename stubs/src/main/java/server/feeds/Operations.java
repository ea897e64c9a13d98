// Stand-in for the social server (see server.Server): what others do to a stored post (comments,
// replies, likes, forwards), deleting a post (or, in the album app, an album) and hiding it from one's feed.
package server.feeds;

import NS_MOBILE_FEEDS.mobile_hide_feed_req;

import NS_MOBILE_OPERATION.operation_addcomment_req;
import NS_MOBILE_OPERATION.operation_addcomment_rsp;
import NS_MOBILE_OPERATION.operation_addreply_req;
import NS_MOBILE_OPERATION.operation_addreply_rsp;
import NS_MOBILE_OPERATION.operation_delcomment_req;
import NS_MOBILE_OPERATION.operation_delcomment_rsp;
import NS_MOBILE_OPERATION.operation_delreply_req;
import NS_MOBILE_OPERATION.operation_delreply_rsp;
import NS_MOBILE_OPERATION.operation_delugc_req;
import NS_MOBILE_OPERATION.operation_delugc_rsp;
import NS_MOBILE_OPERATION.operation_forward_req;
import NS_MOBILE_OPERATION.operation_forward_rsp;
import NS_MOBILE_OPERATION.operation_like_req;
import NS_MOBILE_OPERATION.operation_like_rsp;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import server.Call;
import server.Post;
import server.Posts;
import server.Server;
import server.album.Album;
import server.album.Albums;

/** Registers the handlers of the operations on posts. */
final class Operations {
    /** A like request's action for a like; any other is an unlike. */
    private static final int ACTION_LIKE = 0;
    /** The album app: its delete names an album of the sender (the album's page deletes it so). */
    private static final int APP_ALBUM = 4;
    /** The business value of an album photo's detail that names the photo (its album's id and its own). */
    private static final int KEY_COMMENT_TARGET = 12;
    /** Extras of a forwarded post: the id of the post it forwards. */
    static final String EXTRA_FORWARD_OF = "forward_of";

    private Operations() {
    }

    static void install() {
        Server.register("addComment", new Server.Handler() {
            @Override
            public void handle(Call call) {
                addComment(call);
            }
        });
        Server.register("delComment", new Server.Handler() {
            @Override
            public void handle(Call call) {
                delComment(call);
            }
        });
        Server.register("addReply", new Server.Handler() {
            @Override
            public void handle(Call call) {
                addReply(call);
            }
        });
        Server.register("delReply", new Server.Handler() {
            @Override
            public void handle(Call call) {
                delReply(call);
            }
        });
        Server.register("like", new Server.Handler() {
            @Override
            public void handle(Call call) {
                like(call);
            }
        });
        Server.register("forward", new Server.Handler() {
            @Override
            public void handle(Call call) {
                forward(call);
            }
        });
        Server.Handler delete = new Server.Handler() {
            @Override
            public void handle(Call call) {
                delete(call);
            }
        };
        Server.register("delUgc", delete);
        Server.register("QzoneNewService.delUgc", delete);
        Server.register("hideSingleFeed", new Server.Handler() {
            @Override
            public void handle(Call call) {
                hide(call);
            }
        });
    }

    /** The post id names, if the caller may see it; else null. */
    private static Post seen(String id, long viewer) {
        Post post = Posts.get(id);
        return post != null && Feeds.visible(post, viewer) ? post : null;
    }

    /**
     * The comments of what srcId names, if viewer may see it: a post's, or a photo's of an album
     * (srcId its album's id and its own, as its detail names it); else null.
     */
    private static List<Post.Comment> commentsOf(String srcId, long viewer) {
        Post post = seen(srcId, viewer);
        int at = post == null && srcId != null ? srcId.indexOf('/') : -1;
        Album.Photo photo = at > 0 ? Albums.seenPhoto(viewer, srcId.substring(0, at), srcId.substring(at + 1)) : null;
        return post != null ? post.comments : photo != null ? photo.comments : null;
    }

    /**
     * The comments a delete names, if viewer may see them: a post's (srcId its id), or an album
     * photo's (srcId its album's id, business value 12 the photo, as its detail gives them).
     */
    private static List<Post.Comment> commentsOf(String srcId, Map<Integer, String> busiParam, long viewer) {
        Post post = seen(srcId, viewer);
        return post != null ? post.comments : busiParam != null ? commentsOf(busiParam.get(KEY_COMMENT_TARGET), viewer) : null;
    }

    /** The owner of the post or album srcId names; 0 when there is none. */
    private static long ownerOf(String srcId) {
        Post post = Posts.get(srcId);
        Album album = post == null ? Albums.get(srcId) : null;
        return post != null ? post.owner : album != null ? album.owner : 0L;
    }

    private static long sender(long sent, Call call) {
        return sent != 0L ? sent : call.uin;
    }

    /** A comment with text on a post (or album photo) the sender may see; the answer names the new comment. */
    private static void addComment(Call call) {
        operation_addcomment_req req = call.struct(operation_addcomment_req.class);
        long uin = req != null ? sender(req.uin, call) : 0L;
        List<Post.Comment> comments = req != null ? commentsOf(req.srcId, uin) : null;
        if (comments == null || TextUtils.isEmpty(req.content)) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        Post.Comment comment = new Post.Comment(Posts.newId(), uin, now(), req.content);
        synchronized (comments) {
            comments.add(comment);
        }
        operation_addcomment_rsp rsp = new operation_addcomment_rsp();
        rsp.commentid = comment.id;
        call.reply(rsp);
    }

    /** A comment is deleted by its writer or by the post's (or album photo's album's) owner. */
    private static void delComment(Call call) {
        operation_delcomment_req req = call.struct(operation_delcomment_req.class);
        List<Post.Comment> comments = req != null ? commentsOf(req.strSrcID, req.mapBusiParam, call.uin) : null;
        Post.Comment comment = comments != null ? comment(comments, req.strCommentID) : null;
        if (comment == null || (comment.uin != call.uin && ownerOf(req.strSrcID) != call.uin)) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        synchronized (comments) {
            comments.remove(comment);
        }
        call.reply(new operation_delcomment_rsp());
    }

    /** A reply with text to a comment of a post (or album photo) the sender may see; the answer names the reply. */
    private static void addReply(Call call) {
        operation_addreply_req req = call.struct(operation_addreply_req.class);
        long uin = req != null ? sender(req.uin, call) : 0L;
        List<Post.Comment> comments = req != null ? commentsOf(req.srcId, uin) : null;
        Post.Comment comment = comments != null ? comment(comments, req.commentid) : null;
        if (comment == null || TextUtils.isEmpty(req.content)) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        Post.Comment reply = new Post.Comment(Posts.newId(), uin, now(), req.content);
        reply.target = req.commentuin != 0L ? req.commentuin : comment.uin;
        synchronized (comments) {
            comment.replies.add(reply);
        }
        operation_addreply_rsp rsp = new operation_addreply_rsp();
        rsp.replyid = reply.id;
        call.reply(rsp);
    }

    /** A reply is deleted by its writer, the comment's writer or the post's (or album photo's album's) owner. */
    private static void delReply(Call call) {
        operation_delreply_req req = call.struct(operation_delreply_req.class);
        List<Post.Comment> comments = req != null ? commentsOf(req.strSrcID, req.mapBusiParam, call.uin) : null;
        Post.Comment comment = comments != null ? comment(comments, req.strCommentID) : null;
        Post.Comment reply = null;
        if (comment != null) {
            for (Post.Comment one : comment.replies) {
                if (one.id.equals(req.strReplyID)) {
                    reply = one;
                }
            }
        }
        if (reply == null || (reply.uin != call.uin && comment.uin != call.uin && ownerOf(req.strSrcID) != call.uin)) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        synchronized (comments) {
            comment.replies.remove(reply);
        }
        call.reply(new operation_delreply_rsp());
    }

    /** A like (action 0) or an unlike of the post the like keys name. */
    private static void like(Call call) {
        operation_like_req req = call.struct(operation_like_req.class);
        long uin = req != null ? sender(req.uin, call) : 0L;
        Post post = req != null ? seen(req.unikey, uin) : null;
        post = post != null || req == null ? post : seen(req.curkey, uin);
        if (post == null) {
            // A photo of an album is liked by its like key.
            if (req != null && server.album.Albums.photoLiked(uin, req.unikey, req.action == ACTION_LIKE)) {
                call.reply(new operation_like_rsp());
            } else {
                call.fail(Call.CODE_SERVER_ERROR);
            }
            return;
        }
        synchronized (post) {
            if (req.action == ACTION_LIKE) {
                post.likes.add(uin);
            } else {
                post.likes.remove(uin);
            }
        }
        call.reply(new operation_like_rsp());
    }

    /**
     * A forward of a post the sender may see: a new post of the sender with its words, whose feed
     * shows the post forwarded (Cells). The struct names the post and the words; a feed screen's
     * forward sends them as its parameters "context" (the feed's key) and "recommend".
     */
    private static void forward(Call call) {
        operation_forward_req req = call.struct(operation_forward_req.class);
        long uin = req != null ? sender(req.uin, call) : 0L;
        boolean named = req != null && !TextUtils.isEmpty(req.srcId);
        Post original = req != null ? seen(named ? req.srcId : call.param("context"), uin) : null;
        if (original == null) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        Post post = Posts.add(original.appid, uin);
        String words = named ? req.content : call.param("recommend");
        post.text = words != null ? words : "";
        post.extras.put(EXTRA_FORWARD_OF, original.id);
        operation_forward_rsp rsp = new operation_forward_rsp();
        rsp.newid = post.id;
        call.reply(rsp);
    }

    /**
     * A post is deleted by its owner (or, on a message board, by the board's owner); a delete in the
     * album app deletes the sender's album it names, with its photos.
     */
    private static void delete(Call call) {
        operation_delugc_req req = call.struct(operation_delugc_req.class);
        long uin = req != null ? sender(req.uin, call) : 0L;
        if (req != null && req.appid == APP_ALBUM && server.album.Albums.deleteAlbum(uin, req.srcId)) {
            call.reply(new operation_delugc_rsp());
            return;
        }
        Post post = req != null ? Posts.get(req.srcId) : null;
        if (post == null || (post.owner != uin
                && !String.valueOf(uin).equals(post.extras.get(server.publish.Publish.EXTRA_HOST_UIN)))) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        Posts.remove(post.id);
        call.reply(new operation_delugc_rsp());
    }

    /** The caller hides a feed from its own feed list. */
    private static void hide(Call call) {
        mobile_hide_feed_req req = call.struct(mobile_hide_feed_req.class);
        Post post = req != null ? seen(req.feedskey, call.uin) : null;
        if (post == null) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        synchronized (post) {
            post.hiddenFor.add(call.uin);
        }
    }

    private static Post.Comment comment(List<Post.Comment> comments, String id) {
        synchronized (comments) {
            for (Post.Comment comment : comments) {
                if (comment.id.equals(id)) {
                    return comment;
                }
            }
        }
        return null;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000L;
    }
}
