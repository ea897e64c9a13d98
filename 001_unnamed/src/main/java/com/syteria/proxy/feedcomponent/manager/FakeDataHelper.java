package com.syteria.proxy.feedcomponent.manager;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellCommentInfo;
import com.syteria.proxy.feedcomponent.model.CellLikeInfo;
import com.syteria.proxy.feedcomponent.model.CellLocalInfo;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.model.Reply;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.publish.task.QZoneQueueTask;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import mqq.app.MobileQQ;

/**
 * Helpers for the local ("fake") data shown before the server has confirmed an upload or a post:
 * what the uploaded photos' entries carry until the real ones arrive.
 */
public class FakeDataHelper {

    /** Key of the capture time in milliseconds in the shoot parameters of an upload. */
    private static final String KEY_CAPTURE_TIME = "capturetime";
    /** Key of the capture time as text ("yyyy:MM:dd HH:mm:ss", the camera's form). */
    private static final String KEY_SHOOT_TIME = "shoottime";
    private static final String SHOOT_TIME_FORMAT = "yyyy:MM:dd HH:mm:ss";

    public FakeDataHelper() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    // ---- fake feeds: what a write shows before the server answers

    /** The feed of the ugc key (or, without one, of the feed key) the logic holds; null if none. */
    private static BusinessFeedData findFeed(IFakeFeedLogic logic, String ugcKey, String feedKey) {
        if (logic == null || (TextUtils.isEmpty(ugcKey) && TextUtils.isEmpty(feedKey))) {
            return null;
        }
        return logic.createFakeFeed(null, ugcKey, feedKey);
    }

    /** The logged-in user, as a feed's author, liker or commenter. */
    private static User currentUser() {
        User user = new User();
        user.uin = LoginData.getInstance().getUin();
        user.nickName = LoginData.getInstance().getNickName("");
        return user;
    }

    /** The images' urls (each a String or anything whose text is the url), nulls left out. */
    private static List<String> imageUrls(List images) {
        List<String> urls = new ArrayList<String>();
        if (images != null) {
            for (Object image : images) {
                if (image != null) {
                    urls.add(String.valueOf(image));
                }
            }
        }
        return urls;
    }

    /** The comment of the feed with the id (a server id or the client key of a fake one). */
    private static Comment findComment(BusinessFeedData feed, String commentId) {
        CellCommentInfo info = feed.getCommentInfo();
        if (info.comments == null || TextUtils.isEmpty(commentId)) {
            return null;
        }
        for (Comment comment : info.comments) {
            if (comment != null && (commentId.equals(comment.commentId) || commentId.equals(comment.localId))) {
                return comment;
            }
        }
        return null;
    }

    /**
     * A comment was sent on the feed of ugcKey: it shows at once as a fake comment (with its
     * picture, if any) under the client key uniKey, until the server's answer.
     */
    public static void addPictureFeed(IFakeFeedLogic logic, String ugcKey, String uniKey, String content, PictureItem pic) {
        BusinessFeedData feed = findFeed(logic, ugcKey, null);
        if (feed == null) {
            return;
        }
        Comment comment = new Comment();
        comment.commentId = uniKey;
        comment.localId = uniKey;
        comment.content = content;
        comment.user = currentUser();
        comment.createTime = (int) (System.currentTimeMillis() / 1000L);
        comment.isFake = true;
        if (pic != null) {
            comment.pictures = new ArrayList();
            comment.pictures.add(pic);
        }
        CellCommentInfo info = feed.getCommentInfo();
        if (info.comments == null) {
            info.comments = new ArrayList<Comment>();
        }
        info.comments.add(comment);
        info.num += 1;
        logic.setFeedPublished(feed, false);
    }

