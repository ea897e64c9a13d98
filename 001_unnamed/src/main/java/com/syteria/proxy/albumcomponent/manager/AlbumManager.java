package com.syteria.proxy.albumcomponent.manager;

import NS_MOBILE_FEEDS.mobile_applist_req;
import NS_MOBILE_OPERATION.operation_addcomment_req;
import NS_MOBILE_OPERATION.operation_forward_req;
import NS_MOBILE_PHOTO.get_photo_list_2_req;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.syteria.album.business.QZoneAlbumService;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.RecentPhotoCacheData;
import com.syteria.album.business.model.AlbumSocialInfoCacheData;
import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.BaseResponseWrapper;
import com.syteria.proxy.feedcomponent.adapter.ResultWrapper;
import com.syteria.proxy.feedcomponent.adapter.ServiceCallbackWrapper;
import com.syteria.proxy.feedcomponent.adapter.TaskWrapper;
import com.syteria.proxy.feedcomponent.manager.IFeedManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.AlbumManagerHolder;

/**
 * The album component's data manager: builds the requests for album lists, photo lists, recent
 * photos, album comments and shares, and sends them through the environment (the app's album
 * service, which sends them to the server); each answer goes to the handler the request was made
 * with. Albums and their social counts already fetched are read from the album service's cache.
 */
public class AlbumManager implements IAlbumManager {

    /** The album app of the protocol. */
    private static final int APPID_ALBUM = 4;
    /** Albums and recent photos asked for at a time, and photos of an album per page. */
    private static final int PAGE_COUNT = 20;
    private static final int PHOTO_PAGE_SIZE = 50;
    /** Refresh types of an app list request: the first page, and the page after attach info. */
    private static final int REFRESH_FIRST = 0;
    private static final int REFRESH_MORE = 1;

    private final IAlbumManager.IEnvironment environment;

    /** Hands each answer to the handler of the task it belongs to. */
    private final IFeedManager.RequestCallbackListener resultDelivery = new IFeedManager.RequestCallbackListener() {
        @Override
        public void onTaskComplete(TaskWrapper task, ResultWrapper result) {
            if (task != null) {
                task.sendResult(result);
            }
        }

        @Override
        public void onTaskResponse(TaskWrapper task, ResultWrapper result, BaseResponseWrapper response, int reason) {
            onTaskComplete(task, result);
        }
    };

