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

    /** The handler of an activity of the app (its answers arrive there), else none. */
    private static Handler handlerOf(Activity activity) {
        if (activity instanceof com.syteria.common.activities.base.BaseActivity) {
            return ((com.syteria.common.activities.base.BaseActivity) activity).getHandler();
        }
        return null;
    }
}
