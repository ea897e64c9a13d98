package com.syteria.proxy.albumcomponent;

import android.os.Handler;

import com.syteria.proxy.albumcomponent.manager.AlbumManager;

import java.util.ArrayList;

/**
 * The album component's data side as the app sees it: album lists and photo lists of a user,
 * fetched from the server with the answer going to the given handler. Each method asks the shared
 * album manager by default.
 */
public interface IAlbumComponentService {

    /** The albums of the user as last fetched (may be empty until a fetch returned). */
    default ArrayList getAlbumList(long uin) {
        return AlbumManager.getInstance().getAlbumList(uin);
    }

    default void requestAlbumList(long uin, Handler handler, int tabType) {
        AlbumManager.getInstance().requestAlbumList(uin, handler, tabType);
    }

    /** More albums after the last page (attachInfo names where the last page ended). */
    default void loadAlbumList(long uin, Handler handler, String attachInfo, int tabType) {
        AlbumManager.getInstance().loadAlbumList(uin, handler, attachInfo, tabType);
    }

    default void requestPhotoList(long uin, Handler handler, String albumId, int tabType) {
        AlbumManager.getInstance().requestPhotoList(uin, handler, albumId, tabType);
    }

    /** The user's recent photos. */
    default void loadPhotoList(long uin, Handler handler, int tabType) {
        AlbumManager.getInstance().loadPhotoList(uin, handler, tabType);
    }

    /**
     * The photos of an album; the answer goes out as message msgId. Without an album, the user's
     * albums with their photo counts (the album picker's refresh, which reads the album list's answer).
     */
    default void requestAlbumPhotoList(long uin, Handler handler, String albumId, int msgId) {
        if (albumId == null) {
            AlbumManager.getInstance().requestAlbumList(uin, handler, msgId);
            return;
        }
        AlbumManager.getInstance().requestPhotoList(uin, handler, albumId, msgId);
    }

    /** The album details (the album list) of a user; the answer goes out as message msgId. */
    default void requestAlbumDetail(long uin, Handler handler, int msgId) {
        AlbumManager.getInstance().requestAlbumList(uin, handler, msgId);
    }
}
