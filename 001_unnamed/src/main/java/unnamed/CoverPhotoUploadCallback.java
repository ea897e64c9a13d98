/*
 * Passes upload task callbacks on to the cover photo wall screen by posting messages to the
 * activity's handler. On success it sends code 1000 with a PhotoWall built from the result, or
 * with null. On error it sends code 1001, and on progress it sends code 1002 with a percentage
 * clamped to 0–100. State changes are only traced. Every message goes through
 * activity.getHandler(), so that handler decides what each code does.
 */
package unnamed;

import NS_MOBILE_MAIN_PAGE.PhotoWall;

import android.annotation.SuppressLint;
import android.os.Message;

import com.syteria.cover.ui.activity.QzoneCoverPhotoWallActivity;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadTaskCallback;
import com.tencent.upload.uinterface.data.PhotoWallUploadResult;

import java.util.HashMap;

public class CoverPhotoUploadCallback implements IUploadTaskCallback {
    /**
     * Screen whose handler receives every message this callback sends.
     */
    final QzoneCoverPhotoWallActivity activity;

    public CoverPhotoUploadCallback(QzoneCoverPhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadError(AbstractUploadTask abstractUploadTask, int errorCode, String errorMsg) {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvYfmIeQzCtLMCvPfbJ5uocVzOOYqOY/0KOQVF/rCuxiY8FHHbzG23KMLKhCd2bP1CGCy7+wDXpSuLZWmqGc+DRZrqfYer2eKj2A1T3T1QgeG7eR9H99Ypls0ZcQO5+cBs=", 1);
        QZLog.e("CoverPhotoWall", "onUploadError(): err=" + errorCode + ",errMsg=" + errorMsg);
        // The error code and message only reach the log; the handler gets bare code 1001 with no
        // details.
        activity.getHandler().sendEmptyMessage(1001);
    }

    @Override
    public void onUploadProgress(AbstractUploadTask abstractUploadTask, long totalSize, long revSize) {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvYfmIeQzCtLMCvPfbJ5uocVzOOYqOY/0KOQVF/rCuxiY8FHHbzG23KMLKhCd2bP1BE3zCRKq/Pvk6D+u86AetUJQl6iJgM95YuFK7UttkegTo0YrD5VYhR+YiZFqT5l3U=", 1);
        QZLog.debug("CoverPhotoWall", "onUploadProgress(): totalSize=" + totalSize + ",revSize=" + revSize);
        // A totalSize of 0 would divide by zero, so no progress message is sent until the size is
        // known.
        if (totalSize != 0) {
            // The multiplication is done in long before the division. For example, revSize 512 and
            // totalSize 2048 give 51200 / 2048 = 25. The clamps below cover revSize above
            // totalSize or negative sizes.
            int percent = (int) (100 * revSize / totalSize);
            if (percent > 100) {
                percent = 100;
            }
            if (percent < 0) {
                percent = 0;
            }
            Message message = Message.obtain();
            message.what = 1002;
            message.arg1 = percent;
            activity.getHandler().sendMessage(message);
        }
    }

    public void onUploadStateChange(AbstractUploadTask abstractUploadTask, int state) {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvYfmIeQzCtLMCvPfbJ5uocVzOOYqOY/0KOQVF/rCuxiY8FHHbzG23KMLKhCd2bP1Bf8n4DTXW+zdlhGvgI7souw6koA28y++vbgLXb7KVGw4uf+hx1zwqyehoDXaA2194=", 1);
    }

    @Override
    @SuppressLint("UseSparseArrays")
    public void onUploadSucceed(AbstractUploadTask abstractUploadTask, Object obj) {
        PhotoWall photoWall;
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPvYfmIeQzCtLMCvPfbJ5uocVzOOYqOY/0KOQVF/rCuxiY8FHHbzG23KMLKhCd2bP1Bf8n4DTXW+zZNPaIOFJEZNwFBipjmvt4KDpZGirEMbFWUWtJHe1ubYnivA/P4xVL0=", 1);
        // A null obj also fails the instanceof test. Any other result type still sends code 1000,
        // but with a null obj, so the handler must accept a null photo wall.
        if (obj == null || !(obj instanceof PhotoWallUploadResult)) {
            photoWall = null;
        } else {
            PhotoWallUploadResult photoWallUploadResult = (PhotoWallUploadResult) obj;
            photoWall = new PhotoWall();
            photoWall.ctime = photoWallUploadResult.ctime;
            photoWall.photoId = photoWallUploadResult.filekey;
            // URL keys are fixed: 0 gets url, 1 burl, 2 murl and 3 surl, each boxed as an Integer
            // key.
            photoWall.photoUrls = new HashMap<>();
            photoWall.photoUrls.put(1, photoWallUploadResult.burl);
            photoWall.photoUrls.put(2, photoWallUploadResult.murl);
            photoWall.photoUrls.put(3, photoWallUploadResult.surl);
            photoWall.photoUrls.put(0, photoWallUploadResult.url);
        }
        Message message = Message.obtain();
        message.what = 1000;
        message.obj = photoWall;
        activity.getHandler().sendMessage(message);
    }
}
