/*
 * Keeps a per-account local cache of shared albums, their photos and their member lists in three
 * database tables, and runs the network calls that change or refresh them. Each public request
 * method wraps a protocol request in a QZoneTask tagged with a number and posts it to the business
 * looper. When the reply arrives, onTaskResponse routes it by that number to a handler. The
 * handler updates the cache, fills a QZoneResult for the caller's Handler and raises an event to
 * local observers and to the event center. The service also observes write-operation event 52 and
 * handles it on a background handler thread.
 */
package com.syteria.album.share.business;

import NS_MOBILE_FEEDS.cell_pic;
import NS_MOBILE_FEEDS.s_picdata;
import NS_MOBILE_FEEDS.s_user;
import NS_MOBILE_FEEDS.single_feed;

import NS_SHARE_ALBUM.Album;
import NS_SHARE_ALBUM.BatchInfo;
import NS_SHARE_ALBUM.PhotoListMsg;
import NS_SHARE_ALBUM.sa_create_album_rsp;
import NS_SHARE_ALBUM.sa_del_photo_rsp;
import NS_SHARE_ALBUM.sa_get_album_info_rsp;
import NS_SHARE_ALBUM.sa_get_album_list_rsp;
import NS_SHARE_ALBUM.sa_get_photo_list_ex_rsp;
import NS_SHARE_ALBUM.sa_get_photo_list_rsp;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.syteria.album.share.business.model.ShareAlbumCacheData;
import com.syteria.album.share.business.model.ShareAlbumUserCacheData;
import com.syteria.album.share.business.model.SharePhotoCacheData;
import com.syteria.album.share.business.protocol.QZoneEditShareAlbumRequest;
import com.syteria.album.share.business.protocol.QZoneNewShareAlbumRequest;
import com.syteria.album.share.business.protocol.QZoneShareAlbumInfoRequest;
import com.syteria.album.share.business.protocol.QZoneShareAlbumListRequest;
import com.syteria.album.share.business.protocol.QZoneShareAlbumPhotoDelRequest;
import com.syteria.album.share.business.protocol.QZoneSharePhotoListExRequest;
import com.syteria.album.share.business.protocol.QZoneSharePhotoListRequest;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.model.JceEncoder;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.protocol.ProtocolRetCodeConst;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.config.LocalConfig;
import com.syteria.util.QZLog;
import com.syteria.util.broadcast.BroadcastManager;
import com.syteria.util.image.ImageInfo;
import com.syteria.util.observers.Observer;
import com.syteria.util.observers.SimpleObservable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ShareAlbumWriteOperationTask;
import unnamed.CacheTable;

/**
 * Acts as the looper's response listener for its own tasks and as an observer of the
 * write-operation service, and notifies its own observers of cache changes.
 */
public class QZoneShareAlbumService extends SimpleObservable implements IQZoneServiceListener, Observer {
    static final String TAG = QZoneShareAlbumService.class.getName();
    private static final String TABLE_SHARE_ALBUMLIST = "TABLE_SHARE_ALBUMLIST";
    private static final String TABLE_SHARE_PHOTO = "TABLE_SHARE_PHOTOLIST";
    private static final String TABLE_SHARE_ALBUM_USER = "TABLE_SHARE_ALBUM_USER";
    /**
     * Extra keys that carry request arguments from the request methods to the response handlers;
     * KEY_PHOTO_EX_TYPE is stored on the request rather than on the task.
     */
    private static final String KEY_ALBUM_ID = "KEY_ALBUM_ID";
    private static final String KEY_PHOTO_ID = "KEY_PHOTO_ID";
    private static final String KEY_EDIT_ALBUM_TYPE = "KEY_EDIT_ALBUM_TYPE";
    private static final String KEY_ALBUM_NAME = "KEY_ALBUM_NAME";
    private static final String KEY_PHOTO_EX_TYPE = "KEY_PHOTO_EX_TYPE";
    /**
     * Task type numbers match the last argument given to each QZoneTask and the cases in
     * onTaskResponse, where they appear as literals.
     */
    private static final int TASK_TYPE_CREATE_ALBUM = 1;
    private static final int TASK_TYPE_EDIT_ALBUM_MEMBER = 2;
    private static final int TASK_TYPE_GET_ALBUM_INFO = 3;
    private static final int TASK_TYPE_GET_ALBUM_LIST = 4;
    private static final int TASK_TYPE_GET_ALBUM_LIST_MORE = 5;
    private static final int TASK_TYPE_GET_PHOTO_LIST = 6;
    private static final int TASK_TYPE_GET_PHOTO_LIST_MORE = 7;
    private static final int TASK_TYPE_DEL_PHOTO = 8;
    private static final int TASK_TYPE_EDIT_ALBUM_NAME = 10;
    private static final int TASK_TYPE_EXIT_SHARE_ALBUM = 11;
    private static final int TYPE_SHARE_PHOTOLIST_EX = 9;
    /**
     * Event ids raised through notifyObservers: 1 carries {albumId, Album or null}, 2 carries
     * {albumId}, 4 carries {albumId, name} and 5 carries {albumId}.
     */
    public static final int EVENT_SHARE_PHOTO_LIST_DATA_CHANGE = 1;
    public static final int EVENT_SHARE_ALBUM_CHANGE = 2;
    public static final int EVENT_SHARE_ALBUM_USERINFO_CHANGE = 3;
    public static final int EVENT_SHARE_ALBUM_NAME_CHANGE = 4;
    public static final int EVENT_EXIT_SHARE_ALBUM = 5;
    /**
     * Each CacheTable pairs a table name and row class with the uin and DbCacheManager it was last
     * opened for; openCache fills and refreshes the last two lazily.
     */
    private final CacheTable albumListCache = new CacheTable(TABLE_SHARE_ALBUMLIST, ShareAlbumCacheData.class);
    private final CacheTable photoListCache = new CacheTable(TABLE_SHARE_PHOTO, SharePhotoCacheData.class);
    private final CacheTable albumUserCache = new CacheTable(TABLE_SHARE_ALBUM_USER, ShareAlbumUserCacheData.class);

