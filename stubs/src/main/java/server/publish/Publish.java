// Stand-in for the social server (see server.Server): publishing moods (by the publishmood command
// or inside an upload through the upload SDK stand-in), edits of moods and message-board posts.
package server.publish;

import FileUpload.UploadVideoInfoRsp;

import NS_MOBILE_FEEDS.mobile_detail_actshuoshuo_rsp;

import NS_MOBILE_OPERATION.MediaInfo;
import NS_MOBILE_OPERATION.PicInfo;
import NS_MOBILE_OPERATION.operation_publishmessage_req;
import NS_MOBILE_OPERATION.operation_publishmessage_rsp;
import NS_MOBILE_OPERATION.operation_publishmood_req;
import NS_MOBILE_OPERATION.operation_publishmood_rsp;

import android.text.TextUtils;

import com.qq.jce.wup.UniAttribute;
import com.syteria.publish.business.protocol.QZoneGetPublishMoodEggShellRequest;
import com.syteria.publish.business.protocol.QZonePublishMoodRequest;
import com.syteria.publish.business.protocol.QZoneVideoShuoshuoUploadFinishRequest;
import com.tencent.upload.uinterface.data.ImageUploadTask;
import com.tencent.upload.uinterface.data.MoodUploadTask;
import com.tencent.upload.uinterface.data.VideoUploadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Call;
import server.Post;
import server.Posts;
import server.Server;
import server.feeds.Feeds;

/** Registers this group's handlers with server.Server and takes the moods sent inside uploads. */
public final class Publish {
    /** The app of a mood, as the program's feeds name it. */
    public static final int APP_MOOD = 311;
    /** The app of a message-board post. */
    public static final int APP_MESSAGE = 334;

    /** Extras of a post: the client key the program published it under. */
    public static final String EXTRA_CLIENT_KEY = "client_key";
    /** Extras of a post: the place's longitude, latitude and id as the program sent them. */
    public static final String EXTRA_LBS_X = "lbs_x";
    public static final String EXTRA_LBS_Y = "lbs_y";
    public static final String EXTRA_LBS_ID = "lbs_id";
    /** Extras of a post: when a scheduled mood is to be shown (seconds; absent or 0: at once). */
    public static final String EXTRA_PUBLISH_TIME = "publish_time";
    /** Extras of a post: the video of a video mood (the kept file's path) and its cover. */
    public static final String EXTRA_VIDEO_URL = "video_url";
    public static final String EXTRA_VIDEO_COVER = "video_cover";
    /** Extras of a post: its video's size (bytes) and duration (ms), once the upload is finished. */
    public static final String EXTRA_VIDEO_SIZE = "video_size";
    public static final String EXTRA_VIDEO_DURATION = "video_duration";
    /** Extras of a post: the campaign's parameters a campaign mood was published with. */
    public static final String EXTRA_OPERATION_PARAMS = "operation_params";
    /** Extras of a message-board post: the account whose board it was left on. */
    public static final String EXTRA_HOST_UIN = "host_uin";

    /** The key of the mood in the business data an upload carries, and of its answer. */
    private static final String KEY_MOOD = "publishmood";
    private static final String KEY_HOST_UIN = "hostuin";
    /** The key of the published mood's feed in the answer. */
    private static final String KEY_FAKE_FEED = "fakeSingleFeed";

    /** The pictures uploaded for a mood of several pictures, by account and batch, until it comes. */
    private static final Map<String, List<String>> BATCHES = new HashMap<String, List<String>>();

    private Publish() {
    }

