package com.syteria.common.protocol.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.qq.jce.wup.UniAttribute;
import com.qq.taf.jce.JceStruct;
import com.syteria.common.account.LoginData;
import com.syteria.common.protocol.SequenceGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * One request of the program to its server: a command name, the request struct (JCE) and, once
 * the answer has come back, the response struct. It is sent over the host's remote service by
 * {@link com.syteria.common.protocol.QZoneProtocolService}; the request struct travels in a
 * {@link UniAttribute} under the command name, and the answer carries the response struct under
 * the same name.
 *
 * <p>Subclasses name their command, service, sub command, key, cache key, report name, request
 * data, login need and url by overriding one method each (getCmdString, getServiceName,
 * getSubCommand, getRequestKey, getCacheKey, getReportEventName, getRequestData, isLoginRequired,
 * getUrl); the defaults come from the command given to the constructor. They put the request
 * struct in {@link #req}; the response struct comes back in {@link #rsp}.
 */
public class QZoneRequest implements Parcelable {

    public static final Parcelable.Creator<QZoneRequest> CREATOR = new Parcelable.Creator<QZoneRequest>() {
        @Override
        public QZoneRequest createFromParcel(Parcel source) {
            return new QZoneRequest(source);
        }

        @Override
        public QZoneRequest[] newArray(int size) {
            return new QZoneRequest[size];
        }
    };

    /** Prefix of the service command the host's transport sends. */
    public static final String CMD_PREFIX = "SQQzoneSvc.";
    /** Prefix of the name of the server's service that handles a command. */
    public static final String SERVICE_PREFIX = "QzoneNewService.";

    protected String logTag = "QZoneRequest";

    /** The request struct, which subclasses set and the transport sends. */
    public JceStruct req;

    // ---- the send, for statistics -------------------------------------------------------------
    public long startTime;
    public long endTime;
    public int sendSize;
    public int recvSize;
    public int retryCount;

    /** The response struct, once the answer has come back. */
    public JceStruct rsp;

    /** A tag the caller gives the request (e.g. the session key of a write operation). */
    public String requestTag;

    private String cmd;
    private String subCmd = "";
    private boolean needLogin = true;
    private int priority;
    private String refer;
    private String attachInfo;
    private String topFeedId;
    private String extra;
    private final int seq = SequenceGenerator.get().nextId();
    private final HashMap<String, Object> extras = new HashMap<String, Object>();
    private final HashMap<String, Object> parameters = new HashMap<String, Object>();

    public QZoneRequest() {
        this((String) null);
    }

    public QZoneRequest(String cmd) {
        this.cmd = cmd;
    }

    public QZoneRequest(String cmd, boolean needLogin) {
        this.cmd = cmd;
        this.needLogin = needLogin;
    }

    public QZoneRequest(Parcel in) {
        this.cmd = in.readString();
        this.subCmd = in.readString();
        this.needLogin = in.readInt() != 0;
        this.priority = in.readInt();
        this.refer = in.readString();
        this.attachInfo = in.readString();
        this.topFeedId = in.readString();
        this.extra = in.readString();
        this.requestTag = in.readString();
        JceStruct struct = (JceStruct) in.readSerializable();
        this.req = struct;
        Object map = in.readSerializable();
        if (map instanceof Map) {
            for (Object e : ((Map<?, ?>) map).entrySet()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) e;
                this.parameters.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Keep the order in step with {@link #QZoneRequest(Parcel)}. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cmd);
        dest.writeString(subCmd);
        dest.writeInt(needLogin ? 1 : 0);
        dest.writeInt(priority);
        dest.writeString(refer);
        dest.writeString(attachInfo);
        dest.writeString(topFeedId);
        dest.writeString(extra);
        dest.writeString(requestTag);
        dest.writeSerializable(getJceRequest());
        dest.writeSerializable(new HashMap<String, Object>(parameters));
    }

    // ---- the properties subclasses override, one name each; the transport reads these --------

    /** The command given to the constructor. */
    public String getBaseCmdString() { return cmd; }
    public void setCmdString(String cmd) { this.cmd = cmd; }

    /** The command name; subclasses that send another command override it. */
    public String getCmdString() { return cmd; }

    /** The command the transport sends: the prefix and the command name. */
    public String getFullCommand() { return CMD_PREFIX + getCmdString(); }

    /** The name of the server's service that handles the command: "QzoneNewService." and the command. */
    public String getDefaultServiceName() { return SERVICE_PREFIX + getCmdString(); }
    public String getServiceName() { return getDefaultServiceName(); }
    public String getSubCommand() { return subCmd; }
    public void setSubCmdString(String subCmd) { this.subCmd = subCmd != null ? subCmd : ""; }

    /** The path of the request on the server: the command name. */
    public String getBaseUrl() { return getCmdString(); }
    public String getUrl() { return getBaseUrl(); }

    /** The request's extra parameters as a query string ("k=v&k2=v2"), "" when there are none. */
    public String getExtraParams() {
        StringBuilder sb = new StringBuilder();
        synchronized (parameters) {
            for (Map.Entry<String, Object> e : parameters.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }

    /** A key for this one request: the command and its sequence number. */
    public String getDefaultRequestKey() { return getCmdString() + "_" + seq; }
    public String getRequestKey() { return getDefaultRequestKey(); }

    /** The key under which the answer of this kind of request is cached: command and account. */
    public String getBaseCacheKey() { return getCmdString() + "_" + getUin(); }
    public String getCacheKey() { return getBaseCacheKey(); }
    public String getReportEventName() { return getCmdString(); }

    /** The request's encoded form as text (Base64 of {@link #encode()}), "" when it has no struct. */
    public String getDefaultRequestData() {
        byte[] data = encode();
        return data != null ? Base64.encodeToString(data, Base64.NO_WRAP) : "";
    }

    public String getRequestData() { return getDefaultRequestData(); }
    public boolean isLoginRequired() { return needLogin; }

    // ---- other names of the command, for callers that use them ------------------------------

    public String getCommand() { return getCmdString(); }
    public String getRequestCmd() { return getCmdString(); }

    // ---- other properties subclasses refine -------------------------------------------------

    /** Whether the request changes data on the server (a read is false). */
    public boolean isWriteOperation() { return false; }

    /** Whether a failed send may be tried again. */
    public boolean isRetryable() { return true; }

    /** Whether the body is sent compressed. */
    public boolean isCompressed() { return false; }
    public boolean isFlagged() { return false; }
    protected boolean isFeedListRequest() { return false; }

    /** The name of the app the request belongs to; "" for none. */
    public String getAppName() { return ""; }
    public String getRequestType() { return ""; }

    /** The logged-in account. */
    protected long getUin() { return LoginData.getInstance().getUin(); }

    /** The owner of the space the request is about; the logged-in account by default. */
    protected long getHostUin() { return getUin(); }
    protected long getLastRefreshTime() { return 0L; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    public int getSequence() { return seq; }
    public void setRequestTag(String requestTag) { this.requestTag = requestTag; }

    /** The key of the upload this request belongs to. */
    public void setUploadKey(String uploadKey) { addParameter("uploadKey", uploadKey); }

    /** Whether the answer has come back. */
    public boolean isFinished() { return endTime > 0; }

    /** The server the request goes to: the host's service channel. */
    public String getHost() { return "sso"; }
    public String getRefer() { return refer; }
    public void setRefer(String refer) { this.refer = refer; }

    /** The queue task an upload request runs for: it hears the upload's state and progress (not parcelled). */
    public com.syteria.publish.task.IUploadQueueListener mUploadQueueListener;

    public void setUploadQueueListener(com.syteria.publish.task.IUploadQueueListener listener) {
        this.mUploadQueueListener = listener;
    }

    public String getAttachInfo() { return attachInfo; }
    public void setAttachInfo(String attachInfo) { this.attachInfo = attachInfo; }
    public String getTopFeedId() { return topFeedId; }
    public void setTopFeedId(String topFeedId) { this.topFeedId = topFeedId; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }

    public void putExtra(String key, Object value) {
        synchronized (extras) {
            extras.put(key, value);
        }
    }

    public Object getExtra(String key) {
        synchronized (extras) {
            return extras.get(key);
        }
    }

    public void addParameter(String key, Object value) {
        synchronized (parameters) {
            parameters.put(key, value);
        }
    }

    public Object getParameter(String key) {
        synchronized (parameters) {
            return parameters.get(key);
        }
    }

    // ---- structs ----------------------------------------------------------------------------

    /** The request struct. */
    public JceStruct getJceRequest() {
        return req;
    }

    public JceStruct getJceResponse() {
        return rsp;
    }

    public void setResponse(JceStruct struct) {
        this.rsp = struct;
    }

    /**
     * The request as sent: a UniAttribute holding the request struct under the command name, and
     * each of the request's parameters as text under its own name. Null when the request has
     * neither.
     */
    public byte[] encode() {
        JceStruct struct = getJceRequest();
        String name = getCmdString();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        UniAttribute attribute = new UniAttribute();
        attribute.setEncodeName("utf-8");
        if (struct != null) {
            attribute.put(name, struct);
        }
        synchronized (parameters) {
            for (Map.Entry<String, Object> e : parameters.entrySet()) {
                if (e.getKey() != null && e.getValue() != null && !e.getKey().equals(name)) {
                    attribute.put(e.getKey(), textOf(e.getValue()));
                }
            }
        }
        if (struct == null && !attribute.containsKey(name) && parameters.isEmpty()) {
            return null;
        }
        byte[] data = attribute.encode();
        startTime = System.currentTimeMillis();
        endTime = 0;
        sendSize = data.length;
        return data;
    }

    private static String textOf(Object value) {
        if (value instanceof java.util.Collection) {
            StringBuilder sb = new StringBuilder();
            for (Object o : (java.util.Collection<?>) value) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(o);
            }
            return sb.toString();
        }
        return String.valueOf(value);
    }

    /**
     * Reads the answer: the UniAttribute that came back, whose value under the command name is the
     * response struct. Returns the attribute, or null when the bytes hold none.
     */
    public UniAttribute decode(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        endTime = System.currentTimeMillis();
        recvSize = data.length;
        UniAttribute attribute = new UniAttribute();
        attribute.setEncodeName("utf-8");
        attribute.decode(data);
        onResponse(attribute);
        return attribute;
    }

    /** Takes the response struct out of an answer's attribute. */
    public void onResponse(UniAttribute attribute) {
        if (attribute == null) {
            return;
        }
        Object value = attribute.get(getCmdString());
        if (value instanceof JceStruct) {
            setResponse((JceStruct) value);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[cmd=" + cmd + ", seq=" + seq + "]";
    }
}
