// Stand-in for the social server (see server.Server): a stored post as the feed cells the program's
// feed and detail screens decode (com.syteria.proxy.feedcomponent.model.JceCellData).
package server.feeds;

import NS_MOBILE_FEEDS.cell_comm;
import NS_MOBILE_FEEDS.cell_comment;
import NS_MOBILE_FEEDS.cell_gift;
import NS_MOBILE_FEEDS.cell_id;
import NS_MOBILE_FEEDS.cell_lbs;
import NS_MOBILE_FEEDS.cell_like;
import NS_MOBILE_FEEDS.cell_operation;
import NS_MOBILE_FEEDS.cell_original;
import NS_MOBILE_FEEDS.cell_permission;
import NS_MOBILE_FEEDS.cell_pic;
import NS_MOBILE_FEEDS.cell_summary;
import NS_MOBILE_FEEDS.cell_title;
import NS_MOBILE_FEEDS.cell_userinfo;
import NS_MOBILE_FEEDS.cell_video;
import NS_MOBILE_FEEDS.s_commment;
import NS_MOBILE_FEEDS.s_gps;
import NS_MOBILE_FEEDS.s_likeman;
import NS_MOBILE_FEEDS.s_picdata;
import NS_MOBILE_FEEDS.s_picurl;
import NS_MOBILE_FEEDS.s_reply;
import NS_MOBILE_FEEDS.s_user;

import com.qq.taf.jce.JceStruct;
import com.syteria.common.business.model.JceEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.Post;
import server.Posts;
import server.album.Album;
import server.publish.Publish;
import server.space.Space;

/** Builds the cells of a post as the viewer sees it. */
final class Cells {
    /** The cells' positions in a feed's map, as the program's JceCellData reads them. */
    private static final int COMM = 0;
    private static final int USER = 1;
    private static final int ID = 2;
    private static final int TITLE = 3;
    private static final int SUMMARY = 4;
    private static final int PICTURE = 5;
    private static final int VIDEO = 7;
    private static final int PLACE = 8;
    private static final int COMMENT = 10;
    private static final int LIKE = 11;
    private static final int ORIGINAL = 14;
    private static final int OPERATION = 18;
    private static final int GIFT = 19;
    private static final int PERMISSION = 24;

    /** The album app, as the program names it. */
    private static final int APP_ALBUM = 4;
    /** The business value that names what a comment or reply on an album photo's detail is on. */
    private static final int KEY_COMMENT_TARGET = 12;
    /** The business values that name an album photo (its lloc). */
    private static final int KEY_LLOC = 1;
    private static final int KEY_LLOC_ALSO = 2;

    /** The title of a forward, before the name of the forwarded post's writer. */
    private static final String TITLE_FORWARD = "转发了";

    /** What everyone who sees a post may do: like, reply, forward, comment, quote, hide. */
    private static final int OPS_ALL = (1 << 0) | (1 << 1) | (1 << 2) | (1 << 3) | (1 << 4) | (1 << 7);
    /** What its owner may do besides: delete and edit. */
    private static final int OPS_OWNER = (1 << 8) | (1 << 9);
    /** What everyone who sees an album photo may do: comment, reply, like. */
    private static final int OPS_PHOTO = (1 << 0) | (1 << 1) | (1 << 3);

    private Cells() {
    }

    /**
     * The cells of post for viewer, with the comments from index first on, at most count of them
     * (count 0: all). A forward also carries its title (what was done, and whose post) and the
     * post it forwards as its original, while viewer may see that post.
     */
    static Map<Integer, byte[]> of(Post post, long viewer, int first, int count) {
        Map<Integer, byte[]> cells = own(post, viewer, first, count);
        Post original = Posts.get(post.extras.get(Operations.EXTRA_FORWARD_OF));
        if (original != null && Feeds.visible(original, viewer)) {
            cell_title title = new cell_title();
            title.title = TITLE_FORWARD;
            title.user = user(original.owner);
            put(cells, TITLE, title);
            cell_original forwarded = new cell_original();
            forwarded.cellmap = own(original, viewer, 0, 0);
            put(cells, ORIGINAL, forwarded);
        }
        return cells;
    }