    /**
     * The server answered a comment sent as the fake comment uniKey: on success it takes the
     * server's id and count (total when known, 0 or less keeps the local one) and its unread
     * count; on failure it goes again.
     */
    public static void updateFeedState(IFakeFeedLogic logic, String ugcKey, String uniKey, Boolean succeeded, String commentId,
            Integer total, Integer unread) {
        BusinessFeedData feed = findFeed(logic, ugcKey, null);
        if (feed == null) {
            return;
        }
        Comment comment = findComment(feed, uniKey);
        CellCommentInfo info = feed.getCommentInfo();
        if (succeeded != null && succeeded.booleanValue()) {
            if (comment != null) {
                if (!TextUtils.isEmpty(commentId)) {
                    comment.commentId = commentId;
                }
                comment.isFake = false;
            }
            if (total != null && total.intValue() > 0) {
                info.num = total.intValue();
            }
            if (unread != null && unread.intValue() >= 0) {
                info.unreadCount = unread.intValue();
            }
        } else if (comment != null) {
            info.comments.remove(comment);
            info.num = Math.max(0, info.num - 1);
        }
        logic.setFeedPublished(feed, false);
    }

    /**
     * The user liked the feed of ugcKey (feedKey when there is no ugc key): it shows liked at once,
     * with the user first among the likers and the like keys the write used.
     */
    public static void addUserFeed(IFakeFeedLogic logic, String ugcKey, String feedKey, String curLikeKey, String orgLikeKey,
            User liker) {
        BusinessFeedData feed = findFeed(logic, ugcKey, feedKey);
        if (feed == null) {
            return;
        }
        CellLikeInfo like = feed.getLikeInfo();
        if (!like.liked) {
            like.liked = true;
            like.likeCount += 1;
            if (like.likeUsers == null) {
                like.likeUsers = new ArrayList();
            }
            like.likeUsers.add(0, liker != null ? liker : currentUser());
        }
        if (!TextUtils.isEmpty(curLikeKey)) {
            feed.getFeedCommInfo().curLikeKey = curLikeKey;
        }
        if (!TextUtils.isEmpty(orgLikeKey)) {
            feed.getFeedCommInfo().orgLikeKey = orgLikeKey;
        }
        logic.setFeedPublished(feed, false);
    }

    /**
     * The upload behind the fake feed of client key clientKey ended: a success leaves it half real
     * (sent, the server's copy still to come) and moves it to the top; a failure keeps it fake.
     */
    public static void updateUploadResult(IFakeFeedLogic logic, String clientKey, Boolean succeeded) {
        BusinessFeedData feed = findFeed(logic, clientKey, null);
        if (feed == null) {
            return;
        }
        boolean ok = succeeded != null && succeeded.booleanValue();
        feed.getLocalInfo().realState = ok ? CellLocalInfo.HALF_REAL : CellLocalInfo.FAKE;
        logic.setFeedPublished(feed, ok);
    }

    /** The feed of ugcKey (or feedKey) was deleted: the logic drops it. */
    public static void removeFeedByKey(IFakeFeedLogic logic, String ugcKey, String feedKey) {
        BusinessFeedData feed = findFeed(logic, ugcKey, feedKey);
        if (feed != null) {
            logic.removeFakeFeed(feed);
        }
    }

    /** An upload in the queue changed state: its fake feed (by client key) shows the new state. */
    public static void updateFromQueueTask(IFakeFeedLogic logic, QZoneQueueTask task) {
        if (task == null) {
            return;
        }
        BusinessFeedData feed = findFeed(logic, task.clientKey, null);
        if (feed == null) {
            return;
        }
        feed.getLocalInfo().state = task.getState();
        logic.setFeedPublished(feed, false);
    }

    /** The feed of ugcKey (or feedKey) has a new local state (open, closed, ...). */
    public static void updateFeedStatus(IFakeFeedLogic logic, String ugcKey, String feedKey, Integer state) {
        BusinessFeedData feed = findFeed(logic, ugcKey, feedKey);
        if (feed == null || state == null) {
            return;
        }
        feed.getLocalInfo().state = state.intValue();
        logic.setFeedPublished(feed, false);
    }

    /** A text post was sent: it shows at once as a fake feed of the user under clientKey. */
    public static void addTextFeed(IFakeFeedLogic logic, String clientKey, String uin, String text) {
        if (logic == null) {
            return;
        }
        BusinessFeedData feed = createFeed(clientKey, uin);
        feed.getCellSummary().summary = text;
        feed.getCellSummary().text = text;
        logic.addFakeFeed(feed);
    }

