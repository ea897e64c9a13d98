package com.syteria.TVK_SDK.mediaplayer.vodcgi;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Mutable bean for one entry in VideoInfo's section list. duration is a double while startTime is
 * an int, and nothing here converts between them. index is stored as given and is never checked
 * against the section's position in the list.
 */
public class VideoInfo$Section {
    private int index;
    private String label;
    private String name;
    private double duration;
    private String url;
    private int startTime;

    public VideoInfo$Section() {
        // dalvikhack guard: references MobileQQ when class verification is on
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getDuration() {
        return this.duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStartTime() {
        return this.startTime;
    }

    public void setStartTime(int time) {
        this.startTime = time;
    }
}
