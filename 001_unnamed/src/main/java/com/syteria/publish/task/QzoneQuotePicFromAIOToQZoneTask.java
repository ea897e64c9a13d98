/*
 * Queues a publish job that quotes pictures from a chat message into QZone, keeping the quote
 * title, friend name, URL, message time, message id and picture list it was built with. doUpload
 * turns these fields into a QzoneQuotePhotoFromAIOToQzoneRequest stored in the inherited request
 * field. onTaskResponse reports the outcome to the owning queue and then to the shared
 * business-service callback. Task state crosses process boundaries through writeToParcel and
 * CREATOR, and every method logs through CrowdLogCat on entry.
 */
package com.syteria.publish.task;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.business.protocol.QzoneQuotePhotoFromAIOToQzoneRequest;
import com.syteria.util.image.NetImageInfo;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

import unnamed.QzoneQuotePicFromAIOToQZoneTaskCreator;

public class QzoneQuotePicFromAIOToQZoneTask extends QZoneQueueTask {
    /**
     * Parcelable creator used to rebuild the task from the data that writeToParcel puts in a
     * parcel.
     */
    public static final Parcelable.Creator CREATOR = new QzoneQuotePicFromAIOToQZoneTaskCreator();
    private static final String TAG2 = "QzoneQuotePicFromAIOToQZoneTask";
    private long aioMsgId;
    private long aioMsgTime;
    private String friendName;
    private String quoteTitle;
    private String quoteUrl;
    /**
     * getErrorMessage casts elements to NetImageInfo, so a non-null list must hold only that type
     * or a ClassCastException follows.
     */
    private ArrayList picInfos = null;

    public QzoneQuotePicFromAIOToQZoneTask(QZonePublishQueue publishQueue, Handler handler, int type, String quoteTitle, String friendName, long lastUpdateTime, String quoteUrl, long aioMsgTime, long aioMsgId, ArrayList picInfos) {
        super(publishQueue, handler, type);
        this.quoteTitle = quoteTitle;
        this.friendName = friendName;
        // lastUpdateTime is an inherited field, not one declared in this class.
        this.lastUpdateTime = lastUpdateTime;
        this.quoteUrl = quoteUrl;
        this.aioMsgTime = aioMsgTime;
        this.aioMsgId = aioMsgId;
        this.picInfos = picInfos;
    }

    @Override
    public void onTaskResponse(QZoneTask qZoneTask) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHka9Z4SvJMkfqOGgAICaVTlBBuYCD0lWbkAh16oQonNu4a+TS6QPdEG8lkFkPhVFq9PrjeZ1qGtjYg==", 0);
        // The queue learns of completion and the success flag before the global callback sees the
        // response.
        this.queue.completeTask(this, qZoneTask.isSuccess());
        QZoneBusinessService.getInstance().getTaskCallback().onTaskResponse(qZoneTask);
    }

    @Override
    public void doUpload() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHka9Z4SvJMkfqOGgAICaVTlBBuYCD0lWbkBUqJ+9SSmPxgZHCZIjz8EX", 0);
        // Only builds and stores the request; nothing in this method sends it.
        this.request = new QzoneQuotePhotoFromAIOToQzoneRequest(this.quoteTitle, this.friendName, this.lastUpdateTime, this.quoteUrl, this.picInfos, this.aioMsgTime, this.aioMsgId);
    }

    @Override
    public String getErrorMessage() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHka9Z4SvJMkfqOGgAICaVTlBBuYCD0lWbkANnJUAkvgH+ktHtIHtjZDuiuRaBQCpwT0=", 0);
        // A null or empty list yields null rather than an exception; otherwise the first picture's
        // small URL is returned.
        if (this.picInfos == null || this.picInfos.size() <= 0) {
            return null;
        }
        return ((NetImageInfo) this.picInfos.get(0)).smallUrl;
    }

    @Override
    public QZoneQueueTaskInfo getTaskInfo() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHka9Z4SvJMkfqOGgAICaVTlBBuYCD0lWbkANnJUAkvgH+gUZTYd7Do0O", 0);
        QZoneQueueTaskInfo taskInfo = super.getTaskInfo();
        // Fills the string resource's format argument with the friend name, replacing the title
        // taken from the superclass info.
        taskInfo.title = BaseApplicationImpl.getContext().getString(2131559545, this.friendName);
        return taskInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHka9Z4SvJMkfqOGgAICaVTlBBuYCD0lWbkDotF8lc1fhYsinP1aO4qW0U/5LTItgta/a2PWD0rdleA==", 0);
        // Values go into the parcel in a fixed order: a constant int, then this class's fields,
        // then the superclass state. Whatever reads the parcel must consume them in exactly this
        // order.
        parcel.writeInt(11);
        parcel.writeString(this.quoteTitle);
        parcel.writeString(this.friendName);
        parcel.writeLong(this.lastUpdateTime);
        parcel.writeString(this.quoteUrl);
        parcel.writeLong(this.aioMsgTime);
        parcel.writeLong(this.aioMsgId);
        parcel.writeList(this.picInfos);
        super.writeToParcel(parcel, flags);
    }

    @Override
    public void onError(int code, String message) {
        // Only logs; the error code and message are not used.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHka9Z4SvJMkfqOGgAICaVTlBBuYCD0lWbkCObbH+vZA+6OWF7Wu3kXWJXQiWSRt0fS+xfAOtVQFTwQ==", 0);
    }

    @Override
    public void onProgress(Object data) {
        // Likewise only logs, and the progress data is ignored.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130t15OyTgouHka9Z4SvJMkfqOGgAICaVTlBBuYCD0lWbkCObbH+vZA+6HO65VIPWKePD83XKJGLQX374ButDczhdA==", 0);
    }
}
