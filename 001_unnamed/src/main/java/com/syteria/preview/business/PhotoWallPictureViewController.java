/*
 * Runs a picture viewer over a photo wall that is loaded page by page. readArguments takes the
 * first photos, the paging cursor and the starting wall position from the launch extras.
 * loadNextPage asks the sender for the next page only once the viewer is on the last photo held.
 * handleResult appends the photos it gets back and moves the window end forward. attachInfo is
 * handed to the server with each request and replaced from each reply, and isRequesting keeps at
 * most one page request outstanding.
 */
package com.syteria.preview.business;

import NS_MOBILE_MAIN_PAGE.mobile_sub_get_photo_wall_rsp;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.preview.service.PictureManager;

import cooperation.qzone.model.PhotoInfo;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class PhotoWallPictureViewController extends BasePicureViewController {
    /**
     * Paging cursor sent with each page request and replaced by each reply's attachInfo; when null
     * or empty, loadNextPage sends nothing.
     */
    private String attachInfo;
    private boolean isOwner;
    /**
     * Set while a page request is outstanding; handleResult clears it for result 1000022 whether
     * the request succeeded or not.
     */
    private boolean isRequesting;
    /** The wall position of the first photo held, and of the last. */
    private int offset;
    private int lastIndex;

    public PhotoWallPictureViewController() {
        // Dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void readArguments(Bundle extras) {
        super.readArguments(extras);
        this.attachInfo = extras.getString("attach_info");
        // No cursor in the extras means no further page can be fetched, so right-side loading is
        // off from the start.
        this.rightFinished = TextUtils.isEmpty(this.attachInfo);
        this.totalCount = this.photos != null ? this.photos.length : 0;
        this.offset = extras.getInt("offset");
        // Window end as a wall position: offset 20 with 10 photos gives 29, and with no photos it
        // is offset minus 1.
        this.lastIndex = (this.offset + this.totalCount) - 1;
        // The wall belongs to the logged-in user
        if (this.params.ownerUin >= 10001 && this.params.loginUin >= 10001 && this.params.ownerUin == this.params.loginUin) {
            this.isOwner = true;
        }
    }

    @Override
    public void loadNextPage(Handler handler) {
        // Sends only when currentIndex equals lastIndex, more pages remain, no request is in
        // flight and a cursor is present.
        if (this.currentIndex == this.lastIndex && !this.rightFinished && !this.isRequesting && !TextUtils.isEmpty(this.attachInfo)) {
            this.isRequesting = true;
            this.startIndex = this.currentIndex;
            PictureManager.getInstance().getSender().getPhotoWallList(handler, this.params.ownerUin, this.attachInfo);
        }
    }

    @Override
    public void handleResult(QZoneResult result, int position) {
        // Other result codes leave isRequesting and every other field untouched.
        if (result.what == 1000022) {
            if (result.getSucceed()) {
                mobile_sub_get_photo_wall_rsp rsp = (mobile_sub_get_photo_wall_rsp) result.getData();
                if (rsp != null) {
                    // Any iHasMore value other than 1 ends right-side paging.
                    this.rightFinished = rsp.iHasMore != 1;
                    this.attachInfo = rsp.attachInfo;
                    ArrayList<PhotoInfo> list = PictureViewerFactory.convertPhotoWallInfo(rsp.vecUrls);
                    // An empty page still keeps the new cursor and finished flag set above, but
                    // adds no photos and clears the request flag before returning.
                    if (list == null || list.size() == 0) {
                        this.isRequesting = false;
                        return;
                    }
                    // Held photos are copied first and the new page goes after them, so existing
                    // indexes keep their meaning: 10 held plus 5 new gives 15 slots, with the new
                    // photos at 10 to 14.
                    PhotoInfo[] tmp = this.photos;
                    int count = tmp != null ? tmp.length : 0;
                    this.photos = new PhotoInfo[list.size() + count];
                    for (int i = 0; i < count; i++) {
                        this.photos[i] = tmp[i];
                    }
                    int newTotal = list.size();
                    for (int i2 = 0; i2 < newTotal; i2++) {
                        this.photos[i2 + count] = list.get(i2);
                    }
                    // The window end moves by the page size, e.g. from 29 to 34 after 5 new
                    // photos.
                    this.lastIndex += newTotal;
                    // totalCount only grows here: it takes total_pic when the array now holds more
                    // than the old total and the server reports a larger one.
                    if (this.photos.length > this.totalCount && rsp.total_pic > this.totalCount) {
                        this.totalCount = rsp.total_pic;
                    }
                }
            }
            // Also reached on failure and on a null reply, so a failed page does not block later
            // requests.
            this.isRequesting = false;
        }
    }

    @Override
    public boolean isOperationEnabled() {
        return this.isOwner;
    }

    @Override
    public void deletePhoto(Handler handler) {
        // The current photo is deleted by its id and creation time; the local photo array is not
        // changed here.
        PhotoInfo photo = currentPhoto();
        if (photo != null) {
            PictureManager.getInstance().getSender().deletePhotoWall(handler, photo.photoId, photo.createTime);
        }
    }
}
