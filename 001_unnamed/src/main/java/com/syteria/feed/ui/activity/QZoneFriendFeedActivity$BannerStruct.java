package com.syteria.feed.ui.activity;

import com.syteria.adbanner.business.BusinessADBannerData;

import java.util.ArrayList;

/**
 * Holds one banner's data; which fields matter depends on bannerType, and the owning activity is
 * fixed at construction.
 */
public class QZoneFriendFeedActivity$BannerStruct {
    public int sortOrder;
    public long expireTime;
    public ArrayList items;
    public String text;
    public String iconUrl;
    public ArrayList pictures;
    public String linkUrl;
    public QZoneFriendFeedActivity.BannerType bannerType;

    public BusinessADBannerData adData;
    final QZoneFriendFeedActivity activity;

    public QZoneFriendFeedActivity$BannerStruct(QZoneFriendFeedActivity feedActivity) {
        this.activity = feedActivity;
    }
}
