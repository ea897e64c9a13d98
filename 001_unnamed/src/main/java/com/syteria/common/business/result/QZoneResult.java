package com.syteria.common.business.result;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;

import java.util.HashMap;

import unnamed.DataPackCreator;

/**
 * The outcome of one request of a service, as it reaches the screen's handler: which request it
 * answers ({@link #what}), whether it succeeded, the return code and message, the data, and a
 * bundle for further values. It travels as the {@code obj} of a Message
 * ({@link #sendToHandler(Handler)}, {@link #unpack(Message)}) and, across processes, through a
 * ParcelableWrapper.
 */
public class QZoneResult implements SmartParcelable {

    /** The id of the request this answers. */
    @NeedParcel
    public int what;
    @NeedParcel
    private boolean succeed;
    @NeedParcel
    private int returnCode;
    @NeedParcel
    private String message;
    @NeedParcel
    private Object data;
    @NeedParcel
    private Bundle bundle;
    @NeedParcel
    private boolean hasMore;
    @NeedParcel
    private long total;
    @NeedParcel
    private long newCount;
    @NeedParcel
    private boolean autoLoad;
    /** The return code, under the name some screens read it by. */
    @NeedParcel
    public int resultCode;
    /**
     * A feed alert's second payload: the medal banner to show beside the new-feed count, and how
     * a tap on the friend update banner refreshes (its jump type).
     */
    @NeedParcel
    private Object medalBannerData;
    @NeedParcel
    private int jumpType;

    public QZoneResult() {
    }

    public QZoneResult(int what) {
        this.what = what;
    }

    // ---- message passing ----------------------------------------------------------------------

    /** Sends this result to the handler: what, succeed in arg1 (1/0), the code in arg2, this as obj. */
    public void sendToHandler(Handler handler) {
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage(what);
        msg.arg1 = succeed ? 1 : 0;
        msg.arg2 = returnCode;
        msg.obj = this;
        handler.sendMessage(msg);
    }

    /**
     * The result a message carries: its obj when that is a result, else one built from the
     * message (what, arg1 as the success flag, arg2 as the code, obj as the data).
     */
    public static QZoneResult unpack(Message msg) {
        if (msg == null) {
            return null;
        }
        if (msg.obj instanceof QZoneResult) {
            return (QZoneResult) msg.obj;
        }
        QZoneResult result = new QZoneResult(msg.what);
        result.succeed = msg.arg1 == 1;
        result.returnCode = msg.arg2;
        result.data = msg.obj;
        return result;
    }

    public static QZoneResult fromMessage(Message msg) {
        return unpack(msg);
    }

    // ---- success ------------------------------------------------------------------------------

    public boolean getSucceed() {
        return succeed;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public boolean isSuccess() {
        return succeed;
    }

    public boolean succeed() {
        return succeed;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public void setSuccess(boolean succeed) {
        this.succeed = succeed;
    }

    // ---- code and message ---------------------------------------------------------------------

    public int getReturnCode() {
        return returnCode;
    }

    public int getResultCode() {
        return returnCode;
    }

    public int getCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
        this.resultCode = returnCode;
    }

    public void setResultCode(int returnCode) {
        setReturnCode(returnCode);
    }

    public static void setErrorCode(QZoneResult result, int code) {
        if (result != null) {
            result.setReturnCode(code);
        }
    }

    public int getRetCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setErrorMessage(String message) {
        this.message = message;
    }

    public String getErrorMsg() {
        return message;
    }

    public String getFailReason() {
        return message;
    }

    public String getFailMessage() {
        return message;
    }

    // ---- data ---------------------------------------------------------------------------------

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /** The bundle of further values; made on first use. */
    public Bundle getBundle() {
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getExtras() {
        return getBundle();
    }

    /** The data as a value, a list or a map. */
    public void setValue(Object value) {
        this.data = value;
    }

    public void setList(java.util.ArrayList list) {
        this.data = list;
    }

    public void setMap(java.util.Map map) {
        this.data = map;
    }

    /** Hands this result to the handler (as sendToHandler). */
    public void setHandler(Handler handler) {
        sendToHandler(handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T getMedalBannerData() {
        return (T) medalBannerData;
    }

    public void setMedalBannerData(Object medalBannerData) {
        this.medalBannerData = medalBannerData;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    // ---- paging -------------------------------------------------------------------------------

    /** Whether the server has more items after these. */
    public boolean hasMore() {
        return hasMore;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** Whether the list loads its next page by itself. */
    public boolean isAutoLoad() {
        return autoLoad;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /** Whether the list is complete (nothing more to load). */
    public boolean isFinish() {
        return !hasMore;
    }

    /** The total number of items on the server. */
    public long getTotal() {
        return total;
    }

    public long getTotalCount() {
        return total;
    }

    public long getCount() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setCount(long total) {
        this.total = total;
    }

    public int getDataCount() {
        return (int) total;
    }

    /** The number of new items. */
    public long getNewCnt() {
        return newCount;
    }

    public void setNewCnt(long newCount) {
        this.newCount = newCount;
    }

    public void setNewCount(long newCount) {
        this.newCount = newCount;
    }

    @Override
    public String toString() {
        return "QZoneResult[what=" + what + ", succeed=" + succeed + ", code=" + returnCode + ", msg=" + message + "]";
    }

    /**
     * Named values a service hands back as the result's data (e.g. "type" and "response").
     */
    public static class DataPack implements Parcelable {

        public static final Parcelable.Creator CREATOR = new DataPackCreator();

        private HashMap<String, Object> dataMap = new HashMap<String, Object>();

        public DataPack() {
        }

        @SuppressWarnings("unchecked")
        public static void setDataMap(DataPack pack, HashMap map) {
            if (pack != null) {
                pack.dataMap = map != null ? (HashMap<String, Object>) map : new HashMap<String, Object>();
            }
        }

        public void put(String key, Object value) {
            dataMap.put(key, value);
        }

        public Object get(String key) {
            return dataMap.get(key);
        }

        public void putInt(String key, int value) {
            dataMap.put(key, Integer.valueOf(value));
        }

        public int getInt(String key, int defaultValue) {
            Object value = dataMap.get(key);
            return value instanceof Number ? ((Number) value).intValue() : defaultValue;
        }

        public void putLong(String key, long value) {
            dataMap.put(key, Long.valueOf(value));
        }

        public long getLong(String key, long defaultValue) {
            Object value = dataMap.get(key);
            return value instanceof Number ? ((Number) value).longValue() : defaultValue;
        }

        public void putBoolean(String key, boolean value) {
            dataMap.put(key, Boolean.valueOf(value));
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            Object value = dataMap.get(key);
            return value instanceof Boolean ? ((Boolean) value).booleanValue() : defaultValue;
        }

        public boolean containsKey(String key) {
            return dataMap.containsKey(key);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /** The whole pack as one map, read back by DataPackCreator. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeMap(dataMap);
        }
    }
}