    /**
     * Registration happens at construction, so the instance held by QZoneBusinessService starts
     * receiving write-operation events as soon as it is built.
     */
    public QZoneShareAlbumService() {
        registerObserver();
    }

    private void registerObserver() {
        // Only event id 52 from the write-operation service reaches onEvent.
        QZoneBusinessService.getInstance().getWriteOperationService().addObserver(this, new int[]{52});
    }

    /**
     * The three getters reopen their table before returning it, so callers always get the manager
     * for the account that is logged in now; the result may still be null.
     */
    private DbCacheManager getAlbumCacheManager() {
        openCache(albumListCache);
        return albumListCache.cacheManager;
    }

    private DbCacheManager getPhotoCacheManager() {
        openCache(photoListCache);
        return photoListCache.cacheManager;
    }

    private DbCacheManager getAlbumUserCacheManager() {
        openCache(albumUserCache);
        return albumUserCache.cacheManager;
    }

    // Reopens the table's cache when the login account changed or the cache became invalid.
    private void openCache(CacheTable ctable) {
        // A null table is ignored, and the caller then reads a null manager from nothing.
        if (ctable == null) {
            return;
        }
        long loginUin = LoginData.getInstance().getUin();
        // Reuse needs all three: same uin, a manager present, and that manager still open. For
        // example, after switching from account A to account B, the next getter call opens the
        // table for B.
        if (loginUin == ctable.uin && ctable.cacheManager != null && ctable.cacheManager.isOpen()) {
            return;
        }
        ctable.uin = loginUin;
        ctable.cacheManager = CacheManager.getDbCacheService().getCacheManager(ctable.tableName, loginUin,
                ctable.dataClass);
    }

