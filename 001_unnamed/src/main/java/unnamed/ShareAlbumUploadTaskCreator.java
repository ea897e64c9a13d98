package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.album.share.ui.activity.QZoneShareAlbumUploadTask;

import cooperation.qzone.LbsData;

import java.util.HashMap;

/**
 * Rebuilds a shared album upload task saved in the publish queue's outbox. The queue has already
 * read the task's type marker (10); the fields follow in the order writeToParcel writes them,
 * then the queue task's own fields.
 */
public final class ShareAlbumUploadTaskCreator implements Parcelable.Creator {
    /** The task type the write service gives shared album uploads. */
    private static final int TASK_TYPE = 34;

    @Override
    public Object createFromParcel(Parcel parcel) {
        ClassLoader loader = QZoneShareAlbumUploadTask.class.getClassLoader();
        int albumType = parcel.readInt();
        String albumId = parcel.readString();
        String title = parcel.readString();
        String content = parcel.readString();
        String uploadSummary = parcel.readString();
        String description = parcel.readString();
        int uploadMode = parcel.readInt();
        long batchId = parcel.readLong();
        String albumName = parcel.readString();
        LbsData.QzonePoiInfo poiInfo = (LbsData.QzonePoiInfo) parcel.readParcelable(loader);
        int picCount = parcel.readInt();
        int picType = parcel.readInt();
        long batchTime = parcel.readLong();
        String sourceRefer = parcel.readString();
        HashMap uploadUrlMap = null;
        if (parcel.readInt() == 1) {
            uploadUrlMap = parcel.readHashMap(loader);
        }
        // The upload key is not saved; the queue and handler are set by the queue that restores it.
        QZoneShareAlbumUploadTask task = new QZoneShareAlbumUploadTask(null, null, TASK_TYPE, albumType, albumId,
                description, albumName, title, uploadSummary, content, poiInfo, uploadMode, "", batchId, picCount,
                picType, batchTime, sourceRefer);
        task.setUploadUrlMap(uploadUrlMap);
        task.readFromParcel(parcel);
        return task;
    }

    @Override
    public Object[] newArray(int size) {
        return new QZoneShareAlbumUploadTask[size];
    }
}
