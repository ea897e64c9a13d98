package com.syteria.TVK_SDK.mediaplayer.vodcgi;

import android.text.TextUtils;
import android.util.Log;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * Holds the parsed result of one video info query: the candidate URLs, the available formats with
 * the one marked selected, sections, and assorted media fields, plus nested value types for each
 * list entry.
 */
public class VideoInfo {

    public static final int FORMAT_AUTO = 0;
    public static final int FORMAT_FLUENT = 1;
    public static final int FORMAT_SMOOTH = 2;
    public static final int FORMAT_HIGH = 3;

    public static final String FORMAT_MP4_NAME = "mp4";
    public static final String FORMAT_SD_NAME = "sd";
    public static final String FORMAT_MSD_NAME = "msd";
    public static final String FORMAT_HD_NAME = "hd";
    public static final String FORMAT_SHD_NAME = "shd";
    public static final String FORMAT_HD540P_NAME = "hd540P";
    public static final String FORMAT_FHD_NAME = "fhd";
    public static final String FORMAT_FLV_NAME = "flv";
    public static final String FORMAT_BD_NAME = "bd";

    public static final int QUALITY_HD_ID = 10003;
    public static final int QUALITY_HD540P_ID = 10203;
    public static final int QUALITY_SHD_ID = 10002;
    public static final int QUALITY_FHD_ID = 10202;
    public static final int QUALITY_MP4_ID = 10001;
    public static final int QUALITY_MSD_ID = 10201;
    public static final int QUALITY_BD_ID = 100001;

    public static final int FORMAT_SD_ID = 2;
    public static final int FORMAT_HD_ID = 1;

    public static final String FORMAT_MP4_DEFAULT = "mp4";
    public static final String FORMAT_SD_DEFAULT = "sd";
    public static final String FORMAT_MSD_DEFAULT = "msd";
    public static final String FORMAT_HD_DEFAULT = "hd";
    public static final String FORMAT_SHD_DEFAULT = "shd";

    private static final String LOG_TAG = "VideoInfo";

    /**
     * Auto is the default format level; FORMAT_INVALID (-1) is outside the 0..3 range of the
     * FORMAT_ level constants.
     */
    public static final int FORMAT_DEFAULT = FORMAT_AUTO;
    public static final int FORMAT_INVALID = -1;

    public static int getBdQualityId() {
        return QUALITY_BD_ID;
    }

    public static int getSdFormatId() {
        return FORMAT_SD_ID;
    }

    /**
     * Only ERROR_NOT_FOUND and ERROR_INVALID count as errors in hasError(); ERROR_NETWORK (1) does
     * not.
     */
    public static final int ERROR_NOT_FOUND = -1;
    public static final int ERROR_INVALID = -2;
    public static final int ERROR_NONE = 0;
    public static final int ERROR_NETWORK = 1;

    public static final int STATE_FINISHED = 8;

    {
        // Every list and most strings start non-null so that getters and add methods work before
        // any parse step fills them in; queryState starts at 0, which isPlayable() requires.
        urlList = new ArrayList<VideoInfo.ReferUrl>();
        queryState = 0;
        formatList = new ArrayList<VideoInfo.ReferFormat>();
        fileId = "";
        imageUrl = "";
        subtitleUrl = "";

        lyricUrl = "";
        drmKey = "";
        sectionList = new ArrayList<VideoInfo.Section>();
    }

