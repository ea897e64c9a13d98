/*
 * Receives upload events for photo wall upload tasks on behalf of a cover service and keeps the
 * service's records in step. On error or success, it records the failed file path for the task's
 * uin (null on success) and maps that uin to null in the service's upload-task map. It then
 * forwards the event to the service's custom callback, but only if that callback is set and the
 * task belongs to the logged-in user. Progress is forwarded under the same condition. Tasks that
 * are null or of any other type are ignored.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.syteria.common.account.LoginData;
import com.syteria.cover.business.service.QZoneCoverService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.upload.uinterface.AbstractUploadTask;
import com.tencent.upload.uinterface.IUploadTaskCallback;
import com.tencent.upload.uinterface.data.PhotoWallUploadTask;

public class CoverUploadCallback implements IUploadTaskCallback {

    final QZoneCoverService coverService;

    public CoverUploadCallback(QZoneCoverService service) {
        this.coverService = service;
    }

    @Override
    public void onUploadError(AbstractUploadTask task, int errorCode,
                              String msg) {
        CrowdLogCat.getInstance().log((Object) this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5972DqsYF+FST0is2ZCqmPcBMVkpZhhzFMUGkdsdEFRjOe3MJCjxoCQTDV5Ww87Z9oJdIHc6Veb3IiS1B4zTSlQvLL3pfoDAyXo0=", 0);
        // Returns early so that the cast below only ever sees a PhotoWallUploadTask.
        if (task == null || !(task instanceof PhotoWallUploadTask))
            return;
        PhotoWallUploadTask photowallUploadTask = (PhotoWallUploadTask) task;
        // Records the file path that failed for this uin. A later success overwrites it with null.
        QZoneCoverService.setPhotoWallFailed(photowallUploadTask.iUin, photowallUploadTask.uploadFilePath);
        // Drops the finished task by mapping its uin to null in the service's task map.
        QZoneCoverService.getUploadTasks(coverService).put(photowallUploadTask.iUin, null);

        // Only the logged-in user's uploads reach the custom callback. For example, if the task's
        // uin differs from the uin in LoginData, the service state above is still updated, but
        // nothing is forwarded.
        if (QZoneCoverService.getCustomUploadCallback(coverService) != null
                && photowallUploadTask.iUin == LoginData.getInstance().getUin()) {
            QZoneCoverService.getCustomUploadCallback(coverService).onUploadError(task, errorCode, msg);
        }
    }


    @Override
    public void onUploadProgress(AbstractUploadTask task, long totalSize,
                                 long uploadedSize) {
        CrowdLogCat.getInstance().log((Object) this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5972DqsYF+FST0is2ZCqmPcBMVkpZhhzFMUGkdsdEFRjOe2BQcchd2LTPQpJML9fRZiXliXBQxOKlx7sPzSf/ZftRDTDg/edYLQ2eK8D8/jFUvQ==", 0);
        if (task == null || !(task instanceof PhotoWallUploadTask))
            return;
        PhotoWallUploadTask photowallUploadTask = (PhotoWallUploadTask) task;
        if (QZoneCoverService.getCustomUploadCallback(coverService) != null
                && photowallUploadTask.iUin == LoginData.getInstance().getUin()) {
            QZoneCoverService.getCustomUploadCallback(coverService).onUploadProgress(task, totalSize, uploadedSize);
        }
    }

    /**
     * State changes are only logged and are not forwarded to the custom callback.
     */
    public void onUploadStateChange(AbstractUploadTask task, int state) {
        CrowdLogCat.getInstance().log((Object) this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5972DqsYF+FST0is2ZCqmPcBMVkpZhhzFMUGkdsdEFRjOe+m6L9JzHBJkusIlDL8GgrjAUGKmOa+3goOlkaKsQxsVAtdIWUV76uQ=", 0);
    }

    @Override
    @SuppressLint("UseSparseArrays")
    public void onUploadSucceed(AbstractUploadTask task, Object result) {
        CrowdLogCat.getInstance().log((Object) this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztkYXr1Sw5DOmeuxpCRJZTpFTBg7rGlCCHDVabhmV5972DqsYF+FST0is2ZCqmPcBMVkpZhhzFMUGkdsdEFRjOe42L2CHRimiAKwEG/BxozsLbgLXb7KVGw+BeOy2M4Cpfsoq1Dxx0bAY=", 0);
        if (task == null || !(task instanceof PhotoWallUploadTask))
            return;
        PhotoWallUploadTask photowallUploadTask = (PhotoWallUploadTask) task;
        // A success clears any earlier failed path for this uin by storing null.
        QZoneCoverService.setPhotoWallFailed(photowallUploadTask.iUin, null);
        QZoneCoverService.getUploadTasks(coverService).put(photowallUploadTask.iUin, null);

        if (QZoneCoverService.getCustomUploadCallback(coverService) != null
                && photowallUploadTask.iUin == LoginData.getInstance().getUin()) {
            QZoneCoverService.getCustomUploadCallback(coverService).onUploadSucceed(task, result);
        }
    }
}
