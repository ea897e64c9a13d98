/*
 * Holds the parameters of one video key request as a fixed snapshot. Callers create a
 * VodRequestParasBuilder with a guid, chain its setters in any order, and call build, which copies
 * every builder field into the final fields of a new VKeyRequestParas. The getters then read those
 * values back. getExtraParams is the only method that derives a new value, a string-to-string copy
 * of the extras map. Any field the caller never set keeps its Java default: null for strings and
 * the map, 0 for ints, and false for booleans.
 */
package com.syteria.TVK_SDK.mediaplayer.vodcgi;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Map;

import mqq.app.MobileQQ;

public class VKeyRequestParas {
    private final String guid;
    private final String platform;
    private final int definition;
    private final boolean encrypted;
    private final boolean needHls;
    /**
     * Raw map, held as the same reference the builder was given. Its entries are typed only when
     * getExtraParams copies them.
     */
    private final Map extras;
    private final String appVersion;
    private final String sign;
    private final String sessionId;
    private final int timeout;
    private final String vid;
    private final String cid;
    private final int retryCount;
    private final String token;
    private final String region;
    private final String os;
    private final String lang;
    private final int width;
    private final int height;
    private final int vt;
    private final String sdtfrom;
    private final int format;
    private final boolean charge;
    private final String uin;
    private final String cKey;
    private final String cookie;

    /**
     * Reads each builder field once, so later setter calls on the same builder leave this instance
     * unchanged. The extras map is the exception: only its reference is copied, so later changes
     * to that map show through getExtras and getExtraParams.
     */
    public VKeyRequestParas(VodRequestParasBuilder builder) {
        // dalvikhack guard: references MobileQQ when class verification is on
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.guid = builder.guid;
        this.platform = builder.platform;
        this.definition = builder.definition;
        this.encrypted = builder.encrypted;
        this.needHls = builder.needHls;
        this.extras = builder.extras;
        this.appVersion = builder.appVersion;
        this.sign = builder.sign;
        this.sessionId = builder.sessionId;
        this.timeout = builder.timeout;
        this.vid = builder.vid;
        this.retryCount = builder.retryCount;
        this.cid = builder.cid;
        this.width = builder.width;
        this.height = builder.height;
        this.token = builder.token;
        this.region = builder.region;
        this.os = builder.os;
        this.lang = builder.lang;
        this.vt = builder.vt;
        this.sdtfrom = builder.sdtfrom;
        this.format = builder.format;
        this.charge = builder.charge;
        this.uin = builder.uin;
        this.cKey = builder.cKey;
        this.cookie = builder.cookie;
    }

    /** The server (video type) the files are on, from the video info. */
    public int getVt() {
        return vt;
    }

    /** Where the request comes from (the platform's source tag). */
    public String getSdtfrom() {
        return sdtfrom;
    }

    /** Id of the format (definition) the keys are asked for. */
    public int getFormat() {
        return format;
    }

    /** Whether the video is a paid one. */
    public boolean isCharge() {
        return charge;
    }

    public String getUin() {
        return uin;
    }

    /** The client key the request is signed with; may be empty. */
    public String getCKey() {
        return cKey;
    }

    /** The login cookie sent with the request; may be empty. */
    public String getCookie() {
        return cookie;
    }