    public static void install() {
        Server.register(QZonePublishMoodRequest.CMD, new Server.Handler() {
            @Override
            public void handle(Call call) {
                publishMood(call);
            }
        });
        Server.register("publishmess", new Server.Handler() {
            @Override
            public void handle(Call call) {
                publishMessage(call);
            }
        });
        Server.register(QZoneVideoShuoshuoUploadFinishRequest.CMD, new Server.Handler() {
            @Override
            public void handle(Call call) {
                videoFinished(call);
            }
        });
        Server.register("getActShuoshuo", new Server.Handler() {
            @Override
            public void handle(Call call) {
                // No campaign was ever set up: no text to start the mood with, no friends to
                // mention, no picture required.
                call.reply(new mobile_detail_actshuoshuo_rsp());
            }
        });
        Server.register(QZoneGetPublishMoodEggShellRequest.CMD, new Server.Handler() {
            @Override
            public void handle(Call call) {
                // No key word was ever set up with an animation: the sets are empty.
                call.reply(new QZoneGetPublishMoodEggShellRequest.Rsp());
            }
        });
        Places.install();
        Others.install();
    }

    // ---- moods sent with the publishmood command --------------------------------------------

    /** A new mood, the same mood sent again (its client key) or an edit of one (its id). */
    private static void publishMood(Call call) {
        operation_publishmood_req req = call.struct(operation_publishmood_req.class);
        if (req == null) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        long uin = req.uin != 0 ? req.uin : call.uin;
        Post post = store(uin, req, null, null);
        if (post == null) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        call.reply(moodAnswer());
        // The feed of the new mood: the program shows it in place of the one it made meanwhile.
        call.answer.put(KEY_FAKE_FEED, Feeds.single(post, uin));
    }

    private static operation_publishmood_rsp moodAnswer() {
        operation_publishmood_rsp rsp = new operation_publishmood_rsp();
        rsp.ret = 0;
        return rsp;
    }

    /**
     * Stores the mood of req by uin with the given pictures (besides the ones the request names)
     * and video. The request's srcid names the post when it is an edit (the post's id) or a
     * resend (the client key it was published under): that post is changed. Null when srcid
     * names a post of another account, or when an edit names no stored post.
     */
    static synchronized Post store(long uin, operation_publishmood_req req, List<String> pictures, String video) {
        Post post = find(req.srcid);
        if (post != null && post.owner != uin) {
            return null;
        }
        Map<Integer, String> params = req.busi_param != null ? req.busi_param : new HashMap<Integer, String>();
        boolean edit = post != null && req.srcid.equals(post.id);
        if (post == null && !params.containsKey(QZonePublishMoodRequest.KEY_MEDIA_TYPE)) {
            // An edit (it sends no media type, unlike a mood) of a post that is not stored.
            return null;
        }
        if (post == null) {
            post = Posts.add(APP_MOOD, uin);
            if (!TextUtils.isEmpty(req.srcid)) {
                post.extras.put(EXTRA_CLIENT_KEY, req.srcid);
            }
        }
        post.text = req.content != null ? req.content : "";
        if (edit) {
            // An edit sends the new text only.
            return post;
        }
        post.pictures.clear();
        MediaInfo media = req.mediainfo;
        if (media != null && media.picinfolist != null) {
            for (PicInfo pic : media.picinfolist) {
                if (pic != null && !TextUtils.isEmpty(pic.pic_url)) {
                    post.pictures.add(pic.pic_url);
                }
            }
        }
        if (pictures != null) {
            post.pictures.addAll(pictures);
        }
        if (video != null) {
            post.extras.put(EXTRA_VIDEO_URL, video);
        }
        setPlace(post, params.get(QZonePublishMoodRequest.KEY_LBS));
        if (post.place == null && "1".equals(shootParam(params, "jump_type"))) {
            // A place picked in the picker (not a photo's shooting spot) comes as its jump id alone.
            Places.setPlace(post, shootParam(params, "jump_id"));
        }
        post.right = parseInt(params.get(QZonePublishMoodRequest.KEY_PRIV), 0);
        post.allowed.clear();
        String allowed = params.get(QZonePublishMoodRequest.KEY_PRIV_UINS);
        if (!TextUtils.isEmpty(allowed)) {
            for (String one : allowed.split(",")) {
                long allowedUin = parseLong(one.trim(), 0L);
                if (allowedUin != 0L) {
                    post.allowed.add(allowedUin);
                }
            }
        }
        String operation = params.get(QZonePublishMoodRequest.KEY_OPERATION_PARAMS);
        if (!TextUtils.isEmpty(operation)) {
            post.extras.put(EXTRA_OPERATION_PARAMS, operation);
        }
        String publishTime = params.get(QZonePublishMoodRequest.KEY_PUBLISH_TIME);
        if (parseLong(publishTime, 0L) > 0L) {
            post.extras.put(EXTRA_PUBLISH_TIME, publishTime);
        }
        return post;
    }