    /** Every stored copy of the feed with feedKey (or the feed of ugcKey) is deleted. */
    public static void deleteFeed(IFakeFeedLogic logic, String ugcKey, String feedKey) {
        if (logic == null) {
            return;
        }
        if (!TextUtils.isEmpty(feedKey)) {
            logic.setFeedPrivate("feed_key=" + android.database.DatabaseUtils.sqlEscapeString(feedKey), true);
            return;
        }
        removeFeedByKey(logic, ugcKey, null);
    }

    /**
     * The server answered a reply sent as the fake reply uniKey under the comment commentId: on
     * success the reply takes the server's id replyId, on failure it goes again.
     */
    public static void updateFeedResult(IFakeFeedLogic logic, String ugcKey, String uniKey, Boolean succeeded, String replyId,
            String commentId) {
        BusinessFeedData feed = findFeed(logic, ugcKey, null);
        if (feed == null) {
            return;
        }
        Comment comment = findComment(feed, commentId);
        if (comment == null || comment.replies == null) {
            return;
        }
        for (Iterator it = comment.replies.iterator(); it.hasNext();) {
            Reply reply = (Reply) it.next();
            if (reply != null && uniKey != null && uniKey.equals(reply.replyId)) {
                if (succeeded != null && succeeded.booleanValue()) {
                    if (!TextUtils.isEmpty(replyId)) {
                        reply.replyId = replyId;
                    }
                    reply.isFake = false;
                } else {
                    it.remove();
                    comment.replyNum = Math.max(0, comment.replyNum - 1);
                }
                break;
            }
        }
        logic.setFeedPublished(feed, false);
    }

    /**
     * Photos are being uploaded to an album: they show at once as a fake album feed of the user
     * under clientKey, with the images' urls (String or anything whose text is the url).
     */
    public static void addAlbumFeed(IFakeFeedLogic logic, String clientKey, List images, String desc, long time,
            BusinessAlbumInfo album, int appId, String title) {
        if (logic == null) {
            return;
        }
        BusinessFeedData feed = createFeed(clientKey, String.valueOf(LoginData.getInstance().getUin()));
        feed.getFeedCommInfo().appId = appId;
        List<String> urls = imageUrls(images);
        fillAlbumFeed(feed, title == null ? "" : title, desc, urls, time, album);
        logic.addFakeFeed(feed);
    }

    /** A feed built elsewhere (a forward, a share) is kept as a fake feed under clientKey. */
    public static void addFeedData(IFakeFeedLogic logic, String clientKey, BusinessFeedData feed) {
        if (logic == null || feed == null) {
            return;
        }
        if (!TextUtils.isEmpty(clientKey)) {
            feed.getFeedCommInfo().clientKey = clientKey;
        }
        feed.getLocalInfo().realState = CellLocalInfo.FAKE;
        logic.addFakeFeed(feed);
    }

    /** A new fake feed of the user uin under the client key, dated now. */
    public static BusinessFeedData createFeed(String clientKey, String uin) {
        BusinessFeedData feed = new BusinessFeedData();
        feed.getFeedCommInfo().clientKey = clientKey;
        feed.getFeedCommInfo().ugcKey = clientKey;
        feed.getFeedCommInfo().time = System.currentTimeMillis() / 1000L;
        feed.getLocalInfo().realState = CellLocalInfo.FAKE;
        User user = currentUser();
        if (!TextUtils.isEmpty(uin)) {
            try {
                user.uin = Long.parseLong(uin);
            } catch (NumberFormatException e) {
                // keeps the logged-in user
            }
        }
        feed.setUser(user);
        return feed;
    }

    /**
     * Fills a fake feed as an album upload: the album (id, name), the text and the uploaded
     * pictures by url; time in seconds (0 keeps the feed's own).
     */
    public static void fillAlbumFeed(BusinessFeedData feed, String title, String desc, List<String> urls, long time,
            BusinessAlbumInfo album) {
        if (feed == null) {
            return;
        }
        CellPictureInfo pictures = feed.getPictureInfo();
        if (pictures == null) {
            pictures = new CellPictureInfo();
            feed.setPictureInfo(pictures);
        }
        pictures.desc = desc;
        pictures.pictures = new ArrayList();
        if (urls != null) {
            for (String url : urls) {
                PictureItem item = new PictureItem();
                item.bigUrl = new PictureUrl(url, 0, 0);
                item.smallUrl = new PictureUrl(url, 0, 0);
                item.currentUrl = item.bigUrl;
                pictures.pictures.add(item);
            }
        }
        pictures.uploadNum = pictures.pictures.size();
        if (album != null) {
            pictures.albumId = album.getAlbumId();
            pictures.albumName = album.albumName;
        }
        feed.getCellSummary().summary = TextUtils.isEmpty(title) ? desc : title;
        if (time > 0) {
            feed.getFeedCommInfo().time = time;
        }
    }

