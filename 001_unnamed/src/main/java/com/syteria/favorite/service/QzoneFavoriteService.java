package com.syteria.favorite.service;

import NS_MOBILE_OPERATION.PhotoInformation;

import android.os.Handler;
import android.text.TextUtils;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.favorite.protocol.QzoneAddFavorRequest;
import com.syteria.favorite.protocol.QzoneDelFavorRequest;
import com.syteria.favorite.util.QzoneFavorStateUtil;
import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.util.QZLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.FavoriteCancelTask;
import unnamed.FavoriteIdCallback;
import unnamed.FavoriteRemoveTask;
import unnamed.FavoriteServiceHolder;
import unnamed.FavoriteStateUpdateTask;

/**
 * Favorites of feeds: which feeds the user keeps as favorites (their favorite ids, kept on the
 * device by QzoneFavorStateUtil and in memory here), adding a feed's pictures to the favorites on
 * the server, and taking a favorite out again. Results of adding and removing go to the caller's
 * handler (what 1000028 and 1000029).
 */
public class QzoneFavoriteService implements IQZoneServiceListener {
    private static final String TAG = "QzoneFavoriteService";
    public static final int WHAT_ADD_FAVORITE = 1000028;
    public static final int WHAT_DEL_FAVORITE = 1000029;
    private static final int TASK_ADD = 1;
    private static final int TASK_DEL = 2;

    private static final Singleton<QzoneFavoriteService, Void> INSTANCE = new FavoriteServiceHolder();

    /**
     * Hears whether a feed is a favorite: the favorite id (null when it is none) and the answer.
     * Implementers answer to any one of the names; the service calls onResult.
     */
    public interface IsFavoriteListener {
        default void onResult(String favId, boolean isFavorite) {
            onIsFavoriteResult(favId, isFavorite);
        }

        default void onIsFavoriteResult(String favId, boolean isFavorite) {
            onIsFavorite(favId, isFavorite);
        }

        default void onIsFavorite(String favId, boolean isFavorite) {
            onFavoriteResult(favId, isFavorite);
        }

        default void onFavoriteResult(String favId, boolean isFavorite) {
            onFavoriteStateResult(favId, isFavorite);
        }

        default void onFavoriteStateResult(String favId, boolean isFavorite) {
            onFavoriteChecked(favId, isFavorite);
        }

        default void onFavoriteChecked(String favId, boolean isFavorite) {
        }
    }

    /** Favorite ids by feed key, as far as this run knows them. */
    private final Map<String, String> favIds = new HashMap<String, String>();

    /** The argument is not used: the service keeps no creation state. */
    public QzoneFavoriteService(Object unused) {
    }

    public static QzoneFavoriteService getInstance() {
        return INSTANCE.get(null);
    }

    private static void background(Runnable task) {
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(task);
    }