    /** The post a srcid names: its id, or the client key a mood of it was published under. */
    private static Post find(String srcid) {
        if (TextUtils.isEmpty(srcid)) {
            return null;
        }
        Post post = Posts.get(srcid);
        if (post != null) {
            return post;
        }
        for (Post one : Posts.newestFirst()) {
            if (srcid.equals(one.extras.get(EXTRA_CLIENT_KEY))) {
                return one;
            }
        }
        return null;
    }

    /** The place as the publish request gives it: "longitude,latitude,id,name"; none when empty. */
    private static void setPlace(Post post, String lbs) {
        post.place = null;
        post.extras.remove(EXTRA_LBS_X);
        post.extras.remove(EXTRA_LBS_Y);
        post.extras.remove(EXTRA_LBS_ID);
        if (TextUtils.isEmpty(lbs)) {
            return;
        }
        String[] parts = lbs.split(",", 4);
        if (parts.length < 4 || TextUtils.isEmpty(parts[3]) || "null".equals(parts[3])) {
            return;
        }
        post.place = parts[3];
        post.extras.put(EXTRA_LBS_X, parts[0]);
        post.extras.put(EXTRA_LBS_Y, parts[1]);
        post.extras.put(EXTRA_LBS_ID, parts[2]);
    }

    /** A shooting parameter the request sends ("name=value" from the key KEY_SHOOT_PREFIX on); null when not sent. */
    private static String shootParam(Map<Integer, String> params, String name) {
        for (Map.Entry<Integer, String> param : params.entrySet()) {
            if (param.getKey() >= QZonePublishMoodRequest.KEY_SHOOT_PREFIX && param.getValue() != null
                    && param.getValue().startsWith(name + "=")) {
                return param.getValue().substring(name.length() + 1);
            }
        }
        return null;
    }

    // ---- moods sent inside uploads (the upload SDK stand-in calls these) ----------------------

    /**
     * A picture was uploaded and kept at url. A mood of one picture carries its mood in the
     * task's business data: it is stored with the picture. A picture of a mood of several is kept
     * for its batch until the mood comes (moodUploaded).
     */
    public static void pictureUploaded(ImageUploadTask task, String url) {
        operation_publishmood_req mood = task.iBusiNessType == 1 ? moodOf(task.vBusiNessData) : null;
        if (mood != null) {
            List<String> pictures = new ArrayList<String>();
            pictures.add(url);
            store(uinOf(task.iUin, mood), mood, pictures, null);
        } else if (task.iBusiNessType == 2) {
            synchronized (BATCHES) {
                String key = batchKey(task.iUin, task.iBatchID);
                List<String> batch = BATCHES.get(key);
                if (batch == null) {
                    batch = new ArrayList<String>();
                    BATCHES.put(key, batch);
                }
                batch.add(url);
            }
        }
    }

    /** The mood of several pictures came: it is stored with the pictures of its batch. */
    public static void moodUploaded(MoodUploadTask task) {
        operation_publishmood_req mood = moodOf(task.businessData);
        if (mood == null) {
            return;
        }
        List<String> pictures;
        synchronized (BATCHES) {
            pictures = BATCHES.remove(batchKey(task.iUin, task.iBatchID));
        }
        store(uinOf(task.iUin, mood), mood, pictures, null);
    }

