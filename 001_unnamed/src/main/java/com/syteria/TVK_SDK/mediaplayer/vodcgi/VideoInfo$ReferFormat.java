package com.syteria.TVK_SDK.mediaplayer.vodcgi;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * One entry in VideoInfo's format list. bitrate, formatName and selected are package-visible, so
 * classes in this package can set them without the setters.
 */
public class VideoInfo$ReferFormat {
    private int formatType;
    int bitrate;
    String formatName;
    int selected;
    private String label;
    private int size;

    public VideoInfo$ReferFormat() {
        // dalvikhack guard: references MobileQQ when class verification is on
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
    }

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

    public String getFormatName() {
        return this.formatName;
    }

    public void setFormatName(String name) {
        this.formatName = name;
    }

    /**
     * Returns an int, not a boolean. VideoInfo treats only the value 1 as selected.
     */
    public int isSelected() {
        return this.selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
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
