package com.syteria.statistic.access;

import com.syteria.statistic.access.concept.Key;

/**
 * The fields of the statistic reports. COMMON_KEYS are the fields sent once per packet (the app,
 * its version and build); EVENT_KEYS the fields of each event. Each key's index is its place in
 * its array. Several fields have a second name (e.g. CommandId for COMMAND): both names are the
 * same key.
 */
public final class WnsKeys {
    // ---- fields of a packet
    public static final Key APP_ID = new Key("appid");
    public static final Key RELEASE_VERSION = new Key("releaseversion");
    public static final Key BUILD = new Key("build");
    public static final Key DEVICE_INFO = new Key("deviceinfo");

    // ---- fields of an event
    public static final Key COMMAND = new Key("commandid");
    public static final Key RESULT_CODE = new Key("resultcode");
    public static final Key TIME_COST = new Key("tmcost");
    public static final Key DETAIL = new Key("detail");
    public static final Key TIME = new Key("frequency_time");
    public static final Key SAMPLE_RATE = new Key("frequency");
    public static final Key UIN = new Key("touin");
    public static final Key QUA = new Key("qua");
    public static final Key SESSION_ID = new Key("sessionid");
    public static final Key PROCESS_NAME = new Key("processname");
    public static final Key HOST = new Key("host");
    public static final Key NETWORK = new Key("apn");
    public static final Key ERROR_CODE = new Key("errorcode");
    public static final Key SEND_SIZE = new Key("reqsize");
    public static final Key RECV_SIZE = new Key("rspsize");
    public static final Key RETRY_COUNT = new Key("retry");
    public static final Key PRODUCT_ID = new Key("productid");
    public static final Key SERVER_IP = new Key("serverip");
    public static final Key SERVER_PORT = new Key("port");
    public static final Key FAIL_FLAG = new Key("failflag");
    /** The event's own copies of the app fields (reports of other modules fill them per event). */
    public static final Key EVENT_APP_ID = new Key("appid");
    public static final Key EVENT_RELEASE_VERSION = new Key("releaseversion");
    public static final Key EVENT_BUILD = new Key("build");

    // ---- the same keys under their other names
    public static final Key AppId = EVENT_APP_ID;
    public static final Key ReleaseVersion = EVENT_RELEASE_VERSION;
    public static final Key Build = EVENT_BUILD;
    public static final Key CommandId = COMMAND;
    public static final Key ResultCode_i = RESULT_CODE;
    public static final Key TimeCost = TIME_COST;
    public static final Key Detail = DETAIL;
    public static final Key ToUIN = UIN;
    public static final Key Qua = QUA;

    public static final Key[] COMMON_KEYS = {APP_ID, RELEASE_VERSION, BUILD, DEVICE_INFO};

    public static final Key[] EVENT_KEYS = {COMMAND, RESULT_CODE, TIME_COST, DETAIL, TIME, SAMPLE_RATE, UIN, QUA,
            SESSION_ID, PROCESS_NAME, HOST, NETWORK, ERROR_CODE, SEND_SIZE, RECV_SIZE, RETRY_COUNT, PRODUCT_ID,
            SERVER_IP, SERVER_PORT, FAIL_FLAG, EVENT_APP_ID, EVENT_RELEASE_VERSION, EVENT_BUILD};

    static {
        Key.assignIndexes(COMMON_KEYS);
        Key.assignIndexes(EVENT_KEYS);
    }

    private WnsKeys() {
    }
}