    /**
     * A video was uploaded and kept at url. A video mood carries its mood in the task's business
     * data: it is stored with the video, and the answer carries the mood's answer and its feed
     * back the same way. Null for a video that is no mood.
     */
    public static UploadVideoInfoRsp videoUploaded(VideoUploadTask task, String url) {
        operation_publishmood_req mood = task.iBusiNessType == 1 ? moodOf(task.vBusiNessData) : null;
        if (mood == null) {
            return null;
        }
        Post post = store(uinOf(task.iUin, mood), mood, null, url);
        if (post != null && !TextUtils.isEmpty(task.sCoverUrl)) {
            post.extras.put(EXTRA_VIDEO_COVER, task.sCoverUrl);
        }
        UniAttribute answer = new UniAttribute();
        answer.setEncodeName("utf8");
        operation_publishmood_rsp rsp = moodAnswer();
        rsp.ret = post != null ? 0 : -1;
        answer.put(KEY_MOOD, rsp);
        if (post != null) {
            // The feed of the new mood, as the text mood's answer carries it.
            answer.put(KEY_FAKE_FEED, Feeds.single(post, post.owner));
        }
        UploadVideoInfoRsp result = new UploadVideoInfoRsp();
        result.iBusiNessType = task.iBusiNessType;
        result.vBusiNessData = answer.encode();
        return result;
    }

    /**
     * The video of a mood (named by its client key) is all uploaded: its size (bytes) and
     * duration (ms) are kept with the mood.
     */
    private static void videoFinished(Call call) {
        QZoneVideoShuoshuoUploadFinishRequest.Req req = call.struct(QZoneVideoShuoshuoUploadFinishRequest.Req.class);
        Post post = req != null ? find(req.clientKey) : null;
        if (post == null || post.owner != (req.uin != 0L ? req.uin : call.uin)
                || !post.extras.containsKey(EXTRA_VIDEO_URL)) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        post.extras.put(EXTRA_VIDEO_SIZE, String.valueOf(req.size));
        post.extras.put(EXTRA_VIDEO_DURATION, String.valueOf(req.duration));
    }

    /** The mood request in an upload's business data (a UniAttribute), or null. */
    private static operation_publishmood_req moodOf(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        UniAttribute attribute = new UniAttribute();
        attribute.setEncodeName("utf8");
        attribute.decode(data);
        Object mood = attribute.get(KEY_MOOD);
        if (!(mood instanceof operation_publishmood_req)) {
            return null;
        }
        operation_publishmood_req req = (operation_publishmood_req) mood;
        if (req.uin == 0L && attribute.get(KEY_HOST_UIN) instanceof Long) {
            req.uin = (Long) attribute.get(KEY_HOST_UIN);
        }
        return req;
    }

    private static long uinOf(long taskUin, operation_publishmood_req mood) {
        return mood.uin != 0L ? mood.uin : taskUin;
    }

    private static String batchKey(long uin, long batchId) {
        return uin + "_" + batchId;
    }

    // ---- message-board posts ----------------------------------------------------------------

    /**
     * A post on a message board, by the account the program names as hostuin (its own), on the
     * board of the owner it names as srcid (QzoneMsgbListActivity, QzoneHomePageBaseActivity);
     * the answer's tid is the new post's id.
     */
    private static void publishMessage(Call call) {
        operation_publishmessage_req req = call.struct(operation_publishmessage_req.class);
        if (req == null || TextUtils.isEmpty(req.content)) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        long host = req.srcid != 0L ? req.srcid : req.hostuin;
        Post post = Posts.add(APP_MESSAGE, req.hostuin != 0L ? req.hostuin : call.uin);
        post.text = req.content;
        post.extras.put(EXTRA_HOST_UIN, String.valueOf(host));
        operation_publishmessage_rsp rsp = new operation_publishmessage_rsp();
        rsp.ret = 0;
        rsp.tid = post.id;
        call.reply(rsp);
    }

    // ---- text -------------------------------------------------------------------------------

    static int parseInt(String text, int fallback) {
        try {
            return text != null ? Integer.parseInt(text.trim()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static long parseLong(String text, long fallback) {
        try {
            return text != null ? Long.parseLong(text.trim()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
