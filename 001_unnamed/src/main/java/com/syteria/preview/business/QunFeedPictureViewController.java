/*
 * Runs a picture viewer over group album photos reached from a feed, and fetches neighbouring
 * photos only while mode passes isQunMode. readArguments may replace mode with the extendInfo
 * value under key 16. fetchPhotos requests a window around the current photo, and handleResult
 * moves currentIndex and startIndex to the server's window before appending the photos. Praise,
 * comment and delete all act on currentPhoto through the shared sender, taking their flags from
 * the photo's opMask bits. Operations stay disabled until a result for code 999997 has been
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
import com.tencent.util.Pair;

import cooperation.qzone.model.PhotoInfo;

import java.util.ArrayList;
import java.util.UUID;

import mqq.app.MobileQQ;

public class QunFeedPictureViewController extends BasePicureViewController {
    public QunFeedPictureViewController() {
        // Dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void readArguments(Bundle extras) {
        String modeStr;
        super.readArguments(extras);
        // mode changes only when params, extendInfo and a non-empty key-16 value are all present;
        // Integer.valueOf throws NumberFormatException on a non-numeric value.
        if (!(this.params == null || this.params.extendInfo == null || (modeStr = this.params.extendInfo.get(16)) == null || TextUtils.isEmpty(modeStr))) {
            this.mode = Integer.valueOf(modeStr);
        }
    }

    @Override
    public boolean fetchPhotos(int listinfo, int loadmore, Handler callback) {
        boolean z = false;
        PhotoInfo photo = currentPhoto();
        // Returns false and sends nothing when there is no current photo, its id is empty, or mode
        // is not a group mode.
        if (photo != null && !TextUtils.isEmpty(photo.photoId) && isQunMode(this.mode)) {
            // The current photo's id and batchIndex anchor the window, and listinfo and loadmore
            // pass through unchanged.
            PictureManager.getInstance().getQunPhotoListEx(photo.photoId, listinfo, loadmore, photo.batchIndex, this.params, callback);
            z = true;
        }
        return z;
    }

    @Override
    public void handleResult(QZoneResult result, int position) {
        if (result.what == 999997) {
            if (result.getSucceed()) {
                Bundle bundle = result.getBundle();
                if (bundle != null) {
                    int opt = bundle.getInt("type", 0);
                    qun_get_photo_list_ex_rsp rsp = (qun_get_photo_list_ex_rsp) bundle.get("response");
                    // A missing or empty photo list returns before resultReceived is set, so
                    // operations stay disabled after such a reply.
                    if (rsp == null || rsp.photolist == null || rsp.photolist.size() == 0) {
                        return;
                    }
                    this.params.appId = rsp.appid;
                    if (rsp.albuminfo != null) {
                        this.params.privacy = rsp.albuminfo.priv;
                    }
                    // A negative index resets the window to position 0 with nothing to its left.
                    if (rsp.index < 0) {
                        this.currentIndex = 0;
                        this.startIndex = 0;
                        this.leftFinished = true;
                        this.rightFinished = rsp.right_finish > 0;
                    } else {
                        // currentIndex shifts by as much as the window start moved: startIndex 2,
                        // rsp.index 5 and currentIndex 3 give currentIndex 6 and startIndex 5.
                        this.currentIndex += rsp.index - this.startIndex;
                        this.startIndex = rsp.index;
                        this.leftFinished = rsp.left_finish > 0;
                        this.rightFinished = rsp.right_finish > 0;
                    }
                    boolean albumUpdate = false;
                    // totalCount is replaced only by a positive album total that differs from it,
                    // and only that replacement sets albumUpdate.
                    if (!(rsp.albuminfo == null || rsp.albuminfo.total <= 0 || rsp.albuminfo.total == this.totalCount)) {
                        this.totalCount = rsp.albuminfo.total;
                        albumUpdate = true;
                    }
                    // A positive imaxfetch goes to the shared PictureManager through setFetchNum.
                    if (rsp.imaxfetch > 0) {
                        PictureManager.getInstance().setFetchNum(rsp.imaxfetch);
                    }
                    refreshAt(position);
                    // Photos are placed from startIndex; opt is the bundle's type entry, or 0 when
                    // it is absent.
                    appendPhotosWithAlbum(PictureViewerFactory.convertPhotoInfo(rsp.photolist), this.startIndex, albumUpdate, opt, null);
                }
            }
            // Set on failure and on a null bundle too, but not after the empty-list return above.
            this.resultReceived = true;
        }
    }

    @Override
    public void praisePhoto(Handler handler) {
        PhotoInfo photo = currentPhoto();
        if (photo != null) {
            // The mask bit to check depends on the current like state
            int opt = photo.opMaskType == 0 ? 1 : ((photo.liked ? 1 : 2) & photo.opMask) == 0 ? 0 : 1;
            // The praise goes to the photo's own owner and praiseKey, with currentIndex passed
            // along.
            PictureManager.getInstance().getSender().praisePhoto(handler, this.params.ugcKey, "", String.valueOf(photo.ownerUin), photo.praiseKey, photo.liked, this.params.appId, photo.businessParams, opt, this.currentIndex);
        }
    }

    @Override
    public void commentPhoto(String log_context, ArrayList<String> imageKeys, String comment, boolean isHidden, Handler handler) {
        PhotoInfo photo = currentPhoto();
        if (photo != null) {
            prepareComment(photo);
            // commentType is 0 only when opMaskType is non-zero and bit 4 of opMask is clear; in
            // every other case it is 1.
            int commentType = photo.opMaskType != 0 && (photo.opMask & 4) == 0 ? 0 : 1;
            // The batch id and index pair is sent only when the album has more than one photo and
            // bit 8 of opMask is set; otherwise null goes in its place.
            boolean showpair = this.params.photoCount > 1 && (photo.opMask & 8) != 0;
            // Each comment request carries a freshly generated random UUID string.
            PictureManager.getInstance().getSender().commentQunPhoto(handler, this.params.ugcKey, "", UUID.randomUUID().toString(), this.params.ownerUin, this.params.qunId, this.params.albumId, log_context, photo.photoId, comment, photo.businessParams, commentType, showpair ? new Pair(Long.valueOf(photo.batchId), Integer.valueOf(photo.batchIndex)) : null);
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
        // Needs both a group mode and a handled result.
        return isQunMode(this.mode) ? this.resultReceived : false;
    }
}