    /**
     * The time the uploaded photo was taken, in seconds, from the shoot parameters that went with
     * the upload: the capture time in milliseconds when there, else the camera's time text; 0
     * when neither is known.
     */
    public static long getShootTime(Map<String, String> shootParams) {
        if (shootParams == null) {
            return 0L;
        }
        String capture = shootParams.get(KEY_CAPTURE_TIME);
        if (!TextUtils.isEmpty(capture)) {
            try {
                return Long.parseLong(capture.trim()) / 1000L;
            } catch (NumberFormatException e) {
                // fall back to the text form
            }
        }
        String text = shootParams.get(KEY_SHOOT_TIME);
        if (!TextUtils.isEmpty(text)) {
            try {
                Date date = new SimpleDateFormat(SHOOT_TIME_FORMAT, Locale.US).parse(text.trim());
                return date != null ? date.getTime() / 1000L : 0L;
            } catch (ParseException e) {
                return 0L;
            }
        }
        return 0L;
    }

    // ---- the write operations of the feed list of the space (QzoneFeedFakeDataLogic)

    /**
     * A comment with several pictures was sent: as addPictureFeed, the comment holding every
     * picture of the list (or the single picture when the list is empty).
     */
    public static void addPictureFeed(IFakeFeedLogic logic, String ugcKey, String uniKey, String content, PictureItem pic,
            List pictures) {
        if (pictures == null || pictures.isEmpty()) {
            addPictureFeed(logic, ugcKey, uniKey, content, pic);
            return;
        }
        addPictureFeed(logic, ugcKey, uniKey, content, null);
        BusinessFeedData feed = findFeed(logic, ugcKey, null);
        Comment comment = feed != null ? findComment(feed, uniKey) : null;
        if (comment != null) {
            comment.pictures = new ArrayList(pictures);
            logic.setFeedPublished(feed, false);
        }
    }

    /**
     * As updateUploadResult; a feed of another list's type (otherType) keeps its place instead of
     * going to the top.
     */
    public static void updateUploadResult(IFakeFeedLogic logic, String clientKey, Boolean succeeded, boolean otherType) {
        BusinessFeedData feed = findFeed(logic, clientKey, null);
        if (feed == null) {
            return;
        }
        boolean ok = succeeded != null && succeeded.booleanValue();
        feed.getLocalInfo().realState = ok ? CellLocalInfo.HALF_REAL : CellLocalInfo.FAKE;
        logic.setFeedPublished(feed, ok && !otherType);
    }

    /**
     * The photo upload behind the fake feed of clientKey ended: as updateUploadResult, and on
     * success the feed takes the server's counts of uploaded photos and of photos in the album
     * (null or less than 0 keeps the local one).
     */
    public static void setFeedFlagWithCounts(IFakeFeedLogic logic, String clientKey, Boolean succeeded, Integer uploadNum,
            Integer albumNum) {
        BusinessFeedData feed = findFeed(logic, clientKey, null);
        if (feed == null) {
            return;
        }
        boolean ok = succeeded != null && succeeded.booleanValue();
        feed.getLocalInfo().realState = ok ? CellLocalInfo.HALF_REAL : CellLocalInfo.FAKE;
        CellPictureInfo pictures = feed.getPictureInfo();
        if (ok && pictures != null) {
            if (uploadNum != null && uploadNum.intValue() >= 0) {
                pictures.uploadNum = uploadNum.intValue();
            }
            if (albumNum != null && albumNum.intValue() >= 0) {
                pictures.albumNum = albumNum.intValue();
            }
        }
        logic.setFeedPublished(feed, ok);
    }