    private static Map<Integer, byte[]> own(Post post, long viewer, int first, int count) {
        Map<Integer, byte[]> cells = new HashMap<Integer, byte[]>();
        cell_comm comm = new cell_comm();
        comm.appid = post.appid;
        comm.time = post.time;
        comm.feedskey = post.id;
        comm.ugckey = post.id;
        comm.orglikekey = post.id;
        comm.curlikekey = post.id;
        String clientKey = post.extras.get(Publish.EXTRA_CLIENT_KEY);
        comm.clientkey = clientKey != null ? clientKey : "";
        comm.operatemask = OPS_ALL | (post.owner == viewer ? OPS_OWNER : 0);
        // Who may see a post not open to all, for its owner: the key the list of them is asked by
        // (getUgcRightList) and the entry that opens that list.
        cell_permission permission = post.owner == viewer ? permission(post.right) : null;
        if (permission != null) {
            comm.ugcrightkey = post.id;
            put(cells, PERMISSION, permission);
        }
        put(cells, COMM, comm);

        cell_userinfo userInfo = new cell_userinfo();
        userInfo.user = user(post.owner);
        put(cells, USER, userInfo);

        cell_id id = new cell_id();
        id.cellid = post.id;
        put(cells, ID, id);

        cell_summary summary = new cell_summary();
        summary.summary = post.text;
        put(cells, SUMMARY, summary);

        if (!post.pictures.isEmpty()) {
            cell_pic pic = new cell_pic();
            pic.uin = post.owner;
            pic.albumnum = post.pictures.size();
            pic.picdata = new ArrayList<s_picdata>();
            for (String url : post.pictures) {
                s_picdata data = new s_picdata();
                data.photourl = new HashMap<Integer, s_picurl>();
                s_picurl picUrl = new s_picurl();
                picUrl.url = url;
                data.photourl.put(0, picUrl);
                data.photourl.put(1, picUrl);
                data.photourl.put(11, picUrl);
                pic.picdata.add(data);
            }
            put(cells, PICTURE, pic);
        }

        String videoUrl = post.extras.get(Publish.EXTRA_VIDEO_URL);
        if (videoUrl != null) {
            // A video mood: its video (the kept file), its length and its cover.
            cell_video video = new cell_video();
            video.videoid = post.id;
            video.videourl = videoUrl;
            video.videotime = parseInt(post.extras.get(Publish.EXTRA_VIDEO_DURATION));
            String cover = post.extras.get(Publish.EXTRA_VIDEO_COVER);
            if (cover != null) {
                s_picurl coverUrl = new s_picurl();
                coverUrl.url = cover;
                video.coverurl = new HashMap<Integer, s_picurl>();
                video.coverurl.put(1, coverUrl);
                video.coverurl.put(11, coverUrl);
            }
            put(cells, VIDEO, video);
        }

        if (post.place != null) {
            cell_lbs lbs = new cell_lbs();
            lbs.location = post.place;
            lbs.gps = new s_gps();
            lbs.gps.longitude = parseInt(post.extras.get(Publish.EXTRA_LBS_X));
            lbs.gps.latitude = parseInt(post.extras.get(Publish.EXTRA_LBS_Y));
            put(cells, PLACE, lbs);
        }

        if (post.appid == Space.APP_GIFT) {
            cell_gift gift = new cell_gift();
            gift.gifturl = new HashMap<Integer, String>();
            gift.gifturl.put(1, post.extras.get(Space.EXTRA_GIFT_URL));
            gift.giftdesc = post.text;
            gift.giftid = post.extras.get(Space.EXTRA_GIFT_ITEM);
            gift.gifttype = post.extras.get(Space.EXTRA_GIFT_TYPE);
            gift.giftbackid = post.extras.get(Space.EXTRA_GIFT_ID);
            put(cells, GIFT, gift);
        }

        put(cells, COMMENT, comments(post.comments, first, count));
        put(cells, LIKE, likes(post.likes, viewer));
        return cells;
    }