    public VideoInfo() {
        // Referenced only for the dalvik class verification hack.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String id) {
        this.videoId = id;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public void addUrl(ReferUrl url) {
        urlList.add(url);
    }

    public ArrayList<ReferUrl> getUrlList() {
        return urlList;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayUrl() {
        // Never returns null; an unset or empty play URL comes back as "".
        return TextUtils.isEmpty(playUrl) ? "" : playUrl;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public int getQueryState() {
        return queryState;
    }

    public void setQueryState(int state) {
        this.queryState = state;
    }

    public ArrayList<ReferFormat> getFormatList() {
        return formatList;
    }

    public void setFormatList(ArrayList<ReferFormat> formatList) {
        // Replaces the initial list, so passing null here makes addFormat throw and makes the
        // selection getters throw IllegalArgumentException.
        this.formatList = formatList;
    }

    public void addFormat(ReferFormat format) {
        this.formatList.add(format);
    }

    public String getSelectedFormat() {
        return selectedFormat;
    }

    public void setSelectedFormat(String f) {
        selectedFormat = f;
    }

    /**
     * Playable only when queryState is 0, at least one format exists, and some format has selected
     * == 1. The null and size checks must stay ahead of getSelectedFormatName(), which throws on
     * an empty list instead of returning null.
     */
    public boolean isPlayable() {

        if ((queryState != 0) || (formatList == null) || (formatList.size() == 0) || (getSelectedFormatName() == null)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the name of the first format whose selected flag is 1, and null if none is marked.
     * Throws IllegalArgumentException when the list is null or empty, so callers that only want a
     * yes or no should go through isPlayable().
     */
    public String getSelectedFormatName() {
        if ((formatList == null) || (formatList.size() == 0)) {
            throw new IllegalArgumentException("formatList is null, vinfo is not valiad!!");
        }

        // If several formats are flagged, list order decides and only the first flagged one
        // counts.
        for (ReferFormat format : formatList) {
            if (format.selected == 1) {
                return format.formatName;
            }
        }
        Log.e(LOG_TAG, "no selected  format:");
        return null;
    }

    /**
     * Same lookup as getSelectedFormatName(), but a missing selection yields 0 rather than null,
     * so 0 cannot be told apart from a real format id of 0.
     */
    public int getSelectedFormatId() {
        if ((formatList == null) || (formatList.size() == 0)) {
            throw new IllegalArgumentException("formatList is null, vinfo is not valiad!!");
        }

        for (ReferFormat format : formatList) {
            if (format.selected == 1) {
                return format.formatId;
            }
        }
        Log.e(LOG_TAG, "no selected  format:");
        return 0;
    }

    /**
     * Records a requested format by name and returns its format id. The selected name is reset to
     * "mp4" first, so a null request, a null list or a name not in the list leaves "mp4" selected
     * and returns 2. For example, asking for "hd" when the list holds only "sd" returns 2 and
     * selects "mp4". This only sets selectedFormat; it does not change any ReferFormat's selected
     * flag, which is what getSelectedFormatName() reads.
     */
    public int selectFormat(String format) {

        int result = 2;
        this.selectedFormat = FORMAT_MP4_NAME;
        if ((formatList == null) || (format == null)) return result;
        int fsize = formatList.size();

        for (int i = 0; i < fsize; i++) {
            ReferFormat referFormat = formatList.get(i);
            // Match is exact and case-sensitive; the first matching entry wins.
            if (format.equals(referFormat.getFormatName())) {
                result = referFormat.getFormatId();
                this.selectedFormat = format;
                break;
            }
        }
        return result;
    }

    public String[] getTags() {
        return this.tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String getDrmKey() {
        return drmKey;
    }

    public void setDrmKey(String drmKey) {
        this.drmKey = drmKey;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
    }

    public String getLyricUrl() {
        return lyricUrl;
    }

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    public int getDetailType() {
        return detailType;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public int getState() {
        return state;
    }

    public boolean isStateFinished() {
        // Only the value 8 counts as finished; any other state, including 0, does not.
        return STATE_FINISHED == state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCodec() {
        return codec;
    }

    public void setCodec(int codec) {
        this.codec = codec;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean hasError() {
        // ERROR_NETWORK and ERROR_NONE both give false here.
        return errorCode == ERROR_INVALID || errorCode == ERROR_NOT_FOUND;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getUrlSuffix() {
        return urlSuffix;
    }

    public void setUrlSuffix(String urlSuffix) {
        this.urlSuffix = urlSuffix;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setExtraInfo(String extraifno) {
        this.extraInfo = extraifno;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean getMultiSegment() {
        return multiSegment;
    }

    public void setMultiSegment(boolean multiSegment) {
        this.multiSegment = multiSegment;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public void setSegmentCount(int segmentNum) {
        this.segmentCount = segmentNum;
    }

    public String getFirstPlayUrl() {
        // Returns null when no URL has been added; only the first entry of urlList is consulted.
        return (urlList.size() > 0) ? (getUrlList().get(0).getUrl()) : null;
    }

    public int getFirstUrlType() {
        // 0 stands for "no URL" here, which matches a real protocol value of 0.
        return (urlList.size() > 0) ? (getUrlList().get(0).getProtocol()) : 0;
    }

    public String[] getUrls() {
        // The array is always the size of urlList and keeps its order, so an empty list gives a
        // zero-length array, never null. Entries are null where a ReferUrl has no URL set.
        String[] urls = new String[urlList.size()];
        if (urlList.size() > 0) {
            int index = 0;
            for (ReferUrl tmpUrl : urlList) {
                urls[index] = tmpUrl.getUrl();
                index++;
            }
        }
        return urls;
    }

    public void addSection(Section section) {
        sectionList.add(section);
    }

    public ArrayList<Section> getSectionList() {
        return sectionList;
    }

    /**
     * The argument is not used. Result is the first URL with urlSuffix appended, or null when
     * there are no URLs. An unset suffix is concatenated as the text "null", e.g. "a.mp4" + null
     * gives "a.mp4null".
     */
    public String buildUrl(String pagerSourceTag) {
        String url = null;
        if ((urlList == null) || (urlList.size() == 0)) {
            Log.e(LOG_TAG, "vinfo is not valiad!!");
            return url;
        }
        url = urlList.get(0).getUrl() + this.urlSuffix;
        return url;
    }

    public boolean isLive() {
        // Server type 3 marks a live stream; every other value is treated as not live.
        return (serverType == 3) ? true : false;
    }

    /**
     * First URL with the HLS node's codecs string appended when a node is present. Returns null
     * when there are no URLs.
     */
    public String getFullUrl() {
        String full_url = null;
        if (urlList.size() > 0) {
            ReferUrl url = urlList.get(0);
            full_url = url.getUrl();
            if (url.getHlsNode() != null) {
                full_url = full_url + url.getHlsNode().getCodecs();
            }
        }
        return full_url;
    }

    /**
     * Gets the value of the sessionId property.
     * 
     * @return
     *       possible object is
     *       {@link String }
     *      
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Sets the value of the sessionId property.
     * 
     * @param sessionId
     *       allowed object is
     *       {@link String }
     *      
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Gets the value of the logo property.
     * 
     * @return
     *       possible object is
     *       {@link logoInfo }
     *      
     */
    public logoInfo getLogo() {
        return logo;
    }

    /**
     * Sets the value of the logo property.
     * 
     * @param logo
     *       allowed object is
     *       {@link logoInfo }
     *      
     */
    public void setLogo(logoInfo logo) {
        this.logo = logo;
    }

    private int resolution;
    private double duration;
    private int state;
    private int errorCode;
    private int codec;
    private String videoId;
    private String cover;
    private String name;
    private long fileSize;
    private int sectionCount;

    private String guid;
    private int lineType;
    private String picUrl;

    private boolean multiSegment;
    private int segmentCount;
    private String playUrl;
    private int playMode;
    private ArrayList<ReferUrl> urlList;
    private ArrayList<ReferFormat> formatList;
    private int serverType;
    private int queryState;
    private String selectedFormat;
    private String[] tags;
    private String drmKey;
    private String fileId;
    private String coverUrl;
    private String urlSuffix;
    private ArrayList<Section> sectionList;

    private String imageUrl;
    private String subtitleUrl;
    private String extraInfo;
    private String lyricUrl;
    private int detailType;
    private String sessionId;

    private logoInfo logo;

    /**
     * One candidate playback address returned by the query, with optional HLS details.
     */
    public static class ReferUrl {

        public ReferUrl() {
            // Referenced only for the dalvik class verification hack.
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        /**
         * Gets the value of the type property.
         * 
         */
        public int getType() {
            return type;
        }

        /**
         * Sets the value of the type property.
         * 
         */
        public void setType(int type) {
            this.type = type;
        }

        /**
         * Gets the value of the bitRate property.
         * 
         */
        public int getBitRate() {
            return bitRate;
        }

        /**
         * Sets the value of the bitRate property.
         * 
         */
        public void setBitRate(int bitRate) {
            this.bitRate = bitRate;
        }

        /**
         * Gets the value of the host property.
         * 
         * @return
         *       possible object is
         *       {@link String }
         *      
         */
        public String getHost() {
            return host;
        }

        /**
         * Sets the value of the host property.
         * 
         * @param host
         *       allowed object is
         *       {@link String }
         *      
         */
        public void setHost(String host) {
            this.host = host;
        }

        /**
         * Gets the value of the token property.
         * 
         * @return
         *       possible object is
         *       {@link String }
         *      
         */
        public String getToken() {
            return token;
        }

        /**
         * Sets the value of the token property.
         * 
         * @param token
         *       allowed object is
         *       {@link String }
         *      
         */
        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Gets the value of the level property.
         * 
         */
        public int getLevel() {
            return level;
        }

        /**
         * Sets the value of the level property.
         * 
         */
        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Gets the value of the url property.
         * 
         * @return
         *       possible object is
         *       {@link String }
         *      
         */
        public String getUrl() {
            return url;
        }

        /**
         * Sets the value of the url property.
         * 
         * @param url
         *       allowed object is
         *       {@link String }
         *      
         */
        public void setUrl(String url) {
            this.url = url;
        }

        public int getProtocol() {
            return protocol;
        }

        public void setProtocol(int p) {
            this.protocol = p;
        }

        public HlsNode getHlsNode() {
            return hlsNode;
        }

        public void setHlsNode(HlsNode hlsNode) {
            this.hlsNode = hlsNode;
        }

        private int bitRate;
        private String host;
        private String token;
        private int type;
        private int level;
        private String url;
        private int protocol;

        private HlsNode hlsNode;
        private int urlType;
        private int priority;
        private String cdnHost;
        private int bitrate;
        private String playUrl;
        private int expireTime;

        public int getUrlType() {
            return this.urlType;
        }

        public void setUrlType(int type) {
            this.urlType = type;
        }

        public int getPriority() {
            return this.priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public String getCdnHost() {
            return this.cdnHost;
        }

        public void setCdnHost(String cdnHost) {
            this.cdnHost = cdnHost;
        }

        public int getBitrate() {
            return this.bitrate;
        }

        public void setBitrate(int rate) {
            this.bitrate = rate;
        }

        /**
         * Separate from url. VideoInfo builds every URL it returns from this field, never from url.
         */
        public String getPlayUrl() {
            return this.playUrl;
        }

        public void setPlayUrl(String url) {
            this.playUrl = url;
        }

        public int getExpireTime() {
            return this.expireTime;
        }

        public void setExpireTime(int time) {
            this.expireTime = time;
        }
    }

    /**
     * HLS stream details for a ReferUrl. Only its codecs string is used in this file, by
     * getFullUrl().
     */
    public static class HlsNode {

        public HlsNode() {
            // Referenced only for the dalvik class verification hack.
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        /**
         * Gets the value of the startTime property.
         * 
         */
        public int getStartTime() {
            return startTime;
        }

        /**
         * Sets the value of the startTime property.
         * 
         */
        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        /**
         * Gets the value of the duration property.
         * 
         */
        public int getDuration() {
            return duration;
        }

        /**
         * Sets the value of the duration property.
         * 
         */
        public void setDuration(int duration) {
            this.duration = duration;
        }

        /**
         * Gets the value of the sequence property.
         * 
         */
        public int getSequence() {
            return sequence;
        }

        /**
         * Sets the value of the sequence property.
         * 
         */
        public void setSequence(int sequence) {
            this.sequence = sequence;
        }

        /**
         * Gets the value of the playlistUrl property.
         * 
         * @return
         *       possible object is
         *       {@link String }
         *      
         */
        public String getPlaylistUrl() {
            return playlistUrl;
        }

        /**
         * Sets the value of the playlistUrl property.
         * 
         * @param playlistUrl
         *       allowed object is
         *       {@link String }
         *      
         */
        public void setPlaylistUrl(String playlistUrl) {
            this.playlistUrl = playlistUrl;
        }

        /**
         * Gets the value of the keyUrl property.
         * 
         * @return
         *       possible object is
         *       {@link String }
         *      
         */
        public String getKeyUrl() {
            return keyUrl;
        }

        /**
         * Sets the value of the keyUrl property.
         * 
         * @param keyUrl
         *       allowed object is
         *       {@link String }
         *      
         */
        public void setKeyUrl(String keyUrl) {
            this.keyUrl = keyUrl;
        }

        /**
         * Gets the value of the mediaUrl property.
         * 
         * @return
         *       possible object is
         *       {@link String }
         *      
         */
        public String getMediaUrl() {
            return mediaUrl;
        }

        /**
         * Sets the value of the mediaUrl property.
         * 
         * @param mediaUrl
         *       allowed object is
         *       {@link String }
         *      
         */
        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        /**
         * Gets the value of the codecs property.
         * 
         * @return
         *       possible object is
         *       {@link String }
         *      
         */
        public String getCodecs() {
            return codecs;
        }

        /**
         * Sets the value of the codecs property.
         * 
         * @param codecs
         *       allowed object is
         *       {@link String }
         *      
         */
        public void setCodecs(String codecs) {
            this.codecs = codecs;
        }

        /**
         * Gets the value of the bandwidth property.
         * 
         */
        public int getBandwidth() {
            return bandwidth;
        }

        /**
         * Sets the value of the bandwidth property.
         * 
         */
        public void setBandwidth(int bandwidth) {
            this.bandwidth = bandwidth;
        }

        /**
         * Gets the value of the byteRange property.
         * 
         * @return
         *       possible object is
         *       {@link String }
         *      
         */
        public String getByteRange() {
            return byteRange;
        }

        /**
         * Sets the value of the byteRange property.
         * 
         * @param byteRange
         *       allowed object is
         *       {@link String }
         *      
         */
        public void setByteRange(String byteRange) {
            this.byteRange = byteRange;
        }

        private int startTime;
        private int duration;
        private int sequence;
        private String playlistUrl;
        private String keyUrl;
        private String mediaUrl;
        private String codecs;
        private int bandwidth;
        private String byteRange;
        private int level;
        private int width;
        private int height;
        private String codec;
        private int segmentSize;
        private String profile;
        private String token;

        public int getLevel() {
            return this.level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getWidth() {
            return this.width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return this.height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getCodec() {
            return this.codec;
        }

        public void setCodec(String codec) {
            this.codec = codec;
        }

        public String getProfile() {
            return this.profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public int getSegmentSize() {
            return this.segmentSize;
        }

        public void setSegmentSize(int size) {
            this.segmentSize = size;
        }

        public String getToken() {
            return this.token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * One available format. selected == 1 marks the chosen format for the getSelected* methods and
     * for toQzoneInfo.
     */
    public static class ReferFormat {

        public ReferFormat() {
            // Referenced only for the dalvik class verification hack.
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        /**
         * Gets the value of the definition property.
         * 
         */
        public int getDefinition() {
            return definition;
        }

        /**
         * Sets the value of the definition property.
         * 
         */
        public void setDefinition(int definition) {
            this.definition = definition;
        }

        /**
         * Gets the value of the formatId property.
         * 
         */
        public int getFormatId() {
            return formatId;
        }

        /**
         * Sets the value of the formatId property.
         * 
         */
        public void setFormatId(int formatId) {
            this.formatId = formatId;
        }

        /**
         * Gets the value of the formatName property.
         * 
         * @return
         *       possible object is
         *       {@link String }
         *      
         */
        public String getFormatName() {
            return formatName;
        }

        /**
         * Sets the value of the formatName property.
         * 
         * @param formatName
         *       allowed object is
         *       {@link String }
         *      
         */
        public void setFormatName(String formatName) {
            this.formatName = formatName;
        }

        /**
         * Gets the value of the selected property.
         * 
         */
        public int getSelected() {
            return selected;
        }

        /**
         * Sets the value of the selected property.
         * 
         */
        public void setSelected(int selected) {
            this.selected = selected;
        }

        /**
         * Gets the value of the suffix property.
         * 
         * @return
         *       possible object is
         *       {@link String }
         *      
         */
        public String getSuffix() {
            return suffix;
        }

        /**
         * Sets the value of the suffix property.
         * 
         * @param suffix
         *       allowed object is
         *       {@link String }
         *      
         */
        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        /**
         * Gets the value of the priority property.
         * 
         */
        public int getPriority() {
            return priority;
        }

        /**
         * Sets the value of the priority property.
         * 
         */
        public void setPriority(int priority) {
            this.priority = priority;
        }

        private int definition;
        private int formatId;
        private String formatName;
        private int selected;
        private String suffix;
        private int priority;
        private int formatType;
        int bitrate;
        private String label;
        private int size;

        public int getFormatType() {
            return this.formatType;
        }

        public void setFormatType(int type) {
            this.formatType = type;
        }

        public int getBitrate() {
            return this.bitrate;
        }

        public void setBitrate(int rate) {
            this.bitrate = rate;
        }

        /**
         * Returns an int, not a boolean. VideoInfo treats only the value 1 as selected.
         */
        public int isSelected() {
            return this.selected;
        }

        public String getLabel() {
            return this.label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getSize() {
            return this.size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }

    public static class Section {

        public Section() {
            // Referenced only for the dalvik class verification hack.
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        /**
         * Gets the value of the title property.
         * 
         * @return
         *       possible object is
         *       {@link String }
         *      
         */
        public String getTitle() {
            return title;
        }

        /**
         * Sets the value of the title property.
         * 
         * @param title
         *       allowed object is
         *       {@link String }
         *      
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Gets the value of the index property.
         * 
         */
        public int getIndex() {
            return index;
        }

        /**
         * Sets the value of the index property.
         * 
         */
        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Gets the value of the url property.
         * 
         * @return
         *       possible object is
         *       {@link String }
         *      
         */
        public String getUrl() {
            return url;
        }

        /**
         * Sets the value of the url property.
         * 
         * @param url
         *       allowed object is
         *       {@link String }
         *      
         */
        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Gets the value of the duration property.
         * 
         */
        public double getDuration() {
            return duration;
        }

        /**
         * Sets the value of the duration property.
         * 
         */
        public void setDuration(double duration) {
            this.duration = duration;
        }

        /**
         * Gets the value of the formatName property.
         * 
         * @return
         *       possible object is
         *       {@link String }
         *      
         */
        public String getFormatName() {
            return formatName;
        }

        /**
         * Sets the value of the formatName property.
         * 
         * @param formatName
         *       allowed object is
         *       {@link String }
         *      
         */
        public void setFormatName(String formatName) {
            this.formatName = formatName;
        }

        /**
         * Gets the value of the length property.
         * 
         */
        public int getLength() {
            return length;
        }

        /**
         * Sets the value of the length property.
         * 
         */
        public void setLength(int length) {
            this.length = length;
        }

        private String title;
        private int index;
        private String url;
        private double duration;
        private String formatName;
        private int length;
        private String label;
        private String name;
        private int startTime;

        public String getLabel() {
            return this.label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStartTime() {
            return this.startTime;
        }

        public void setStartTime(int time) {
            this.startTime = time;
        }
    }

    public static class logoInfo {

        public logoInfo() {
            // Referenced only for the dalvik class verification hack.
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        /**
         * Gets the value of the visible property.
         * 
         */
        public boolean getVisible() {
            return visible;
        }

        /**
         * Sets the value of the visible property.
         * 
         */
        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        /**
         * Gets the value of the offsetX property.
         * 
         */
        public int getOffsetX() {
            return offsetX;
        }

        /**
         * Sets the value of the offsetX property.
         * 
         */
        public void setOffsetX(int offsetX) {
            this.offsetX = offsetX;
        }

        /**
         * Gets the value of the offsetY property.
         * 
         */
        public int getOffsetY() {
            return offsetY;
        }

        /**
         * Sets the value of the offsetY property.
         * 
         */
        public void setOffsetY(int offsetY) {
            this.offsetY = offsetY;
        }

        /**
         * Gets the value of the width property.
         * 
         */
        public int getWidth() {
            return width;
        }

        /**
         * Sets the value of the width property.
         * 
         */
        public void setWidth(int width) {
            this.width = width;
        }

        /**
         * Gets the value of the height property.
         * 
         */
        public int getHeight() {
            return height;
        }

        /**
         * Sets the value of the height property.
         * 
         */
        public void setHeight(int height) {
            this.height = height;
        }

        private boolean visible;
        private int offsetX;
        private int offsetY;
        private int width;
        private int height;
        private boolean enabled;
        private int posX;
        private int posY;
        private int opacity;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(final boolean enabled) {
            this.enabled = enabled;
        }

        public int getPosX() {
            return posX;
        }

        public void setPosX(final int posX) {
            this.posX = posX;
        }

        public int getPosY() {
            return posY;
        }

        public void setPosY(final int posY) {
            this.posY = posY;
        }

        public int getOpacity() {
            return opacity;
        }

        public void setOpacity(final int opacity) {
            this.opacity = opacity;
        }
    }
}
