package com.syteria.widget.model;

/**
 * What a tap on a feed picture hands to the click handler: the feed's position in the list, the
 * picture's index in the feed, its url when the tap was on a single picture known by url, and
 * whether the original feed (not the forward) is meant. Pictures that open a page also carry the
 * picture index and the page's url.
 */
public class ClickedPicture {

    /** Position of the feed in the list. */
    public int position;
    /** Same as position, under the name some handlers read. */
    public int feedPosition;
    /** Index of the picture in the feed. */
    public int index;
    public String pictureUrl;
    /** True when the picture belongs to the original feed of a forward. */
    public boolean useOriginalFeed;
    public int picIndex;
    public String actionUrl;

    public ClickedPicture(int position, int index, String pictureUrl, boolean useOriginalFeed) {
        this.position = position;
        this.feedPosition = position;
        this.index = index;
        this.pictureUrl = pictureUrl;
        this.useOriginalFeed = useOriginalFeed;
        this.picIndex = index;
    }

    public ClickedPicture(int position, int index, String pictureUrl, boolean useOriginalFeed, int picIndex,
                          String actionUrl) {
        this(position, index, pictureUrl, useOriginalFeed);
        this.picIndex = picIndex;
        this.actionUrl = actionUrl;
    }

    public int getPosition() {
        return position;
    }

    public int getIndex() {
        return index;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public boolean isUseOriginalFeed() {
        return useOriginalFeed;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