    /** environment: where requests go; null for the app's album service. */
    public AlbumManager(IAlbumManager.IEnvironment environment) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.environment = environment;
    }

    public static AlbumManager getInstance() {
        return AlbumManagerHolder.getManager();
    }

    private IAlbumManager.IEnvironment env() {
        return this.environment != null ? this.environment : QZoneAlbumService.getInstance();
    }

    private void send(String cmd, JceStruct req, Map<Object, Object> params, String refer, Handler handler) {
        env().sendRequest(cmd, req, params, refer, ServiceCallbackWrapper.wrap(handler), this.resultDelivery);
    }

    private static mobile_applist_req appListRequest(long uin, String attachInfo, int refreshType) {
        mobile_applist_req req = new mobile_applist_req();
        req.uin = uin;
        req.appid = APPID_ALBUM;
        req.count = PAGE_COUNT;
        req.attach_info = attachInfo == null ? "" : attachInfo;
        req.refresh_type = refreshType;
        return req;
    }

    private static Map<Object, Object> tabParams(int tabType) {
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("tabType", Integer.valueOf(tabType));
        return params;
    }

    // ---- albums ---------------------------------------------------------------------------------

    /** The user's albums as last fetched (empty until a fetch returned). */
    public ArrayList getAlbumList(long uin) {
        ArrayList<AlbumCacheData> albums = QZoneAlbumService.getInstance().loadAlbums(uin);
        return albums != null ? albums : new ArrayList<AlbumCacheData>();
    }

    /** The user's recent photos as last fetched (cached ones first, empty until a fetch returned). */
    public ArrayList getRecentPhotos(long uin) {
        ArrayList<RecentPhotoCacheData> photos = QZoneAlbumService.getInstance().getRecentPhotos(uin);
        return photos != null ? photos : new ArrayList<RecentPhotoCacheData>();
    }

    public void requestAlbumList(long uin, Handler handler, int tabType) {
        send("refreshAlbumList", appListRequest(uin, null, REFRESH_FIRST), tabParams(tabType), null, handler);
    }

    /** The albums after the last page; attachInfo is where the last page ended. */
    public void loadAlbumList(long uin, Handler handler, String attachInfo, int tabType) {
        send("refreshAlbumList_getmore", appListRequest(uin, attachInfo, REFRESH_MORE), tabParams(tabType), null, handler);
    }

    // ---- photos ---------------------------------------------------------------------------------

    /** The first page of an album's photos. */
    public void requestPhotoList(long uin, Handler handler, String albumId, int tabType) {
        get_photo_list_2_req req = new get_photo_list_2_req();
        req.uin = uin;
        req.albumid = albumId;
        req.ps = PHOTO_PAGE_SIZE;
        req.pn = 0;
        send("getPhotoList2", req, tabParams(tabType), null, handler);
    }

    /** The user's recent photos (the first page). */
    public void loadPhotoList(long uin, Handler handler, int tabType) {
        send("refreshRecentList", appListRequest(uin, null, REFRESH_FIRST), tabParams(tabType), null, handler);
    }

    public void refreshRecentPhotos(long uin, Handler handler) {
        send("refreshRecentList", appListRequest(uin, null, REFRESH_FIRST), null, null, handler);
    }

    /** The recent photos, asked for from the page the album section was entered from. */
    public void refreshRecentPhotosFromEntry(long uin, Handler handler, String refer) {
        send("refreshRecentList", appListRequest(uin, null, REFRESH_FIRST), null, refer, handler);
    }

    public void getMoreRecentPhotos(long uin, Handler handler) {
        send("getMoreRecentList", appListRequest(uin, null, REFRESH_MORE), null, null, handler);
    }

    // ---- social ---------------------------------------------------------------------------------

    /** The album's counts (visits, likes, comments) as last fetched; null when none is kept. */
    public AlbumSocialInfoCacheData getSocialInfo(String albumId) {
        return TextUtils.isEmpty(albumId) ? null : QZoneAlbumService.getInstance().findSocialInfo(albumId);
    }

    public void update(AlbumSocialInfoCacheData socialInfo) {
        if (socialInfo != null) {
            QZoneAlbumService.getInstance().saveSocialInfo(socialInfo);
        }
    }

    /** Comments on an album; the answer goes to the activity's handler when it has one. */
    public void commentAlbum(Activity activity, String albumId, String content, long ownerUin, boolean isPrivate, Map busiParam) {
        if (TextUtils.isEmpty(albumId) || TextUtils.isEmpty(content)) {
            return;
        }
        operation_addcomment_req req = new operation_addcomment_req();
        req.appid = APPID_ALBUM;
        req.uin = LoginData.getInstance().getUinLong();
        req.ownuin = ownerUin;
        req.srcId = albumId;
        req.content = content;
        req.busi_param = busiParam;
        req.isPrivateComment = isPrivate ? 1 : 0;
        send("commentAlbum", req, null, null, handlerOf(activity));
    }

    /** Shares an album to the user's own space with the words given. */
    public void shareAlbum(Activity activity, AlbumCacheData album, String content) {
        if (album == null || TextUtils.isEmpty(album.albumid)) {
            return;
        }
        operation_forward_req req = new operation_forward_req();
        req.appid = APPID_ALBUM;
        req.uin = LoginData.getInstance().getUinLong();
        req.ownuin = album.ownerUin;
        req.srcId = album.albumid;
        req.content = content == null ? "" : content;
        req.busi_param = album.busi_param;
        send("forwardAlbum", req, null, null, handlerOf(activity));
    }

    // ---- the photo page --------------------------------------------------------------------------

    /** Album types of the photo page whose photos come in their own lists. */
    private static final int ALBUM_TYPE_PARENTING = 8;
    private static final int ALBUM_TYPE_TRAVEL = 9;

    /** Next page number of each album's photo list ("uin_albumId"), counted from 0. */
    private final Map<String, Integer> nextPages = new HashMap<String, Integer>();
    /** The album type the photo page shows for each owner (set when the page's type changes). */
    private final Map<Long, Integer> albumTypes = new HashMap<Long, Integer>();
    /** The album whose photos were last asked for of each owner, and its page size. */
    private final Map<Long, String> lastAlbumIds = new HashMap<Long, String>();
    private final Map<Long, Integer> lastPageSizes = new HashMap<Long, Integer>();
    /** Sends the video list requests (the local album pages videos). */
    private com.syteria.album.business.QZoneVideoService videoService;

    private synchronized com.syteria.album.business.QZoneVideoService videoService() {
        if (this.videoService == null) {
            this.videoService = new com.syteria.album.business.QZoneVideoService();
        }
        return this.videoService;
    }

    /** The handler of the page shown now: answers of loads asked without an activity go there. */
    private static Handler currentHandler() {
        return handlerOf(com.syteria.common.activities.base.BaseActivity.getCurrentActivity());
    }

    private static String pageKey(long uin, String albumId) {
        return uin + "_" + albumId;
    }

    private static Map<Integer, String> mergeParams(Map<Integer, String> extra, Map<Integer, String> busi) {
        Map<Integer, String> merged = new HashMap<Integer, String>();
        if (extra != null) {
            merged.putAll(extra);
        }
        if (busi != null) {
            merged.putAll(busi);
        }
        return merged;
    }

    /**
     * A page of an album's photos: parenting and travel albums ask their own lists, the others the
     * plain photo list; more=false starts again at the first page.
     */
    private void sendPhotoList(long uin, String albumId, String password, String curLloc, int pageSize,
            Map<Integer, String> busiParam, int albumType, boolean more, Map<Object, Object> params, Handler handler) {
        String key = pageKey(uin, albumId);
        int page = 0;
        synchronized (this.nextPages) {
            Integer next = this.nextPages.get(key);
            if (more && next != null) {
                page = next.intValue();
            }
            this.nextPages.put(key, Integer.valueOf(page + 1));
        }
        synchronized (this.lastAlbumIds) {
            this.lastAlbumIds.put(Long.valueOf(uin), albumId);
            this.lastPageSizes.put(Long.valueOf(uin), Integer.valueOf(pageSize));
        }
        Map<Object, Object> taskParams = params != null ? params : new HashMap<Object, Object>();
        taskParams.put("albumId", albumId);
        taskParams.put("pageNum", Integer.valueOf(page));
        if (albumType == ALBUM_TYPE_PARENTING) {
            NS_MOBILE_PHOTO.get_parenting_photo_list_req req = new NS_MOBILE_PHOTO.get_parenting_photo_list_req();
            req.uin = uin;
            send(more ? "getParentPhotoList_getmore" : "getParentPhotoList", req, taskParams, null, handler);
        } else if (albumType == ALBUM_TYPE_TRAVEL) {
            NS_MOBILE_PHOTO.get_travel_photo_list_req req = new NS_MOBILE_PHOTO.get_travel_photo_list_req();
            req.uin = uin;
            req.albumid = albumId == null ? "" : albumId;
            req.password = password == null ? "" : password;
            req.busi_param = busiParam;
            send(more ? "getTravelPhotoList_getmore" : "getTravelPhotoList", req, taskParams, null, handler);
        } else {
            get_photo_list_2_req req = new get_photo_list_2_req();
            req.uin = uin;
            req.albumid = albumId == null ? "" : albumId;
            req.password = password == null ? "" : password;
            req.curlloc = curLloc == null ? "" : curLloc;
            req.ps = pageSize > 0 ? pageSize : PHOTO_PAGE_SIZE;
            req.pn = page;
            req.busi_param = busiParam;
            send(more ? "getPhotoList2_getmore" : "getPhotoList2", req, taskParams, null, handler);
        }
    }

    private int albumTypeOf(long uin) {
        synchronized (this.albumTypes) {
            Integer type = this.albumTypes.get(Long.valueOf(uin));
            return type != null ? type.intValue() : 0;
        }
    }

    /** The first page of an album's photos for the photo page; answers go to the activity. */
    public void loadAlbumPhotos(long uin, String albumId, String password, String curLloc, Map<Integer, String> extraParams,
            Map<Integer, String> busiParams, int albumType, Activity activity, int loadFlag) {
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("loadFlag", Integer.valueOf(loadFlag));
        sendPhotoList(uin, albumId, password, curLloc, PHOTO_PAGE_SIZE, mergeParams(extraParams, busiParams), albumType,
                false, params, handlerOf(activity));
    }

    /** The album's next page of photos; answers go to the activity. */
    public void loadMoreAlbumPhotos(long uin, String albumId, String password, String curLloc, Map<Integer, String> extraParams,
            boolean ignoreCache, Map<Integer, String> busiParams, int albumType, Activity activity, boolean busiMode) {
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("ignoreCache", Boolean.valueOf(ignoreCache));
        params.put("busiMode", Boolean.valueOf(busiMode));
        sendPhotoList(uin, albumId, password, curLloc, PHOTO_PAGE_SIZE, mergeParams(extraParams, busiParams), albumType,
                true, params, handlerOf(activity));
    }

    /** The first page of the owner's recent photos, for the page that shows no single album. */
    public void loadAlbumPhotosSimple(long uin, Activity activity) {
        refreshRecentPhotos(uin, handlerOf(activity));
    }

    private void sendVideoList(long uin, int sortType, boolean more, Handler handler) {
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("uin", Long.valueOf(uin));
        params.put("sortType", Integer.valueOf(sortType));
        videoService().refreshVideoList(uin);
        videoService().sendRequest(more ? "getVideoList_getmore" : "getVideoList", new NS_MOBILE_VIDEO.get_video_list_req(),
                params, null, ServiceCallbackWrapper.wrap(handler), this.resultDelivery);
    }

    /** The local album's first page (the owner's videos); answers go to the activity. */
    public void loadLocalPhotos(long uin, Activity activity) {
        sendVideoList(uin, 0, false, handlerOf(activity));
    }

    /** The local album's next page of videos; answers go to the activity. */
    public void loadMoreLocal(long uin, Activity activity) {
        sendVideoList(uin, 0, true, handlerOf(activity));
    }

    /** The owner's videos, first page, in the given order; answers go to the page shown. */
    public void loadVideoList(long uin, int sortType) {
        sendVideoList(uin, sortType, false, currentHandler());
    }

    public void loadMoreVideoList(long uin, int sortType) {
        sendVideoList(uin, sortType, true, currentHandler());
    }

    /** The first page of an album's photos for the pick pages; answers go to the page shown. */
    public void loadPhotoList(long uin, String albumId, int pageSize, String curLloc, android.os.Bundle extras,
            Map<Integer, String> busiParam, int pageType, int sortType, boolean forceReload) {
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("pageType", Integer.valueOf(pageType));
        params.put("sortType", Integer.valueOf(sortType));
        params.put("forceReload", Boolean.valueOf(forceReload));
        String password = extras != null ? extras.getString("password") : null;
        sendPhotoList(uin, albumId, password, curLloc, pageSize, busiParam, albumTypeOf(uin), false, params, currentHandler());
    }

    /** The album's next page of photos for the pick pages; answers go to the page shown. */
    public void loadMorePhotoList(long uin, String albumId, int pageSize, String curLloc, android.os.Bundle extras,
            boolean ignoreCache, Map<Integer, String> busiParam, int pageType, int sortType, boolean multipleMode) {
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("pageType", Integer.valueOf(pageType));
        params.put("sortType", Integer.valueOf(sortType));
        params.put("ignoreCache", Boolean.valueOf(ignoreCache));
        params.put("multipleMode", Boolean.valueOf(multipleMode));
        String password = extras != null ? extras.getString("password") : null;
        sendPhotoList(uin, albumId, password, curLloc, pageSize, busiParam, albumTypeOf(uin), true, params, currentHandler());
    }

    /** Asks again for the first page of the album last loaded of the owner. */
    public void reloadPhotoList(long uin, int sortType) {
        String albumId;
        Integer pageSize;
        synchronized (this.lastAlbumIds) {
            albumId = this.lastAlbumIds.get(Long.valueOf(uin));
            pageSize = this.lastPageSizes.get(Long.valueOf(uin));
        }
        if (TextUtils.isEmpty(albumId)) {
            return;
        }
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("sortType", Integer.valueOf(sortType));
        sendPhotoList(uin, albumId, null, null, pageSize != null ? pageSize.intValue() : PHOTO_PAGE_SIZE, null,
                albumTypeOf(uin), false, params, currentHandler());
    }

    /** A page of a parenting (mode 1) or travel (mode 2) album's timeline; answers go to the activity. */
    public void loadPhotoPage(Activity activity, long uin, String albumId, HashMap<Long, Long> timeMap, int timeType,
            String curLloc, String password, int start, int number, int mode, int sortType, Map<Integer, String> busiParam,
            int loadType, int photoOffset) {
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("uin", Long.valueOf(uin));
        params.put("albumId", albumId);
        params.put("timeMap", timeMap);
        params.put("timeType", Integer.valueOf(timeType));
        params.put("curLloc", curLloc);
        params.put("password", password);
        params.put("start", Integer.valueOf(start));
        params.put("number", Integer.valueOf(number));
        params.put("mode", Integer.valueOf(mode));
        params.put("sortType", Integer.valueOf(sortType));
        params.put("busiParam", busiParam);
        params.put("loadType", Integer.valueOf(loadType));
        params.put("photoOffset", Integer.valueOf(photoOffset));
        send("getPhotoListByTimeLine", new NS_MOBILE_PHOTO.get_photo_list_bytimeline_req(), params, null, handlerOf(activity));
    }

    /** Asks the album's info again (its name among it); answers go to the activity. */
    public void updateAlbumName(Activity activity, String albumId, String albumName, long uin) {
        if (TextUtils.isEmpty(albumId)) {
            return;
        }
        NS_MOBILE_PHOTO.get_album_req req = new NS_MOBILE_PHOTO.get_album_req();
        req.albumid = albumId;
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("albumName", albumName);
        params.put("uin", Long.valueOf(uin));
        send("queryAlbum", req, params, null, handlerOf(activity));
    }

    /** The type of album the owner's photo page shows now; later page loads ask that type's lists. */
    public void updateAlbumType(long uin, int albumType) {
        synchronized (this.albumTypes) {
            this.albumTypes.put(Long.valueOf(uin), Integer.valueOf(albumType));
        }
    }

    /** The album as last fetched, null when none is kept. */
    public AlbumCacheData getAlbumCacheData(long uin, String albumId) {
        return TextUtils.isEmpty(albumId) ? null : QZoneAlbumService.getInstance().findAlbum(uin, albumId);
    }

    /** Moves photos (by lloc) from one album to another; answers go to the activity. */
    public void moveToAlbum(Activity activity, String albumId, String destAlbumId, ArrayList<String> llocs) {
        if (TextUtils.isEmpty(albumId) || TextUtils.isEmpty(destAlbumId) || llocs == null || llocs.isEmpty()) {
            return;
        }
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("albumId", albumId);
        params.put("destAlbumId", destAlbumId);
        params.put("llocs", llocs);
        send("move_batch_photos", new NS_MOBILE_PHOTO.move_batch_photo_req(), params, null, handlerOf(activity));
    }

    /** Deletes photos (by lloc) of an album; answers go to the activity. */
    public void deletePhotos(Activity activity, String albumId, ArrayList<String> llocs) {
        if (TextUtils.isEmpty(albumId) || llocs == null || llocs.isEmpty()) {
            return;
        }
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("albumId", albumId);
        params.put("llocs", llocs);
        send("del_batch_photos", new NS_MOBILE_PHOTO.del_batch_photo_req(), params, null, handlerOf(activity));
    }

    /** Deletes videos of the owner's album; answers go to the activity. */
    public void deleteVideos(String albumId, long uin, ArrayList<String> vids, Activity activity) {
        if (vids == null || vids.isEmpty()) {
            return;
        }
        videoService().batchDeleteVideos(albumId, uin, vids, handlerOf(activity));
    }

    /** The handler of an activity of the app (its answers arrive there), else none. */
    private static Handler handlerOf(Activity activity) {
        if (activity instanceof com.syteria.common.activities.base.BaseActivity) {
            return ((com.syteria.common.activities.base.BaseActivity) activity).getHandler();
        }
        return null;
    }
}
