package com.syteria.plusunion.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AppInfoCreator;

/**
 * A third-party app of the space's app union: an app that posts to the feed and that a feed or a
 * detail page can open (when it is installed) or offer to download. AppInfoCreator reads the
 * fields back in the order writeToParcel writes them.
 */
public class AppInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AppInfoCreator();

    public int appType;
    public int appid;
    public String appname;
    public String iconUrl;
    public String downloadUrl;
    public String summary;
    public int isRecommend;
    public String packageName;
    public long installTime;
    public int cancelable;
    public String h5_url;
    public String recommendComment;
    public int maskAppType;

    public AppInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appType);
        dest.writeInt(appid);
        dest.writeString(appname);
        dest.writeString(iconUrl);
        dest.writeString(downloadUrl);
        dest.writeString(summary);
        dest.writeInt(isRecommend);
        dest.writeString(packageName);
        dest.writeLong(installTime);
        dest.writeInt(cancelable);
        dest.writeString(h5_url);
        dest.writeString(recommendComment);
        dest.writeInt(maskAppType);
    }
}
