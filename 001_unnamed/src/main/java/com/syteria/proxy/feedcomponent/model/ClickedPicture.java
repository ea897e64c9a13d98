package com.syteria.proxy.feedcomponent.model;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * What a tap on a feed picture carries to the click handler: the feed's position, the picture's
 * index, whether it stands alone, and the flag that says to show the original picture (and to
 * open the album at it).
 */
public class ClickedPicture {
    public int feedPosition;
    public int index;
    public boolean single;
    public boolean albumFlag;

    public ClickedPicture(int feedPosition, int index, boolean albumFlag) {
        this(feedPosition, index, false, albumFlag);
    }

    public ClickedPicture(int feedPosition, int index, boolean single, boolean albumFlag) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.feedPosition = feedPosition;
        this.index = index;
        this.single = single;
        this.albumFlag = albumFlag;
    }

    public int getIndex() {
        return this.index;
    }

    /** Same as getIndex: the picture's index in the feed. */
    public int getPicIndex() {
        return this.index;
    }

    public boolean isSingle() {
        return this.single;
    }

    public boolean isOriginal() {
        return this.albumFlag;
    }

    public boolean getAlbumFlag() {
        return this.albumFlag;
    }
}
