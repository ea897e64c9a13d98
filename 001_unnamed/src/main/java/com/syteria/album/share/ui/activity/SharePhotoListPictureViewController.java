/*
 * Pages a shared album's photo list for the picture viewer. fetchPhotos asks PictureManager for a
 * window of photos around the current photo. handleResult takes the reply with result code
 * 1000039, updates the inherited index, boundary and total fields from it, and then appends the
 * converted photos. isLoadFinished and isOperationEnabled both return whether such a reply has
 * been handled.
 */
package com.syteria.album.share.ui.activity;

import NS_SHARE_ALBUM.sa_get_photo_list_ex_rsp;

import android.os.Handler;
import android.text.TextUtils;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.preview.business.BasePicureViewController;
import com.syteria.preview.service.PictureManager;

import cooperation.qzone.model.PhotoInfo;

public class SharePhotoListPictureViewController extends BasePicureViewController {

    @Override
    public boolean fetchPhotos(int start, int num, Handler handler) {
        // With no current photo, or one whose id is empty, no request is sent and false tells the
        // caller nothing is pending.
        PhotoInfo info = getCurrentPhoto();
        if (info == null || TextUtils.isEmpty(info.photoId)) {
            return false;
        }
        // The window is anchored on the current photo's id and index, and the viewer's params are
        // passed along.
        PictureManager.getInstance().getSharePhotoListEx(info.photoId, start, num,
                info.photoIndex, this.params, handler);
        return true;

    }

    @Override
    public void handleResult(QZoneResult result, int loadType) {
        boolean albumChanged = false;
        // response to the extended share photo list request
        if (result.what == 1000039) {
            if (result.getSucceed()) {
                // The payload is a DataPack whose "response" entry holds the server reply, with
                // "type" read beside it.
                QZoneResult.DataPack data = (QZoneResult.DataPack) result
                        .getData();
                if (data != null) {
                    int seq = data.getInt("type", 0);
                    sa_get_photo_list_ex_rsp rsp = (sa_get_photo_list_ex_rsp) data
                            .get("response");
                    // An empty or absent list returns before resultReceived is set, leaving the
                    // controller reporting the load as still pending.
                    if (rsp == null || rsp.photolist == null
                            || rsp.photolist.size() == 0) {
                        return;
                    }
                    this.params.appId = rsp.appid;
                    // A negative index marks the reply as starting at the album's beginning, so
                    // the position resets to 0 and the left edge is known to be reached.
                    if (rsp.index < 0) {
                        this.currentIndex = 0;
                        startIndex = 0;
                        leftFinished = true;
                        rightFinished = rsp.right_finish > 0l;
                    } else {
                        // The current position moves by the shift in window start. For example,
                        // with startIndex 10, currentIndex 12 and rsp.index 5, currentIndex
                        // becomes 12 + (5 - 10) = 7 and startIndex becomes 5.
                        currentIndex += rsp.index - startIndex;
                        startIndex = rsp.index;
                        leftFinished = rsp.left_finish > 0l;
                        rightFinished = rsp.right_finish > 0l;
                    }
                    // The total changes only when the server sends a positive value that differs
                    // from the known one, and albumChanged tells the append step that it did.
                    if (rsp.albuminfo != null && rsp.albuminfo.total > 0
                            && rsp.albuminfo.total != totalCount) {
                        totalCount = rsp.albuminfo.total;
                        albumChanged = true;
                    }

                    // A positive imaxfetch from the server sets the page size that PictureManager
                    // uses.
                    if (rsp.imaxfetch > 0) {
                        PictureManager.getInstance().setFetchNum(
                                rsp.imaxfetch);
                    }

                    refreshAt(loadType);
                    appendPhotosWithAlbum(PictureViewerFactory.convertPhotoInfo(rsp.photolist), startIndex, albumChanged, loadType, null);

                }
            }
            // This is set for failed replies and null payloads too, so the viewer stops waiting
            // after any answer except an empty list.
            resultReceived = true;
        }
    }

    @Override
    public void deletePhoto(Handler handler) {
        PhotoInfo info = getCurrentPhoto();
        if (info != null) {
            PictureManager pm = PictureManager.getInstance();
            // The delete goes to the viewer's album id and the current photo's id, and nothing is
            // sent without a current photo.
            pm.getSender().deleteSharePhoto(handler, this.params.albumId, info.photoId);
        }
    }

    @Override
    public boolean isLoadFinished() {
        return resultReceived;
    }

    @Override
    public boolean isOperationEnabled() {
        return resultReceived;
    }

}