    /**
     * The cells of a photo of an album as viewer sees its detail: the photo, its album's owner, its
     * likes and its comments from index first on, count of them (count 0: all). Its like keys and
     * the business value a comment on it names are its key (the album's id and the photo's, as its
     * like in the viewer names it).
     */
    static Map<Integer, byte[]> ofPhoto(Album album, Album.Photo photo, long viewer, int first, int count) {
        Map<Integer, byte[]> cells = new HashMap<Integer, byte[]>();
        String key = album.id + "/" + photo.id;
        cell_comm comm = new cell_comm();
        comm.appid = APP_ALBUM;
        comm.time = photo.uploadTime;
        comm.feedskey = key;
        comm.ugckey = key;
        comm.orglikekey = key;
        comm.curlikekey = key;
        comm.operatemask = OPS_PHOTO;
        put(cells, COMM, comm);

        cell_userinfo userInfo = new cell_userinfo();
        userInfo.user = user(album.owner);
        put(cells, USER, userInfo);

        cell_id id = new cell_id();
        id.cellid = album.id;
        id.subid = photo.id;
        put(cells, ID, id);

        cell_summary summary = new cell_summary();
        summary.summary = photo.desc;
        put(cells, SUMMARY, summary);

        cell_pic pic = new cell_pic();
        pic.uin = album.owner;
        pic.albumid = album.id;
        pic.albumname = album.name;
        pic.albumnum = 1;
        pic.picdata = new ArrayList<s_picdata>();
        s_picdata data = new s_picdata();
        data.lloc = photo.id;
        data.sloc = photo.id;
        data.photourl = new HashMap<Integer, s_picurl>();
        s_picurl picUrl = new s_picurl();
        picUrl.url = photo.url;
        picUrl.width = photo.width;
        picUrl.height = photo.height;
        data.photourl.put(0, picUrl);
        data.photourl.put(1, picUrl);
        data.photourl.put(11, picUrl);
        pic.picdata.add(data);
        put(cells, PICTURE, pic);

        cell_operation operation = new cell_operation();
        operation.busi_param = new HashMap<Integer, String>();
        operation.busi_param.put(KEY_COMMENT_TARGET, key);
        operation.busi_param.put(KEY_LLOC, photo.id);
        operation.busi_param.put(KEY_LLOC_ALSO, photo.id);
        put(cells, OPERATION, operation);

        put(cells, COMMENT, comments(photo.comments, first, count));
        put(cells, LIKE, likes(photo.likes, viewer));
        return cells;
    }

    /** The comment cell of comments, from index first on, count of them (count 0: all). */
    private static cell_comment comments(List<Post.Comment> comments, int first, int count) {
        cell_comment comment = new cell_comment();
        comment.num = comments.size();
        comment.commments = new ArrayList<s_commment>();
        int end = count > 0 ? Math.min(comments.size(), first + count) : comments.size();
        for (int i = Math.max(first, 0); i < end; i++) {
            Post.Comment one = comments.get(i);
            s_commment item = new s_commment();
            item.commentid = one.id;
            item.user = user(one.uin);
            item.content = one.text;
            item.date = (int) one.time;
            item.replies = new ArrayList<s_reply>();
            for (Post.Comment reply : one.replies) {
                s_reply answer = new s_reply();
                answer.replyid = reply.id;
                answer.user = user(reply.uin);
                answer.content = reply.text;
                answer.date = (int) reply.time;
                answer.target = user(reply.target);
                item.replies.add(answer);
            }
            comment.commments.add(item);
        }
        return comment;
    }

    /** The like cell of the accounts that like something, as viewer sees it. */
    private static cell_like likes(Set<Long> likes, long viewer) {
        cell_like like = new cell_like();
        like.num = likes.size();
        like.isliked = likes.contains(viewer) ? 1 : 0;
        like.likemans = new ArrayList<s_likeman>();
        for (Long uin : likes) {
            s_likeman man = new s_likeman();
            man.user = user(uin);
            like.likemans.add(man);
        }
        return like;
    }

    /**
     * The permission cell of who may see a post (its right, the program's UGCPrivType): the code
     * the program's entries read (its proto privacy type) and the entry's text; null for a post
     * open to all.
     */
    private static cell_permission permission(int right) {
        cell_permission permission = new cell_permission();
        switch (right) {
            case 4:
                permission.permission_visit = 4;
                permission.permission_info = "QQ好友可见";
                break;
            case 16:
                permission.permission_visit = 6;
                permission.permission_info = "部分好友可见";
                break;
            case 64:
                permission.permission_visit = 3;
                permission.permission_info = "仅自己可见";
                break;
            case 128:
                permission.permission_visit = 8;
                permission.permission_info = "部分好友不可见";
                break;
            case 512:
                permission.permission_visit = 9;
                permission.permission_info = "好友圈可见";
                break;
            default:
                return null;
        }
        return permission;
    }

    /** An account as the feeds name it: no nickname was ever given, so its number. */
    static s_user user(long uin) {
        s_user user = new s_user();
        user.uin = uin;
        user.nickname = String.valueOf(uin);
        return user;
    }

    private static void put(Map<Integer, byte[]> cells, int position, JceStruct cell) {
        cells.put(position, JceEncoder.encode(cell));
    }

    private static int parseInt(String text) {
        try {
            return text != null ? (int) Double.parseDouble(text.trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