    /** A changed copy of the feed of clientKey (when given) replaces the stored one, in place. */
    public static void updateFeedData(IFakeFeedLogic logic, String clientKey, BusinessFeedData feed) {
        if (logic == null || feed == null) {
            return;
        }
        if (!TextUtils.isEmpty(clientKey)) {
            feed.getFeedCommInfo().clientKey = clientKey;
        }
        logic.setFeedPublished(feed, false);
    }

    /**
     * A post with photos and/or a video was sent: it shows at once as a fake feed of the user under
     * clientKey with the text, the images' urls, the video, the people marked on the photos
     * (faceMans) and the time the photos were taken (from the shoot parameters; now when unknown).
     */
    public static void publishMediaFeed(IFakeFeedLogic logic, String clientKey, String content, List images, VideoInfo video,
            String title, Integer appId, Map shootParams, ArrayList faceMans) {
        if (logic == null) {
            return;
        }
        BusinessFeedData feed = createFeed(clientKey, String.valueOf(LoginData.getInstance().getUin()));
        if (appId != null) {
            feed.getFeedCommInfo().appId = appId.intValue();
        }
        List<String> urls = imageUrls(images);
        fillAlbumFeed(feed, title, content, urls, getShootTime(shootParams), null);
        feed.getCellSummary().text = content;
        if (video != null) {
            feed.setVideoInfo(video);
        }
        if (faceMans != null) {
            feed.getPictureInfo().faceMans = faceMans;
        }
        logic.addFakeFeed(feed);
    }

    /**
     * A video is being uploaded to an album: as addAlbumFeed (time in seconds; null takes the
     * shoot parameters' time), with the video.
     */
    public static void uploadAlbumVideo(IFakeFeedLogic logic, String clientKey, List images, VideoInfo video, String desc,
            Long time, BusinessAlbumInfo album, int appId, Map shootParams) {
        if (logic == null) {
            return;
        }
        BusinessFeedData feed = createFeed(clientKey, String.valueOf(LoginData.getInstance().getUin()));
        feed.getFeedCommInfo().appId = appId;
        List<String> urls = imageUrls(images);
        long shootTime = time != null ? time.longValue() : getShootTime(shootParams);
        fillAlbumFeed(feed, "", desc, urls, shootTime, album);
        if (video != null) {
            feed.setVideoInfo(video);
        }
        logic.addFakeFeed(feed);
    }

    /**
     * A local switch of the feed of ugcKey (the bits of mask in its local flags) was turned on or
     * off.
     */
    public static void setFeedSwitch(IFakeFeedLogic logic, String ugcKey, Boolean on, int mask) {
        BusinessFeedData feed = findFeed(logic, ugcKey, null);
        if (feed == null) {
            return;
        }
        CellLocalInfo local = feed.getLocalInfo();
        if (on != null && on.booleanValue()) {
            local.localFlag |= mask;
        } else {
            local.localFlag &= ~mask;
        }
        logic.setFeedPublished(feed, false);
    }

    /** A hiding of the feed of ugcKey (or feedKey) was taken back: it shows open again. */
    public static void cancelFeedAttribute(IFakeFeedLogic logic, String ugcKey, String feedKey) {
        BusinessFeedData feed = findFeed(logic, ugcKey, feedKey);
        if (feed == null) {
            return;
        }
        feed.getLocalInfo().state = CellLocalInfo.STATE_OPEN;
        logic.setFeedPublished(feed, false);
    }

    /**
     * The album of the feed of ugcKey (or feedKey) changed: it takes the album's id and name (each
     * when given) and the pictures when a list is given.
     */
    public static void updateFeedPictureInfo(IFakeFeedLogic logic, String ugcKey, String feedKey, String albumId,
            String albumName, List pictures) {
        BusinessFeedData feed = findFeed(logic, ugcKey, feedKey);
        if (feed == null) {
            return;
        }
        CellPictureInfo info = feed.getPictureInfo();
        if (info == null) {
            info = new CellPictureInfo();
            feed.setPictureInfo(info);
        }
        if (!TextUtils.isEmpty(albumId)) {
            info.albumId = albumId;
        }
        if (!TextUtils.isEmpty(albumName)) {
            info.albumName = albumName;
        }
        if (pictures != null) {
            info.pictures = new ArrayList(pictures);
            info.uploadNum = info.pictures.size();
        }
        logic.setFeedPublished(feed, false);
    }

