package com.syteria.common.protocol.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.qq.jce.wup.UniAttribute;
import com.qq.taf.jce.JceStruct;
import com.syteria.common.account.LoginData;
import com.syteria.common.protocol.SequenceGenerator;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One request of the program to its server: a command name, the request struct (JCE) and, once
 * the answer has come back, the response struct. It is sent over the host's remote service by
 * {@link com.syteria.common.protocol.QZoneProtocolService}; the request struct travels in a
 * {@link UniAttribute} under the command name, and the answer carries the response struct under
 * the same name.
 *
 * <p>Subclasses name their command, key, report name, login need and request data through one of
 * several method names (getCommandName, getCmdName, getRequestName, ...). The base class answers
 * each of them with what the subclass overrides, if it overrides any name of the same group, and
 * with the defaults otherwise (the command given to the constructor, a key made from it, ...).
 * Subclasses likewise keep their request struct in one of several fields (req, requestStruct,
 * requestBody, ...): the first one set is the one sent, and the response struct is put in every
 * response field.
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

    // ---- the request struct, under the names subclasses use ---------------------------------
    public JceStruct req;
    public JceStruct request;
    public JceStruct requestStruct;
    public JceStruct requestBody;
    public JceStruct requestObject;
    public JceStruct requestData;
    public JceStruct jceRequest;
    public JceStruct getLastPassiveRefreshTime;
    /** The request struct as it was sent (all the names above hold it once it is sent). */
    public JceStruct payload;

    // ---- the send, for statistics -------------------------------------------------------------
    public long startTime;
    public long endTime;
    public int sendSize;
    public int recvSize;
    public int retryCount;

    // ---- the response struct, under the names callers read ----------------------------------
    public JceStruct rsp;
    public JceStruct response;
    public JceStruct responseBody;
    public JceStruct responseData;
    public JceStruct jceResponse;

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

    // ---- resolving the method a subclass overrides ------------------------------------------

    private static final String[] CMD_GROUP = {"getCommandName", "getCmdName", "getRequestName",
            "getCommand", "getOperationName", "getRequestCmd", "getCmd", "getFunctionName", "getCmdString"};
    private static final String[] SERVICE_GROUP = {"getServiceName", "getServicePath", "getServiceCmd"};
    private static final String[] SUB_CMD_GROUP = {"getSubCommand", "getSubCmdString"};
    private static final String[] KEY_GROUP = {"getRequestKey", "uniKey", "getReqKey", "getUniqueKey"};
    private static final String[] CACHE_KEY_GROUP = {"getCacheKey"};
    private static final String[] REPORT_GROUP = {"getReportEventName", "getTraceName"};
    private static final String[] DATA_GROUP = {"getRequestData", "getRequestBody", "getRequestParams", "getPayload",
            "getPostData", "getRequestPayload", "getSendData"};
    private static final String[] LOGIN_GROUP = {"isLoginRequired", "requiresLogin", "needsLogin", "isNeedLogin",
            "isNeedSession"};
    private static final String[] URL_GROUP = {"getUrl", "getRequestPath"};

    private static final Map<String, Method> OVERRIDES = new ConcurrentHashMap<String, Method>();
    private static final Method NONE;
    static {
        try {
            NONE = Object.class.getMethod("toString");
        } catch (NoSuchMethodException e) {
            throw new AssertionError(e);
        }
    }
    /** The groups whose override runs on this thread just now. */
    private static final ThreadLocal<java.util.Set<String>> RESOLVING = new ThreadLocal<java.util.Set<String>>() {
        @Override
        protected java.util.Set<String> initialValue() {
            return new java.util.HashSet<String>();
        }
    };

    /** The first method of the group that the runtime class overrides, or null. */
    private Method overrideOf(String[] group) {
        Class<?> type = getClass();
        if (type == QZoneRequest.class) {
            return null;
        }
        String key = type.getName() + '#' + group[0];
        Method found = OVERRIDES.get(key);
        if (found == null) {
            found = NONE;
            for (String name : group) {
                try {
                    Method m = type.getMethod(name);
                    if (m.getDeclaringClass() != QZoneRequest.class) {
                        try {
                            m.setAccessible(true);
                        } catch (SecurityException e) {
                            // a public method of a public class needs no access change
                        }
                        found = m;
                        break;
                    }
                } catch (NoSuchMethodException e) {
                    // not public in the subclass: keep looking
                }
            }
            OVERRIDES.put(key, found);
        }
        return found == NONE ? null : found;
    }

    /**
     * Calls the subclass's override of the group, if any; a call made from inside such an override
     * to a name of the same group (e.g. super's) gets the default, so overrides never go round.
     */
    private Object resolve(String[] group, Object fallback) {
        Method m = overrideOf(group);
        java.util.Set<String> running = RESOLVING.get();
        if (m == null || !running.add(group[0])) {
            return fallback;
        }
        try {
            Object value = m.invoke(this);
            return value != null ? value : fallback;
        } catch (Exception e) {
            return fallback;
        } finally {
            running.remove(group[0]);
        }
    }

    private String resolveString(String[] group, String fallback) {
        return (String) resolve(group, fallback);
    }

    // ---- command name -----------------------------------------------------------------------

    /** The command given to the constructor. */
    public String getBaseCmdString() {
        return cmd;
    }

    public String getDefaultCmdName() {
        return cmd;
    }

    public String getBaseRequestName() {
        return cmd;
    }

    public String getDefaultRequestName() {
        return cmd;
    }

    /** The name of the server's service that handles the command: "QzoneNewService." and the command. */
    public String getDefaultServiceName() {
        return SERVICE_PREFIX + getCmdString();
    }

    public String getBaseServiceName() {
        return getDefaultServiceName();
    }

    public String buildCommandName() {
        return cmd;
    }

    public String buildRequestName() {
        return cmd;
    }

    public void setCmdString(String cmd) {
        this.cmd = cmd;
    }

    public String getCmdString() {
        return resolveString(CMD_GROUP, cmd);
    }

    public String getCommandName() {
        return resolveString(CMD_GROUP, cmd);
    }

    public String getCmdName() {
        return resolveString(CMD_GROUP, cmd);
    }

    public String getRequestName() {
        return resolveString(CMD_GROUP, cmd);
    }

    public String getServiceName() {
        return resolveString(SERVICE_GROUP, getDefaultServiceName());
    }

    public String getCommand() {
        return resolveString(CMD_GROUP, cmd);
    }

    public String getOperationName() {
        return resolveString(CMD_GROUP, cmd);
    }

    public String getRequestCmd() {
        return resolveString(CMD_GROUP, cmd);
    }

    public String getCmd() {
        return resolveString(CMD_GROUP, cmd);
    }

    public String getServiceCmd() {
        return resolveString(SERVICE_GROUP, getDefaultServiceName());
    }

    public String getFunctionName() {
        return resolveString(CMD_GROUP, cmd);
    }

    public String getServicePath() {
        return resolveString(SERVICE_GROUP, getDefaultServiceName());
    }

    /** The command the transport sends: the prefix and the command name. */
    public String getFullCommand() {
        return CMD_PREFIX + getCmdString();
    }

    // ---- sub command ------------------------------------------------------------------------

    public String getSubCmdString() {
        return subCmd;
    }

    public String getSubCommand() {
        return resolveString(SUB_CMD_GROUP, subCmd);
    }

    public void setSubCmdString(String subCmd) {
        this.subCmd = subCmd != null ? subCmd : "";
    }

    // ---- url --------------------------------------------------------------------------------

    /** The path of the request on the server: the command name. */
    public String getBaseUrl() {
        return getCmdString();
    }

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

    public String getUrl() {
        return resolveString(URL_GROUP, getBaseUrl());
    }

    public String getRequestPath() {
        return resolveString(URL_GROUP, getBaseUrl());
    }

    // ---- keys -------------------------------------------------------------------------------

    /** A key for this one request: the command and its sequence number. */
    public String getDefaultRequestKey() {
        return getCmdString() + "_" + seq;
    }

    public String getDefaultReqKey() {
        return getDefaultRequestKey();
    }

    public String getDefaultUniqueKey() {
        return getDefaultRequestKey();
    }

    public String buildRequestKey() {
        return getDefaultRequestKey();
    }

    public String getRequestKey() {
        return resolveString(KEY_GROUP, getDefaultRequestKey());
    }

    public String uniKey() {
        return resolveString(KEY_GROUP, getDefaultRequestKey());
    }

    public String getReqKey() {
        return resolveString(KEY_GROUP, getDefaultRequestKey());
    }

    public String getUniqueKey() {
        return resolveString(KEY_GROUP, getDefaultRequestKey());
    }

    /** The key under which the answer of this kind of request is cached: command and account. */
    public String getBaseCacheKey() {
        return getCmdString() + "_" + getUin();
    }

    public String getDefaultCacheKey() {
        return getBaseCacheKey();
    }

    public String getCacheKey() {
        return resolveString(CACHE_KEY_GROUP, getBaseCacheKey());
    }

    // ---- report name ------------------------------------------------------------------------

    public String buildTraceName() {
        return getCmdString();
    }

    public String getReportEventName() {
        return resolveString(REPORT_GROUP, getCmdString());
    }

    public String getTraceName() {
        return resolveString(REPORT_GROUP, getCmdString());
    }

    // ---- request data -----------------------------------------------------------------------

    /** The request's encoded form as text (Base64 of {@link #encode()}), "" when it has no struct. */
    public String getDefaultRequestData() {
        byte[] data = encode();
        return data != null ? Base64.encodeToString(data, Base64.NO_WRAP) : "";
    }

    public String getDefaultRequestBody() {
        return getDefaultRequestData();
    }

    public String buildRequestParams() {
        return getDefaultRequestData();
    }

    public String buildRequestData() {
        return getDefaultRequestData();
    }

    public String buildPayload() {
        return getDefaultRequestData();
    }

    public String buildPostData() {
        return getDefaultRequestData();
    }

    public String encodeRequest() {
        return getDefaultRequestData();
    }

    public String encodeBody() {
        return getDefaultRequestData();
    }

    public String encodeRequestData() {
        return getDefaultRequestData();
    }

    public String getRequestData() {
        return resolveString(DATA_GROUP, getDefaultRequestData());
    }

    public String getRequestBody() {
        return resolveString(DATA_GROUP, getDefaultRequestData());
    }

    public String getRequestParams() {
        return resolveString(DATA_GROUP, getDefaultRequestData());
    }

    public String getPayload() {
        return resolveString(DATA_GROUP, getDefaultRequestData());
    }

    public String getPostData() {
        return resolveString(DATA_GROUP, getDefaultRequestData());
    }

    public String getRequestPayload() {
        return resolveString(DATA_GROUP, getDefaultRequestData());
    }

    public String getSendData() {
        return resolveString(DATA_GROUP, getDefaultRequestData());
    }

    // ---- login ------------------------------------------------------------------------------

    private boolean resolveLogin() {
        return (Boolean) resolve(LOGIN_GROUP, Boolean.valueOf(needLogin));
    }

    public boolean isLoginRequired() {
        return resolveLogin();
    }

    public boolean requiresLogin() {
        return resolveLogin();
    }

    public boolean needsLogin() {
        return resolveLogin();
    }

    public boolean isNeedLogin() {
        return resolveLogin();
    }

    public boolean isNeedSession() {
        return resolveLogin();
    }

    // ---- other properties subclasses refine -------------------------------------------------

    /** Whether the request changes data on the server (a read is false). */
    public boolean isWriteOperation() {
        return false;
    }

    /** Whether a failed send may be tried again. */
    public boolean isRetryable() {
        return true;
    }

    /** Whether the body is sent compressed. */
    public boolean isCompressed() {
        return false;
    }

    public boolean isFlagged() {
        return false;
    }

    protected boolean isFeedListRequest() {
        return false;
    }

    /** The name of the app the request belongs to; "" for none. */
    public String getAppName() {
        return "";
    }

    public String getRequestType() {
        return "";
    }

    /** The logged-in account. */
    protected long getUin() {
        return LoginData.getInstance().getUin();
    }

    /** The owner of the space the request is about; the logged-in account by default. */
    protected long getHostUin() {
        return getUin();
    }

    protected long getLastRefreshTime() {
        return 0L;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getSequence() {
        return seq;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    /** The key of the upload this request belongs to. */
    public void setUploadKey(String uploadKey) {
        addParameter("uploadKey", uploadKey);
    }

    /** Whether the answer has come back. */
    public boolean isFinished() {
        return endTime > 0;
    }

    /** The server the request goes to: the host's service channel. */
    public String getHost() {
        return "sso";
    }

    public String getRefer() {
        return refer;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    /** The queue task an upload request runs for: it hears the upload's state and progress (not parcelled). */
    public com.syteria.publish.task.IUploadQueueListener mUploadQueueListener;

    public void setUploadQueueListener(com.syteria.publish.task.IUploadQueueListener listener) {
        this.mUploadQueueListener = listener;
    }

    public String getAttachInfo() {
        return attachInfo;
    }

    public void setAttachInfo(String attachInfo) {
        this.attachInfo = attachInfo;
    }

    public String getTopFeedId() {
        return topFeedId;
    }

    public void setTopFeedId(String topFeedId) {
        this.topFeedId = topFeedId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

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

    /** The request struct: the first of the request fields that is set. */
    public JceStruct getJceRequest() {
        JceStruct[] all = {req, request, requestStruct, requestBody, requestObject, requestData, jceRequest,
                getLastPassiveRefreshTime, payload};
        for (JceStruct s : all) {
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    public JceStruct getJceResponse() {
        return rsp;
    }

    /** Puts the answer's struct in every response field. */
    public void setResponse(JceStruct struct) {
        this.rsp = struct;
        this.response = struct;
        this.responseBody = struct;
        this.responseData = struct;
        this.jceResponse = struct;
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
        if (struct != null) {
            req = request = requestStruct = requestBody = requestObject = requestData = jceRequest = struct;
            getLastPassiveRefreshTime = payload = struct;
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
