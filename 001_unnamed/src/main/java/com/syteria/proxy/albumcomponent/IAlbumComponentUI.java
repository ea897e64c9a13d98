package com.syteria.proxy.albumcomponent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;
import com.syteria.proxy.albumcomponent.widget.QZonepersonalAlbumOpRightManager;

/**
 * The album component's UI side as the app sees it: the page an album opens on, and the access
 * right of a protected album (its question dialog and the answers given). Each method works on
 * the shared right manager by default; a module's UI may do more.
 */
public interface IAlbumComponentUI {

    /** The intent of the album's page (the photo list), without a title bar of its own. */
    default Intent createEntryIntent(Activity activity, AlbumCacheData album, long ownerUin) {
        Intent intent = AlbumEnvEntryPageSection.getInstance().buildAlbumCacheIntent(activity, album, 0, null, ownerUin);
        if (intent != null) {
            intent.putExtra("isPhotoListActivityNeedTitleBar", false);
        }
        return intent;
    }

    default void init(Context context) {
        QZonepersonalAlbumOpRightManager.getInstance().init(context);
    }

    default void initOpRight(Context context) {
        init(context);
    }

    /** The answer given to an album's question: album id, owner, answer. */
    default void setAlbumInfo(String albumId, Long ownerUin, String answer) {
        QZonepersonalAlbumOpRightManager.getInstance().setAlbumInfo(albumId, ownerUin != null ? ownerUin.longValue() : 0L, answer);
    }

    default void updateOpRight(String albumId, Long ownerUin, String answer) {
        setAlbumInfo(albumId, ownerUin, answer);
    }

    default void onAnswerSubmitted(String albumId, long ownerUin, String answer) {
        QZonepersonalAlbumOpRightManager.getInstance().saveAnswer(albumId, ownerUin, answer);
    }

    default void reset() {
        QZonepersonalAlbumOpRightManager.getInstance().reset();
    }

    default void refreshOpRight() {
        QZonepersonalAlbumOpRightManager.getInstance().refresh();
    }

    default void release() {
        QZonepersonalAlbumOpRightManager.getInstance().release();
    }

    default void releaseOpRight() {
        release();
    }

    /** The waiting dialog while an answer is checked. */
    default void showProgress(Context context) {
        QZonepersonalAlbumOpRightManager.getInstance().showDialog(context);
    }

    default void dismiss() {
        QZonepersonalAlbumOpRightManager.getInstance().dismissDialog();
    }

    /** The page asking the question is hidden: its dialog is dropped with it. */
    default void onHide() {
        QZonepersonalAlbumOpRightManager.getInstance().dismissDialog();
        QZonepersonalAlbumOpRightManager.getInstance().clearDialog();
    }
}