    private static String sqlString(String value) {
        // String.valueOf turns null into the text "null" before quoting, so a null id matches only
        // rows whose id is that literal text. sqlEscapeString wraps the value in single quotes and
        // doubles any quote inside it.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * The shared instance held by QZoneBusinessService.
     */
    public static QZoneShareAlbumService getInstance() {
        return QZoneBusinessService.getInstance().getShareAlbumService();
    }

    /**
     * Counts only the rows tagged with the current login uin. The uin is numeric, so it is quoted
     * without escaping.
     */
    public int getAlbumCount() {
        int num = 0;
        DbCacheManager dbCacheManager = getAlbumCacheManager();
        if (dbCacheManager != null) {
            dbCacheManager.where("loginUin='" + LoginData.getInstance().getUin() + "'");
            num = dbCacheManager.count();
        }
        return num;
    }

    /**
     * Index order is whatever order the cache manager returns rows in for the uin filter.
     */
    public ShareAlbumCacheData getAlbumAt(int index) {
        ShareAlbumCacheData album = null;
        DbCacheManager dbCacheManager = getAlbumCacheManager();
        if (dbCacheManager != null) {
            // The filter is set before count and get so both work on the same rows.
            dbCacheManager.where("loginUin='" + LoginData.getInstance().getUin() + "'");
            // The check keeps index below count, so getFirstAlbum on an empty table returns null
            // without calling get.
            if (index < dbCacheManager.count()) {
                album = (ShareAlbumCacheData) dbCacheManager.get(index);
            }
        }
        return album;
    }

    public void saveAlbum(ShareAlbumCacheData albumData) {
        if (albumData == null) {
            return;
        }
        DbCacheManager dbCacheManager = getAlbumCacheManager();
        if (dbCacheManager != null) {
            dbCacheManager.save(albumData, 1);
        }
    }

    /**
     * When more than one row has the id, the first one is returned. When there is none, the result
     * is null.
     */
    public ShareAlbumCacheData getAlbumById(String albumId) {
        ShareAlbumCacheData ret = null;
        DbCacheManager cacheManager = getAlbumCacheManager();
        if (cacheManager != null) {
            cacheManager.where("albumid=" + sqlString(albumId));
            if (cacheManager.count() >= 1) {
                ret = (ShareAlbumCacheData) cacheManager.get(0);
            }
        }
        return ret;
    }

    public ShareAlbumCacheData getFirstAlbum() {
        return getAlbumAt(0);
    }

    /**
     * Returns null for an empty id, but an empty list when the cache has no rows for the album.
     * Rows that read back null are skipped, so the list can be shorter than getPhotoCount.
     */
    public ArrayList getPhotoList(String albumId) {
        if (TextUtils.isEmpty(albumId)) {
            return null;
        }
        int count = getPhotoCount(albumId);
        ArrayList list = new ArrayList();
        for (int i = 0; i < count; i++) {
            // Each call sets the album filter again before reading, so the loop reads a fresh
            // filtered position every time.
            SharePhotoCacheData photo = getPhotoAt(albumId, i);
            if (photo != null) {
                list.add(photo);
            }
        }
        return list;
    }

    public int getPhotoCount(String albumId) {
        if (TextUtils.isEmpty(albumId)) {
            return 0;
        }
        int num = 0;
        DbCacheManager dbCacheManager = getPhotoCacheManager();
        if (dbCacheManager != null) {
            dbCacheManager.where("albumid=" + sqlString(albumId));
            num = dbCacheManager.count();
        }
        return num;
    }

    private SharePhotoCacheData getPhotoAt(String albumId, int index) {
        if (TextUtils.isEmpty(albumId)) {
            return null;
        }
        SharePhotoCacheData photo = null;
        DbCacheManager dbCacheManager = getPhotoCacheManager();
        if (dbCacheManager != null) {
            dbCacheManager.where("albumid=" + sqlString(albumId));
            // There is no bounds check here, unlike getAlbumAt; callers keep index below
            // getPhotoCount.
            photo = (SharePhotoCacheData) dbCacheManager.get(index);
        }
        return photo;
    }

    /**
     * Deletes the photo row by lloc alone, whatever its album, and then lowers the album's cached
     * photo count by one. For example, albumNum 12 becomes 11. The count is only touched when the
     * album id is non-empty and its row exists.
     */
    public void removePhoto(String lloc, String albumId) {
        DbCacheManager cacheManager = getPhotoCacheManager();
        if (cacheManager != null) {
            cacheManager.delete("lloc=" + sqlString(lloc));
        }
        DbCacheManager cacheManager2 = getAlbumCacheManager();
        if (cacheManager2 != null && !TextUtils.isEmpty(albumId)) {
            String whereClause = "albumid=" + sqlString(albumId);
            ShareAlbumCacheData cacheData = (ShareAlbumCacheData) cacheManager2.queryOne(whereClause);
            if (cacheData != null) {
                cacheData.albumNum--;
                cacheManager2.update(cacheData, whereClause);
            }
        }
    }

    /**
     * Renames the cached album row. Nothing happens for an empty id or a missing row.
     */
    public void setAlbumName(String albumId, String albumName) {
        DbCacheManager cacheManager = getAlbumCacheManager();
        if (cacheManager != null && !TextUtils.isEmpty(albumId)) {
            String whereClause = "albumid=" + sqlString(albumId);
            ShareAlbumCacheData cacheData = (ShareAlbumCacheData) cacheManager.queryOne(whereClause);
            if (cacheData != null) {
                cacheData.albumName = albumName;
                cacheManager.update(cacheData, whereClause);
            }
        }
    }

    /**
     * Removes the album's photos, then its album row, then the two upload defaults kept for this
     * uin. The photo delete runs even for an empty id, which then matches the quoted empty string.
     */
    public void deleteAlbum(String albumId) {
        DbCacheManager cacheManager = getPhotoCacheManager();
        if (cacheManager != null) {
            deleteCachedPhotos(cacheManager, "albumid=" + sqlString(albumId));
        }
        DbCacheManager cacheManager2 = getAlbumCacheManager();
        if (cacheManager2 != null && !TextUtils.isEmpty(albumId)) {
            cacheManager2.delete("albumid=" + sqlString(albumId));
        }
        LocalConfig.remove4Uin("key_upload_photo_albun_id_share", LoginData.getInstance().getUin());
        LocalConfig.remove4Uin("key_upload_photo_albun_name_share", LoginData.getInstance().getUin());
    }

    /**
     * Returns the first member row for the album, or null when the cache has none.
     */
    public ShareAlbumUserCacheData getAlbumUserData(String albumId) {
        ShareAlbumUserCacheData ret = null;
        DbCacheManager cacheManager = getAlbumUserCacheManager();
        if (cacheManager != null) {
            cacheManager.where("albumid=" + sqlString(albumId));
            if (cacheManager.count() >= 1) {
                ret = (ShareAlbumUserCacheData) cacheManager.get(0);
            }
        }
        return ret;
    }

    private void saveAlbumUserData(ShareAlbumUserCacheData data) {
        DbCacheManager cacheManager = getAlbumUserCacheManager();
        if (cacheManager != null) {
            // Member rows are saved with mode 2, the same mode a fresh album-list page uses.
            cacheManager.save(data, 2);
        }
    }

    // type 2 removes the given members from the cached album, type 1 adds them.
    public void updateAlbumMembers(String albumId, int type, ArrayList members) {
        // A null member list or an empty id leaves the cache unchanged.
        if (TextUtils.isEmpty(albumId) || members == null) {
            return;
        }
        DbCacheManager cacheManager = getAlbumUserCacheManager();
        if (cacheManager != null && !TextUtils.isEmpty(albumId)) {
            String whereClause = "albumid=" + sqlString(albumId);
            ShareAlbumUserCacheData cacheData = (ShareAlbumUserCacheData) cacheManager.queryOne(whereClause);
            if (cacheData != null) {
                ArrayList<s_user> userList = cacheData.userList;
                Iterator it = members.iterator();
                while (it.hasNext()) {
                    s_user user = (s_user) it.next();
                    // Membership is tested with contains, so it depends on s_user equality.
                    // Removing skips users not present, and adding skips users already present.
                    // For example, adding [u1, u1] to an empty list stores u1 once. Any type other
                    // than 1 or 2 changes nothing, but the row is still written back.
                    if (type == 2 && userList.contains(user)) {
                        userList.remove(user);
                    }
                    if (type == 1 && !userList.contains(user)) {
                        userList.add(user);
                    }
                }
                cacheManager.update(cacheData, whereClause);
            }
        }
    }

    @Override
    public void onEvent(Object sender, int eventId, Object... args) {
        // This runs on the caller's thread and only logs.
        QZLog.i("QZLog", TAG + " onNotify(), sender:" + sender + " eventId: " + eventId);
        // The real handling is deferred to the shared normal handler thread, with this service,
        // the sender, the event id and the args handed to ShareAlbumWriteOperationTask.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new ShareAlbumWriteOperationTask(this, sender, eventId, args));
    }

    /**
     * Shows picked images in the album at once as placeholder photos, before any upload reply.
     * Each one is stamped with the current user's nickname and uin, the upload time in seconds and
     * the given location.
     */
    public void addLocalPhotos(List imageList, String albumId, String albumName, String loc) {
        if (imageList != null && !imageList.isEmpty()) {
            List list = new ArrayList();
            for (ImageInfo info : (List<ImageInfo>) imageList) {
                SharePhotoCacheData photo = SharePhotoCacheData.createFakePhoto(albumId, info);
                photo.uploadName = LoginData.getInstance().getNickName(LoginData.getInstance().getUin() + "");
                photo.uploadUin = LoginData.getInstance().getUin();
                photo.uploadtime = System.currentTimeMillis() / 1000;
                photo.uploadPicLbs = loc;
                list.add(photo);
            }
            // The false flag appends these rows and keeps the cached photos already in the album.
            // The change event carries a null Album.
            savePhotos(albumId, list, false);
            notifyPhotoListChanged(albumId, (Album) null);
        }
    }

    public void createAlbum(Handler handler, Album album, ArrayList fuins) {
        // Task type 1 routes the reply to onCreateAlbumResponse; fuins goes only into the request.
        QZoneTask task = new QZoneTask(new QZoneNewShareAlbumRequest(album, fuins), handler, this, 1);
        QZoneBusinessService.getInstance().getLooper().postTask(task);
    }

    /**
     * An empty or missing album id in the reply marks the result failed. On success the id is
     * returned under "albumid" and event 2 is raised. The new album is not written to the album
     * cache here.
     */
    private void onCreateAlbumResponse(QZoneTask task) {
        QZoneResult result = task.newResult(999942);
        sa_create_album_rsp rsp = (sa_create_album_rsp) task.request.rsp;
        if (rsp == null || "".equals(rsp.albumid)) {
            result.setSuccess(false);
        } else {
            String albumId = rsp.albumid;
            Bundle resultData = new Bundle();
            resultData.putString("albumid", albumId);
            result.setData(resultData);
            notifyAlbumChanged(albumId);
        }
        task.setResult(result);
    }

    /**
     * The caller's type is sent unchanged. The response handler treats 1 as add and 2 as remove
     * when it updates the cache.
     */
    public void editAlbumMembers(Handler handler, String albumId, int type, ArrayList users) {
        QZoneEditShareAlbumRequest request = new QZoneEditShareAlbumRequest(albumId, type, (String) null, users);
        QZoneTask task = new QZoneTask(request, handler, this, 2);
        task.putExtra(KEY_ALBUM_ID, albumId);
        task.putExtra(KEY_EDIT_ALBUM_TYPE, Integer.valueOf(type));
        QZoneBusinessService.getInstance().getLooper().postTask(task);
    }

    /**
     * Success depends only on the result's return code. The album id, type and users are read back
     * from the request object, not from the task extras.
     */
    private void onEditAlbumMembersResponse(QZoneTask task) {
        QZoneResult result = task.newResult(1000043);
        QZoneEditShareAlbumRequest request = (QZoneEditShareAlbumRequest) task.request;
        if (result.getRetCode() != 0) {
            result.setSuccess(false);
        } else {
            String albumId = request.albumId;
            int type = request.type;
            ArrayList users = request.users;
            // The cache is updated only after the server accepted the change, so a failed edit
            // leaves the cached member list as it was.
            updateAlbumMembers(albumId, type, users);
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            // "names" is added only when at least one user was sent, so readers of the bundle must
            // allow for it to be missing.
            String names = getUsernameStringByList(users);
            if (!TextUtils.isEmpty(names)) {
                bundle.putString("names", names);
            }
            result.setData(bundle);
        }
        task.setResult(result);
    }

    public void editAlbumName(Handler handler, String albumId, String albumName) {
        // Edit type 3 carries only the new name, and task type 10 routes the reply to
        // onEditAlbumNameResponse.
        QZoneEditShareAlbumRequest request = new QZoneEditShareAlbumRequest(albumId, 3, albumName, (ArrayList<s_user>) null);
        QZoneTask task = new QZoneTask(request, handler, this, 10);
        task.putExtra(KEY_ALBUM_ID, albumId);
        task.putExtra(KEY_ALBUM_NAME, albumName);
        QZoneBusinessService.getInstance().getLooper().postTask(task);
    }

    private void onEditAlbumNameResponse(QZoneTask task) {
        QZoneResult result = task.newResult(1000041);
        if (result.getRetCode() != 0) {
            result.setSuccess(false);
        } else {
            // The album id and name come from the task extras set in editAlbumName. On success the
            // cached row is renamed and event 4 carries both values.
            String albumId = (String) task.getExtra(KEY_ALBUM_ID);
            String albumName = (String) task.getExtra(KEY_ALBUM_NAME);
            setAlbumName(albumId, albumName);
            notifyObservers(4, new Object[]{albumId, albumName});
        }
        task.setResult(result);
    }

    public void exitShareAlbum(Handler handler, String albumId) {
        // Edit type 4 with no name and no users; task type 11 routes the reply to
        // onExitAlbumResponse.
        QZoneEditShareAlbumRequest request = new QZoneEditShareAlbumRequest(albumId, 4, (String) null, (ArrayList<s_user>) null);
        QZoneTask task = new QZoneTask(request, handler, this, 11);
        task.putExtra(KEY_ALBUM_ID, albumId);
        QZoneBusinessService.getInstance().getLooper().postTask(task);
    }

    private void onExitAlbumResponse(QZoneTask task) {
        QZoneResult result = task.newResult(1000042);
        if (result.getRetCode() != 0) {
            result.setSuccess(false);
        } else {
            // Leaving drops the album from every local store: the cached photos and album row, the
            // saved upload defaults, the local observers through event 5, and other listeners
            // through the broadcast.
            String albumId = (String) task.getExtra(KEY_ALBUM_ID);
            deleteAlbum(albumId);
            notifyObservers(5, new Object[]{albumId});
            sendAlbumDeletedBroadcast(albumId);
        }
        task.setResult(result);
    }

    private void sendAlbumDeletedBroadcast(String albumId) {
        // No broadcast is sent for an empty id.
        if (!TextUtils.isEmpty(albumId)) {
            // Screens of other processes drop the album on this broadcast; the extra names it.
            Bundle extra = new Bundle();
            extra.putString("albumid", albumId);
            BroadcastManager.getInstance().sendBroadcastWithExtras("action_album_deleted", null, extra);
        }
    }

    public void getAlbumInfo(Handler handler, String albumId) {
        QZoneTask task = new QZoneTask(new QZoneShareAlbumInfoRequest(albumId), handler, this, 3);
        QZoneBusinessService.getInstance().getLooper().postTask(task);
    }

    /**
     * A reply without album info fails the call. Otherwise the members are cached with mode 2. No
     * observer event is raised, so callers learn of the change only through the Handler.
     */
    private void onGetAlbumInfoResponse(QZoneTask task) {
        QZoneResult result = task.newResult(1000033);
        sa_get_album_info_rsp rsp = (sa_get_album_info_rsp) task.request.rsp;
        if (rsp == null || rsp.albuminfo == null) {
            result.setSuccess(false);
        } else {
            saveAlbumUserData(ShareAlbumUserCacheData.createFromResponse(rsp.albuminfo));
        }
        task.setResult(result);
    }

    /**
     * A fresh first page: the request is built with a null value and the caller's attach info is
     * set on it. Task type 4 makes the response handler treat it as new.
     */
    public void getAlbumList(Handler handler, String attachInfo) {
        QZoneShareAlbumListRequest request = new QZoneShareAlbumListRequest((String) null);
        request.setAttachInfo(attachInfo);
        QZoneTask task = new QZoneTask(request, handler, this, 4);
        QZoneBusinessService.getInstance().getLooper().postTask(task);
    }

    /**
     * Task type 5 makes the response handler append rather than replace.
     */
    public void getAlbumListMore(Handler handler, String attachInfo, String uin) {
        QZoneShareAlbumListRequest request = new QZoneShareAlbumListRequest(attachInfo);
        request.setAttachInfo(uin);
        QZoneTask task = new QZoneTask(request, handler, this, 5);
        QZoneBusinessService.getInstance().getLooper().postTask(task);
    }

    private void onAlbumListResponse(QZoneTask task, boolean isGetNew) {
        // Fresh and more pages pass different numbers to newResult, so the caller's Handler can
        // tell the two replies apart.
        QZoneResult result = task.newResult(isGetNew ? 1000034 : 1000035);
        sa_get_album_list_rsp rsp = (sa_get_album_list_rsp) task.request.rsp;
        if (rsp == null) {
            result.setSuccess(false);
        } else {
            String attachInfo = rsp.attach_info;
            int hasmore = rsp.hasmore;
            int total = rsp.total;
            ArrayList<single_feed> albums = rsp.all_album_list_data;
            if (albums != null) {
                List cacheDataList = new ArrayList();
                Iterator it = albums.iterator();
                while (it.hasNext()) {
                    single_feed feed = (single_feed) it.next();
                    // Feeds without a map, or whose picture cell fails to decode, are skipped, so
                    // the cached list can be shorter than the reply.
                    if (!(feed == null || feed.singlefeed == null)) {
                        // Key 5 of the feed map holds the encoded picture cell of the album.
                        byte[] cellbyte = feed.singlefeed.get(5);
                        cell_pic data = JceEncoder.decodeWup(cell_pic.class, cellbyte);
                        if (data != null) {
                            // Every album of the page is tagged with the page's attach info.
                            cacheDataList.add(ShareAlbumCacheData.createFromResponse(data, attachInfo));
                        }
                    }
                }
                DbCacheManager manager = getAlbumCacheManager();
                if (manager != null) {
                    manager.where("loginUin='" + LoginData.getInstance().getUin() + "'");
                    // A fresh page saves with mode 2 and a later page with mode 1, the same modes
                    // used by saveAlbumUserData and saveAlbum.
                    if (isGetNew) {
                        manager.save(cacheDataList, 2);
                    } else {
                        manager.save(cacheDataList, 1);
                    }
                }
                // If a fresh page yields no usable album, the total is forced to zero even when
                // the server reported more. For example, a reported total of 3 with three
                // undecodable feeds returns total 0. A null album list keeps the server total.
                if (isGetNew && cacheDataList.size() == 0) {
                    total = 0;
                }
            }
            result.setHasMore(hasmore != 0);
            Bundle resultData = new Bundle();
            resultData.putString("attachinfo", attachInfo);
            result.setData(resultData);
            result.setTotal(total);
        }
        task.setResult(result);
    }

    public void requestPhotoList(Handler handler, String albumId) {
        // A null attach info asks for the first page, and task type 6 makes the reply replace the
        // album's cached photos.
        QZoneTask task = new QZoneTask(new QZoneSharePhotoListRequest(albumId, (String) null), handler, this, 6);
        QZoneBusinessService.getInstance().getLooper().postTask(task);
    }

    private void onPhotoListResponse(QZoneTask task, boolean isGetNew) {
        QZoneResult result = task.newResult(isGetNew ? 1000036 : 1000037);
        sa_get_photo_list_rsp rsp = (sa_get_photo_list_rsp) task.request.rsp;
        // The album id is taken from the request, because the error path has no reply to read it
        // from.
        String albumId = ((QZoneSharePhotoListRequest) task.request).albumId;
        if (rsp == null) {
            // Only the not-found code clears local data: the photo manager is cleared, the album
            // is deleted and a change event with a null Album tells viewers it is gone. Other
            // failures leave the cache untouched.
            if (result.getRetCode() == ProtocolRetCodeConst.WEBAPP_CODE_SHARE_ALBUM_NOT_FOUND) {
                DbCacheManager manager = getPhotoCacheManager();
                if (manager != null) {
                    manager.clear();
                    deleteAlbum(albumId);
                    notifyPhotoListChanged(albumId, (Album) null);
                }
            }
            result.setSuccess(false);
        } else {
            String attachInfo = rsp.attach_info;
            int hasmore = rsp.hasmore;
            Album albuminfo = rsp.albuminfo;
            Map<String, BatchInfo> mapBatchInfo = rsp.batchinfo;
            // The total reported to the caller is the number of photos in this reply, not an
            // album-wide count.
            int total = rsp.photolist.size();
            List cacheDataList = new ArrayList();
            if (cacheDataList != null) {
                for (int i = 0; i < total; i++) {
                    s_picdata pic = rsp.photolist.get(i);
                    if (pic != null) {
                        SharePhotoCacheData cache = SharePhotoCacheData.createFromResponse(pic);
                        // Photos are filed under the album id from the reply's album info.
                        // savePhotos, however, clears by the requested id.
                        cache.albumid = rsp.albuminfo.albumid;
                        cache.attachinfo = attachInfo;
                        if (pic.busi_param != null) {
                            // Key 49 of busi_param holds the upload batch the photo belongs to.
                            String batchKey = pic.busi_param.get(49);
                            // When batch info exists, the uploader is taken from the photo's
                            // batch. A blank nickname falls back to the uin as text, so nickname
                            // "" with uin 10001 gives "10001".
                            if (mapBatchInfo != null) {
                                BatchInfo info = mapBatchInfo.get(batchKey);
                                cache.uploadName = TextUtils.isEmpty(info.user.nickname) ? String.valueOf(info.user.uin) : info.user.nickname;
                                cache.uploadUin = info.user.uin;
                                cache.uploadPicLbs = info.lbs.location;
                            }
                            cache.batchKey = batchKey;
                        }
                        cacheDataList.add(cache);
                    }
                }
            }
            // A first page replaces the album's cached photos, so after a refresh the cache holds
            // only that page until more pages are appended.
            savePhotos(albumId, cacheDataList, isGetNew);
            ArrayList msgList = rsp.msglist;
            ArrayList<String> msgs = new ArrayList<>();
            Iterator it = msgList.iterator();
            while (it.hasNext()) {
                msgs.add(((PhotoListMsg) it.next()).msg);
            }
            Bundle resultData = new Bundle();
            resultData.putString("attachinfo", attachInfo);
            // "msgList" is put only when the reply carried messages.
            if (msgs.size() > 0) {
                resultData.putStringArrayList("msgList", msgs);
            }
            result.setHasMore(hasmore != 0);
            result.setTotal(total);
            result.setData(resultData);
            // The change event carries the reply's Album, which other notifications leave null.
            notifyPhotoListChanged(albumId, albuminfo);
        }
        task.setResult(result);
    }

    public void requestPhotoListMore(Handler handler, String albumId, String attachInfo) {
        // The attach info from the previous page selects the next one, and task type 7 appends the
        // result.
        QZoneTask task = new QZoneTask(new QZoneSharePhotoListRequest(albumId, attachInfo), handler, this, 7);
        QZoneBusinessService.getInstance().getLooper().postTask(task);
    }

    /**
     * On a fresh load the old rows are deleted before the new ones are saved. Reversing the two
     * steps would delete the page just saved. A fresh load with an empty list still empties the
     * album's photos.
     */
    private void savePhotos(String albumId, List cacheDataList, boolean isGetNew) {
        DbCacheManager cacheManager = getPhotoCacheManager();
        if (cacheManager != null) {
            if (isGetNew) {
                deleteCachedPhotos(cacheManager, "albumid=" + sqlString(albumId));
            }
            if (cacheDataList != null && !cacheDataList.isEmpty()) {
                cacheManager.save(cacheDataList, 1);
            }
        }
    }

    /**
     * Protected, so a subclass can change how the where clause is applied.
     */
    protected void deleteCachedPhotos(DbCacheManager dbCacheManager, String whereClause) {
        if (dbCacheManager != null) {
            dbCacheManager.delete(whereClause);
        }
    }

    /**
     * Fetches photos around a given photo, and records which side was asked for so the reply can
     * be labelled. befNum 0 with aftNum 20 gives 6, befNum 20 with aftNum 0 gives 5, and any other
     * mix, including both zero, gives 4.
     */
    public void requestPhotoListEx(Handler handler, String albumId, String loc, String lloc, int befNum, int aftNum, int direction) {
        QZoneRequest request = new QZoneSharePhotoListExRequest(albumId, loc, lloc, befNum, aftNum, direction);
        QZoneTask task = new QZoneTask(request, handler, this, 9);
        int type = 4;
        if (befNum == 0 && aftNum > 0) {
            type = 6;
        } else if (befNum > 0 && aftNum == 0) {
            type = 5;
        }
        request.putExtra(KEY_PHOTO_EX_TYPE, type);
        QZoneBusinessService.getInstance().getLooper().postTask(task);
    }

    /**
     * The reply is not cached. The caller gets the recorded type and the raw response in a
     * DataPack and handles both itself.
     */
    private void onPhotoListExResponse(QZoneTask task) {
        QZoneResult result = task.newResult(1000039);
        sa_get_photo_list_ex_rsp rsp = (sa_get_photo_list_ex_rsp) task.request.rsp;
        if (rsp == null) {
            result.setSuccess(false);
        } else {
            int type = ((Integer) task.request.getExtra(KEY_PHOTO_EX_TYPE)).intValue();
            QZoneResult.DataPack dataPack = new QZoneResult.DataPack();
            dataPack.put("type", type);
            dataPack.put("response", rsp);
            result.setData(dataPack);
        }
        task.setResult(result);
    }

    public void deletePhoto(Handler handler, String albumId, String lloc) {
        // Deletes the single photo named by lloc; the photo is also kept in the task extras for
        // the response handler.
        QZoneTask task = new QZoneTask(new QZoneShareAlbumPhotoDelRequest(albumId, lloc, (ArrayList) null, 1), handler, this, 8);
        task.putExtra(KEY_ALBUM_ID, albumId);
        task.putExtra(KEY_PHOTO_ID, lloc);
        QZoneBusinessService.getInstance().getLooper().postTask(task);
    }

    private void onDeletePhotoResponse(QZoneTask task) {
        QZoneResult result = task.newResult(1000038);
        sa_del_photo_rsp rsp = null;
        if (task.request.rsp != null) {
            rsp = (sa_del_photo_rsp) task.request.rsp;
        }
        String albumId = (String) task.getExtra(KEY_ALBUM_ID);
        String photoId = (String) task.getExtra(KEY_PHOTO_ID);
        // Success here comes from task.isSuccess, not from the return code as in the edit
        // handlers. Only on success is the cached photo removed and the album count lowered.
        if (task.isSuccess()) {
            removePhoto(photoId, albumId);
            notifyPhotoListChanged(albumId, (Album) null);
        } else {
            result.setSuccess(false);
        }
        // The result data is always a list, empty when the reply is missing or reports no failed
        // photos, even on success.
        ArrayList failedList = new ArrayList();
        if (rsp != null) {
            ArrayList list = rsp.failed_photo_list;
            if (list != null && list.size() > 0) {
                failedList.addAll(list);
            }
        }
        result.setData(failedList);
        task.setResult(result);
    }

    /**
     * The management page and the album's feed service observe these events as the event center's
     * "ShareAlbum" source: they go there too.
     */
    @Override
    public void notifyObservers(int what, Object... args) {
        super.notifyObservers(what, args);
        // Casting args to Object hands the whole array to post as one argument, instead of
        // spreading it into separate varargs.
        com.syteria.common.event.EventCenter.getInstance().post("ShareAlbum", what, (Object) args);
    }

    /**
     * Photo-list changes raise event 1; a null Album means only the photos changed.
     */
    private void notifyPhotoListChanged(String albumId, Album album) {
        notifyObservers(1, new Object[]{albumId, album});
    }

    private void notifyAlbumChanged(String albumId) {
        notifyObservers(2, new Object[]{albumId});
    }

    @Override
    public void onTaskResponse(QZoneTask task) {
        QZLog.d("QZLog", TAG + "\t onTaskResponse() task.mType:" + task.type);
        // Each case is the number given as the last QZoneTask argument by the matching request
        // method. Types 4 and 6 are fresh loads and 5 and 7 are further pages. Unknown types are
        // ignored, and no result is set for them.
        switch (task.type) {
            case 1:
                onCreateAlbumResponse(task);
                return;
            case 2:
                onEditAlbumMembersResponse(task);
                return;
            case 3:
                onGetAlbumInfoResponse(task);
                return;
            case 4:
                onAlbumListResponse(task, true);
                return;
            case 5:
                onAlbumListResponse(task, false);
                return;
            case 6:
                onPhotoListResponse(task, true);
                return;
            case 7:
                onPhotoListResponse(task, false);
                return;
            case 8:
                onDeletePhotoResponse(task);
                return;
            case 9:
                onPhotoListExResponse(task);
                return;
            case 10:
                onEditAlbumNameResponse(task);
                return;
            case 11:
                onExitAlbumResponse(task);
                return;
            default:
                return;
        }
    }

    /**
     * Joins the nicknames with the character "、", so users "A" and "B" give "A、B". A null or empty
     * list gives null, which leaves "names" out of the result bundle.
     */
    private static String getUsernameStringByList(ArrayList users) {
        if (users == null || users.size() < 1) {
            return null;
        }
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < users.size(); i++) {
            if (i > 0) {
                names.append("、");
            }
            names.append(((s_user) users.get(i)).nickname);
        }
        return names.toString();
    }
}
