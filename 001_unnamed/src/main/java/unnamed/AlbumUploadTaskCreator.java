/*
 * Parcelable creator that rebuilds a QZoneShareAlbumUploadTask from a parcel. The untyped
 * createFromParcel and newArray delegate to typed versions. createTaskFromParcel reads fields in a
 * fixed order, plus an optional map guarded by a flag of 1. It then builds the task, lets the task
 * read its remaining data and attaches the map as the upload URL map.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.album.share.ui.activity.QZoneShareAlbumUploadTask;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.LbsData;

import java.util.HashMap;

public final class AlbumUploadTaskCreator implements Parcelable.Creator
{
    public Object createFromParcel(Parcel source)
    {
        return createTaskFromParcel(source);
    }

    public QZoneShareAlbumUploadTask[] newTaskArray(int size)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/WJfQ8GY9b+yDpZGirEMbFUnogfshj1ITqxjayKjLvs3ZRRJ4UnTKyC7CGq1gjpVH", 0);
        return new QZoneShareAlbumUploadTask[size];
    }

    public Object[] newArray(int size)
    {
        // Returns a typed QZoneShareAlbumUploadTask array, which is accepted as Object[] through
        // array covariance.
        return newTaskArray(size);
    }

    public QZoneShareAlbumUploadTask createTaskFromParcel(Parcel source)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtEdiTn6B15y/WJfQ8GY9b+yDpZGirEMbFUnogfshj1IToyIsHKk4aBQlFyV08w/aqs4liRJ7cXhXryhdxZWJTBY=", 0);
        // Fields are read in the order they were written; the constructor takes them in a different order
        int uploadType = source.readInt();
        String localPath = source.readString();
        String name = source.readString();
        String description = source.readString();
        String tag = source.readString();
        String albumId = source.readString();
        int uploadSource = source.readInt();
        long timestamp = source.readLong();
        String uploadId = source.readString();
        // The POI info is loaded with this class's class loader, which must be able to load
        // LbsData.QzonePoiInfo.
        LbsData.QzonePoiInfo poiInfo = (LbsData.QzonePoiInfo) source.readParcelable(getClass().getClassLoader());
        int retryCount = source.readInt();
        int step = source.readInt();
        long createTime = source.readLong();
        String sessionId = source.readString();
        HashMap resultMap = null;
        // A flag of 1 means a map follows; any other value leaves resultMap null. The writer must
        // therefore write 1 before a map and a different value when there is none.
        if (source.readInt() == 1)
        {
            resultMap = source.readHashMap(getClass().getClassLoader());
        }
        // The first three constructor arguments are fixed at null, null and -1, and an empty
        // string goes between uploadSource and timestamp. None of these come from the parcel.
        QZoneShareAlbumUploadTask task = new QZoneShareAlbumUploadTask(null, null, -1, uploadType, localPath, albumId, uploadId, name, tag, description, poiInfo, uploadSource, "", timestamp, retryCount, step, createTime, sessionId);
        // readFromParcel continues from where the reads above stopped, so it must run after them
        // and before anything else reads this parcel.
        task.readFromParcel(source);
        // When the flag was not 1, setUploadUrlMap receives null.
        task.setUploadUrlMap(resultMap);
        return task;
    }
}
