/*
 * Runs a picture viewer for feed photos whose behaviour changes with params.appId and mode.
 * readArguments settles totalCount and mode and then marks the controller prepared, fetchPhotos
 * loads neighbouring photos only in a group mode, and handleResult merges each reply window into
 * the base state. Depending on appId, like and comment counts come either from the base class or
 * from album-level values in params. updateLikeCount and onCommentAdded keep those album-level
 * values in step with what the user does. commentPhoto stores commentType so that onCommentAdded
 * knows whether to count the comment.
 */
package com.syteria.preview.business;

import NS_MOBILE_PHOTO.get_photo_list_ex_rsp;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.service.PictureManager;
import com.tencent.util.Pair;

import cooperation.qzone.model.PhotoInfo;

import java.util.ArrayList;
import java.util.HashMap;

import mqq.app.MobileQQ;

public class QzoneFeedPictureViewController extends BasePicureViewController {
    /**
     * Set again by every commentPhoto call and read by onCommentAdded; only the value 1 increments
     * params.commentCount.
     */
    private int commentType = 1;

    public QzoneFeedPictureViewController() {
        // Dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void readArguments(Bundle extras) {
        super.readArguments(extras);
        // A positive photo_count from the extras replaces the totalCount the base class set.
        if (extras.containsKey("photo_count") && extras.getInt("photo_count") > 0) {
            this.totalCount = extras.getInt("photo_count");
        }
        // mode becomes 2 when the extras give mode 1, the album id is non-empty and appId is 4; a
        // key-16 extendInfo value below still overrides this.
        if (extras.getInt("mode") == 1 && this.params != null && !TextUtils.isEmpty(this.params.albumId) && this.params.appId == 4) {
            this.mode = 2;
        }
        if (!(this.params == null || this.params.extendInfo == null)) {
            String modeStr = this.params.extendInfo.get(16);
            if (!(modeStr == null || TextUtils.isEmpty(modeStr))) {
                this.mode = Integer.valueOf(modeStr);
            }
        }
        // prepared is set after mode and totalCount are settled, whichever branches ran.
        super.prepared = true;
    }

    @Override
    public boolean fetchPhotos(int listinfo, int loadmore, Handler callback) {
        PhotoInfo photo = currentPhoto();
        // Outside a group mode, or with no current photo, nothing is fetched and false is
        // returned.
        if (photo == null || !isQunMode(this.mode)) {
            return false;
        }
        PictureManager.getInstance().getQzonePhotoListEx(photo.photoId, listinfo, loadmore, photo.batchIndex, this.params, callback, 0L);
        return true;
    }