    /** Records the favorite id of a feed (in memory and on the device). */
    public static void putFavId(QzoneFavoriteService service, String key, String favId) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        synchronized (service.favIds) {
            service.favIds.put(key, favId);
        }
        background(new FavoriteStateUpdateTask(service, key, favId));
    }

    private void forget(String key) {
        synchronized (this.favIds) {
            this.favIds.remove(key);
        }
    }

    /** True when the feed is known to be a favorite. */
    public boolean isFavorite(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        synchronized (this.favIds) {
            if (this.favIds.containsKey(key)) {
                return this.favIds.get(key) != null;
            }
        }
        return QzoneFavorStateUtil.getFavId(key) != null;
    }

    // ---- lookups: the listener hears the feed's favorite id

    public void checkFavorite(IsFavoriteListener listener, String key) {
        if (TextUtils.isEmpty(key)) {
            if (listener != null) {
                listener.onResult(null, false);
            }
            return;
        }
        final String feedKey = key;
        final IsFavoriteListener target = listener;
        background(new Runnable() {
            @Override
            public void run() {
                QzoneFavorStateUtil.queryState(feedKey, new FavoriteIdCallback(QzoneFavoriteService.this, feedKey, target));
            }
        });
    }

    public void checkIsFavorite(IsFavoriteListener listener, String key) {
        checkFavorite(listener, key);
    }

    public void requestFavorState(IsFavoriteListener listener, String key) {
        checkFavorite(listener, key);
    }

    public void getFavorState(IsFavoriteListener listener, String key) {
        checkFavorite(listener, key);
    }

    /** Finds the favorite of the feed for removal: the listener hears its id. */
    public void delFavor(IsFavoriteListener listener, String key) {
        checkFavorite(listener, key);
    }

    // ---- adding

    /**
     * The feed was made a favorite with the given id (null: it failed). The state is kept, and the
     * handler hears the result.
     */
    public void addFavorite(long uin, String favId, String key, long appId, long subId, boolean fromHost, Handler handler) {
        boolean succeeded = !TextUtils.isEmpty(favId);
        if (succeeded) {
            putFavId(this, key, favId);
        }
        QZLog.i(TAG, "favorite of " + uin + " (" + appId + "/" + subId + ") added: " + succeeded + (fromHost ? " by the host" : ""));
        sendResult(handler, WHAT_ADD_FAVORITE, succeeded, succeeded ? null : "收藏失败");
    }

    public void addFavorite(long uin, String favId, String key, long appId, long subId, Handler handler) {
        addFavorite(uin, favId, key, appId, subId, false, handler);
    }

    public void addFavorite(long uin, String favId, String key, long appId, long subId, int source) {
        addFavorite(uin, favId, key, appId, subId, false, null);
    }

    /** Adds the feed's pictures to the user's favorites on the server. */
    public void addFavorites(long ownerUin, long appId, long subId, String cellId, String sid, String ugcKey,
            HashMap busiParam, ArrayList<PhotoInformation> photos, boolean withText, Handler handler) {
        ArrayList<String> urls = new ArrayList<String>();
        if (photos != null) {
            for (PhotoInformation photo : photos) {
                if (photo != null && !TextUtils.isEmpty(photo.sUrl)) {
                    urls.add(photo.sUrl);
                }
            }
        }
        QzoneAddFavorRequest request = new QzoneAddFavorRequest(ownerUin, appId, subId, cellId, sid, ugcKey, urls, withText ? "" : null, busiParam);
        QZoneTask task = new QZoneTask(request, handler, this, TASK_ADD);
        task.putExtra("ugc_key", ugcKey);
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    // ---- removing

    /** Takes the favorite with the given id out of the user's favorites. */
    public void removeFavorite(long uin, String favId, String key, long appId, long subId, Handler handler) {
        if (!TextUtils.isEmpty(key)) {
            forget(key);
            background(new FavoriteRemoveTask(this, key, favId));
        }
        if (TextUtils.isEmpty(favId)) {
            sendResult(handler, WHAT_DEL_FAVORITE, false, "取消收藏失败");
            return;
        }
        QzoneDelFavorRequest request = new QzoneDelFavorRequest(uin, favId, appId, subId);
        QZoneTask task = new QZoneTask(request, handler, this, TASK_DEL);
        task.putExtra("ugc_key", key);
        QZoneBusinessLooper.getInstance().runTask(task);
    }

    /** The user took the feed out of the favorites elsewhere. */
    public void cancelFavorite(String key) {
        if (!TextUtils.isEmpty(key)) {
            forget(key);
            background(new FavoriteCancelTask(this, key));
        }
    }

    @Override
    public void onTaskComplete(QZoneTask task) {
        int what = task.requestType == TASK_DEL ? WHAT_DEL_FAVORITE : WHAT_ADD_FAVORITE;
        QZoneResult result = task.createResult(what);
        result.setSucceed(task.isSuccess());
        if (!task.isSuccess()) {
            result.setMessage(task.errorMessage);
        }
        task.deliverResult(result);
    }

    private static void sendResult(Handler handler, int what, boolean succeeded, String message) {
        if (handler == null) {
            return;
        }
        QZoneResult result = new QZoneResult(what);
        result.setSucceed(succeeded);
        if (message != null) {
            result.setMessage(message);
        }
        result.sendToHandler(handler);
    }

    // ---- account and changes

    /** The host's favorites changed: what this run knew is read again. */
    public void onFavoritesChanged() {
        synchronized (this.favIds) {
            this.favIds.clear();
        }
    }

    public void onLogout() {
        synchronized (this.favIds) {
            this.favIds.clear();
        }
    }
}
