/*
 * Queued task that posts a check-in of a given seal type, with optional location, topic and extra
 * text. The constructor stores the inputs and turns the POI into an LbsInfo at once. doUpload
 * later builds a QzonePostSealRequest from those stored values. onTaskResponse reports the outcome
 * to the publish queue and then tells the queue it changed. The task can be flattened into a
 * Parcel, with its own fields first and the superclass state after them.
 */
package com.syteria.publish.task;

import NS_MOBILE_OPERATION.LbsInfo;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.signin.business.protocol.QzonePostSealRequest;
import com.syteria.util.QZLog;

import cooperation.qzone.LbsData;

import unnamed.QzonePostSealTaskCreator;

public class QzonePostSealTask extends QZoneQueueTask
{

    private static final String TAG = "QzonePostSealTask";
    private String content;
    private int sealType;
    /**
     * Built from poiInfo by fillLbsInfo. It stays null when no POI was given and is not written to
     * the Parcel.
     */
    private LbsInfo lbsInfo;
    private LbsData.QzonePoiInfo poiInfo;
    private String extraText;

    private String topicText;
    private String displayText;
    /** When the task was built (ms). */
    private long createTime;
    public QzonePostSealTask(QZonePublishQueue queue, Handler handler, String content, int sealType, LbsData.QzonePoiInfo poiInfo, String othkeyword, int localSeq, String displayText, String topicText)
    {
        super(queue, handler, localSeq);
        this.content = content;
        this.sealType = sealType;
        this.poiInfo = poiInfo;
        this.extraText = othkeyword;
        this.topicText = topicText;
        this.displayText = displayText;
        this.createTime = System.currentTimeMillis();
        // lbsInfo is derived once, here; doUpload only reads the result.
        fillLbsInfo(poiInfo);
    }

    public String getDisplayText()
    {
        return displayText;
    }

    @Override
    public void onTaskResponse(QZoneTask task)
    {
        // Both branches complete the task in the queue before notifyChanged, so the change is
        // reported after the final state is set. Only a success is forwarded to the
        // write-operation service.
        if (task.succeeded())
        {
            QZLog.d(TAG, "PostSeal success");
            queue.completeTask(this, true);
            QZoneBusinessService.getInstance().getWriteOperationService().onTaskResponse(task);
        } else
        {
            QZLog.d(TAG, "PostSeal fail");
            queue.completeTask(this, false);
        }
        queue.notifyChanged();
    }

    @Override
    public void onProgress(Object progress)
    {
    }

    @Override
    public void onError(int errorCode, String errorMsg)
    {
    }

    @Override
    public void doUpload()
    {
        // The request carries content, type, location, extra and topic text only; displayText and
        // createTime are not part of it.
        request = new QzonePostSealRequest(sealType, content, lbsInfo, extraText, topicText);
    }

    private void fillLbsInfo(LbsData.QzonePoiInfo poiInfo)
    {
        if (poiInfo != null)
        {
            lbsInfo = new LbsInfo();
            if (poiInfo.gpsInfo != null)
            {
                // Coordinates are divided by one million and turned into strings, e.g. a longitude
                // of 116397128 gives "116.397128".
                lbsInfo.lbs_x = String.valueOf(poiInfo.gpsInfo.longitude / 1000000D);
                lbsInfo.lbs_y = String.valueOf(poiInfo.gpsInfo.latitude / 1000000D);
            }
            // The name falls back from poiDefaultName to poiName to address, and the address is
            // used even if it is empty or null.
            if (!TextUtils.isEmpty(poiInfo.poiDefaultName))
            {
                lbsInfo.lbs_idnm = poiInfo.poiDefaultName;
                lbsInfo.lbs_nm = poiInfo.poiDefaultName;
            } else
            if (!TextUtils.isEmpty(poiInfo.poiName))
            {
                lbsInfo.lbs_idnm = poiInfo.poiName;
                lbsInfo.lbs_nm = poiInfo.poiName;
            } else
            {
                lbsInfo.lbs_idnm = poiInfo.address;
                lbsInfo.lbs_nm = poiInfo.address;
            }
            lbsInfo.i_poi_order_type = poiInfo.poiOrderType;
            lbsInfo.i_poi_num = poiInfo.poiNum;
            lbsInfo.i_poi_type = poiInfo.poiType;
            // A null or non-numeric poiId makes parseInt throw. The exception is dropped and
            // lbs_id keeps the value a new LbsInfo starts with.
            try
            {
                lbsInfo.lbs_id = Integer.parseInt(poiInfo.poiId);
            }
            catch (Exception e)
            {
            }
        }
    }

    @Override
    public QZoneQueueTaskInfo getTaskInfo()
    {
        QZoneQueueTaskInfo result = super.getTaskInfo();
        // Replaces the title given by the superclass with a fixed label for this task type.
        result.title = "\u53D1\u8868\u4E86\u4E00\u6761\u7B7E\u5230";
        return result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // Reads must match this order: the leading int, then these fields, then the superclass
        // state. lbsInfo is not written, only the poiInfo it is derived from.
        parcel.writeInt(6);
        parcel.writeString(content);
        parcel.writeInt(sealType);
        parcel.writeParcelable(poiInfo, flags);
        parcel.writeString(extraText);
        parcel.writeString(displayText);
        parcel.writeString(topicText);
        super.writeToParcel(parcel, flags);
    }

    public static final Parcelable.Creator CREATOR = new QzonePostSealTaskCreator();

}
