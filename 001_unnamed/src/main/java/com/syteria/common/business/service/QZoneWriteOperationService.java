package com.syteria.common.business.service;

import ADV_REPORT.mobile_adv_report_rsp;
import ADV_REPORT.s_anti_cheat;

import NS_MOBILE_FEEDS.single_feed;

import NS_MOBILE_MAIN_PAGE.mobile_sub_concern_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_set_cover_rsp;

import NS_MOBILE_OPERATION.operation_addcomment_rsp;
import NS_MOBILE_OPERATION.operation_addreply_rsp;
import NS_MOBILE_OPERATION.operation_delcomment_rsp;
import NS_MOBILE_OPERATION.operation_delreply_rsp;
import NS_MOBILE_OPERATION.operation_delugc_rsp;
import NS_MOBILE_OPERATION.operation_forward_rsp;
import NS_MOBILE_OPERATION.operation_like_rsp;
import NS_MOBILE_OPERATION.operation_publishmessage_rsp;

import NS_MOBILE_QUN.qun_add_comment_rsp;
import NS_MOBILE_QUN.qun_add_reply_rsp;
import NS_MOBILE_QUN.qun_del_album_rsp;
import NS_MOBILE_QUN.qun_del_comment_rsp;
import NS_MOBILE_QUN.qun_del_photo_rsp;
import NS_MOBILE_QUN.qun_del_reply_rsp;
import NS_MOBILE_QUN.quote_photo_universal_rsp;
import NS_MOBILE_QUN.qzone_quote_photo_from_qun_rsp;

import NS_SHARE_ALBUM.sa_add_comment_rsp;
import NS_SHARE_ALBUM.sa_add_reply_rsp;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.share.business.protocol.QZoneShareAlbumAddCommentRequest;
import com.syteria.album.share.business.protocol.QZoneShareAlbumAddReplyRequest;
import com.syteria.album.share.ui.activity.QZoneShareAlbumUploadTask;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.model.BusinessContentCacheDataHelper;
import com.syteria.common.business.model.Comment;
import com.syteria.common.business.model.FeedDataCalculateHelper;
import com.syteria.common.business.model.PictureItem;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.common.business.model.Reply;
import com.syteria.common.business.model.User;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.protocol.request.QZoneAddCommentRequest;
import com.syteria.common.protocol.request.QZoneAddReplyRequest;
import com.syteria.common.protocol.request.QZoneAdvReportRequest;
import com.syteria.common.protocol.request.QZoneAutherRequest;
import com.syteria.common.protocol.request.QZoneForwardRequest;
import com.syteria.common.protocol.request.QZoneLikeRequest;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.common.protocol.request.QzoneDeleteCommentRequest;
import com.syteria.common.protocol.request.QzoneDeleteDetailRequest;
import com.syteria.common.protocol.request.QzoneDeleteReplyRequest;
import com.syteria.common.protocol.request.QzonePhotoWallUploadRequest;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.image.ImageLoader;
import com.syteria.component.thread.ThreadPool;
import com.syteria.config.LocalConfig;
import com.syteria.cover.business.protocol.QzoneSetWidgetRequest;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.network.uploader.BatchIDGenerator;
import com.syteria.outbox.Outbox;
import com.syteria.outbox.business.protocol.QzoneRequestSession;
import com.syteria.publish.business.protocol.QZonePublishMessageRequest;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.task.QZoneQueueTaskInfo;
import com.syteria.publish.task.QZoneQunUploadPicTask;
import com.syteria.publish.task.QZoneUploadPicTask;
import com.syteria.publish.task.QZoneUploadShuoShuoTask;
import com.syteria.publish.task.QzoneQuotePicFromAIOToQZoneTask;
import com.syteria.publish.task.QzoneQuotePicFromQunTask;
import com.syteria.publish.task.QzoneQuoteQunPicTask;
import com.syteria.publish.task.QzonePostSealTask;
import com.syteria.publish.task.QzoneShuoshuoEditTask;
import com.syteria.qun.business.protocol.QZoneDeleteQunAlbumRequest;
import com.syteria.qun.business.protocol.QZoneDeleteQunPhotoRequest;
import com.syteria.qun.business.protocol.QZoneQunAddCommentRequest;
import com.syteria.qun.business.protocol.QzoneQunAddReplyRequest;
import com.syteria.qun.business.protocol.QzoneQunDelCommentRequest;
import com.syteria.qun.business.protocol.QzoneQunDelReplyRequest;
import com.syteria.util.QZLog;
import com.syteria.util.image.ImageInfo;
import com.syteria.util.image.ImageUtil;
import com.syteria.util.observers.SimpleObservable;
import com.syteria.widget.RapidCommentExpressionInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.upload.uinterface.IUploadTaskCallback;

import NS_MOBILE_PHOTO.shuoshuo_privacy;
import com.syteria.proxy.feedcomponent.model.ShuoshuoVideoInfo;
import cooperation.qzone.LbsData;
import cooperation.qzone.LbsDataV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.TaskDispatchRunnable;
import unnamed.DelayedRefreshRunnable;
import unnamed.TaskRemoveRunnable;
import unnamed.UploadPicCallback2;
import unnamed.ServerTimeHandler;
import unnamed.QunUploadPicCallback;
import unnamed.QunQuotePicCallback;
import unnamed.ThumbnailLoadRunnable;
import unnamed.PublishQueueRunnable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import mqq.app.MobileQQ;