    /** The feed of ugcKey has the given counts of comments and likes (null keeps a count). */
    public static void setFeedCounts(IFakeFeedLogic logic, String ugcKey, Integer commentNum, Integer likeNum) {
        BusinessFeedData feed = findFeed(logic, ugcKey, null);
        if (feed == null) {
            return;
        }
        if (commentNum != null) {
            feed.getCommentInfo().num = Math.max(0, commentNum.intValue());
        }
        if (likeNum != null) {
            feed.getLikeInfo().likeCount = Math.max(0, likeNum.intValue());
        }
        logic.setFeedPublished(feed, false);
    }

    /** The counts of comments and likes of the feed of ugcKey grow by the given numbers. */
    public static void increaseFeedCounts(IFakeFeedLogic logic, String ugcKey, Integer commentDelta, Integer likeDelta) {
        BusinessFeedData feed = findFeed(logic, ugcKey, null);
        if (feed == null) {
            return;
        }
        setFeedCounts(logic, ugcKey,
                commentDelta != null ? Integer.valueOf(feed.getCommentInfo().num + commentDelta.intValue()) : null,
                likeDelta != null ? Integer.valueOf(feed.getLikeInfo().likeCount + likeDelta.intValue()) : null);
    }

    /** The counts of comments and likes of the feed of ugcKey shrink by the given numbers (not below 0). */
    public static void decreaseFeedCounts(IFakeFeedLogic logic, String ugcKey, Integer commentDelta, Integer likeDelta) {
        increaseFeedCounts(logic, ugcKey,
                commentDelta != null ? Integer.valueOf(-commentDelta.intValue()) : null,
                likeDelta != null ? Integer.valueOf(-likeDelta.intValue()) : null);
    }

    /**
     * The text of the feed of ugcKey (or feedKey) was edited: it shows the new text and, when
     * given (in seconds), the new time.
     */
    public static void updateFeedWithTime(IFakeFeedLogic logic, String ugcKey, String feedKey, String text, Long time) {
        BusinessFeedData feed = findFeed(logic, ugcKey, feedKey);
        if (feed == null) {
            return;
        }
        if (text != null) {
            feed.getCellSummary().summary = text;
            feed.getCellSummary().text = text;
        }
        if (time != null && time.longValue() > 0) {
            feed.getFeedCommInfo().time = time.longValue();
        }
        logic.setFeedPublished(feed, false);
    }

    /**
     * People were marked on the photos of the feed of ugcKey: the marks are added to its own
     * (append) or replace them.
     */
    public static void updateFeedFaces(IFakeFeedLogic logic, String ugcKey, ArrayList faceMans, Boolean append) {
        BusinessFeedData feed = findFeed(logic, ugcKey, null);
        if (feed == null || feed.getPictureInfo() == null) {
            return;
        }
        CellPictureInfo info = feed.getPictureInfo();
        if (append != null && append.booleanValue() && info.faceMans != null) {
            if (faceMans != null) {
                info.faceMans.addAll(faceMans);
            }
        } else {
            info.faceMans = faceMans != null ? new ArrayList(faceMans) : null;
        }
        logic.setFeedPublished(feed, false);
    }

    /**
     * As updateFeedResult, and on success the comment takes the server's reply count (total when
     * more than 0) and the feed its unread count (unread 0 or more).
     */
    public static void updateFeedResult(IFakeFeedLogic logic, String ugcKey, String uniKey, Boolean succeeded, String replyId,
            String commentId, Integer total, Integer unread) {
        updateFeedResult(logic, ugcKey, uniKey, succeeded, replyId, commentId);
        if (succeeded == null || !succeeded.booleanValue()) {
            return;
        }
        BusinessFeedData feed = findFeed(logic, ugcKey, null);
        if (feed == null) {
            return;
        }
        Comment comment = findComment(feed, commentId);
        if (comment != null && total != null && total.intValue() > 0) {
            comment.replyNum = total.intValue();
        }
        if (unread != null && unread.intValue() >= 0) {
            feed.getCommentInfo().unreadCount = unread.intValue();
        }
        logic.setFeedPublished(feed, false);
    }
}
