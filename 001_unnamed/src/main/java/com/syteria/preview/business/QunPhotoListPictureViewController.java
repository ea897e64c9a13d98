/*
 * Runs a picture viewer over a group album photo list. fetchPhotos asks PictureManager for the
 * window around the current photo, and handleResult merges each reply into the base class's window
 * state and photo array. Praise, comment and delete act on currentPhoto through the shared sender,
 * with praise and comment always sending fixed flags of 0 and no batch pair. Fetching does not
 * depend on mode, and isOperationEnabled turns true once a result for code 999997 has been
 * handled.
 */
package com.syteria.preview.business;

import NS_MOBILE_QUN.qun_get_photo_list_ex_rsp;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.preview.service.PictureManager;

import cooperation.qzone.model.PhotoInfo;

import java.util.ArrayList;
import java.util.UUID;

import mqq.app.MobileQQ;

public class QunPhotoListPictureViewController extends BasePicureViewController {
    public QunPhotoListPictureViewController() {
        // Dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean fetchPhotos(int listinfo, int loadmore, Handler callback) {
        PhotoInfo photo = currentPhoto();
        // Returns false and sends nothing when there is no current photo or its id is empty; true
        // means the request was handed to PictureManager.
        if (photo == null || TextUtils.isEmpty(photo.photoId)) {
            return false;
        }
        // The photo id and batchIndex anchor the window, and listinfo and loadmore pass through
        // unchanged.
        PictureManager.getInstance().getQunPhotoListEx(photo.photoId, listinfo, loadmore, photo.batchIndex, this.params, callback);
        return true;
    }

    @Override
    public void handleResult(QZoneResult result, int position) {
        if (result.what == 999997) {
            if (result.getSucceed()) {
                Bundle bundle = result.getBundle();
                if (bundle != null) {
                    int opt = bundle.getInt("type", 0);
                    qun_get_photo_list_ex_rsp rsp = (qun_get_photo_list_ex_rsp) bundle.get("response");
                    // The reply is merged only if it holds a non-empty photo list; otherwise the
                    // else branch returns before resultReceived is set.
                    if (rsp != null && rsp.photolist != null && rsp.photolist.size() != 0) {
                        this.params.appId = rsp.appid;
                        if (rsp.albuminfo != null) {
                            // Album privacy is copied only when albuminfo is present, so the
                            // previous value stays otherwise.
                            this.params.privacy = rsp.albuminfo.priv;
                        }
                        // A negative index restarts the window at position 0 and marks the left
                        // side finished.
                        if (rsp.index < 0) {
                            this.currentIndex = 0;
                            this.startIndex = 0;
                            this.leftFinished = true;
                            this.rightFinished = rsp.right_finish > 0;
                        } else {
                            // currentIndex moves by the change in window start: startIndex 4,
                            // rsp.index 1 and currentIndex 6 give currentIndex 3 and startIndex 1.
                            this.currentIndex += rsp.index - this.startIndex;
                            this.startIndex = rsp.index;
                            this.leftFinished = rsp.left_finish > 0;
                            this.rightFinished = rsp.right_finish > 0;
                        }
                        boolean albumUpdate = false;
                        // Only a positive album total that differs from totalCount replaces it and
                        // sets albumUpdate.
                        if (!(rsp.albuminfo == null || rsp.albuminfo.total <= 0 || rsp.albuminfo.total == this.totalCount)) {
                            this.totalCount = rsp.albuminfo.total;
                            albumUpdate = true;
                        }
                        // A positive imaxfetch is passed to the shared PictureManager through
                        // setFetchNum; zero or negative values are ignored.
                        if (rsp.imaxfetch > 0) {
                            PictureManager.getInstance().setFetchNum(rsp.imaxfetch);
                        }
                        refreshAt(position);
                        // Converted photos go in from startIndex, with opt taken from the bundle's
                        // type entry (0 when absent).
                        appendPhotosWithAlbum(PictureViewerFactory.convertPhotoInfo(rsp.photolist), this.startIndex, albumUpdate, opt, null);
                    } else {
                        return;
                    }
                }
            }
            // Also reached on failure and on a null bundle, so operations become enabled even when
            // the request failed.
            this.resultReceived = true;
        }
    }

    @Override
    public void praisePhoto(Handler handler) {
        PhotoInfo photo = currentPhoto();
        if (photo != null) {
            // opt is always 0 here, whatever the photo's opMask says, and the praise targets the
            // photo's own owner and praiseKey.
            PictureManager.getInstance().getSender().praisePhoto(handler, this.params.ugcKey, "", String.valueOf(photo.ownerUin), photo.praiseKey, photo.liked, this.params.appId, photo.businessParams, 0, this.currentIndex);
        }
    }

    @Override
    public void commentPhoto(String log_context, ArrayList<String> imageKeys, String comment, boolean isHidden, Handler handler) {
        PhotoInfo photo = currentPhoto();
        if (photo != null) {
            prepareComment(photo);
            // commentType 0 and no batch pair are always sent, and each request carries a new
            // random UUID string.
            PictureManager.getInstance().getSender().commentQunPhoto(handler, this.params.ugcKey, "", UUID.randomUUID().toString(), this.params.ownerUin, this.params.qunId, this.params.albumId, log_context, photo.photoId, comment, photo.businessParams, 0, null);
        }
    }

    @Override
    public void deletePhoto(Handler handler) {
        PhotoInfo photo = currentPhoto();
        if (photo != null) {
            // The photo is deleted by group, album and photo id; nothing is sent when no photo is
            // current.
            PictureManager.getInstance().getSender().deleteQunPhoto(handler, this.params.ugcKey, this.params.qunId, this.params.albumId, photo.photoId);
        }
    }

    @Override
    public boolean isOperationEnabled() {
        // Depends only on whether handleResult has seen a result for code 999997.
        return this.resultReceived;
    }
}