public class QZoneWriteOperationService extends SimpleObservable
        implements IQZoneServiceListener, QZonePublishQueue.IPublishQueueListener {
    private static final int TYPE_DELETE_COMMENT = 10;
    private static final int TYPE_DELETE_REPLY = 11;
    private static final int TYPE_SHARE_UPLOAD_FINISH = 14;
    private static final int TYPE_QUOTE_QUN_PIC = 15;
    private static final int TYPE_DELETE_QUN_PHOTO = 16;
    private static final int TYPE_ADD_QUN_REPLY = 18;
    private static final int TYPE_DELETE_QUN_COMMENT = 19;
    private static final int TYPE_QUN_DEL_COMMENT = 20;
    private static final int TYPE_QUN_DEL_REPLY = 21;
    private static final int TYPE_QUOTE_QUN_PHOTO = 22;
    private static final int TYPE_DELETE_QUN_ALBUM = 23;
    private static final int TYPE_QUOTE_AIO_PHOTO = 24;
    private static final int TYPE_SHARE_ALBUM_REPLY = 26;
    public static final int DELETE_TYPE_OTHER = 0;
    public static final String ADV_REPORT_TAG = "adv_report";
    /** Tag of this service's log lines (also used by its server-time callback). */
    public static final String LOG_TAG = "QZoneWriteOperationService";
    public static final int DELETE_TYPE_FEED = 1;
    public static final String DELETE_FEED_TYPE = "delete_feed";
    public static final int DELETE_TYPE_ALBUM = 0;
    public static final String DELETE_ALBUM_TYPE = "delete_album";
    public static final int DELETE_TYPE_PHOTO = 2;
    /**
     * The same text deleteDetail writes into the task's "deleteType" extra for deleteType 27; case
     * 4 of onTaskResponse raises event 22 only when it reads this text back after a successful
     * delete.
     */
    public static final String DELETE_PHOTO_TYPE = "delete_photo";
    public static final int ACTION_LIKE = 1;
    /**
     * Keys of the task extras that carry a write's context from its send to its answer.
     * onTaskResponse reads them back by the same strings, which most methods here spell out as
     * literals instead of using these names, so both ends must change together.
     */
    private static final String KEY_IS_LIKE = "isLike";
    public static final int ACTION_FOLLOW_OFF = 0;
    private static final String KEY_IS_FOLLOW = "isFollow";
    public static final int ACTION_FOLLOW_ON = 1;
    private static final String KEY_UGC = "ugckey";
    public static final int SOURCE_QZONE = 2;
    private static final String KEY_RELATIVE_UGC = "relative_ugckey";
    public static final int SOURCE_QUN = 3;
    private static final String KEY_FEED = "feedkey";
    public static final int ACTION_FORWARD = 12;
    private static final String KEY_UNI = "uniKey";
    public static final int ACTION_PUBLISH = 13;
    private static final String KEY_POSITION = "position";
    public static final int ACTION_DELETE_COMMENT = 17;
    private static final String KEY_COMMENT_ID = "comment_id";
    public static final int ACTION_DELETE_REPLY = 25;
    private static final String KEY_REPLY_ID = "reply_id";
    public static final int ACTION_DELETE_DETAIL = 25;
    private static final String KEY_DELETE_TYPE = "deleteType";
    public static final int ACTION_FORWARD_TYPE = 26;
    private static final String KEY_FORWARD_TYPE = "forwardType";
    public static final int ACTION_QUN_PHOTO = 27;
    private static final String KEY_ALBUM_ID = "albumid";
    public static final int ACTION_QUN_ALBUM = 28;
    private static final String KEY_QUN_ID = "qunid";
    public static final int ACTION_LLOC = 30;
    private static final String KEY_LLOC = "lloc";
    public static final int ACTION_PHOTO_LIST = 31;
    private static final String KEY_PHOTO_LIST = "photolist";
    public static final int ACTION_SET_WIDGET = 32;
    public static final int ACTION_REPORT_ADV = 33;
    public static final int ACTION_AUTHOR = 34;
    private static final int TYPE_DELETE_DETAIL = 4;
    private static final int TYPE_PUBLISH_MESSAGE = 5;
    private static final int TYPE_EDIT_SHUOSHUO = 6;
    private static final int TYPE_UPLOAD_PIC = 7;
    /**
     * Sequence of deleteMessage's task; case 8 of onTaskResponse reads its answer, posts event 23
     * on success and delivers result 999978.
     */
    private static final int TYPE_DELETE_MESSAGE = 8;
    /**
     * The one queue returned by QZonePublishQueue.getInstance(). Posts and uploads wait here until
     * they run, and this service is registered as its listener by the constructor, so queue and
     * task changes come back through onQueueChanged and onTaskStateChanged.
     */
    private QZonePublishQueue publishQueue;
    /**
     * Handlers registered through addHandler. Queue changes (999933), task state changes (999973)
     * and deleted tasks (17) are sent to each of them as messages.
     */
    private List handlers = new ArrayList();
    /**
     * Set to true when a like is sent and back to false when any like answer (sequence 1) arrives.
     * It is one flag for all likes, so with two likes pending it clears on the first answer.
     */
    public boolean likeInProgress = false;
    /**
     * Built lazily by getPublishRunnable and kept, so that reschedulePublishQueue can remove the
     * very instance it posted before.
     */
    Runnable publishRunnable = null;
    /**
     * Guards the lazy creation of publishRunnable and every read and write of queueOwnerUin.
     */
    Object runnableLock = new Object();

    /** Told the server's time (seconds), which a write must carry. */
    public interface onServerTimeGetted {
        void onServerTime(long serverTime);
    }

    /** The account whose tasks the publish queue holds; 0 while none is logged in. */
    private long queueOwnerUin = 0L;

    /**
     * An account is logged in: its saved publish queue is read back and the queue run again, so
     * posts left unsent last time go on.
     */
    public void onLogin() {
        long uin = com.syteria.common.account.LoginData.getInstance().getUin();
        // The uin is recorded under the lock, so a later onLogout reads the same owner and saves
        // the queue under it.
        synchronized (this.runnableLock) {
            this.queueOwnerUin = uin;
        }
        // A zero uin means no account is logged in, so nothing is restored and the queue is not
        // started.
        if (uin != 0L) {
            this.publishQueue.restore(uin);
            // notifyChanged lets the queue's listeners, this service among them, see the restored
            // tasks before the run is rescheduled to start them.
            this.publishQueue.notifyChanged();
            reschedulePublishQueue();
        }
    }

    /**
     * The account is logged out: its publish queue is saved for its next login and emptied, so
     * the next account starts with its own.
     */
    public void onLogout() {
        long owner;
        // The owner is read and cleared in one locked step. A second logout in a row therefore
        // finds 0 and saves nothing.
        synchronized (this.runnableLock) {
            owner = this.queueOwnerUin;
            this.queueOwnerUin = 0L;
        }
        // Only a known owner's tasks are saved. The list is emptied either way, so tasks of one
        // account never run under the next.
        if (owner != 0L) {
            this.publishQueue.persist(owner);
        }
        this.publishQueue.resetTaskList();
        this.publishQueue.notifyChanged();
    }

    /** Sends a task of this service to the server; its answer comes back to onTaskResponse. */
    public static void runTask(QZoneWriteOperationService service, QZoneTask task) {
        // A null task is dropped without a request. The answer of a sent task comes back by the
        // listener that the task itself names.
        if (task != null) {
            QZoneBusinessService.getInstance().getProtocolService().sendRequest(task);
        }
    }

    /**
     * Asks for an activity post's text and settings (sequence 36). The answer comes back to the
     * handler as message 1000075 with the mobile_detail_actshuoshuo_rsp as its data.
     */
    public void getOperationInfo(Handler handler, String operationId, String busiParam) {
        NS_MOBILE_FEEDS.mobile_detail_req req = new NS_MOBILE_FEEDS.mobile_detail_req();
        // A null id is sent as empty text rather than left null in the struct.
        req.cellid = operationId != null ? operationId : "";
        req.uin = LoginData.getInstance().getUin();
        // busi_param stays unset when busiParam is empty; otherwise it carries the text under key
        // 0.
        if (!TextUtils.isEmpty(busiParam)) {
            req.busi_param = new HashMap<Integer, String>();
            req.busi_param.put(Integer.valueOf(0), busiParam);
        }
        // The request is named "getActShuoshuo" and sent as sequence 36. Case 36 of onTaskResponse
        // marks the result successful only when the task succeeded and the answer really is a
        // mobile_detail_actshuoshuo_rsp, and only then attaches it as data.
        QZoneRequest request = new QZoneRequest("getActShuoshuo");
        request.req = req;
        runTask(this, new QZoneTask(request, handler, this, 36));
    }

    /**
     * This service's comment and reply events as the event center's "WriteOperation" source numbers
     * them, with the same arguments, for the feed lists that listen there (the shared album's
     * feed): {this service's code, the event center's}. A comment (3) and its answer (8 there 4),
     * a reply (4 there 5) and its answer (24 there 20); an album upload's end (10 there 11), which
     * the album home, the album page and the album service take.
     */
    private static final int[][] EVENT_CENTER_CODES = { { 3, 3 }, { 8, 4 }, { 4, 5 }, { 24, 20 }, { 10, 11 } };

    /** Tells this service's observers of an event that is no single source's, and the event center. */
    public void notifyObserversNoSource(int what, Object[] args) {
        // Local observers get every event. The event center only gets the codes listed in
        // EVENT_CENTER_CODES, renumbered: what 8 (a comment's answer) is posted as 4, while what 6
        // (a deleted feed) is not posted at all. The args array is posted as one object, so both
        // kinds of listener see the same array.
        notifyObservers(what, args);
        for (int[] codes : EVENT_CENTER_CODES) {
            if (codes[0] == what) {
                com.syteria.common.event.EventCenter.getInstance().post("WriteOperation", codes[1], (Object) args);
            }
        }
    }

    /**
     * Asks for the title and picture of a url typed into the mood editor: the page at the url is
     * read on the service's thread, and its title and first picture go to the event center's
     * "WriteOperation" source as event 35 {success, url, title, imageUrl}, which the editor
     * (PhotoActivity.onWriteOperation) applies; a page that cannot be read answers "no info".
     */
    public void requestUrlInfo(Handler handler, final String url) {
        // The page is read on the shared "Normal_HandlerThread", not the caller's thread, and the
        // answer goes to the event center only.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new Runnable() {
            @Override
            public void run() {
                String title = null;
                String imageUrl = null;
                try {
                    // A malformed url throws MalformedURLException, which is an IOException, so it
                    // lands in the catch and is reported as "no info".
                    java.net.URL page = new java.net.URL(url);
                    java.net.HttpURLConnection connection = (java.net.HttpURLConnection) page.openConnection();
                    // Fifteen-second limits on connect and read keep a slow page from holding the
                    // shared thread for long.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    String html;
                    // The whole body is read and decoded as UTF-8 whatever charset the page
                    // declares. The connection is closed in finally, also when reading fails.
                    try (java.io.InputStream in = connection.getInputStream()) {
                        html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                    } finally {
                        connection.disconnect();
                    }
                    // The first title element, matched in any case and across lines (DOTALL); its
                    // entities are decoded by Html.fromHtml and the text trimmed.
                    java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("<title[^>]*>(.*?)</title>",
                            java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.DOTALL).matcher(html);
                    title = matcher.find() ? android.text.Html.fromHtml(matcher.group(1)).toString().trim() : null;
                    // The first img tag with a quoted src. A relative src is resolved against the
                    // page's url, e.g. "img/a.png" on a page at path /p/q becomes /p/img/a.png on
                    // the same host.
                    matcher = java.util.regex.Pattern.compile("<img[^>]*\\ssrc\\s*=\\s*[\"']([^\"']+)[\"']",
                            java.util.regex.Pattern.CASE_INSENSITIVE).matcher(html);
                    imageUrl = matcher.find() ? new java.net.URL(page, matcher.group(1)).toString() : null;
                } catch (java.io.IOException | RuntimeException e) {
                    QZLog.w("QZoneWriteOperationService", "requestUrlInfo: cannot read " + url + ": " + e);
                }
                // Posted in every case. Success means a title was found, so a page that has a
                // picture but no title still reports false.
                com.syteria.common.event.EventCenter.getInstance().post("WriteOperation", 35,
                        (Object) new Object[] { Boolean.valueOf(!TextUtils.isEmpty(title)), url, title, imageUrl });
            }
        });
    }

    /** The one write service, the business service's. */
    public static QZoneWriteOperationService getInstance() {
        return com.syteria.common.business.QZoneBusinessService.getInstance().getWriteOperationService();
    }

    public QZoneWriteOperationService() {
        // The one publish queue of the app; this service follows its changes as a listener.
        this.publishQueue = QZonePublishQueue.getInstance();
        this.publishQueue.addListener(this);
    }

    // Entry points used by the callback helpers in the "unnamed" package.
    public static QZonePublishQueue accessPublishQueue(QZoneWriteOperationService service) {
        return service.publishQueue;
    }

    /**
     * Lets code outside this class reach the private uploadAlbumPics with the same arguments once
     * a batch id and server time are known.
     */
    public static void accessUploadAlbumPics(QZoneWriteOperationService service, int preUploadTaskId, List pathes,
            BusinessAlbumInfo albumInfo, int uploadType, LbsData.QzonePoiInfo poi, long batchID, long serverTime,
            String content, QZonePreUploadInfo reverse1, Map operationMap, int isFirstUpload) {
        service.uploadAlbumPics(preUploadTaskId, pathes, albumInfo, uploadType, poi, batchID, serverTime, content,
                reverse1, operationMap, isFirstUpload);
    }

    /**
     * The same access for the private uploadQunPics.
     */
    public static void accessUploadQunPics(QZoneWriteOperationService service, int preUploadTaskId, List paths,
            String qunId, BusinessAlbumInfo albumInfo, LbsData.QzonePoiInfo poi, int uploadType,
            QZonePreUploadInfo preuploadInfo, long serverTime, long batchID, String floatDesc, boolean isAlbum,
            String uploadKey) {
        service.uploadQunPics(preUploadTaskId, paths, qunId, albumInfo, poi, uploadType, preuploadInfo, serverTime,
                batchID, floatDesc, isAlbum, uploadKey);
    }

    /**
     * The short form of a mood publish. It queues an upload task (sequence 6) and raises event 1
     * for a placeholder, unless the mood is for chosen friends.
     */
    public void publishMood(Handler handler, String content, List picturePaths, LbsData.QzonePoiInfo lloc,
            boolean syncWeibo, boolean isPrivate, int sourceFrom, QZonePreUploadInfo preUploadInfo, Map extras,
            int onlyQuncanSee, long selectPrivateFrindBit, int type, ArrayList personalQunList, String issuer) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SA6VnqbYSIiLJXPkkg6YFc/TeV3fqGIgKODlhQWgHwSShvIirUaczBQl6BeUbxu/K3Shiz5HIUEZdKGLPkchQRnemB8RZC8CImGziHt9JEcZs8krti9YdUeKAZfMQoTtvVwL7vjTc6qqtSCCDU6jTZ+VX3W2n3SMTZ4rwPz+MVS9", 0);
        // The task captures content before the "qm" prefix is stripped below, so the queued upload
        // keeps the prefix and only the local notification loses it.
        // The task's own defaults stand for what this call does not give: no dynamic images, video
        // or rich images, no QQ sync, quality 0, publish now (0), priv 1 (a private mood is marked
        // by the "qm" prefix of content); personalQunList names who may see it.
        QZoneUploadShuoShuoTask mShuoshuoTask = new QZoneUploadShuoShuoTask(content, picturePaths, null,
                extras != null ? new HashMap(extras) : null, null, null, null, toPoiInfoV2(lloc), syncWeibo, false,
                BatchIDGenerator.nextBatchId(), 6, 0, preUploadInfo, null, 0, 0L, 1, personalQunList, null, null,
                null, null);
        // The caller's handler goes with the task.
        mShuoshuoTask.setHandler(handler);
        // One fresh UUID serves as both clientKey and extraString. Event 1 below carries
        // extraString, and case 6 of onTaskResponse sends the finished feed under the same
        // extraString as event 2, so observers can replace the placeholder; containsTask and
        // queryState look tasks up by clientKey.
        mShuoshuoTask.clientKey = mShuoshuoTask.extraString = UUID.randomUUID().toString();
        // submitQueueTask only posts the task to the handler thread, so the task may not be in the
        // queue yet when event 1 fires.
        submitQueueTask(mShuoshuoTask);
        // A mood for a chosen set of friends (selectPrivateFrindBit above 0) gets no placeholder
        // at all.
        if (selectPrivateFrindBit <= 0L) {
            String locationName = getPoiLocationName(lloc);
            // Only a private mood whose text starts with "qm" loses its first two characters, e.g.
            // "qmhi" is shown as "hi".
            if ((isPrivate) && (!TextUtils.isEmpty(content)) && (content.startsWith("qm"))) {
                content = content.substring(2);
            }
            QZLog.info("QZoneWriteOperationService", "notify publishMood");
            // Event 1 args: client key, shown text, picture paths, place name, type and the
            // caller's extras map (not the task's copy).
            notifyObserversNoSource(1, new Object[] { mShuoshuoTask.extraString, content, picturePaths, locationName,
                    Integer.valueOf(type), extras });
        }
    }

    /**
     * The full form of a mood publish (the publish screen and the web plug-in): text, photos,
     * a dynamic album or magazine, privacy, video, rich pictures, place, sync choices, quality,
     * a scheduled time (epoch seconds, 0 for now), visibility and its uin list, and the shoot
     * parameters of the place. The mood is queued as sequence 6 like the short form, and event 1
     * lets the feed show a placeholder at once, with the place and shooting time of the shoot
     * parameters. extendInfo, the upload flag and the refer go along
     * in the task's extend parameters.
     */
    public void publishMood(String content, List images, ArrayList dynamicImages, Map extendParams,
            shuoshuo_privacy privacy, ShuoshuoVideoInfo videoInfo, HashMap richImageMap, LbsDataV2.PoiInfo poi,
            boolean syncWeibo, boolean syncQQ, int selectedCountFromRecent, QZonePreUploadInfo preUploadInfo,
            Map extendInfo, int uploadQuality, long publishTime, int priv, ArrayList privUinList, String extParam,
            Map shootParams, String operationParams, int uploadFlag, Map pasters, String... refer) {
        // A copy, so the puts below never write into the caller's extendParams map.
        HashMap params = extendParams != null ? new HashMap(extendParams) : new HashMap();
        // extendInfo entries overwrite extendParams entries of the same key.
        if (extendInfo != null) {
            params.putAll(extendInfo);
        }
        // The flag travels as text and only when it is non-zero.
        if (uploadFlag != 0) {
            params.put("upload_flag", String.valueOf(uploadFlag));
        }
        // Only the first refer is used, and only when it is not empty.
        if (refer != null && refer.length > 0 && !TextUtils.isEmpty(refer[0])) {
            params.put("refer", refer[0]);
        }
        // An empty parameter map is handed to the task as null.
        QZoneUploadShuoShuoTask task = new QZoneUploadShuoShuoTask(content, images, dynamicImages,
                params.isEmpty() ? null : params, privacy, videoInfo, richImageMap, poi, syncWeibo, syncQQ,
                BatchIDGenerator.nextBatchId(), 6, selectedCountFromRecent, preUploadInfo, shootParams, uploadQuality,
                publishTime, priv, privUinList, extParam, operationParams, null, pasters);
        // As in the short form, one UUID names the task and the placeholder, so event 2 of case 6
        // can replace event 1.
        task.clientKey = task.extraString = UUID.randomUUID().toString();
        submitQueueTask(task);
        // A scheduled mood is not shown in the feed before its time.
        if (publishTime <= 0L) {
            String shown = content;
            // The "qm" mark of a QQ-synced mood is not part of the text shown.
            if (syncQQ && !TextUtils.isEmpty(shown) && shown.startsWith("qm")) {
                shown = shown.substring(2);
            }
            // The place shown prefers poiName and then the address; the short form puts
            // poiDefaultName first (getPoiLocationName).
            String locationName = poi == null ? null
                    : (!TextUtils.isEmpty(poi.poiName) ? poi.poiName : poi.address);
            // The type is always 0 here, and the sixth slot carries shootParams instead of the
            // extras.
            notifyObserversNoSource(1, new Object[] { task.extraString, shown, images, locationName,
                    Integer.valueOf(0), shootParams });
        }
    }

    /**
     * A video published as a mood of its own: the full publish form with the video alone, its
     * description (mDescription) as the text. syncToQzone marks the video to be shown in the feed
     * (the task sets its flag bit); the place, extend info and shoot parameters go along as given.
     */
    public void publishVideo(ShuoshuoVideoInfo videoInfo, boolean syncToQzone, LbsDataV2.PoiInfo poi, Map extendInfo,
            Map shootParams, String refer) {
        // videoInfo must not be null, since its description is read directly. syncToQzone fills
        // the syncWeibo position of the full form; with publishTime 0 the placeholder event 1 is
        // raised at once, showing the description and no pictures.
        publishMood(videoInfo.mDescription, null, null, null, null, videoInfo, null, poi, syncToQzone, false, 0, null,
                extendInfo, 0, 0L, 1, null, null, shootParams, null, 0, null, refer);
    }

    /**
     * A seal sign-in: queued as a seal task (sequence 14, whose answer replaces the placeholder)
     * that names the seal by its id (the server holds its pictures), with the text and the seal's
     * post proxy; a seal carries no place. Event 1 lets the feed show a placeholder at once, with
     * the seal's small picture where it has one. The big picture and the publish mode are not sent.
     */
    public void publishSealMood(Handler handler, String content, int sealId, int publishMode, PictureItem bigPic,
            String smallPicUrl, String postProxy) {
        // One key names the task (the clientKey argument and extraString) and the placeholder, so
        // the answer, case 14's event 37 under extraString, can be matched with event 1.
        String clientKey = UUID.randomUUID().toString();
        QzonePostSealTask task = new QzonePostSealTask(this.publishQueue, handler, content, sealId, null, clientKey,
                14, content, postProxy);
        task.extraString = clientKey;
        submitQueueTask(task);
        // The placeholder shows only the small picture; an empty url leaves an empty list, never
        // null.
        ArrayList<String> pictures = new ArrayList<String>();
        if (!TextUtils.isEmpty(smallPicUrl)) {
            pictures.add(smallPicUrl);
        }
        // The place slot is null and the type 0, as a seal has neither.
        notifyObserversNoSource(1, new Object[] { clientKey, content, pictures, null, Integer.valueOf(0), null });
    }

    public void editShuoshuo(Handler handler, String feedKey, String mood) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SOH0x63PTchhe5sa2LKARsV7V5wYkiToMMt96pImSkrbsXwDrVUBU8E=", 0);
        // The key goes only into extraString. Sequence 33 has an empty case in onTaskResponse, so
        // this service raises no event of its own for an edit.
        String editTaskKey = UUID.randomUUID().toString();
        QzoneShuoshuoEditTask task = new QzoneShuoshuoEditTask(this.publishQueue, handler, feedKey, mood, 33);
        task.extraString = editTaskKey;
        submitQueueTask(task);
    }

    /** The place in the form the mood task takes; null for none. */
    private static LbsDataV2.PoiInfo toPoiInfoV2(LbsData.QzonePoiInfo poi) {
        if (poi == null) {
            return null;
        }
        // A field-by-field copy; any field not listed here keeps its default in the new object.
        LbsDataV2.PoiInfo result = new LbsDataV2.PoiInfo();
        result.poiId = poi.poiId;
        result.name = poi.name;
        result.poiName = poi.poiName;
        result.poiDefaultName = poi.poiDefaultName;
        result.defaultName = poi.defaultName;
        result.address = poi.address;
        result.phone = poi.phone;
        result.phoneNumber = poi.phoneNumber;
        result.type = poi.type;
        result.poiType = poi.poiType;
        result.distance = poi.distance;
        result.districtCode = poi.districtCode;
        result.hotValue = poi.hotValue;
        return result;
    }

    private String getPoiLocationName(LbsData.QzonePoiInfo poiInfo) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SLT66ymFYSXffL4eVfE9luTLM2fYTI9ajfDvPSIfhYzOvoFyIa/teMGeK8D8/jFUvQ==", 0);
        // Falls back from poiDefaultName to poiName to address, e.g. an empty default name and a
        // poiName "Park" give "Park". The address is returned even when it is empty too.
        return poiInfo != null ? !TextUtils.isEmpty(poiInfo.poiDefaultName) ? poiInfo.poiDefaultName : (!TextUtils.isEmpty(poiInfo.poiName)) ? poiInfo.poiName : poiInfo.address : null;
    }

    public void publishMessage(long mTargetUin, long mTaskID, String mTaskTitle, int mTaskType, Handler handler) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SA6VnqbYSIiL59xL2McspF598gR/BS1HWlTO5wY9HeHWg3+a9aH1yDdQpFOjBlMz+A==", 0);
        // The task type is sent as decimal text.
        QZonePublishMessageRequest request = new QZonePublishMessageRequest(mTargetUin, mTaskID, mTaskTitle,
                String.valueOf(mTaskType));
        QZoneTask task = new QZoneTask(request, handler, this, 5);
        // A fresh UUID rides on the task and in event 30. Case 5 reports it again in event 31 with
        // the server's tid and the result, so observers can pair the send with its answer.
        task.extraString = UUID.randomUUID().toString();
        // Observers are told before the request is sent, so event 30 always comes before the
        // matching event 31.
        notifyObserversNoSource(30, new Object[] { mTaskTitle, Long.valueOf(mTaskID),
                task.extraString, Integer.valueOf(mTaskType) });
        QZoneBusinessService.getInstance().getProtocolService().sendRequest(task);
    }

    public void deleteFeedComment(Handler handler, BusinessFeedData targetFeed, Comment comment) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SIfNMsNA3VddCjGHHWwFC0kcT+4p35yL7n+Ec4aXGm2FNzRgPw/MHPGt4/1wAKZwj3oaA12gNtfe", 0);
        // The feed's busiParam map is handed on as it is, not copied.
        Map extras = targetFeed.getOperationInfo().busiParam;

        long ownerId = targetFeed.getUser().uin;
        // For appId 334 the owner comes from busiParam key 14 as decimal text, e.g. "12345" gives
        // owner 12345. A missing or non-numeric value throws (a null gives NumberFormatException),
        // is caught, and the feed user's uin stays.
        if (targetFeed.getFeedCommInfo().appId == 334) {
            if (targetFeed.getOperationInfo().busiParam != null) {
                try {
                    ownerId = Long
                            .valueOf((String) targetFeed.getOperationInfo().busiParam.get(Integer.valueOf(14))).longValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The positional arguments carry the app id, owner, cell id, writer's uin and comment id
        // into deleteComment's request, with comment type 0 and page 0. A fake comment (isFake) is
        // only removed on screen.
        deleteComment(handler, targetFeed.getFeedCommInfo().ugcKey, targetFeed.getFeedCommInfo().feedKey,
                targetFeed.getFeedCommInfo().appId, ownerId, targetFeed.getIdInfo().cellId, comment.author.uin,
                comment.commentId, 0, extras, comment.isFake, 0);
    }

    /**
     * The same delete for a comment of a list feed (e.g. the viewer's own comment under a message of
     * a message board): the same owner rule for appId 334, then deleteComment (event 19, 999978).
     */
    public void deleteFeedComment(Handler handler, com.syteria.proxy.feedcomponent.model.BusinessFeedData targetFeed,
            com.syteria.proxy.feedcomponent.model.Comment comment) {
        Map extras = targetFeed.getOperationInfo().busiParam;
        long ownerId = targetFeed.getUser().uin;
        // The same rule, reading key 14 from the already fetched map and skipping it when that map
        // is null.
        if (targetFeed.getFeedCommInfo().appId == 334 && extras != null) {
            try {
                ownerId = Long.valueOf((String) extras.get(Integer.valueOf(14))).longValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The list model names the comment's writer comment.user rather than comment.author.
        deleteComment(handler, targetFeed.getFeedCommInfo().ugcKey, targetFeed.getFeedCommInfo().feedKey,
                targetFeed.getFeedCommInfo().appId, ownerId, targetFeed.getIdInfo().cellId, comment.user.uin,
                comment.commentId, 0, extras, comment.isFake, 0);
    }

    public void deleteQunComment(Handler handler, long qunId, String ugcKey, String feedKey, String uniKey,
            String albumId, Map extras, String commentId, boolean isFailed, int position) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SIfNMsNA3VddO9SyK2tq0JftVXAPS65BAyk8zmTc42D4B9qcBmoi7BLLfeqSJkpK25dopYwJKywGRJSA9DL5AZsH2pwGaiLsEnShiz5HIUEZThwBSBfNUQs=", 0);
        // For a comment marked failed no request is sent. Event 19 is raised either way, so
        // screens drop the comment at once.
        if (!isFailed) {
            QzoneQunDelCommentRequest request = new QzoneQunDelCommentRequest(qunId, uniKey, albumId, commentId,
                    extras);
            // Sequence 20: case 20 takes iRet and strErrMsg from the answer and delivers result
            // 1000025.
            QZoneTask task = new QZoneTask(request, handler, this, 20);
            QZoneBusinessService.getInstance().getProtocolService().sendRequest(task);
        }
        // Event 19 args: ugcKey, comment id, feedKey, position.
        notifyObserversNoSource(19, new Object[] { ugcKey, commentId, feedKey, Integer.valueOf(position) });
    }

    public void deleteQunReply(Handler handler, long qunId, String ugcKey, String feedKey, String uniKey,
            String albumId, Map extras, String commentId, String replyId, boolean isFailed) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SIfNMsNA3VddGGoCDnz8PsRUrYlMIHVH4KAzLX79PT7ql2iljAkrLAajSYXYfqjpohseQoaT2ZH3jT5RY5ZJJGaXaKWMCSssBhczv5bJtxsDQMHxPtp0Mh0=", 0);
        // As for comments, a failed reply sends nothing, but event 20 still removes it on screen.
        if (!isFailed) {
            QzoneQunDelReplyRequest request = new QzoneQunDelReplyRequest(qunId, uniKey, albumId, replyId, commentId,
                    extras);
            // Sequence 21, answered by case 21 with result 1000025.
            QZoneTask task = new QZoneTask(request, handler, this, 21);
            QZoneBusinessService.getInstance().getProtocolService().sendRequest(task);
        }
        // Event 20 args: ugcKey, reply id, comment id, feedKey.
        notifyObserversNoSource(20, new Object[] { ugcKey, replyId, commentId, feedKey });
    }

    public void deleteComment(Handler handler, String ugcKey, String feedKey, long authorUid, long fuin, String topic,
            long commentId, String commentSubKey, int commentType, Map extras, boolean isFailedFeed,
            int currentPage) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SIfNMsNA3VddCjGHHWwFC0kcT+4p35yL7gfanAZqIuwSul7ZFE5ZCUINMOD951gtDQfanAZqIuwSRt341VjdwjLiqYpyiig3VWhkXn+IPjSSsqpN7yPdWQwuwhqtYI6VRw==", 0);
        // isFailedFeed skips the request; event 19 is raised in either case.
        if (!isFailedFeed) {
            QzoneDeleteCommentRequest request = new QzoneDeleteCommentRequest(authorUid, fuin, topic, commentId,
                    commentSubKey, commentType, extras);
            // Sequence 10: case 10 reads iRet and strErrMsg and delivers result 999978.
            QZoneTask task = new QZoneTask(request, handler, this, 10);
            QZoneBusinessService.getInstance().getProtocolService().sendRequest(task);
        }
        // Event 19 carries the comment's text key (commentSubKey) in the second slot and
        // currentPage in the fourth.
        notifyObserversNoSource(19, new Object[] { ugcKey, commentSubKey, feedKey, Integer.valueOf(currentPage) });
    }

    public void deleteFeedReply(Handler handler, BusinessFeedData targetFeed, Reply replyToComment, Comment comment) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SIfNMsNA3VddYojMVmf5AUd4VcTCX9eNtmeU+l3BcGJ6Mt1b23lDMqmngZ7fS4/xqmlR310sCQ+R", 0);
        Map extras = targetFeed.getOperationInfo().busiParam;

        // The positional arguments carry the app id, the owner, cell id, comment writer's uin,
        // comment id (as the text key), reply writer's uin and reply id, with comment type 0; a
        // fake reply is only removed on screen.
        deleteReply(handler, targetFeed.getFeedCommInfo().ugcKey, targetFeed.getFeedCommInfo().feedKey,
                targetFeed.getFeedCommInfo().appId, targetFeed.getUser().uin,
                targetFeed.getIdInfo().cellId, comment.author.uin, comment.commentId, 0,
                replyToComment.user.uin, replyToComment.replyId, extras, replyToComment.isFake);
    }

    public void deleteReply(Handler handler, String ugcKey, String feedKey, long authorUid, long fuin, String topic,
            long commentId, String commentSubKey, int commentType, long replyId, String replySubKey, Map extras,
            boolean isFailedFeed) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SIfNMsNA3VddYojMVmf5AUfTeV3fqGIgKJdopYwJKywGr2HiPtdiJQ5LSIpoTd9+FMtGLn+qSsWTVM7nBj0d4daEkjuyMymPUVTO5wY9HeHWNhMUX6Zfcp+4AfLcrKxUdg==", 0);
        // A failed feed skips the request; event 20 is raised in either case.
        if (!isFailedFeed) {
            QzoneDeleteReplyRequest request = new QzoneDeleteReplyRequest(authorUid, fuin, topic, commentId,
                    commentSubKey, replyId, replySubKey, commentType, extras);
            // Sequence 11: case 11 reads iRet and strErrMsg and delivers result 999978.
            QZoneTask task = new QZoneTask(request, handler, this, 11);
            QZoneBusinessService.getInstance().getProtocolService().sendRequest(task);
        }
        // Event 20 args: ugcKey, comment key, reply key, feedKey.
        notifyObserversNoSource(20, new Object[] { ugcKey, commentSubKey, replySubKey, feedKey });
    }

    public void deleteDetail(Handler handler, String topic, String ugcKey, String feedKey, int albumUin,
            long picUin, String floatDesc, String albumId, int appid, Map extras, int deleteType) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SIfNMsNA3VddXLXlvJeL4nteIMppigVNh6NJhdh+qOmiGx5ChpPZkfcNKxVyTduAh5lyeRcrFgvWVM7nBj0d4dZowfRHdxmGqWJLIJKaOI4+", 0);
        QzoneDeleteDetailRequest request = new QzoneDeleteDetailRequest(albumUin, picUin, floatDesc, albumId, appid,
                extras);
        // Sequence 4: case 4 reads ret and msg, raises event 22 for a deleted photo and delivers
        // result 999909.
        QZoneTask task = new QZoneTask(request, handler, this, 4);
        // Stays empty for any deleteType other than 26 and 27, so case 4 does not raise event 22
        // for those deletes.
        String deleteTypeStr = "";
        // deleteType 26 picks the album form and 27 the photo form; event 6 (feed removed) goes
        // out only for other values, before the request is sent.
        switch (deleteType) {
        case 26:
            deleteTypeStr = "delete_album";
            break;
        case 27:
            deleteTypeStr = "delete_photo";
            // A photo delete whose extras hold a photo id under key 2 is shown removed at once as
            // event 21, with the topic, the key 2 value, ugcKey and the key 12 value.
            if ((extras != null) && (extras.containsKey(Integer.valueOf(2)))) {
                notifyObserversNoSource(21, new Object[] { topic, extras.get(Integer.valueOf(2)),
                        ugcKey, extras.get(Integer.valueOf(12)) });
            }

            break;
        default:
            notifyObserversNoSource(6, new Object[] { topic, feedKey });
        }

        // The type is recorded only when the task has an extras map; case 4 reads it back by the
        // same key.
        if (task.extras != null) {
            task.extras.put("deleteType", deleteTypeStr);
        }
        QZoneBusinessService.getInstance().getProtocolService().sendRequest(task);
    }

    /**
     * Deletes a message from the message board of ownerUin: the "delUgc" request of deleteDetail for
     * the message cellId/subCellId of app appId (sequence 8). The answer reaches the handler as
     * 999978, and a deleted message is posted as "WriteOperation" event 23 with its feed key. As
     * deleteDetail, it tells the observers event 6 with the message's feed key when it sends.
     */
    public void deleteMessage(Handler handler, int appId, String feedKey, int subId, int operateMask, long ownerUin,
            String cellId, String subCellId, int isVerified, Map extras, int action) {
        // Reuses QzoneDeleteDetailRequest with the message's app, owner and cell ids.
        QzoneDeleteDetailRequest request = new QzoneDeleteDetailRequest(appId, ownerUin, cellId, subCellId, isVerified,
                extras);
        QZoneTask task = new QZoneTask(request, handler, this, TYPE_DELETE_MESSAGE);
        // Kept so case 8 can post the feed key to the event center once the delete succeeds.
        task.putExtra(KEY_FEED, feedKey);
        // The feed key fills both slots, where deleteDetail gives the topic and the feed key.
        notifyObserversNoSource(6, new Object[] { feedKey, feedKey });
        QZoneBusinessService.getInstance().getProtocolService().sendRequest(task);
    }

    public void addCommentSimple(Handler handler, int totalPage, String ugcKey, String feedKey, String uniKey,
            int appId, long authorUin, String topic, String comment, String floatDesc, int commentType,
            Map operationMap, String uin, boolean anonymous) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SNQiuXfsO4wjl40bB5ek+MtInhqEScdePrxvBI20ekdoyTlnswa1AHkH2pwGaiLsEkOOQ4vWTX11B9qcBmoi7BLLfeqSJkpK28mTcy52r73F3LkxGltl28XqIaSN29ggtbgB8tysrFR2", 0);
        // No picture, refreshUI 1 so event 3 is raised at once, no relative ugc key and position
        // 0; uin goes in the author name position.
        addCommentWithPicture(handler, totalPage, ugcKey, feedKey, uniKey, appId, authorUin, topic, comment, floatDesc,
        commentType, operationMap, uin, null, 1, null, 0, anonymous);
    }

    public void addCommentWithPicture(Handler handler, int totalPage, String ugcKey, String feedKey, String uniKey,
            int appId, long authorUin, String topic, String comment, String floatDesc, int commentType,
            Map operationMap, String authorName, PictureItem pic, int refreshUI, String relativeUgcKey,
            int position, boolean anonymous) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SNQiuXfsO4wjl40bB5ek+MtInhqEScdePrxvBI20ekdoyTlnswa1AHkH2pwGaiLsEkOOQ4vWTX11B9qcBmoi7BLLfeqSJkpK28mTcy52r73F3LkxGltl28Uy/tfwdyojvDz9qQRjTv7Lzrsxed9hJ1/us54IVT3o/CLB4vTDNyBOnivA/P4xVL0=", 0);
        // The draft cached under floatDesc is dropped before sending.
        BusinessContentCacheDataHelper.removeCacheByKey(floatDesc);
        // Anonymity adds key 54 to the caller's own map, so operationMap must not be null then,
        // and the caller sees the added key afterwards.
        if (anonymous) {
            operationMap.put(Integer.valueOf(54), "tih");
        }
        QZoneAddCommentRequest request = new QZoneAddCommentRequest(appId, authorUin, topic, comment, floatDesc,
                commentType, operationMap, authorName, false); // not a private comment: anonymity is the 54 marker above
        // Sequence 0: case 0 raises event 8 with the server's comment id and delivers result
        // 999905.
        QZoneTask task = new QZoneTask(request, handler, this, 0);
        // These keys ride on the task so the answer can be matched with the placeholder; uniKey
        // names the comment until the server's id arrives.
        task.putExtra("ugckey", ugcKey);
        task.putExtra("feedkey", feedKey);
        task.putExtra("uniKey", uniKey);
        task.putExtra("position", Integer.valueOf(position));
        // Only appId 4 keeps a relative ugc key, and case 0 then reports the answer under that key
        // too.
        if ((appId == 4) && (!TextUtils.isEmpty(relativeUgcKey))) {
            task.putExtra("relative_ugckey", relativeUgcKey);
        }
        // Key 2 of the operation map is handed to observers as the comment's extra text; it is
        // null when the map is null or has no key 2.
        String extra = null;
        if (operationMap != null) {
            extra = (String) operationMap.get(Integer.valueOf(2));
        }

        // Queued in the Outbox as a session keyed by the request key, instead of being sent
        // straight to the protocol service.
        QzoneRequestSession session = new QzoneRequestSession(this, task, request.getRequestKey());
        Outbox.getInstance().add(session);
        // refreshUI 0 suppresses the placeholder; the request is queued either way.
        if (refreshUI != 0) {
            // For appId 4 with a relative key the placeholder appears under both keys, the
            // relative one first.
            if ((appId == 4) && (!TextUtils.isEmpty(relativeUgcKey))) {
                notifyObserversNoSource(3, new Object[] { relativeUgcKey, uniKey, comment, Long.valueOf(authorUin),
                        extra, pic, feedKey });
            }
            notifyObserversNoSource(3, new Object[] { ugcKey, uniKey, comment, Long.valueOf(authorUin),
                    extra, pic, feedKey });
        }
    }

    public void addCommentWithUser(Handler handler, String ugcKey, String feedKey, String uniKey, int appId,
            long authorUin, String topic, String comment, String nickName, int commentType,
            Map operationMap, boolean feedIsFailed, String uin, com.syteria.proxy.feedcomponent.model.User author, boolean anonymous) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SNQiuXfsO4wjimBTx8+peXtcteW8l4vie14gymmKBU2Ho0mF2H6o6aIbHkKGk9mR9w0rFXJN24CHmXJ5FysWC9ZUzucGPR3h1sk5Z7MGtQB5A07Xm4iIh0toMZGoN7rW+s9xXw7wskYeV0rk1pR9CJO4AfLcrKxUdg==", 0);
        // Here the draft key is the nickName argument.
        BusinessContentCacheDataHelper.removeCacheByKey(nickName);
        if (anonymous) {
            operationMap.put(Integer.valueOf(54), "tih");
        }
        QZoneAddCommentRequest request = new QZoneAddCommentRequest(appId, authorUin, topic, comment, nickName,
                commentType, operationMap, uin, false); // not a private comment: anonymity is the 54 marker above
        // Sequence 0 as well; no position extra is stored, so case 0 reports position 0.
        QZoneTask task = new QZoneTask(request, handler, this, 0);
        task.putExtra("ugckey", ugcKey);
        task.putExtra("feedkey", feedKey);
        task.putExtra("uniKey", uniKey);
        QzoneRequestSession session = new QzoneRequestSession(this, task, request.getRequestKey());
        Outbox.getInstance().add(session);

        // A normal feed gets a reply-shaped placeholder (event 4 with an empty comment id and the
        // author model). A failed feed or appId 334 gets event 13 with the failure flag instead.
        if ((!feedIsFailed) && (appId != 334)) {
            notifyObserversNoSource(4, new Object[] { ugcKey, uniKey, "",
                    comment, Long.valueOf(authorUin), author, feedKey });
        } else {
            notifyObserversNoSource(13, new Object[] { ugcKey, uniKey, comment, Boolean.valueOf(feedIsFailed), feedKey });
        }
    }

    /** The undeal time of the passive feeds that the "my feed" screen last read from its settings. */
    private volatile String passiveUndealTime;

    /** Keeps the passive feeds' undeal time the "my feed" screen hands on when it opens or refreshes. */
    public void reportPassiveUndealTime(String undealTime) {
        // Only stored; volatile so a reader on another thread sees the latest value.
        this.passiveUndealTime = undealTime;
    }

    /**
     * Likes (or unlikes) a feed as the feed screens ask: the current like key is the target, the
     * original one the feed's unique key; the screens get the optimistic event at once.
     */
    public void like(Handler handler, LikeParams params) {
        // A null params does nothing.
        if (params == null) {
            return;
        }
        // A copy, so the anonymity marker or any other write never touches the caller's busiParam.
        Map operationMap = params.busiParam != null ? new HashMap(params.busiParam) : new HashMap();
        // totalPage 0, isFailed 1 so the optimistic event 5 is raised, no uin and not anonymous.
        likeWithLocation(handler, 0, params.ugcKey, params.feedKey, params.curLikeKey, params.orgLikeKey,
                params.isLike, params.appId, operationMap, 1, params.feedIndex, null, false);
    }

    /**
     * Comments a feed as the feed screens ask: the request id names the comment until the
     * server's id arrives, the draft under cacheKey is dropped, and a private comment is sent as
     * comment type 1.
     */
    public void comment(Handler handler, CommentParams params) {
        if (params == null) {
            return;
        }
        // A copy of the business parameters, as in like.
        Map operationMap = params.busiParam != null ? new HashMap(params.busiParam) : new HashMap();
        // feedsKey wins over feedKey when it is set.
        String feedKey = params.feedsKey != null ? params.feedsKey : params.feedKey;
        // An ownerUin of 0 falls back to uin, e.g. ownerUin 0 and uin 555 send 555.
        long ownerUin = params.ownerUin != 0L ? params.ownerUin : params.uin;
        // The cell id is the topic, or srcId when there is none.
        String topic = params.cellId != null ? params.cellId : params.srcId;
        // requestId goes as uniKey and cacheKey as the draft key; refreshUI 1 raises event 3 at
        // once, and position is 0.
        addCommentWithPicture(handler, 0, params.ugcKey, feedKey, params.requestId, params.appId, ownerUin,
                topic, params.content, params.cacheKey, params.isPrivate ? 1 : 0, operationMap, null,
                null, 1, null, 0, false);
    }

    /**
     * Replies to a comment of a feed as the feed and detail screens ask: the reply as typed
     * (rawContent; content is it behind the replied user's nick tag, which the reply's row names
     * already) goes to the comment (commentId) written by commentAuthorUin, addressed to replyUser
     * (the request's comment uin names replyUser, or the comment's writer without one);
     * requestId names it until the server's id arrives and cacheKey is its draft. position is the
     * feed's place in the list.
     */
    public void reply(Handler handler, String ugcKey, String feedKey, String requestId, int appId, long ownerUin,
            long commentAuthorUin, com.syteria.proxy.feedcomponent.model.User replyUser, String cellId,
            String commentId, String content, String rawContent, String cacheKey, int replyType, Map busiParam,
            String extInfo, boolean isTodayInHistory, int position) {
        // A copy, so the caller's map is not written.
        Map operationMap = busiParam != null ? new HashMap(busiParam) : new HashMap();
        // Converts the list model's user into this package's User with uin and nick name only;
        // null stays null.
        User target = replyUser != null ? new User(replyUser.uin, replyUser.nickName) : null;
        // addReplyToComment hands on its sixth argument as the appid, the eighth as the request's
        // comment uin (the user replied to), the tenth as the cell id, the twelfth as the text
        // shown at once and the thirteenth as the text sent.
        addReplyToComment(handler, appId, ugcKey, feedKey, requestId, appId, ownerUin,
                target != null ? target.uin : commentAuthorUin, target, cellId,
                commentId, rawContent, rawContent, cacheKey, replyType, operationMap, extInfo, false);
    }

    /**
     * A comment made of a chosen expression (the quick comment panel sends no text of its own):
     * it is sent as a comment of the expression's text.
     */
    public void comment(Handler handler, CommentParams params, Object expressionInfo) {
        // Only an empty text is replaced, so typed text wins over the expression. The params
        // object itself is written, and the caller sees the new content.
        if (params != null && TextUtils.isEmpty(params.content)
                && expressionInfo instanceof RapidCommentExpressionInfo) {
            params.content = ((RapidCommentExpressionInfo) expressionInfo).nameText;
        }
        comment(handler, params);
    }

    public void likeWithLocation(Handler handler, int totalPage, String ugcKey, String feedKey, String targetKey,
            String uniKey, boolean isLike, int appId, Map operationMap, int isFailed, int position,
            String uin, boolean anonymous) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SJnitibpGpy28LbyncKql93ybMwQ2xnQ28t96pImSkrbl2iljAkrLAajSYXYfqjpog4hfeNuYhL644ienrJ9w2MH3RaPjuwODm7eR9H99Ypl71s0EZ6hXL7IdsrYNwfjOw==", 0);
        // Anonymity writes key 54 into operationMap, which must not be null then.
        if (anonymous) {
            operationMap.put(Integer.valueOf(54), "tih");
        }

        // The request's flag is 0 for a like and 1 for an unlike.
        QZoneLikeRequest request = new QZoneLikeRequest(targetKey, uniKey, isLike ? 0 : 1, appId, operationMap);
        // Sequence 1: case 1 clears likeInProgress, rolls the state back on failure and raises
        // event 50.
        QZoneTask task = new QZoneTask(request, handler, this, 1);
        // Kept so case 1 can restore !isLike if the server refuses.
        task.putExtra("isLike", Boolean.valueOf(isLike));
        task.putExtra("ugckey", ugcKey);
        task.putExtra("feedkey", feedKey);
        task.putExtra("uniKey", uniKey);
        task.putExtra("position", Integer.valueOf(position));

        // Queued in the Outbox under the request key, like comments.
        QzoneRequestSession session = new QzoneRequestSession(this, task, request.getRequestKey());
        Outbox.getInstance().add(session);
        this.likeInProgress = true;
        // A non-zero isFailed shows the new state at once as event 5; likeDefault and like pass 1.
        if (isFailed != 0) {
            // For appId 4 or 422 with a uin, the state is first shown under that uin, then under
            // ugcKey.
            if (((appId == 4) || (appId == 422)) && (!TextUtils.isEmpty(uin))) {
                notifyObserversNoSource(5, new Object[] { uin, Boolean.valueOf(isLike), uniKey, feedKey });
            }
            notifyObserversNoSource(5, new Object[] { ugcKey, Boolean.valueOf(isLike), uniKey, feedKey });
        }
    }

    public void likeSimple(Handler handler, int totalPage, String ugcKey, String feedKey, String targetKey,
            String uniKey, boolean isLike, int appId, Map operationMap, int isFailed, int position, boolean anonymous) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SJnitibpGpy28LbyncKql93ybMwQ2xnQ28t96pImSkrbl2iljAkrLAajSYXYfqjpog4hfeNuYhL644ienrJ9w2MH3RaPjuwODloz+/VB4ryDt7iUn6a9Zr0=", 0);
        // No uin, so the appId 4 or 422 extra event is never raised from this path.
        likeWithLocation(handler, totalPage, ugcKey, feedKey, targetKey, uniKey, isLike, appId,
                operationMap, isFailed, position, null, anonymous);
    }

    public void likeDefault(Handler handler, int totalPage, String ugcKey, String feedKey, String targetKey,
            String uniKey, boolean isLike, int appId, Map operationMap, boolean anonymous) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SJnitibpGpy28LbyncKql93ybMwQ2xnQ28t96pImSkrbl2iljAkrLAajSYXYfqjpog4hfeNuYhL644ienrJ9w2NoZF5/iD40kre4lJ+mvWa9", 0);
        // isFailed 1, so the state is shown at once, and position -1.
        likeSimple(handler, totalPage, ugcKey, feedKey, targetKey, uniKey, isLike, appId,
        operationMap, 1, -1, anonymous);
    }

    public void forward(int appId, String topic, int authorUin, int targetUin, long targetUid, String recommend,
            ArrayList groups, String title, String context, String url, ArrayList summaryList,
            int isShareToQZone, int cszjSwitch, int nJigsawMask, String device, int type, String jumpUrl,
            int isforward, Map extras, Handler handler, String appName, boolean anonymous) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SK3Usk66IAcMCUZvtefkZL+8bwSNtHpHaJZwW1c5bctDjQElQMm8t2BlBjcM2Kl6hgCKnE2Ld+HOy33qkiZKStuXaKWMCSssBkYy2N9Sq3PoEMoPRxFBWp/Kzb+HBKteLrxvBI20ekdosNEUy5nV+ZDus54IVT3o/Fy4BtBI2kfEBu3yvAO1NmYOIX3jbmIS+re4lJ+mvWa9", 0);
        // Anonymity writes key 54 into extras, which must not be null then.
        if (anonymous) {
            extras.put(Integer.valueOf(54), "tih");
        }
        // Zero or a negative isforward sends mode 0.
        int forwardMode = 0;
        if (isforward > 0) {
            forwardMode = isforward;
        }
        // type is sent as a bit mask, e.g. type 2 sends 1 << 2 = 4.
        QZoneForwardRequest request = new QZoneForwardRequest(authorUin, targetUin, targetUid, recommend, groups, title,
                context, url, summaryList, isShareToQZone, cszjSwitch, nJigsawMask, device, 1 << type,
                jumpUrl, forwardMode, extras, appName);
        // Sequence 2: case 2 reads ret, msg and the new id and delivers result 999908.
        QZoneTask task = new QZoneTask(request, handler, this, 2);
        // The plain type, which case 2 returns as the result code.
        task.putExtra("forwardType", Integer.valueOf(type));
        QZoneBusinessService.getInstance().getProtocolService().sendRequest(task);
    }

    public void forwardSimple(String pic, String topic, int authorUin, long targetUin, String recommend,
            String context, String title, ArrayList groups, Handler handler) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SA6ccfv+qRIVEFcMWa72X5LlgXWNDGMmX1TO5wY9HeHWhJI7sjMpj1FUzucGPR3h1sk5Z7MGtQB5B9qcBmoi7BK1IIINTqNNn4Enq1H+pNe9LnG2Qkf/STM=", 0);
        QZoneForwardRequest request = new QZoneForwardRequest(pic, topic, authorUin, targetUin, recommend, context, title,
                groups);
        QZoneTask task = new QZoneTask(request, handler, this, 2);
        // This form always reports forward type 2.
        task.putExtra("forwardType", Integer.valueOf(2));
        QZoneBusinessService.getInstance().getProtocolService().sendRequest(task);
    }

    /**
     * Shares an outside app's url (with its title, description, summary and http images) to the
     * user's space as a forward (sequence 2): the handler gets message 999908 with the result.
     * busiParam (may be null) adds the caller's business parameters to the forward struct.
     */
    public void shareUrl(String appName, String url, int appId, long uin, String title, String description,
            String summary, ArrayList<String> images, Map busiParam, long shareId, String qqExtStr,
            int urlInfoFrm, Handler handler) {
        // summary is both the struct's content and the summary parameter.
        QZoneForwardRequest request = newForwardRequest(appId, uin, shareId, summary, busiParam);
        request.addParameter("appName", appName);
        request.addParameter("url", url);
        request.addParameter("title", title);
        request.addParameter("description", description);
        request.addParameter("summary", summary);
        request.addParameter("images", images);
        request.addParameter("shareId", Long.valueOf(shareId));
        request.addParameter("qqExtStr", qqExtStr);
        request.addParameter("urlInfoFrm", Integer.valueOf(urlInfoFrm));
        // sendForward tags the task as forward type 2.
        sendForward(request, handler);
    }

    /**
     * The share screen's post of another app's share: the same forward (sequence 2) as shareUrl,
     * sent for the logged-in user, with the user's words as its content, the already uploaded
     * images, and the app's source, open id and extra info. shareId is the sharing app's id. The
     * handler (may be null) gets message 999908 with the result.
     */
    public void shareToQzone(String title, String summary, int appId, long shareId, String targetUrl,
            String appName, String content, ArrayList images, Map busiParam, String shareSource, String openId,
            String extraInfo, Handler handler) {
        long uin = LoginData.getInstance().getUin();
        // The user's words are the struct's content and the summary parameter, while the shared
        // page's summary goes as description.
        QZoneForwardRequest request = newForwardRequest(appId, uin, shareId, content, busiParam);
        request.addParameter("appName", appName);
        request.addParameter("url", targetUrl);
        request.addParameter("title", title);
        request.addParameter("description", summary);
        request.addParameter("summary", content);
        request.addParameter("images", images);
        request.addParameter("shareId", Long.valueOf(shareId));
        request.addParameter("shareSource", shareSource);
        request.addParameter("openId", openId);
        request.addParameter("extraInfo", extraInfo);
        sendForward(request, handler);
    }

    /** The forward struct of a share: app, user, source id, the words and the caller's business parameters. */
    private QZoneForwardRequest newForwardRequest(int appId, long uin, long shareId, String content, Map busiParam) {
        NS_MOBILE_OPERATION.operation_forward_req req = new NS_MOBILE_OPERATION.operation_forward_req();
        req.appid = appId;
        // The sharing user is both uin and ownuin.
        req.uin = uin;
        req.ownuin = uin;
        req.srcId = String.valueOf(shareId);
        // Null words become empty text.
        req.content = content != null ? content : "";
        // Always set, possibly empty.
        req.busi_param = new HashMap<Integer, String>();
        if (busiParam != null) {
            for (Object o : busiParam.entrySet()) {
                Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
                // Only Integer keys with non-null values are kept, their values as text, e.g. {54:
                // true, "x": 1, 7: null} gives {54: "true"}.
                if (e.getKey() instanceof Integer && e.getValue() != null) {
                    req.busi_param.put((Integer) e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return new QZoneForwardRequest(req);
    }

    /** Sends a share as a forward (sequence 2); the handler gets message 999908 with the result. */
    private void sendForward(QZoneForwardRequest request, Handler handler) {
        QZoneTask task = new QZoneTask(request, handler, this, 2);
        // Every share reports forward type 2, which case 2 returns as the result code.
        task.putExtra("forwardType", Integer.valueOf(2));
        QZoneBusinessService.getInstance().getProtocolService().sendRequest(task);
    }

    public void addReplyToComment(Handler handler, int appId, String ugcKey, String feedKey, String uniKey,
            int totalPage, long authorUin, long commentId, User commentUser, String comment,
            String commentSubKey, String commentAuthorName, String replyId, String floatDesc, int commentType,
            Map operationMap, String uin, boolean anonymous) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SPRjnbdeJprokYn3C7JMdiZH+8EowfW60AfanAZqIuwSy33qkiZKStvJk3Mudq+9xcLz9OQmGKTcOkPA87SdFUkH2pwGaiLsEst96pImSkrbl2iljAkrLAajSYXYfqjpouKpinKKKDdVtyZVbHLoFVMOIX3jbmIS+re4lJ+mvWa9", 0);
        // The draft under floatDesc is dropped before sending.
        BusinessContentCacheDataHelper.removeCacheByKey(floatDesc);
        // Anonymity writes key 54 into operationMap, which must not be null then.
        if (anonymous) {
            operationMap.put(Integer.valueOf(54), "tih");
        }
        QZoneAddReplyRequest request = new QZoneAddReplyRequest(totalPage, authorUin, commentId, comment,
                commentSubKey, replyId, floatDesc, commentType, operationMap, uin);
        // Sequence 3: case 3 reads ret, msg and the reply id, raises event 24 and delivers result
        // 999907.
        QZoneTask task = new QZoneTask(request, handler, this, 3);
        task.putExtra("ugckey", ugcKey);
        task.putExtra("feedkey", feedKey);
        task.putExtra("uniKey", uniKey);
        // The comment's text key rides on the task so event 24 names the comment replied to.
        task.putExtra("comment_id", commentSubKey);
        QzoneRequestSession session = new QzoneRequestSession(this, task, request.getRequestKey());
        Outbox.getInstance().add(session);

        // Raised on every call, unlike the comment path's refreshUI switch. Args: ugcKey, uniKey,
        // comment key, commentAuthorName, authorUin, commentUser, feedKey.
        notifyObserversNoSource(4, new Object[] { ugcKey, uniKey, commentSubKey, commentAuthorName,
                Long.valueOf(authorUin), commentUser, feedKey });
    }

    private void uploadAlbumPics(int preUploadTaskId, List pathes, BusinessAlbumInfo albumInfo, int uploadType,
            LbsData.QzonePoiInfo poi, long batchID, long serverTime, String content, QZonePreUploadInfo reverse1,
            Map operationMap, int isFirstUpload) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SE0kqdA4za7VXDnjNjoM+HHhrVlQc283uARtOWqb905FOmVWMpmfOLP6ax1P0Y7AYXoxBneoDEZoJJUfQrxZl3hLSIpoTd9+FOlCK4+WN+zJh8cTbPFrbSgtzT52ielqnJp88SXR5WNgnivA/P4xVL0=", 0);
        int count = pathes.size();
        // Registers the batch size under batchID before any photo task exists.
        QZoneUploadPicTask.addUploadInfo(batchID, count);
        // One upload key ties the placeholder and every photo's task together.
        String uploadKey = UUID.randomUUID().toString();
        // Only preUploadTaskId 0 raises the placeholder event 9.
        if (preUploadTaskId == 0) {
            String locationName = null;
            if (poi != null) {
                locationName = !TextUtils.isEmpty(poi.poiDefaultName) ? poi.poiDefaultName : (!TextUtils.isEmpty(poi.poiName)) ? poi.poiName : poi.address;
            }

            // Event 9 args: upload key, the paths, place name, server time, album and operation
            // map.
            notifyObserversNoSource(9, new Object[] { uploadKey, pathes, locationName,
                    Long.valueOf(serverTime), albumInfo, operationMap });
        }
        // Each photo gets a time one second below the one before, starting one below the server
        // time, e.g. server time 1000 and three photos give 999, 998 and 997, so each photo
        // carries its own time; a zero time stays zero.
        for (int i = 0; i < count; i++) {
            if (serverTime != 0) {
                serverTime -= 1L;
            }
            // pathes holds ImageInfo objects, not strings.
            ImageInfo info = (ImageInfo) pathes.get(i);
            // albumInfo must not be null here (uploadPics checks it). The index i counts from 0,
            // while the qun path counts from 1.
            uploadPic(preUploadTaskId, info.name, info.path, albumInfo.getAlbumId(),
                    albumInfo.getAlbumName(), info.extra, uploadType, poi, count, i, batchID,
                    uploadKey, serverTime, content, reverse1, operationMap, isFirstUpload);
        }
    }

    private void uploadQunPics(int preUploadTaskId, List paths, String qunId, BusinessAlbumInfo albumInfo,
            LbsData.QzonePoiInfo poi, int uploadType, QZonePreUploadInfo preuploadInfo, long serverTime, long batchID,
            String floatDesc, boolean isAlbum, String uploadKey) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SDKrd0J2M4Z4NvIpwdQ9YMHGImEicY/rwPNq03aDANp3Vw/pkCzJZCxBmdX/r6CKunfBUz5BAoPAUbuxD9Ol3Xb5eWcRBhX9GMHCUSR3MsWgxoRaumhKDMcyrVM2D7YDDplyeRcrFgvW71s0EZ6hXL5IUdVmK8wmwgqLrhcPte54", 0);
        int count = paths.size();
        // Registers the batch size under batchID, as the album path does with its own map.
        QZoneQunUploadPicTask.putUploadInfo(batchID, count);
        // The caller's key is reused; a new one is made only when it is null.
        if (uploadKey == null) {
            uploadKey = UUID.randomUUID().toString();
        }
        // Here preUploadTaskId 1, not 0, raises the placeholder: event 52 for a share album, 33
        // for a group album.
        if (preUploadTaskId == 1) {
            String locationName = null;
            if (poi != null) {
                locationName = !TextUtils.isEmpty(poi.poiDefaultName) ? poi.poiDefaultName : (!TextUtils.isEmpty(poi.poiName)) ? poi.poiName : poi.address;
            }

            QZLog.info("QZoneWriteOperationService", "qunUploadPic notify, size: " + paths.size()
                    + "\t qunId: " + qunId + "\t albumId: " + albumInfo.getAlbumId()
                    + "\t albumName: " + albumInfo.getAlbumName());

            notifyObserversNoSource(isAlbum ? 52 : 33, new Object[] { paths, qunId,
                    albumInfo.getAlbumId(), albumInfo, locationName, uploadKey });
        }
        for (int i = 0; i < count; i++) {
            ImageInfo info = (ImageInfo) paths.get(i);
            // A null entry gets no task, while count and the index i + 1 still include it.
            if (info != null) {
                // The server time steps down by one second per photo, as in uploadAlbumPics.
                if (serverTime != 0) {
                    serverTime -= 1L;
                }
                QZoneQueueTask task = null;
                // Sequence 34 for a share album task and 13 for a group photo; their answers
                // (cases 34 and 13) send the built feed as event 53 or 34.
                if (isAlbum) {
                    task = new QZoneShareAlbumUploadTask(this.publishQueue, null, 34, preUploadTaskId, qunId,
                            albumInfo.getAlbumId(), albumInfo.getAlbumName(), info.name, info.extra,
                            info.path, poi, uploadType, uploadKey, batchID, count, i + 1, preuploadInfo,
                            serverTime, floatDesc);
                } else {
                    // The photo's words are the ones the upload page wrote (mDescription).
                    task = new QZoneQunUploadPicTask(this.publishQueue, null, 13, preUploadTaskId, qunId,
                            albumInfo.getAlbumId(), albumInfo.getAlbumName(), info.name, info.mDescription, info.path,
                            poi, uploadType, uploadKey, batchID, count, i + 1, preuploadInfo, serverTime,
                            floatDesc);
                }
                if (task != null) {
                    submitQueueTask(task);
                }
            }
        }
    }

    public void submitQueueTask(QZoneQueueTask task) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SPB5chryz+VxOzK5OsMrNMpPfkD1F+mw/snK9p+Xms3rnivA/P4xVL0=", 0);
        // Posts a TaskDispatchRunnable to the shared "Normal_HandlerThread", so the task reaches
        // the queue later, off the caller's thread.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new TaskDispatchRunnable(this, task));
    }

    public void removeQueueTask(QZoneQueueTask task) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SCEPFw68BNBT6yAvSgX1+067/rE5H04a9RLOz/F7KfXd643mdahrY2I=", 0);
        // Removal is posted to the same thread as additions, through a TaskRemoveRunnable.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new TaskRemoveRunnable(this, task));
    }

    public void uploadPics(int preUploadTaskId, List paths, BusinessAlbumInfo albumInfo, int uploadType,
            LbsData.QzonePoiInfo poi, long serverTime, String content, QZonePreUploadInfo reverse1,
            Map operationMap, int isFirstUpload) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SGUw5RWwS3BmwnDv99RrUIZTW5gYTgzmI9EY4C78BqRNzhRtA65Y3wbKdCMdfuwbS76BciGv7XjBJWej38JOWbmdXJbCPQoVnKhVyH281zv1fz3tpqsZUShFGT/7e7LcYy7CGq1gjpVH", 0);
        // Without an album nothing is uploaded and no callback runs.
        if (albumInfo == null) {
            QZLog.warn("QZLog", "uploadPic albumInfo null");
            return;
        }
        // A full batch id here; the group and quote paths divide theirs by 1000.
        long batchID = BatchIDGenerator.nextBatchId();
        // With no server time known the album's time is fetched first, and UploadPicCallback2 is
        // handed the batch id and every argument. With a known time the upload starts at once.
        if (serverTime == 0L) {
            getAlbumServerTime(albumInfo.getAlbumId(), new UploadPicCallback2(this, batchID, preUploadTaskId, paths, albumInfo, uploadType, poi, content, reverse1, operationMap, isFirstUpload));
        } else {
            QZLog.warn("QZLog", "succe uploadPic.svrtime--" + serverTime + ",time=" + System.currentTimeMillis() / 1000L);
            uploadAlbumPics(preUploadTaskId, paths, albumInfo, uploadType, poi, batchID, serverTime, content, reverse1, operationMap, isFirstUpload);
        }
    }

    public void uploadPic(int preUploadTaskId, String name, String path, String albumID, String albumName,
            String extra, int uploadType, LbsData.QzonePoiInfo poi, int count, int index, long batchId,
            String uploadKey, long serverTime, String content, QZonePreUploadInfo reverse1,
            Map operationMap, int isFirstUpload) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SCbGw1lZdWXKPuCd3GPLA8aByWMbPtCQnct96pImSkrbl2iljAkrLAajSYXYfqjpohseQoaT2ZH3gcrgNeF1/o4fvlxtX6QA5/prHU/RjsBhQ45Di9ZNfXUH2pwGaiLsEkbd+NVY3cIyUbZGgcOYFzdhs4h7fSRHGbPJK7YvWHVHu+qX7WWd3QE=", 0);
        // Sequence 7: case 7 builds the feed from the task's file url map and raises event 10
        // under the task's extraString.
        QZoneUploadPicTask task = new QZoneUploadPicTask(this.publishQueue, null, preUploadTaskId, name,
                path, albumID, albumName, extra, uploadType, poi, count, index, batchId, 7,
                serverTime, uploadKey, content, reverse1, operationMap, isFirstUpload);
        submitQueueTask(task);
    }

    public QzonePhotoWallUploadRequest uploadPhotoWall(String path, int uploadType, IUploadTaskCallback callback) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SGUw5RWwS3Bmoch2ioLMT9gBQD/KBAEkju6znghVPej8hlh7uOlia6rksyq0GC03SaMXehILmkYR", 0);
        // The old image at this path is dropped from the image cache, and the login user's cover
        // for it cleared, before the upload.
        ImageLoader.getInstance().removeCachedImage(path);
        QZoneCoverService.clearCover(LoginData.getInstance().getUin(), path);
        QzonePhotoWallUploadRequest request = new QzonePhotoWallUploadRequest();
        // Started at once, not queued; the caller gets the request back and the callback belongs
        // to the upload.
        request.startUpload(path, uploadType, callback);
        return request;
    }

    public void addQunComment(Handler handler, long qunId, String ugcKey, String feedKey, String uniKey,
            String name, String password, String topic, String comment, String floatDesc,
            PictureItem pic, Map operationMap, int ifEncrypt, String relativeUgcKey) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SNQiuXfsO4wjty8+ktlSZtguHNKclZKDmweNnBfsNNAIy33qkiZKStuXaKWMCSssBqNJhdh+qOmiGx5ChpPZkfdUzucGPR3h1sk5Z7MGtQB5B9qcBmoi7BK9lJyvOQ2jDAIFMI3DEO+4bt5H0f31imWzRlxA7n5wGw==", 0);
        // The draft under floatDesc is dropped before sending.
        BusinessContentCacheDataHelper.removeCacheByKey(floatDesc);

        QZoneRequest request = new QZoneQunAddCommentRequest(qunId, name, password, comment, topic, false,
                floatDesc, operationMap);
        // Sequence 12: case 12 raises event 8 with the server's comment id and delivers result
        // 999905.
        QZoneTask task = new QZoneTask(request, handler, this, 12);
        task.putExtra("ugckey", ugcKey);
        task.putExtra("feedkey", feedKey);
        task.putExtra("uniKey", uniKey);
        // Unlike the plain comment, any non-empty relative key is kept, whatever the app.
        if (!TextUtils.isEmpty(relativeUgcKey)) {
            task.putExtra("relative_ugckey", relativeUgcKey);
        }
        QzoneRequestSession session = new QzoneRequestSession(this, task, request.getRequestKey());
        Outbox.getInstance().add(session);

        // A non-zero ifEncrypt raises the placeholder. The group id fills the author slot and the
        // password the extra slot of event 3.
        if (ifEncrypt != 0) {
            if (!TextUtils.isEmpty(relativeUgcKey)) {
                notifyObserversNoSource(3, new Object[] { relativeUgcKey, uniKey, comment, Long.valueOf(qunId),
                        password, pic, feedKey });
            }
            notifyObserversNoSource(3, new Object[] { ugcKey, uniKey, comment, Long.valueOf(qunId),
                    password, pic, feedKey });
        }
    }

    public void addQunReply(Handler handler, long qunId, User commentUser, String ugcKey, String feedKey,
            String uniKey, String name, String password, String title, String replySubKey,
            String commentSubKey, Long targetUin, String floatDesc, PictureItem pic, Map operationMap) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SPRjnbdeJprox1VPfSFUd0kcT+4p35yL7seumV6vB/zgSUN3O/banqfJOWezBrUAeQfanAZqIuwSy33qkiZKStuXaKWMCSssBqNJhdh+qOmiGx5ChpPZkfeMING4gsMjaqHkYz/xo0vC4bq6/2u/tlEMXmJ3x5uiKQ==", 0);
        // The draft under floatDesc is dropped before sending.
        BusinessContentCacheDataHelper.removeCacheByKey(floatDesc);

        QZoneRequest request = new QzoneQunAddReplyRequest(qunId, name, title, password, commentSubKey,
                targetUin, floatDesc, operationMap);
        // Sequence 18: case 18 reads the reply id, raises event 24 and delivers result 999907.
        QZoneTask task = new QZoneTask(request, handler, this, 18);
        task.putExtra("ugckey", ugcKey);
        task.putExtra("feedkey", feedKey);
        task.putExtra("uniKey", uniKey);
        task.putExtra("comment_id", commentSubKey);
        QzoneRequestSession session = new QzoneRequestSession(this, task, request.getRequestKey());
        Outbox.getInstance().add(session);

        // Raised on every call; the group id fills the uin slot of event 4.
        notifyObserversNoSource(4, new Object[] { ugcKey, uniKey, commentSubKey, replySubKey,
                Long.valueOf(qunId), commentUser, feedKey });
    }

    public void addShareAlbumComment(Handler handler, long albumId, String ugcKey, String feedKey,
            String uniKey, String name, String password, String topic, String comment, PictureItem pic,
            Map operationMap, int ifEncrypt, String relativeUgcKey) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SNQiuXfsO4wj7ncwR9fdWlY/6OUifuU/8xxP7infnIvuJWej38JOWbmjSYXYfqjpohseQoaT2ZH3VM7nBj0d4dbJOWezBrUAeQfanAZqIuwSoeRjP/GjS8Lhurr/a7+2UXLsGdM2zNH4vG8EjbR6R2gKi64XD7XueA==", 0);
        // Here the draft key is the comment text itself.
        BusinessContentCacheDataHelper.removeCacheByKey(comment);

        QZoneRequest request = new QZoneShareAlbumAddCommentRequest(albumId, name, topic, password, false,
                comment, operationMap);
        // Sequence 25: case 25 raises event 8 with the comment id, position and error code 0, and
        // delivers result 999905.
        QZoneTask task = new QZoneTask(request, handler, this, 25);
        task.putExtra("ugckey", ugcKey);
        task.putExtra("feedkey", feedKey);
        task.putExtra("uniKey", uniKey);
        if (!TextUtils.isEmpty(relativeUgcKey)) {
            task.putExtra("relative_ugckey", relativeUgcKey);
        }
        QzoneRequestSession session = new QzoneRequestSession(this, task, request.getRequestKey());
        Outbox.getInstance().add(session);

        // A non-zero ifEncrypt raises the placeholder; topic is shown as the text and name fills
        // the extra slot.
        if (ifEncrypt != 0) {
            if (!TextUtils.isEmpty(relativeUgcKey)) {
                notifyObserversNoSource(3, new Object[] { relativeUgcKey, uniKey, topic, Long.valueOf(albumId),
                        name, pic, feedKey });
            }
            notifyObserversNoSource(3, new Object[] { ugcKey, uniKey, topic, Long.valueOf(albumId),
                    name, pic, feedKey });
        }
    }

    public void addShareAlbumReply(Handler handler, long albumId, User commentUser, String ugcKey, String feedKey,
            String uniKey, String name, String password, String replySubKey,
            String commentSubKey, Long targetUin, String floatDesc, PictureItem pic,
            Map operationMap) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SPRjnbdeJproTWASKkbcjEUFORvucGr3x+5rwx9gAElXOkPA87SdFUkH2pwGaiLsEst96pImSkrbl2iljAkrLAajSYXYfqjpohseQoaT2ZH3VM7nBj0d4da0DeOyKvEhITL+1/B3KiO8PP2pBGNO/sumFSNgln4jqg==", 0);
        // The draft under floatDesc is dropped before sending.
        BusinessContentCacheDataHelper.removeCacheByKey(floatDesc);

        QZoneRequest request = new QZoneShareAlbumAddReplyRequest(albumId, password, name, commentSubKey,
                targetUin, floatDesc, operationMap);
        // Sequence 26: case 26 reads the reply id, raises event 24 and delivers result 999907.
        QZoneTask task = new QZoneTask(request, handler, this, 26);
        task.putExtra("ugckey", ugcKey);
        task.putExtra("feedkey", feedKey);
        task.putExtra("uniKey", uniKey);
        task.putExtra("comment_id", commentSubKey);
        QzoneRequestSession session = new QzoneRequestSession(this, task, request.getRequestKey());
        Outbox.getInstance().add(session);

        // Raised on every call; the album id fills the uin slot of event 4.
        notifyObserversNoSource(4, new Object[] { ugcKey, uniKey, commentSubKey, replySubKey,
                Long.valueOf(albumId), commentUser, feedKey });
    }

    public void getQunServerTime(String albumID, QZoneWriteOperationService.onServerTimeGetted callback) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SI+HtqgEhGQjK6xqZuwzXADLz41Kc2ifXkfRb/6ROwqraOQ+Idhhgo4WiUwaGjGPHg==", 0);
        // A null id logs and returns; the callback is then never called.
        if (albumID == null) {
            QZLog.warn("QZLog", "getQunServerTime albumID null");
            return;
        }
        // ServerTimeHandler wraps the callback for the group album service's answer.
        QZoneBusinessService.getInstance().getQunAlbumService().requestServerTime(albumID, new ServerTimeHandler(this, callback));
    }

    public void getAlbumServerTime(String albumID, QZoneWriteOperationService.onServerTimeGetted callback) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SGgrBu/xALYTHmSNUkrygBJsTinDPeGpXkoEalM97FHoFV3HRfUI9G/eExuB02I84A==", 0);
        // A null id logs and returns without calling the callback.
        if (albumID == null) {
            QZLog.warn("QZLog", "getServerTime albumID null");
            return;
        }
        // Asks the same group album service as getQunServerTime.
        QZoneBusinessService.getInstance().getQunAlbumService().requestServerTime(albumID, new ServerTimeHandler(this, callback));
    }

    public void uploadQunPictures(int preUploadTaskId, List paths, String qunId,
            BusinessAlbumInfo albumInfo, LbsData.QzonePoiInfo poi, int uploadType,
            QZonePreUploadInfo preuploadInfo, String floatDesc) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SGUw5RWwS3Bm1CsmzCvd0L8M0vZQGuP8Cojr8qLkpY1qSGfZ5tkik9BYHN7VmDQMRYZtPyufmjusJhkbcTvqHMUbJNevlyl8udLPPYnUZRMlIqGUUWm4nfUNvQBtb/KLcUa8UMU2B3Pr", 0);
        // The share album form: no upload key, so a new one is made, and isAlbum true.
        uploadQunPicsInternal(preUploadTaskId, paths, qunId, albumInfo, poi, uploadType,
                preuploadInfo, floatDesc, null, true);
    }

    public void uploadQunPicsInternal(int preUploadTaskId, List paths, String qunId,
            BusinessAlbumInfo albumInfo, LbsData.QzonePoiInfo poi, int uploadType,
            QZonePreUploadInfo preuploadInfo, String floatDesc, String uploadKey, boolean isAlbum) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SGUw5RWwS3BmCbGXU/TTZu/P0Rqtwsz67QfanAZqIuwS0zWMCg5qQuxNH5l8PB4/+VsB2aQqqeaXPqMITQ8RcYjlOY5Ry5fYB/qLN5iTQxfwlQlAVwb2U5ajSYXYfqjpog4hfeNuYhL6t7iUn6a9Zr0=", 0);
        // No paths, or a group upload without a group id, does nothing; a share album needs no
        // group id.
        if (((paths == null) || (paths.isEmpty())) ||
                ((!isAlbum) && (TextUtils.isEmpty(qunId)))) {
            return;
        }
        if (albumInfo == null) {
            QZLog.warn("QZLog", "uploadQunPic albumInfo null");
            return;
        }

        // The batch id divided by 1000, e.g. 1234567 becomes 1234.
        long batchID = BatchIDGenerator.nextBatchId() / 1000L;
        // albumInfo is known to be non-null here, so this is the album's own server time; 0
        // triggers a fetch.
        long serverTime = albumInfo != null ? albumInfo.serverTime : 0L;
        if (serverTime == 0L) {
            // The fetch is keyed by the qunId argument, and QunUploadPicCallback is handed every
            // argument and the batch id.
            getQunServerTime(qunId, new QunUploadPicCallback(this, batchID, preUploadTaskId, paths, qunId, albumInfo, poi, uploadType, preuploadInfo, floatDesc, isAlbum, uploadKey));
        } else {
            QZLog.warn("QZLog", "succe uploadPic.svrtime--" + serverTime + ",time=" + System.currentTimeMillis() / 1000L);
            uploadQunPics(preUploadTaskId, paths, qunId, albumInfo, poi, uploadType, preuploadInfo, serverTime, batchID, floatDesc, isAlbum, uploadKey);
        }
    }

    public void quoteQunPics(Handler handler, String qunId, BusinessAlbumInfo albumInfo, long serverTime,
            List photoList, String content, String floatDesc) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SNd5NhVlZ3GLx1VPfSFUd0kBsgdjc54oXj33Y4BRkCBTbp2Z/7KWAIx/hHOGlxpthegIOQoHqMT9Lvha+/IInuvzatN2gwDadxseQoaT2ZH3s0ZcQO5+cBs=", 0);
        // An empty or null list does nothing.
        if ((photoList == null) || (photoList.isEmpty())) {
            return;
        }
        // The server time is always fetched first; the serverTime argument travels in
        // QunQuotePicCallback with the rest.
        getQunServerTime(qunId, new QunQuotePicCallback(this, photoList, handler, qunId, albumInfo, serverTime, content, floatDesc));
    }

    /**
     * Tells the observers (event what, 30 for a group album) that photos are being quoted into an
     * album, so a placeholder feed shows them at once; clientKey ties it to the queued task.
     */
    public void reportQuoteUpload(int what, List photos, String qunId, BusinessAlbumInfo albumInfo, String clientKey,
            String uploadTag, Long serverTime) {
        notifyObserversNoSource(what, new Object[] { photos, qunId, albumInfo, clientKey, uploadTag, serverTime });
    }

    public void quotePicsFromQun(Handler handler, String qunId, String fromAlbumId, String toAlbumId,
            ArrayList quoteImages, String content) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SNd5NhVlZ3GLa2sdrlVm/oH33tuQYBteaQbt8rwDtTZmGx5ChpPZkfdUzucGPR3h1uIQYT8+CPpuQvG+4WSmcOqzRlxA7n5wGw==", 0);
        // An empty or null list does nothing.
        if ((quoteImages == null) || (quoteImages.isEmpty())) {
            return;
        }
        // The batch id divided by 1000, as for group uploads.
        long batchID = BatchIDGenerator.nextBatchId() / 1000L;
        // Sequence 22: case 22 only copies ret and msg into the task, so no result or event
        // follows from this service.
        QzoneQuotePicFromQunTask task = new QzoneQuotePicFromQunTask(this.publishQueue, handler, 22, qunId,
                toAlbumId, fromAlbumId, batchID, quoteImages, content);
        // The group id and source album id are kept as task extras.
        task.putExtra("qunid", qunId);
        task.putExtra("albumid", fromAlbumId);
        submitQueueTask(task);
    }

    public void quotePicsFromAio(Handler handler, String sessionKey, String albumId, ArrayList quoteImages,
            String desc, long sendUin, long time) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SNd5NhVlZ3GLa2sdrlVm/oEQ9H8rDLhjq/SF2VODLN9yvfAM1ioGmHZUzucGPR3h1uIQYT8+CPpuQvG+4WSmcOrUXjsG7bfGjvmImRak+Zd1", 0);
        // An empty or null list does nothing.
        if ((quoteImages == null) || (quoteImages.isEmpty())) {
            return;
        }
        long batchID = BatchIDGenerator.nextBatchId() / 1000L;
        // The task hands its first two texts on to the request as its album id and album name.
        QzoneQuotePicFromAIOToQZoneTask task = new QzoneQuotePicFromAIOToQZoneTask(this.publishQueue, handler, 24,
                albumId, sessionKey, batchID, desc, sendUin, time, quoteImages);
        // The session key is stored under "albumid".
        task.putExtra("albumid", sessionKey);
        submitQueueTask(task);
    }

    private void onQuotePicResponse(QZoneTask task) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SP9kte1asXBD0rX4uMOgFkFQb9pFKsCU+Zcg9mK3u/T43sYNeReL6Smfg5NJ11hoeA==", 0);
        if (task != null) {
            // Result 1000052. Its list is set to the answer's url list only when that list is
            // non-empty; otherwise it stays unset.
            QZoneResult result = task.createResult(1000052);
            quote_photo_universal_rsp rsp = (quote_photo_universal_rsp) task.request.rsp;
            if (rsp != null) {
                ArrayList urlList = rsp.url;
                if ((urlList != null) && (urlList.size() > 0)) {
                    result.setList(urlList);
                }
            }
            task.deliverResult(result);
        }
    }

    public void deleteQunPhoto(Handler handler, String ugcKey, String qunId, String albumId, String photoId) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SIfNMsNA3VddzgAK/vwYvUx+PZGy35LhyXtXnBiSJOgwy33qkiZKStuXaKWMCSssBqNJhdh+qOmiRrxQxTYHc+s=", 0);
        QZoneDeleteQunPhotoRequest request = new QZoneDeleteQunPhotoRequest(qunId, albumId, photoId);
        // Sequence 16: case 16 raises event 39 on success and delivers result 999909 with the
        // photos not deleted.
        QZoneTask task = new QZoneTask(request, handler, this, 16);
        task.putExtra("qunid", qunId);
        task.putExtra("albumid", albumId);
        // The single id goes in a one-element list, so case 16 reads the same shape as for
        // deleteQunPhotos.
        ArrayList param = new ArrayList();
        param.add(photoId);
        task.putExtra("photolist", param);
        QZoneBusinessService.getInstance().getProtocolService().sendRequest(task);
        // Sent first, then event 21 shows the photo removed; the third slot is empty text.
        notifyObserversNoSource(21, new Object[] { ugcKey, photoId, "",
                albumId });
    }

    public void deleteQunPhotos(Handler handler, String qunId, String albumId, ArrayList photoIds) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SIfNMsNA3VddEVTNo3aZ+qukj73MuDAIlntXnBiSJOgwy33qkiZKSttlBjcM2Kl6hp67dw86EBZBLsIarWCOlUc=", 0);
        QZoneDeleteQunPhotoRequest request = new QZoneDeleteQunPhotoRequest(qunId, albumId, photoIds);
        QZoneTask task = new QZoneTask(request, handler, this, 16);
        task.putExtra("qunid", qunId);
        task.putExtra("albumid", albumId);
        // No local event here; observers learn of the delete from event 39 once the server
        // succeeds.
        task.putExtra("photolist", photoIds);
        QZoneBusinessService.getInstance().getProtocolService().sendRequest(task);
    }

    public void deleteQunAlbum(Handler handler, String qunId, String albumId) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SIfNMsNA3VddwbInbx85mK2Xca1jMB9W026dmf+ylgCMGjPH2Ci+3JIuwhqtYI6VRw==", 0);
        QZoneDeleteQunAlbumRequest request = new QZoneDeleteQunAlbumRequest(qunId, albumId);
        // Sequence 23: case 23 reads ret and msg, raises event 51 on success and delivers result
        // 999909.
        QZoneTask task = new QZoneTask(request, handler, this, 23);
        task.putExtra("qunid", qunId);
        task.putExtra("albumid", albumId);
        QZoneBusinessService.getInstance().getProtocolService().sendRequest(task);
    }

    public void deleteQunPhotoWithExtra(Handler handler, String ugcKey, String qunId, String albumId, String photoId,
            Map operationMap) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SIfNMsNA3VddsrRyUb4/7l4cT+4p35yL7gfanAZqIuwSy33qkiZKStuXaKWMCSssBkSUgPQy+QGbnivA/P4xVL0=", 0);
        QZoneDeleteQunPhotoRequest request = new QZoneDeleteQunPhotoRequest(qunId, albumId, photoId,
        operationMap);
        // Sequence 19: the photo id is stored under "feedkey" with the ugc key, and case 19 raises
        // event 6 with the ugc key when the delete succeeds.
        QZoneTask task = new QZoneTask(request, handler, this, 19);
        task.putExtra("qunid", qunId);
        task.putExtra("albumid", albumId);
        task.putExtra("feedkey", photoId);
        task.putExtra("ugckey", ugcKey);
        QZoneBusinessService.getInstance().getProtocolService().sendRequest(task);
    }

    public void reportAdvPos(Map extra, int reportPos, int writeReturnCode, int index, s_anti_cheat antiCheat,
            int actionType, int actionExpectation) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SJtu0kZ3kPyGo5vLqIcC/VB6ud+klgojcDKTRlcqDHr1mJohUMf81S/WCdTE4uont3oaA12gNtfe", 0);
        QZLog.info("adv_report", "reportPos = " + reportPos +
                ", writeReturnCode = " + writeReturnCode +
                ", index = " + index +
                ", actionType = " + actionType +
                ", actionExpectation =" + actionExpectation);

        // An action report: not an impression, and no install is known here.
        QZoneAdvReportRequest request = new QZoneAdvReportRequest(extra, reportPos, writeReturnCode, index,
                actionType, actionExpectation, false, false);
        // No handler: case 30 of onTaskResponse only logs the outcome and delivers nothing.
        QZoneTask task = new QZoneTask(request, null, this, 30);
        QZoneBusinessService.getInstance().getProtocolService().sendRequest(task);
    }

    /**
     * Follows (or stops following) the author of a feed from a feed screen: the follow request
     * goes out as followAuthor sends it, and an advertised feed also reports the action
     * (reportActionId) to the ad service with its recommendation cookie.
     */
    /**
     * Reports an operation of the user on a feed (its type, action and sub action, with the
     * operation's values as "key=value") through the click report, sent at once.
     */
    public void reportOperation(int type, long action, int subAction, Map<String, String> data) {
        // Each entry becomes "key=value", e.g. {a: 1} gives "a=1"; the order is the map's
        // iteration order, and a null map sends no values.
        java.util.ArrayList<String> values = new java.util.ArrayList<String>();
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                values.add(entry.getKey() + "=" + entry.getValue());
            }
        }
        com.syteria.network.report.ClickReport.report(String.valueOf(type), String.valueOf(action),
                String.valueOf(subAction), true, values.toArray(new String[values.size()]));
    }

    /**
     * The user gave negative feedback on the recommended feed at this list position: the server
     * is asked to hide it for the user (no handler waits; the list drops the feed by event 38).
     */
    public void sendFeedOperation(int position, com.syteria.proxy.feedcomponent.model.BusinessFeedData feed) {
        // A null feed, or one without common info or user, is ignored.
        if (feed == null || feed.getFeedCommInfo() == null || feed.getUser() == null) {
            return;
        }
        // The current time is sent in seconds.
        com.syteria.detail.business.protocol.QZonehideSingleFeedRequest request =
                new com.syteria.detail.business.protocol.QZonehideSingleFeedRequest(
                        feed.getFeedCommInfo().feedKey, feed.getUser().uin, System.currentTimeMillis() / 1000L);
        // Sequence 35 with no handler; onTaskResponse has no case 35, so nothing is delivered for
        // it.
        QZoneTask task = new QZoneTask(request, null, this, 35);
        task.addParameter("hideFeedsKey", feed.getFeedCommInfo().feedKey);
        task.addParameter("position", Integer.valueOf(position));
        QZoneBusinessService.getInstance().getProtocolService().sendRequest(task);
    }

    public void follow(long uin, boolean isFollow, int reportActionId, Handler handler, String feedKey, int position,
            boolean needAdvReport, Map recommCookie, boolean isInstalled, Object feed, boolean isOriginal) {
        // The follow request goes first. Only for an ad, the report follows with the cookie, the
        // action id, write code 0, the position, action type 21 and expectation 0 for a follow or
        // 1 for an unfollow.
        followAuthor(uin, isFollow, handler, feedKey, position);
        if (needAdvReport) {
            reportAdvPos(recommCookie, reportActionId, 0, position, null, 21, isFollow ? 0 : 1);
        }
    }

    /**
     * Reports a click on an advertised feed as an ad position report: where it was clicked
     * (fromSource), its place, what was tapped and whether the tap installs its app (1). The
     * anti-spam text is only logged; the report has no field for it.
     */
    public void reportAdvClick(Map recommCookie, int fromSource, int writeReturnCode, int position, s_anti_cheat antiCheat,
            int clickTarget, int isClickInstall, boolean isExpected, boolean isInstalled, String antiSpam,
            Object extra) {
        QZLog.info("adv_report", "click antispam=" + antiSpam + " installed=" + isInstalled);
        // The anti-cheat struct reaches reportAdvPos, while isExpected, isInstalled and extra do
        // not.
        reportAdvPos(recommCookie, fromSource, writeReturnCode, position, antiCheat, clickTarget, isClickInstall);
    }

    /** An ad report with no anti-spam text or extra (exposures, privacy changes). */
    public void reportAdvClick(Map recommCookie, int fromSource, int writeReturnCode, int position, s_anti_cheat antiCheat,
            int clickTarget, int isClickInstall, boolean isExpected, boolean isInstalled) {
        // Passes null anti-spam text and null extra to the full form.
        reportAdvClick(recommCookie, fromSource, writeReturnCode, position, antiCheat, clickTarget, isClickInstall,
                isExpected, isInstalled, null, null);
    }

    /**
     * An ad report from the video-recommend list, which also hands a time value and a flag; both
     * are only logged, the position report has no field for them.
     */
    public void reportAdvClick(Map recommCookie, int fromSource, int writeReturnCode, int position, s_anti_cheat antiCheat,
            int clickTarget, int isClickInstall, boolean isExpected, boolean isInstalled, String antiSpam,
            Object extra, long reportValue, boolean reportFlag) {
        QZLog.info("adv_report", "reportValue=" + reportValue + " reportFlag=" + reportFlag);
        reportAdvClick(recommCookie, fromSource, writeReturnCode, position, antiCheat, clickTarget, isClickInstall,
                isExpected, isInstalled, antiSpam, extra);
    }

    public void followAuthor(long uin, boolean isFollow, Handler handler, String feedKey, int position) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SENyxgBZSR3x9iz+DMgu1plGcMJkh0iOqR6aQjbDTdeXBu3yvAO1NmbggQwrp0RKcy7CGq1gjpVH", 0);
        // 1 follows and 0 stops following.
        int action = isFollow ? 1 : 0;
        QZoneRequest request = new QZoneAutherRequest(uin, action);
        // Sequence 31: case 31 hands the answer to onFollowResponse.
        QZoneTask task = new QZoneTask(request, handler, this, 31);
        // Kept for onFollowResponse, which reports the follow of an ad with the feed's position
        // and state.
        task.putExtra("feedkey", feedKey);
        task.putExtra("isFollow", Boolean.valueOf(isFollow));
        task.putExtra("position", Integer.valueOf(position));

        // Queued in the Outbox as a session, like comments and likes.
        QzoneRequestSession session = new QzoneRequestSession(this, task, request.getRequestKey());
        Outbox.getInstance().add(session);
    }

    private void onFollowResponse(QZoneTask task) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SLB62JvxaAMSTI12TtYCfw9VWDBKUeZD2sI68iDMpXWV", 0);
        // Result 1000001; its success is left to the task unless the answer marks a failure below.
        QZoneResult result = task.createResult(1000001);
        mobile_sub_concern_rsp rsp = (mobile_sub_concern_rsp) task.request.rsp;
        boolean isFollow;
        // A missing answer or a non-zero ret marks failure; only a present answer sets the task's
        // error code.
        if (rsp == null || rsp.ret != 0) {
            result.setSuccess(false);
            if (rsp != null) {
                task.errorCode = rsp.ret;
            }
        }
        String feedKey = (String) task.getExtra("feedkey");
        // isFollow and position are unboxed directly, so followAuthor must have stored both.
        isFollow = (Boolean) task.getExtra("isFollow");
        int position = (Integer) task.getExtra("position");
        // The feed is looked up in the active feed cache. Only a found, valid feed is reported to
        // the ad service, with source 13, the task's error code and action type 21.
        BusinessFeedData feedData = QZoneBusinessService.getInstance().getActiveFeedService().findFeedInCache(null, feedKey, false);

        if ((feedData != null) && (feedData.getFeedCommInfo().isValid())) {
            reportAdvPos(feedData.getOperationInfo().recommCookie, 13,
                    task.errorCode, position, null, 21, isFollow ? 0 : 1);
        }

        task.deliverResult(result);
    }

    public void setWidget(int widgetID, Handler handler) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SDm5LwrTxRU7omWSqJ+AMD6qrhfMqHKKXbI3XECCov6i", 0);
        QzoneSetWidgetRequest request = new QzoneSetWidgetRequest(widgetID);
        // Sequence 32: case 32 hands the answer to onSetWidgetResponse, which delivers result
        // 1000031.
        QZoneTask task = new QZoneTask(request, handler, this, 32);
        QzoneRequestSession session = new QzoneRequestSession(this, task, request.getRequestKey());
        Outbox.getInstance().add(session);
    }

    private void onSetWidgetResponse(QZoneTask task) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SFlp56CL60sg0izQznu4vLed3iN45MoMTBJhnLbfBdlQ", 0);
        QZoneResult result = task.createResult(1000031);
        // Success follows task.isSuccess(); on failure the code is logged and the task's message
        // is passed on.
        if (task.isSuccess()) {
            result.setSuccess(true);
        } else {
            QZLog.error("QZLog", "onSetWidgetID failed: " + task.errorCode);
            result.setSuccess(false);
            result.setErrorMessage(task.errorMessage);
        }
        task.deliverResult(result);
    }

    @Override
    public void onTaskResponse(QZoneTask task) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SJJA1YotvAuExEOeVBNmA95c2BLgy6BXgsI68iDMpXWV", 0);
        // result stays null for cases that deliver nothing themselves (6, 7, 13, 14, 15, 22, 30,
        // 33, 34) and for any sequence without a case; 24, 31 and 32 deliver inside their helpers.
        QZoneResult result = null;
        // Stays empty unless a comment answer supplies the server's comment id.
        String commentSubKey = "";
        switch (task.sequence) {
        case 0:
            QZoneAddCommentRequest request = (QZoneAddCommentRequest) task.request;
            operation_addcomment_rsp rsp = (operation_addcomment_rsp) request.rsp;
            // With no answer the task keeps the error fields it already has.
            if (rsp != null) {
                task.errorCode = rsp.ret;
                task.errorMessage = rsp.msg;
                commentSubKey = rsp.commentid;
            }
            String ugcKey = (String) task.getExtra("ugckey");
            String feedKey = (String) task.getExtra("feedkey");
            String uniKey = (String) task.getExtra("uniKey");
            String relativeMsg = (String) task.getExtra("relative_ugckey");
            int position = 0;
            // The position may be absent, as addCommentWithUser stores none; it is then 0.
            if (task.getExtra("position") != null) {
                position = (Integer) task.getExtra("position");
            }
            // Event 8 args: ugcKey, uniKey, success, server comment id, feedKey, position and
            // error code. uniKey lets observers find the placeholder of event 3.
            notifyObserversNoSource(8, new Object[] { ugcKey, uniKey,
                    Boolean.valueOf(task.isSuccess()), commentSubKey, feedKey,
                    Integer.valueOf(position), Integer.valueOf(task.errorCode) });
            if (!TextUtils.isEmpty(relativeMsg)) {
                // The copy under the relative key gets the same answer with a null feed key.
                notifyObserversNoSource(8, new Object[] { relativeMsg, uniKey,
                        Boolean.valueOf(task.isSuccess()), commentSubKey,
                        null, Integer.valueOf(position), Integer.valueOf(task.errorCode) });
            }

            // Result 999905 carries uniKey when the task has extras.
            result = task.createResult(999905);
            if (task.extras != null)
                result.setData(uniKey);
            break;
        case 25:
            // Only the comment id is read from a share album answer; the position and error code
            // are reported as 0.
            sa_add_comment_rsp serverRsp = (sa_add_comment_rsp) task.request.rsp;
            if (serverRsp != null) {
                commentSubKey = serverRsp.commentid;
            }
            String ugcKey2 = (String) task.getExtra("ugckey");
            String feedKey2 = (String) task.getExtra("feedkey");
            String uniKey2 = (String) task.getExtra("uniKey");
            String relativeMsg2 = (String) task.getExtra("relative_ugckey");
            notifyObserversNoSource(8, new Object[] { ugcKey2, uniKey2,
                    Boolean.valueOf(task.isSuccess()), commentSubKey, feedKey2, Integer.valueOf(0), Integer.valueOf(0) });
            if (!TextUtils.isEmpty(relativeMsg2)) {
                notifyObserversNoSource(8, new Object[] { relativeMsg2, uniKey2,
                        Boolean.valueOf(task.isSuccess()), commentSubKey,
                        feedKey2, Integer.valueOf(0), Integer.valueOf(0) });
            }

            result = task.createResult(999905);
            if (task.extras != null)
                result.setData(uniKey2);
            break;
        case 1:
            // Cleared for any like answer, success or not.
            this.likeInProgress = false;
            QZoneLikeRequest likeRequest = (QZoneLikeRequest) task.request;
            if (likeRequest.rsp != null) {
                task.errorCode = ((operation_like_rsp) likeRequest.rsp).ret;
                task.errorMessage = ((operation_like_rsp) likeRequest.rsp).msg;
            }
            result = task.createResult(999906);
            String ugcKey3 = (String) task.getExtra("ugckey");
            String feedKey3 = (String) task.getExtra("feedkey");
            String uniKey3 = (String) task.getExtra("uniKey");
            boolean isLike = ((Boolean) task.getExtra("isLike")).booleanValue();
            int position2 = 0;
            if (task.getExtra("position") != null) {
                position2 = (Integer) task.getExtra("position");
            }
            // The result's data is the state that was asked for, not the state now shown.
            result.setData(Boolean.valueOf(isLike));

            // On failure event 5 flips the feed back to !isLike, undoing the event 5 raised when
            // the like was sent.
            if (!result.isSuccess()) {
                notifyObserversNoSource(5, new Object[] { ugcKey3, Boolean.valueOf(!isLike), uniKey3, feedKey3 });
            }
            // Event 50 follows every answer with the state, position and error code.
            notifyObserversNoSource(50, new Object[] { ugcKey3, Boolean.valueOf(isLike), uniKey3,
                    feedKey3, Integer.valueOf(position2), Integer.valueOf(task.errorCode) });
            break;
        case 2:
            QZoneForwardRequest request2 = (QZoneForwardRequest) task.request;
            String newID = "";
            if (request2.rsp != null) {
                task.errorCode = ((operation_forward_rsp) request2.rsp).ret;
                task.errorMessage = ((operation_forward_rsp) request2.rsp).msg;
                newID = ((operation_forward_rsp) request2.rsp).newid;
            }
            result = task.createResult(999908);
            // The result code is the forward type stored at send time (2 for shares), not the
            // server's ret.
            result.setResultCode((Integer) task.getExtra("forwardType"));
            // A non-empty new id means the forward was made, so the request's draft under its
            // cache key is dropped.
            if (!TextUtils.isEmpty(newID)) {
                BusinessContentCacheDataHelper.removeCacheByKey(task.request.getCacheKey());
            }
            break;
        case 3:
            String replyId = null;
            if (task.request.rsp != null) {
                operation_addreply_rsp repRsp = (operation_addreply_rsp) task.request.rsp;
                task.errorCode = repRsp.ret;
                task.errorMessage = repRsp.msg;
                replyId = repRsp.replyid;
            }
            String ugcKey4 = (String) task.getExtra("ugckey");
            String feedKey4 = (String) task.getExtra("feedkey");
            String uniKey4 = (String) task.getExtra("uniKey");
            String comment_id = (String) task.getExtra("comment_id");
            // Event 24 args: ugcKey, uniKey, success, the comment's key, feedKey and the server's
            // reply id (null when there is no answer).
            notifyObserversNoSource(24, new Object[] { ugcKey4, uniKey4,
                    Boolean.valueOf(task.isSuccess()), comment_id, feedKey4, replyId });
            result = task.createResult(999907);
            break;
        case 18:
            String replyId1 = null;
            // Only the reply id is read from a group answer; the error code stays as the task has
            // it.
            if (task.request.rsp != null) {
                replyId1 = ((qun_add_reply_rsp) task.request.rsp).replyid;
            }
            String ugcKey5 = (String) task.getExtra("ugckey");
            String feedKey5 = (String) task.getExtra("feedkey");
            String uniKey5 = (String) task.getExtra("uniKey");
            String comment_id2 = (String) task.getExtra("comment_id");
            notifyObserversNoSource(24, new Object[] { ugcKey5, uniKey5,
                    Boolean.valueOf(task.isSuccess()), comment_id2, feedKey5,
                    replyId1 });
            result = task.createResult(999907);
            break;
        case 26:
            String replyId2 = null;
            // The share album answer is read the same way as the group one.
            if (task.request.rsp != null) {
                replyId2 = ((sa_add_reply_rsp) task.request.rsp).replyid;
            }
            String ugcKey6 = (String) task.getExtra("ugckey");
            String feedKey6 = (String) task.getExtra("feedkey");
            String uniKey6 = (String) task.getExtra("uniKey");
            String comment_id3 = (String) task.getExtra("comment_id");
            notifyObserversNoSource(24, new Object[] { ugcKey6, uniKey6,
                    Boolean.valueOf(task.isSuccess()), comment_id3, feedKey6,
                    replyId2 });
            result = task.createResult(999907);
            break;
        case 4:
            if (task.request.rsp != null) {
                task.errorCode = ((operation_delugc_rsp) task.request.rsp).ret;
                task.errorMessage = ((operation_delugc_rsp) task.request.rsp).msg;
            }
            // Event 22 only for a successful photo delete; extras must hold "deleteType", as
            // deleteDetail sets it.
            if ((task.errorCode == 0) && (task.extras.get("deleteType").equals("delete_photo"))) {
                notifyObserversNoSource(22, new Object[0]);
            }
            result = task.createResult(999909);
            break;
        case 8:
            if (task.request.rsp != null) {
                task.errorCode = ((operation_delugc_rsp) task.request.rsp).ret;
                task.errorMessage = ((operation_delugc_rsp) task.request.rsp).msg;
            }
            // A deleted message is posted to the event center as event 23 with the feed key
            // deleteMessage stored.
            if (task.isSuccess()) {
                com.syteria.common.event.EventCenter.getInstance().post("WriteOperation", 23,
                        new Object[] { task.getExtra(KEY_FEED) });
            }
            result = task.createResult(999978);
            break;
        case 5:
            // The UUID set by publishMessage, which event 30 carried.
            String mTaskID = task != null ? task.extraString : "";
            String tid = "";
            if (task.request.rsp != null) {
                operation_publishmessage_rsp publishRsp = (operation_publishmessage_rsp) task.request.rsp;
                task.errorCode = publishRsp.ret;
                task.errorMessage = publishRsp.msg;
                tid = publishRsp.tid;
            }
            result = task.createResult(999904);
            // Event 31 pairs that UUID with the server's tid and the result itself.
            notifyObserversNoSource(31, new Object[] { mTaskID, tid, result });
            break;
        case 6:
            // The cast assumes every sequence 6 task is a QZoneUploadShuoShuoTask, as both
            // publishMood forms make. Its local url map gives, per picture key, the path or url
            // used in place of the server's.
            BusinessFeedData feed = buildBusinessFeed(task,
                    (HashMap) ((QZoneUploadShuoShuoTask) task).getLocalUrlMap());
            // Without a usable feed from the server no event 2 is raised, and the placeholder
            // stays.
            if (feed == null) {
                break;
            }
            if ((task instanceof QZoneUploadShuoShuoTask)) {
                LbsDataV2.PoiInfo poiInfo = ((QZoneUploadShuoShuoTask) task).getPoiInfo();
                // The place the user chose overrides the server's: poiName, or the address when
                // poiName is empty.
                if (poiInfo != null) {
                    if (!TextUtils.isEmpty(poiInfo.poiName))
                        feed.getLbsInfo().location = poiInfo.poiName;
                    else
                        feed.getLbsInfo().location = poiInfo.address;
                }
            }
            String uid = task != null ? task.extraString : "";
            // Event 2 args: the client key of event 1 and the built feed.
            notifyObserversNoSource(2, new Object[] { uid, feed });
            break;
        case 7:
            // feed2 may be null; it is still sent as event 10 under the task's extraString.
            BusinessFeedData feed2 = buildBusinessFeed(task, (HashMap) ((QZoneUploadPicTask) task).getFileUrlMap());

            String uid2 = task != null ? task.extraString : "";
            notifyObserversNoSource(10, new Object[] { uid2, feed2 });
            break;
        case 10:
            // Comment deletes answer with iRet and strErrMsg instead of ret and msg.
            if (task.request.rsp != null) {
                task.errorCode = ((operation_delcomment_rsp) task.request.rsp).iRet;
                task.errorMessage = ((operation_delcomment_rsp) task.request.rsp).strErrMsg;
            }

            result = task.createResult(999978);
            break;
        case 11:
            if (task.request.rsp != null) {
                task.errorCode = ((operation_delreply_rsp) task.request.rsp).iRet;
                task.errorMessage = ((operation_delreply_rsp) task.request.rsp).strErrMsg;
            }

            result = task.createResult(999978);
            break;
        case 14:
            // No url map for a seal; the feed, possibly null, goes out as event 37 under the
            // seal's client key.
            BusinessFeedData feed3 = buildBusinessFeed(task, null);
            String uid3 = task != null ? task.extraString : "";
            notifyObserversNoSource(37, new Object[] { uid3, feed3 });
            break;
        case 12:
            qun_add_comment_rsp serverRsp2 = (qun_add_comment_rsp) task.request.rsp;
            if (serverRsp2 != null) {
                // Only the comment id is read from a group comment answer; the position and error
                // code are reported as 0.
                commentSubKey = serverRsp2.commentid;
            }
            String ugcKey8 = (String) task.getExtra("ugckey");
            String feedKey8 = (String) task.getExtra("feedkey");
            String uniKey8 = (String) task.getExtra("uniKey");
            String relativeMsg8 = (String) task.getExtra("relative_ugckey");
            notifyObserversNoSource(8, new Object[] { ugcKey8, uniKey8,
                    Boolean.valueOf(task.isSuccess()), commentSubKey, feedKey8, Integer.valueOf(0), Integer.valueOf(0) });
            if (!TextUtils.isEmpty(relativeMsg8)) {
                notifyObserversNoSource(8, new Object[] { relativeMsg8, uniKey8,
                        Boolean.valueOf(task.isSuccess()), commentSubKey,
                        feedKey8, Integer.valueOf(0), Integer.valueOf(0) });
            }

            result = task.createResult(999905);
            if (task.extras != null)
                result.setData(uniKey8);
            break;
        case 16:
            qun_del_photo_rsp serverRsp3 = null;
            if (task.request.rsp != null) {
                serverRsp3 = (qun_del_photo_rsp) task.request.rsp;
            }
            String qunId = (String) task.getExtra("qunid");
            String albumId = (String) task.getExtra("albumid");
            ArrayList photoIds = (ArrayList) task.getExtra("photolist");
            // Event 39 only on success, with the group, the album and the ids that were asked for.
            if (task.isSuccess()) {
                notifyObserversNoSource(39, new Object[] { qunId, albumId, photoIds });
            }
            // The result's list names the photos not deleted: the server's failed list when there
            // is an answer, else every id asked for. E.g. no answer for ids [a, b] gives [a, b];
            // an answer with an empty failed list gives [].
            ArrayList<String> failPhotoList = new ArrayList();
            if (serverRsp3 != null) {
                ArrayList photos = serverRsp3.failed_photo_list;
                if ((photos != null) && (photos.size() > 0))
                    failPhotoList.addAll(photos);
            }
            else if (photoIds != null)
                failPhotoList.addAll(photoIds);

            result = task.createResult(999909);
            result.setList(failPhotoList);
            break;
        case 19:
            qun_del_photo_rsp serverRsp4 = null;
            if (task.request.rsp != null) {
                serverRsp4 = (qun_del_photo_rsp) task.request.rsp;
            }
            result = task.createResult(999909);
            Object deletedUgcKey = task.getExtra("ugckey");
            // Event 6 only when the delete succeeded and a ugc key was stored.
            if ((deletedUgcKey instanceof String) && (result.isSuccess())) {
                notifyObserversNoSource(6, new Object[] { deletedUgcKey, "" });
            }

            break;
        case 22:
            qzone_quote_photo_from_qun_rsp quotePhotoRsp = null;
            // Only the error fields are filled; no result or event follows for a group quote.
            if (task.request.rsp != null) {
                quotePhotoRsp = (qzone_quote_photo_from_qun_rsp) task.request.rsp;
                task.errorCode = quotePhotoRsp.ret;
                task.errorMessage = quotePhotoRsp.msg;
            }
            break;
        case 20:
            // Group comment deletes answer with iRet and strErrMsg; result 1000025.
            if (task.request.rsp != null) {
                task.errorCode = ((qun_del_comment_rsp) task.request.rsp).iRet;
                task.errorMessage = ((qun_del_comment_rsp) task.request.rsp).strErrMsg;
            }

            result = task.createResult(1000025);
            break;
        case 21:
            // Group reply deletes answer the same way; result 1000025.
            if (task.request.rsp != null) {
                task.errorCode = ((qun_del_reply_rsp) task.request.rsp).iRet;
                task.errorMessage = ((qun_del_reply_rsp) task.request.rsp).strErrMsg;
            }

            result = task.createResult(1000025);
            break;
        case 23:
            qun_del_album_rsp serverRsp5 = null;
            if (task.request.rsp != null) {
                serverRsp5 = (qun_del_album_rsp) task.request.rsp;
                task.errorCode = serverRsp5.ret;
                task.errorMessage = serverRsp5.msg;
            }
            String qunId2 = (String) task.getExtra("qunid");
            String albumId2 = (String) task.getExtra("albumid");
            // Event 51 only on success, with the group and album ids stored by deleteQunAlbum.
            if (task.isSuccess()) {
                notifyObserversNoSource(51, new Object[] { qunId2, albumId2 });
            }
            result = task.createResult(999909);
            break;
        case 24:
            onQuotePicResponse(task);
            break;
        case 13:
            // Group photo answer: event 34 carries the group id, album id, client key and feed.
            QZoneQunUploadPicTask uploadTask = (QZoneQunUploadPicTask) task;
            BusinessFeedData feed4 = buildBusinessFeed(task,
                    (HashMap) uploadTask.getLocalUrlMap());
            String uid4 = task != null ? task.extraString : "";
            notifyObserversNoSource(34, new Object[] { uploadTask.getQunId(),
                    uploadTask.getAlbumId(), uid4, feed4 });
            break;
        case 34:
            QZoneShareAlbumUploadTask uploadTask2 = (QZoneShareAlbumUploadTask) task;
            // Built with 4099 as the hasNext value, where every other caller gets 4097.
            BusinessFeedData feed5 = buildBusinessFeed(task,
                    (HashMap) uploadTask2.getUploadedUrlMap(), 4099);
            String uid5 = task != null ? task.extraString : "";
            // A share album belongs to no group: the group-id slot stays empty.
            notifyObserversNoSource(53, new Object[] { null,
                    uploadTask2.getAlbumId(), uid5, feed5 });
            break;
        case 15:
            String qunId3 = (String) task.getExtra("qunid");
            String albumId3 = (String) task.getExtra("albumid");
            BusinessFeedData feed6 = buildBusinessFeed(task,
                    (HashMap) ((QzoneQuoteQunPicTask) task).buildPicMap());
            String uid6 = task != null ? task.extraString : "";
            // Event 38 only on success; the picture map comes from the task's buildPicMap.
            if (task.isSuccess()) {
                notifyObserversNoSource(38, new Object[] { qunId3, albumId3, uid6, feed6 });
            }
            break;
        case 30:
            mobile_adv_report_rsp advRsp = null;
            // The report's outcome is only logged; no result is delivered.
            if (task.request.rsp != null) {
                advRsp = (mobile_adv_report_rsp) task.request.rsp;
                if (advRsp.ret_code != 0)
                    QZLog.error("adv_report", "report failed: code = " + advRsp.ret_code + ", msg = " + advRsp.error_msg);
                else
                    QZLog.info("adv_report", "report succeed!");
            }
            else {
                QZLog.error("adv_report", "report failed: rsp is NULL!");
            }
            break;
        case 31:
            onFollowResponse(task);
            break;
        case 32:
            onSetWidgetResponse(task);
            break;
        case 33:
            break;
        case 36:
            // Result 1000075, successful only when the task succeeded and the answer is a
            // mobile_detail_actshuoshuo_rsp.
            result = task.createResult(1000075);
            com.qq.taf.jce.JceStruct actRsp = task.request != null ? task.request.rsp : null;
            result.setSuccess(task.isSuccess() && actRsp instanceof NS_MOBILE_FEEDS.mobile_detail_actshuoshuo_rsp);
            result.setErrorMessage(task.errorMessage);
            if (actRsp instanceof NS_MOBILE_FEEDS.mobile_detail_actshuoshuo_rsp) {
                result.setData(actRsp);
            }
            break;
        case 17:
            // A cover answer: the url map is passed on only on success and when it holds a high-
            // or low-resolution cover url.
            result = task.createResult(1000011);
            result.setSuccess(task.isSuccess());
            result.setErrorMessage(task.errorMessage);
            if ((task.isSuccess()) && (task.request.rsp != null) && ((task.request.rsp instanceof mobile_sub_set_cover_rsp))) {
                Map urls = ((mobile_sub_set_cover_rsp) task.request.rsp).MulRelsotionUrl;
                if ((urls != null) && ((!TextUtils.isEmpty((CharSequence) urls.get("HigeResolutionCover"))) || (!TextUtils.isEmpty((CharSequence) urls.get("LowResolutionCover")))))
                    result.setMap(urls);
            }
            break;
        }

        // Cases that built a result hand it to deliverResult here, once.
        if (result != null)
            task.deliverResult(result);
    }

    private BusinessFeedData buildBusinessFeed(QZoneTask task, HashMap newUrlMap) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SGgrBu/xALYT1IhuNZNc8KY74haj9TOR+L0404cf/bPrps98OthK0RM=", 0);
        // 4097 is the hasNext value for every caller except the share album upload.
        return buildBusinessFeed(task, newUrlMap, 4097);
    }

    private BusinessFeedData buildBusinessFeed(QZoneTask task, HashMap newUrlMap, int hasNext) {
        BusinessFeedData feed = null;
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SGgrBu/xALYT1IhuNZNc8KY74haj9TOR+L0404cf/bPrxDDEkz0J44s3pPQlANlvQw==", 0);
        // The server's fake feed is looked for only in the task's uniAttribute under
        // "fakeSingleFeed"; without it the result is null.
        if ((task != null) && (task.uniAttribute != null) && (task.uniAttribute.containsKey("fakeSingleFeed"))) {
            single_feed singleFeed = (single_feed) task.uniAttribute.get("fakeSingleFeed");
            if (singleFeed == null) {
                QZLog.error("QZLog", "QzoneWriteOperation.getServerFakeFeedFail.singleFeed null");
            } else {
                feed = BusinessFeedData.createFrom(singleFeed.singlefeed, hasNext, false, false);
                // Only a feed by the logged-in user is kept; another author's feed yields null.
                if (feed.getUser().uin == LoginData.getInstance().getUin()) {
                    // The local state is reset and the nick set to the login's nick name, with the
                    // given default when none is known.
                    feed.getLocalInfo().reset();
                    feed.getUser().nickName = LoginData.getInstance().getNickName("\u6211");
                    // Without a url map or pictures the feed is kept as the server sent it.
                    if ((newUrlMap != null) && (feed.getPictureInfo() != null) && (feed.getPictureInfo().pictures != null))
                        for (int i = 0; i < feed.getPictureInfo().pictures.size(); i++) {
                            String oldUrl;
                            String newUrl;
                            String newUrl3;
                            PictureItem pic = (PictureItem) feed.getPictureInfo().pictures.get(i);
                            // A picture without a key gets one from its thumbnail url, so it can
                            // be matched with the map.
                            if (TextUtils.isEmpty(pic.picKey)) {
                                pic.picKey = FeedDataCalculateHelper.generateClientKey(pic.thumbImage.url);
                            }
                            if (newUrlMap.containsKey(pic.picKey)) {
                                newUrl3 = (String) newUrlMap.get(pic.picKey);
                                if (!TextUtils.isEmpty(newUrl3)) {
                                    BitmapFactory.Options newBounds = null;
                                    // A local file is measured with decodeImageBounds, so the
                                    // sizes match the image on disk; a network url keeps the
                                    // server's sizes.
                                    if (!URLUtil.isNetworkUrl(newUrl3)) {
                                        newBounds = ImageUtil.decodeImageBounds(newUrl3);
                                    }
                                    oldUrl = pic.largeImage.url;
                                    // Large and thumb images both point to the new url, and the
                                    // thumb's scale resets to 0.
                                    pic.largeImage.url = newUrl3;
                                    pic.thumbImage.url = newUrl3;
                                    if (newBounds != null) {
                                        pic.largeImage.width = newBounds.outWidth;
                                        pic.largeImage.height = newBounds.outHeight;
                                        pic.thumbImage.width = newBounds.outWidth;
                                        pic.thumbImage.height = newBounds.outHeight;
                                    }
                                    pic.thumbImage.scaleX = 0.0F;
                                    pic.thumbImage.scaleY = 0.0F;
                                }
                                else {
                                    oldUrl = null;
                                }
                            }
                            else {
                                newUrl3 = null;
                                oldUrl = null;
                            }

                            // For a local path that exists, a thumbnail load runs on the thread
                            // pool. For mood, album and group uploads (sequences 6, 7 and 13) the
                            // cached file path of the old url goes along; for the others it is
                            // null.
                            if ((!TextUtils.isEmpty(newUrl3)) && (!URLUtil.isNetworkUrl(newUrl3))) {
                                newUrl = ImageLoader.normalizeSource(newUrl3);
                                if (com.syteria.util.image.ImageInfo.isExistingFile(newUrl)) {
                                    String cachePath = null;
                                    switch (task.sequence) {
                                    case 6:
                                    case 7:
                                    case 13:
                                        cachePath = CacheManager.getCachedImagePath(BaseApplication.getContext(), oldUrl);
                                        break;
                                    }
                                    ThreadPool.getInstance().execute(new ThumbnailLoadRunnable(this, newUrl, cachePath));
                                }
                            }
                        }
                }
                else
                    feed = null;
            }
        } else {
            QZLog.error("QZLog", "getServerFakeFeed Fail");
        }

        return feed;
    }

    public void deleteTask(QZoneQueueTask task) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SKiEVHxcKDFZn9HumaAMBP76AQM4ddi0RJ3Y0K088EF6", 0);
        // Only a task the queue really removed is announced: event 17 to observers and message 17
        // to every handler.
        if (this.publishQueue.removeTask(task)) {
            notifyObserversNoSource(17, new Object[] { task });
            if (this.handlers != null)
                for (int i = 0; i < this.handlers.size(); i++) {
                    Handler target = (Handler) this.handlers.get(i);
                    target.sendMessage(target.obtainMessage(17, task));
                }
        }
    }

    public void cancelTask(QZoneQueueTask task) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SOu5zV4GZA3mH+RsPksxiitiZCXyy9vUS8I68iDMpXWV", 0);
        // Removes without any event or handler message, unlike deleteTask.
        this.publishQueue.removeTask(task);
    }

    public void retryTask(QZoneQueueTask task) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SCLpGER6lWGNn9HumaAMBP76AQM4ddi0RJ3Y0K088EF6", 0);
        this.publishQueue.resumeTask(task);
    }

    public int getQueueSize() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SFKzkuALvupV3lmZzKZHtqmeK8D8/jFUvQ==", 0);
        return this.publishQueue.getTaskCount();
    }

    public int countQunTasks(String qunId) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SH+H3sye2v8n/7AI8zVhQ+XsnhG1Vc6ylC96X6AwMl6N", 0);
        return this.publishQueue.countQunUploads(qunId);
    }

    public QZoneQueueTask getTask(int index) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SFKzkuALvupVhNpPbeckrbU=", 0);
        return this.publishQueue.getTask(index);
    }

    public void addHandler(Handler handler) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SMh4rUaAQVcB0m0pDKbB6s9QpFOjBlMz+A==", 0);
        // A handler already in the list is not added again, so it gets each message once.
        if (!this.handlers.contains(handler))
            this.handlers.add(handler);
    }

    public void removeHandler(Handler handler) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SKiEVHxcKDFZw7V8eGprHk4cT+4p35yL7p4rwPz+MVS9", 0);
        if (this.handlers.contains(handler))
            this.handlers.remove(handler);
    }

    private void persistQueueState() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SE6pqtAUW1cJ52NfY5y7Rj9+LmHmnu2SOK6krhfb3+6M", 0);
        List queue = getTasks();
        if (queue != null) {
            // The compare code is the task count followed by each task's state string, e.g. two
            // tasks in states "a" and "b" give "2_a_b". A task with a null state string still
            // counts but adds nothing.
            StringBuilder sb = new StringBuilder();
            sb.append(queue.size());
            for (QZoneQueueTask task : (List<QZoneQueueTask>) queue) {
                if ((task != null) && (task.getStateString() != null)) {
                    sb.append("_").append(task.getStateString());
                }
            }

            // Compared with the code saved for the current uin. An equal code, or a business
            // service not yet initialized, ends here without saving or rescheduling.
            String oldone = LocalConfig.getString("key_publish_box_compare_code", "", LoginData.getInstance().getUin());
            if ((sb.toString().equals(oldone)) || (!QZoneBusinessService.getInstance().isInitialized()))
                return;
            QZLog.warn("PublicQueue", "persistencePublishQueue newcomparecode:" + sb.toString() +
                    " result:" + sb.toString().equals(oldone));
            // Only a changed queue is saved and the run rescheduled, so repeated notices of the
            // same state do not post the runnable again.
            LocalConfig.putString4Uin("key_publish_box_compare_code", sb.toString(), LoginData.getInstance().getUin());
            reschedulePublishQueue();
        }
    }

    @Override
    public void onQueueChanged() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SPHbFpnjEbpsa0cracNwlz1uDyV8hzy2Yg==", 0);
        if (this.handlers != null) {
            // Each handler gets 999933 without an object; then the compare code is refreshed.
            for (int i = 0; i < this.handlers.size(); i++) {
                ((Handler) this.handlers.get(i)).sendEmptyMessage(999933);
            }
        }
        persistQueueState();
    }

    public void onQueueKeyChanged(String qun) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SPHbFpnjEbpsa0cracNwlz2K+bvS0HPCQ54rwPz+MVS9", 0);
        if (this.handlers != null) {
            // The same 999933 message, here with the group key as its object.
            for (int i = 0; i < this.handlers.size(); i++) {
                Handler target = (Handler) this.handlers.get(i);
                target.sendMessage(target.obtainMessage(999933, qun));
            }
        }
        persistQueueState();
    }

    @Override
    public void onTaskStateChanged(QZoneQueueTask task) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SJJA1YotvAuERIjzBfIPvqzx3jb/n8oglXO28ppAXQHaSaZcr4IJC+wuwhqtYI6VRw==", 0);
        // Each handler gets 999973 with the task; state changes are not saved here.
        if (this.handlers != null)
            for (int i = 0; i < this.handlers.size(); i++) {
                Handler target = (Handler) this.handlers.get(i);
                target.sendMessage(target.obtainMessage(999973, task));
            }
    }

    public void reschedulePublishQueue() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SE6pqtAUW1cJqpIpMiL+r1ouwhqtYI6VRw==", 0);
        // The pending runnable is removed before the post, so at most one run waits at any time;
        // several calls in a row collapse into one run.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").removeCallbacks(getPublishRunnable());
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(getPublishRunnable());
    }

    private Runnable getPublishRunnable() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SDW/3WVuiFejDoNJdkNpu9K4c6QYgZ9S64sfEeObrNiT", 0);
        // Created under the lock the first time; later calls return the same instance, which
        // removeCallbacks relies on.
        synchronized (this.runnableLock) {
            if (this.publishRunnable == null) {
                this.publishRunnable = new PublishQueueRunnable(this);
            }
        }
        return this.publishRunnable;
    }

    public void scheduleDelayedRefresh() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SMYLoH/hlEy37lgKUWWWQgs=", 0);
        // A new runnable on every call, so calls within the 2000 ms are not merged.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").postDelayed(new DelayedRefreshRunnable(this), 2000L);
    }

    public List getTasks() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SFKzkuALvupVekBXY+D7h1UuwhqtYI6VRw==", 0);
        return this.publishQueue.getTaskList();
    }

    public boolean hasQunUploadTask(String sessionKey) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SAwoi+jTTgVMRN8wkSqvz76DuPchqQdU4bF8A61VAVPB", 0);
        boolean result = false;
        List queue = getTasks();
        // Matches only group photo tasks whose extraString equals the key; such tasks need a
        // non-null extraString.
        for (QZoneQueueTask task : (List<QZoneQueueTask>) queue) {
            if (((task instanceof QZoneQunUploadPicTask)) &&
                    (((QZoneQunUploadPicTask) task).extraString.equals(sessionKey))) {
                result = true;
                break;
            }
        }
        return result;
    }

    public int getQunUploadProgress(String sessionKey) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SI+HtqgEhGQjqAxGzcU/Cfk7RAungZ3WZvNtE5R6UW3SRrxQxTYHc+s=", 0);
        // 100 is returned when nothing is known: no queue, or no batch information.
        int result = 100;
        List queue = getTasks();
        if (queue == null) {
            return result;
        }
        int progressSum = 0;
        int sucessCount = 0;
        int totalCount = 0;
        int failCount = 0;
        for (QZoneQueueTask task : (List<QZoneQueueTask>) queue) {
            if ((task instanceof QZoneQunUploadPicTask)) {
                QZoneQunUploadPicTask qunTask = (QZoneQunUploadPicTask) task;
                if (qunTask.extraString.equals(sessionKey)) {
                    QZoneQueueTaskInfo taskInfo = qunTask.getTaskInfo();
                    // Batch counts come from the static map by the task's batch id; with several
                    // matching tasks the last one's batch wins.
                    QZoneQunUploadPicTask.UploadInfo info = (QZoneQunUploadPicTask.UploadInfo) QZoneQunUploadPicTask.uploadInfoMap.get(qunTask.batchId);
                    if (info != null) {
                        sucessCount = info.successCount;
                        totalCount = info.maxCount;
                    }
                    // Tasks in state 2 are counted as failed.
                    if (task.state == 2) {
                        failCount++;
                    }
                    progressSum += taskInfo.progress;
                    QZLog.info("UploadPhoto", "progress: " + progressSum + " sucessCount: " + sucessCount + " total: " + totalCount);
                }
            }
        }
        // Failures are capped at the photos not yet done, e.g. a total of 5 with 3 done allows at
        // most 2.
        failCount = Math.min(failCount, totalCount - sucessCount);
        if (totalCount == 0) {
            return result;
        }
        // The unfinished tasks' progress spread over the whole batch plus the share done, e.g.
        // total 4, 2 done and a progress sum of 50 give (50/400 + 2/4) × 100 = 62.5, cut to 62.
        result = (int) (((float) progressSum / (totalCount * 100) + (float) sucessCount / totalCount) * 100.0D);
        QZLog.info("UploadPhoto", "final progress: " + progressSum + " sucessCount: " + sucessCount + " failCount:" + failCount + " total: " + totalCount + " result: " + result);
        // When every photo failed, -1 signals the failure instead of a percent.
        if (failCount >= totalCount) {
            result = -1;
        }

        return result;
    }

    public void refreshPublishQueue() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SOsXaOo0CO80GeUDPyK5BHg=", 0);
        // An empty queue is not refreshed.
        if (this.publishQueue.getTaskCount() > 0)
            this.publishQueue.refresh();
    }

    public QZonePublishQueue getPublishQueue() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SI+HtqgEhGQj9lWe/dpqKwA=", 0);
        return this.publishQueue;
    }

    public void resetPublishQueue() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SLImXCOT8C/VchifdKNDLQjMUbHKrspFDQ==", 0);
        // Empties the list without saving it; onLogout saves first.
        this.publishQueue.resetTaskList();
    }

    /** Whether the publish queue still holds the task of this client key. */
    public boolean containsTask(String clientKey) {
        return this.publishQueue.getTaskByClientKey(clientKey) != null;
    }

    /**
     * Upload state of the task of this client key, for the remote publish client: -1 when the
     * queue holds no such task or it failed, 100 when it is done, else its percent uploaded.
     */
    public int queryState(String clientKey) {
        QZoneQueueTask task = this.publishQueue.getTaskByClientKey(clientKey);
        if (task == null || task.state == QZoneQueueTask.STATE_FAILED) {
            return -1;
        }
        if (task.isCompleted()) {
            return 100;
        }
        // With no size known yet the task reports 0.
        if (task.totalSize <= 0L) {
            return 0;
        }
        // Capped at 99 until the task completes, e.g. 950 of 1000 bytes give 95, and 1000 of 1000
        // give 99 while the task is not completed.
        return (int) Math.min(99L, task.recvDataSize * 100L / task.totalSize);
    }

    public boolean isPublishRunning() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SG6zhFOHfqQLI0KF5ENVjifll3D7MrBTgg==", 0);
        return this.publishQueue.isRunning();
    }

    /**
     * Uploads pictures into a qun album for a web page of the host (the web plug-in): the qun
     * upload with the caller's upload key; uploadSource tells where the upload started and is
     * only logged.
     */
    public void uploadPhotos(int preUploadTaskId, List paths, String qunId, BusinessAlbumInfo albumInfo,
            LbsData.QzonePoiInfo poi, int uploadType, QZonePreUploadInfo preuploadInfo, String floatDesc,
            String uploadKey, int uploadSource) {
        QZLog.info(LOG_TAG, "uploadPhotos source=" + uploadSource + " count=" + (paths == null ? 0 : paths.size()));
        // The group photo form (isAlbum false), so a group id is required.
        uploadQunPicsBase(preUploadTaskId, paths, qunId, albumInfo, poi, uploadType, preuploadInfo, floatDesc,
                uploadKey);
    }

    public void uploadQunPicsBase(int preUploadTaskId, List paths, String qunId, BusinessAlbumInfo albumInfo,
            LbsData.QzonePoiInfo poi, int uploadType, QZonePreUploadInfo preuploadInfo, String floatDesc,
            String uploadKey) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRySQerCleg55y7NJGvQr9r2jN2yrjdhe9SGUw5RWwS3BmCbGXU/TTZu/P0Rqtwsz67QfanAZqIuwS0zWMCg5qQuxNH5l8PB4/+VsB2aQqqeaXPqMITQ8RcYjlOY5Ry5fYB/qLN5iTQxfwlQlAVwb2U5ajSYXYfqjpoka8UMU2B3Pr", 0);
        // isAlbum false with the caller's upload key, so a group id must be given and the
        // placeholder is event 33.
        uploadQunPicsInternal(preUploadTaskId, paths, qunId, albumInfo, poi, uploadType,
        preuploadInfo, floatDesc, uploadKey, false);
    }

    /**
     * Inputs of a comment write, as the feed screens fill them: the feed (its app, ugc key, feed
     * key, cell and owner), the text and pictures, the draft key (cacheKey), a fresh request id
     * that names the comment until the server's id arrives, and whether it is private.
     */
    public static class CommentParams
    {
      public int appId;
      public String ugcKey;
      public String feedKey;
      /**
       * Preferred over feedKey by comment(handler, params).
       */
      public String feedsKey;
      public String cellId;
      /**
       * 0 means unset; comment() then uses uin.
       */
      public long ownerUin;
      public String content;
      /** Key of the draft of this comment; the draft is dropped once it is sent. */
      public String cacheKey;
      /**
       * Sent as the comment's uniKey, which events 3 and 8 carry.
       */
      public String requestId;
      public String clientKey;
      /**
       * Sends the comment as type 1.
       */
      public boolean isPrivate;
      public boolean isTodayInHistory;
      /** Text of the expression tips shown with the comment. */
      public String extInfo;
      public Object extra;
      public Map busiParam;
      /** Local paths of the pictures sent with the comment. */
      public ArrayList imageList;
      public int replyType;
      public String replyId;
      /** The request the comment is written from (the detail page's "getdetail"). */
      public String type;
      public int syncFlag;
      /** The entry the comment is written from (1: a feed list). */
      public int source;
      /** The page the comment is written from, for the reports. */
      public String refer;
      /** The owner's uin as the picture viewer passes it (used when ownerUin is not set). */
      public long uin;
      /** Id of the picture or album the comment belongs to, and whether it asks for a verify code. */
      public String srcId;
      public int isVerify;
      /** The picture commented on (of the picture viewer's model). */
      public com.syteria.proxy.feedcomponent.model.PictureItem pictureItem;
      /** The group's ugc key when the feed is a group album's. */
      public String qunUgcKey;

      public CommentParams()
      {
        // dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
          MobileQQ.class.getName();
        }
      }
    }

    /**
     * Inputs of a like or unlike write, as the feed screens fill them: the feed's ugc key and the
     * current and original like keys, the new state, the feed's app and business parameters, its
     * place in the list (-1: none) and the page it comes from.
     */
    public static class LikeParams
    {
      public String ugcKey;
      public String feedKey;
      /**
       * Sent as the like's target key.
       */
      public String curLikeKey;
      /**
       * Sent as the unique key, which also names the like in events 5 and 50.
       */
      public String orgLikeKey;
      public boolean isLike;
      public int appId;
      public Map busiParam;
      /**
       * Passed as the position; -1 when the like is not from a list position.
       */
      public int feedIndex = -1;
      public boolean isTodayInHistory;
      public String refer;
      /** Kind of the liked feed for the reports (-1: a normal feed, 1000: an advertisement). */
      public int advFlag = -1;
      public int syncFlag;
      /** The feed's interest key, the kind of the operation and of the action, for the reports. */
      public String interestKey;
      public int operateType;
      public int actionType;
      /** Whether the like comes from a feed list (rather than a video or detail page). */
      public boolean isFromFeed = true;

      public LikeParams()
      {
        // dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
          MobileQQ.class.getName();
        }
      }
    }
}