    /** The extra parameters sent with every request (the extras map), never null. */
    @SuppressWarnings("unchecked")
    public Map<String, String> getExtraParams() {
        // A fresh HashMap is built on each call, so callers may change the result without touching
        // extras. When extras is null the result is empty.
        Map<String, String> params = new java.util.HashMap<String, String>();
        if (extras != null) {
            // The map is raw, so each entry arrives as an Object and is cast to Map.Entry before
            // its key and value are read.
            for (Object entry : extras.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                // Pairs with a null key or value are dropped, and the rest are turned into strings
                // with String.valueOf. For example, {"w"→720, "x"→null} becomes {"w"→"720"}. Two
                // keys with the same string form, such as the Integer 1 and the String "1",
                // collapse into one entry, and whichever comes later in iteration order wins.
                if (e.getKey() != null && e.getValue() != null) {
                    params.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
        }
        return params;
    }

    public String getGuid() {
        return this.guid;
    }

    public String getPlatform() {
        return this.platform;
    }

    public int getDefinition() {
        return this.definition;
    }

    public boolean isEncrypted() {
        return this.encrypted;
    }

    public boolean isNeedHls() {
        return this.needHls;
    }

    /**
     * Returns the stored map itself, not a copy. It is null when setExtras was never called or was
     * given null.
     */
    public Map getExtras() {
        return this.extras;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getSign() {
        return this.sign;
    }

    public String getSessionId() {
        return this.sessionId;
    }


    public int getTimeout() {
        return this.timeout;
    }

    public String getVid() {
        return this.vid;
    }

    public String getCid() {
        return this.cid;
    }

    public int getRetryCount() {
        return this.retryCount;
    }


    public String getToken() {
        return this.token;
    }

    public String getRegion() {
        return this.region;
    }

    public String getOs() {
        return this.os;
    }

    public String getLang() {
        return this.lang;
    }

    /**
     * Reads the same definition field as getDefinition, so both getters always return the same
     * value.
     */
    public int getDefinitionCode() {
        return definition;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Mutable collector for the request values. Its fields are package-private, which lets the
     * outer constructor read them directly. Each setter returns this for chaining, and a later
     * call to the same setter overwrites the earlier value.
     */
    public static class VodRequestParasBuilder {
        /**
         * The only field fixed when the builder is created; no setter exists for it.
         */
        final String guid;

        int definition;
        boolean encrypted;
        boolean needHls;
        Map extras;
        String appVersion;
        String platform;
        String sign;
        String sessionId;
        int timeout;
        String vid;
        String cid;
        int retryCount;
        int width;
        int height;
        String token;
        String region;
        String os;
        String lang;
        int vt;
        String sdtfrom;
        int format;
        boolean charge;
        String uin;
        String cKey;
        String cookie;

        public VodRequestParasBuilder(String guid) {
            // dalvikhack guard: references MobileQQ when class verification is on
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            // Stored without any check, so a null guid passes straight through to getGuid.
            this.guid = guid;
        }

        public VodRequestParasBuilder setPlatform(String str) {
            this.platform = str;
            return this;
        }

        public VodRequestParasBuilder setDefinition(int n) {
            this.definition = n;
            return this;
        }

        public VodRequestParasBuilder setEncrypted(boolean b) {
            this.encrypted = b;
            return this;
        }

        public VodRequestParasBuilder setNeedHls(boolean b) {
            this.needHls = b;
            return this;
        }

        /**
         * Keeps the caller's map reference rather than a copy. See getExtraParams for how its raw
         * entries are converted.
         */
        public VodRequestParasBuilder setExtras(Map map) {
            this.extras = map;
            return this;
        }

        public VodRequestParasBuilder setAppVersion(String str) {
            this.appVersion = str;
            return this;
        }

        public VodRequestParasBuilder setSign(String str) {
            this.sign = str;
            return this;
        }

        public VodRequestParasBuilder setSessionId(String str) {
            this.sessionId = str;
            return this;
        }

        public VodRequestParasBuilder setTimeout(int n) {
            this.timeout = n;
            return this;
        }

        public VodRequestParasBuilder setVid(String str) {
            this.vid = str;
            return this;
        }

        public VodRequestParasBuilder setRetryCount(int n) {
            this.retryCount = n;
            return this;
        }

        public VodRequestParasBuilder setWidth(int n) {
            this.width = n;
            return this;
        }

        public VodRequestParasBuilder setHeight(int n) {
            this.height = n;
            return this;
        }

        public VodRequestParasBuilder setCid(String str) {
            this.cid = str;
            return this;
        }

        public VodRequestParasBuilder setToken(String str) {
            this.token = str;
            return this;
        }

        public VodRequestParasBuilder setRegion(String str) {
            this.region = str;
            return this;
        }

        public VodRequestParasBuilder setOs(String str) {
            this.os = str;
            return this;
        }

        public VodRequestParasBuilder setLang(String str) {
            this.lang = str;
            return this;
        }

        public VodRequestParasBuilder setVt(int n) {
            this.vt = n;
            return this;
        }

        public VodRequestParasBuilder setSdtfrom(String str) {
            this.sdtfrom = str;
            return this;
        }

        public VodRequestParasBuilder setFormat(int n) {
            this.format = n;
            return this;
        }

        public VodRequestParasBuilder setCharge(boolean b) {
            this.charge = b;
            return this;
        }

        public VodRequestParasBuilder setUin(String str) {
            this.uin = str;
            return this;
        }

        public VodRequestParasBuilder setCKey(String str) {
            this.cKey = str;
            return this;
        }

        public VodRequestParasBuilder setCookie(String str) {
            this.cookie = str;
            return this;
        }

        /**
         * Snapshots the builder's current state. Changing setters and calling build again gives a
         * second, independent instance, though both still share the same extras map.
         */
        public VKeyRequestParas build() {
            return new VKeyRequestParas(this);
        }
    }
}
