package com.syteria.TVK_SDK.mediaplayer.vodcgi;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Mutable bean for logo placement. Values are stored as given, with no range check on width,
 * position or opacity. A new object starts disabled with all numbers 0.
 */
public class VideoInfo$logoInfo {
    private boolean enabled;
    private int width;
    private int posX;
    private int posY;
    private int opacity;

    public VideoInfo$logoInfo() {
        // dalvikhack guard: references MobileQQ when class verification is on
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(final int width) {
        this.width = width;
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
