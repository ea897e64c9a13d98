package com.syteria.TVK_SDK.mediaplayer.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The play information of a video handed to the video-info listeners: the play url and the url
 * of each segment, size, duration, the definitions it is available in and the one chosen.
 */
public class TVK_QzoneNetVideoInfo {

    /** One definition (e.g. "sd", "hd") the video is available in. */
    public static class DefnInfo {
        private String name;
        private String suffix;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /** The file suffix of this definition's files. */
        public String getSuffix() {
            return suffix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }
    }

    private int errorCode;
    private int state;
    private long fileSize;
    private int duration;
    private int segmentCount;
    private boolean multiSegment;
    private String playUrl;
    private String[] tags;
    private String[] urls;
    private DefnInfo curDefinition;
    private final List<DefnInfo> definitions = new ArrayList<DefnInfo>();

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /** Duration in seconds. */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public boolean isMultiSegment() {
        return multiSegment;
    }

    public void setMultiSegment(boolean multiSegment) {
        this.multiSegment = multiSegment;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    /** The url of each segment, in play order. */
    public String[] getUrls() {
        return urls;
    }

    public void setUrls(String[] urls) {
        this.urls = urls;
    }

    public DefnInfo getCurDefinition() {
        return curDefinition;
    }

    public void setCurDefinition(DefnInfo curDefinition) {
        this.curDefinition = curDefinition;
    }

    public void addDefinition(DefnInfo definition) {
        if (definition != null) {
            definitions.add(definition);
        }
    }

    public List<DefnInfo> getDefinitionList() {
        return definitions;
    }
}