    @Override
    public void handleResult(QZoneResult result, int position) {
        if (result.what == 999962) {
            if (result.getSucceed()) {
                Bundle bundle = result.getBundle();
                if (bundle != null) {
                    int opt = bundle.getInt("type", 0);
                    get_photo_list_ex_rsp rsp = (get_photo_list_ex_rsp) bundle.get("response");
                    // A missing or empty photo list returns before resultReceived is set.
                    if (rsp == null || rsp.photolist == null || rsp.photolist.size() == 0) {
                        return;
                    }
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
                        // currentIndex moves by the change in window start: startIndex 0,
                        // rsp.index 3 and currentIndex 2 give currentIndex 5 and startIndex 3.
                        this.currentIndex += rsp.index - this.startIndex;
                        this.startIndex = rsp.index;
                        this.leftFinished = rsp.left_finish > 0;
                        this.rightFinished = rsp.right_finish > 0;
                    }
                    boolean runTimestampUpdate = false;
                    // A positive album total that differs from totalCount replaces it and raises
                    // the update flag.
                    if (!(rsp.albuminfo == null || rsp.albuminfo.total <= 0 || rsp.albuminfo.total == this.totalCount)) {
                        this.totalCount = rsp.albuminfo.total;
                        runTimestampUpdate = true;
                    }
                    // For appId 311 the flag is also raised while fewer photos are held than the
                    // total, e.g. 8 held out of 12.
                    if (this.params.appId == 311 && this.photos.length < this.totalCount) {
                        runTimestampUpdate = true;
                    }
                    refreshAt(position);
                    // The raw photolist and albuminfo are passed on unconverted.
                    appendPhotosWithAlbum(rsp.photolist, this.startIndex, runTimestampUpdate, opt, rsp.albuminfo);
                }
            }
            this.resultReceived = true;
        }
    }

    @Override
    public void praisePhoto(Handler handler) {
        int opt;
        PhotoInfo photo = currentPhoto();
        if (photo != null) {
            // Outside a group mode the praise targets the album, using albumOwnerUin and albumKey
            // instead of the photo's own owner and key.
            if (!isQunMode(this.mode)) {
                // The mask bit to check depends on the current like state
                if (photo.opMaskType != 0 && !this.params.hidden) {
                    opt = ((photo.liked ? 1 : 2) & photo.opMask) == 0 ? 0 : 1;
                } else {
                    // Reached when opMaskType is 0 or params.hidden is set.
                    opt = 1;
                }
                PictureManager.getInstance().getSender().praisePhoto(handler, this.params.ugcKey, "", String.valueOf(this.params.albumOwnerUin), this.params.albumKey, photo.liked, this.params.appId, photo.businessParams, opt, this.currentIndex);
            } else if (!TextUtils.isEmpty(photo.praiseKey)) {
                if (photo.opMaskType != 0 && !this.params.hidden) {
                    opt = ((photo.liked ? 1 : 2) & photo.opMask) == 0 ? 0 : 1;
                } else {
                    opt = 1;
                }
                PictureManager.getInstance().getSender().praisePhoto(handler, this.params.ugcKey, "", String.valueOf(photo.ownerUin), photo.praiseKey, photo.liked, this.params.appId, photo.businessParams, opt, this.currentIndex);
            } else if (canPraiseLocally(photo)) {
                if (photo.businessParams == null) {
                    // The new map is stored on the photo, so the entries put below stay on it
                    // after this call.
                    photo.businessParams = new HashMap<>();
                }
                photo.businessParams.put(12, photo.feedKey);
                photo.businessParams.put(2, photo.photoId);
                PictureManager.getInstance().getSender().praisePhoto(handler, "", "", "", "", photo.liked, this.params.appId, photo.businessParams, 0, -1);
            }
        }
    }

    @Override
    public void commentPhoto(String log_context, ArrayList<String> imageKeys, String comment, boolean hidden_comment, Handler handler) {
        PhotoInfo photo = currentPhoto();
        if (photo != null) {
            prepareComment(photo);
            // Reset on each call so the previous comment's type does not carry over.
            this.commentType = 1;
            if (photo.opMaskType != 0 && (photo.opMask & 4) == 0) {
                this.commentType = 0;
            }
            boolean showpair = needsPairInfo(photo);
            // appId 4 sends albumId and every other appId sends cellId in the same argument; all
            // other arguments match.
            if (this.params.appId == 4) {
                PictureManager.getInstance().getSender().commentPhoto(handler, this.params.ugcKey, "", photo.photoId, this.params.appId, this.params.ownerUin, this.params.albumId, log_context, 0, comment, photo.businessParams, this.commentType, showpair ? new Pair(Long.valueOf(photo.batchId), Integer.valueOf(photo.batchIndex)) : null, hidden_comment, imageKeys);
                return;
            }
            PictureManager.getInstance().getSender().commentPhoto(handler, this.params.ugcKey, "", photo.photoId, this.params.appId, this.params.ownerUin, this.params.cellId, log_context, 0, comment, photo.businessParams, this.commentType, showpair ? new Pair(Long.valueOf(photo.batchId), Integer.valueOf(photo.batchIndex)) : null, hidden_comment, imageKeys);
        }
    }

    @Override
    public boolean isOperationEnabled() {
        // appId 2 and 6100 never allow operations.
        if (this.params != null && (this.params.appId == 2 || this.params.appId == 6100)) {
            return false;
        }
        PhotoInfo photo = photoAt(this.currentIndex);
        // mode 3 disables operations outright and mode 2 until a result arrives; otherwise the
        // current photo must exist with a non-null praiseKey.
        if (this.mode == 2 && !this.resultReceived || this.mode == 3) {
            return false;
        }
        return photo != null && photo.praiseKey != null;
    }

    @Override
    public int getCommentCount() {
        // appId 4 reads the base class count; every other appId reads the album-level
        // params.commentCount.
        return this.params.appId == 4 ? super.getCommentCount() : this.params.commentCount;
    }

    @Override
    public int getLikeCount() {
        // appId 4 and 202 read the base class count; every other appId reads params.likeCount.
        return (this.params.appId == 4 || this.params.appId == 202) ? super.getLikeCount() : this.params.likeCount;
    }

    @Override
    public boolean isLiked() {
        // Only for appId 311, when the first photo's opMaskType is 0, does the album-level
        // params.liked decide.
        if (this.params.appId != 311 || firstPhoto().opMaskType != 0) {
            return super.isLiked();
        }
        return this.params.liked;
    }

    @Override
    protected void updateLikeCount(PhotoInfo photo) {
        // Acts only when the photo's state differs from params.liked, so repeat calls with the
        // same photo count once: liked true against false raises likeCount from 5 to 6.
        if (photo != null && photo.liked != this.params.liked) {
            if (photo.liked) {
                this.params.likeCount++;
            } else {
                this.params.likeCount--;
            }
            this.params.liked = photo.liked;
        }
    }

    @Override
    public boolean isPraiseAllowed(PhotoInfo photo) {
        // Allowed only for a non-null photo with opMaskType 0 under appId 311.
        return photo != null && photo.opMaskType == 0 && this.params.appId == 311;
    }

    @Override
    protected void togglePraiseAll() {
        // Every held photo has its liked flag flipped and its likeCount moved by one in the
        // matching direction; null slots are skipped.
        if (this.photos != null) {
            for (PhotoInfo photo : this.photos) {
                if (photo != null) {
                    if (!photo.liked) {
                        photo.likeCount++;
                    } else {
                        photo.likeCount--;
                    }
                    photo.liked = !photo.liked;
                }
            }
        }
    }

    @Override
    public void onCommentAdded(PhotoInfo photo) {
        super.onCommentAdded(photo);
        // Counts only when the latest commentPhoto call set commentType to 1.
        if (this.commentType == 1) {
            this.params.commentCount++;
        }
    }

    /**
     * appId 4 needs more than one photo and bit 8 of opMask; appIds 311, 6100 and 2 need only more
     * than one photo; any other appId gets no pair.
     */
    private boolean needsPairInfo(PhotoInfo photo) {
        if (photo == null) {
            return false;
        }
        boolean z = false;
        if (this.params.appId == 4) {
            if (this.params.photoCount > 1) {
                if ((photo.opMask & 8) != 0) {
                    z = true;
                } else {
                    z = false;
                }
            }
            return z;
        } else if (this.params.appId == 311 || this.params.appId == 6100 || this.params.appId == 2) {
            if (this.params.photoCount > 1) {
                z = true;
            } else {
                z = false;
            }
            return z;
        } else {
            return false;
        }
    }
}
