package com.syteria.feed.business.model;

import NS_MOBILE_FEEDS.mobile_festival_rsp;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

import unnamed.FestivalResponseCreator;

public class FestivalResponse implements Parcelable {
    public static String TAG = "FestivalResponse";
    public static final Parcelable.Creator CREATOR = new FestivalResponseCreator();
    public String attachInfo;
    public long endTime;
    public long interval;
    public int playFlag;
    public ArrayList playUrlList;
    private Uri playUri;

    public long playTime;

    public long startTime;

    /**
     * rsp must not be null. playUrlList is the same list object as rsp.play_url_list, so changes
     * to one show in the other.
     */
    public static FestivalResponse fromFestivalRsp(mobile_festival_rsp rsp) {
        FestivalResponse response = new FestivalResponse();
        response.playFlag = rsp.play_flag;
        response.playUrlList = rsp.play_url_list;
        response.playTime = rsp.play_time;
        response.interval = rsp.interval;
        response.startTime = rsp.start_time;
        response.endTime = rsp.end_time;
        response.attachInfo = rsp.attach_info;
        return response;
    }

    /**
     * A parameter of the festival's play settings, which attachInfo carries as a query string
     * ("particlenum=20&..." or a url with that query); null when it is not there.
     */
    public String getParameter(String name) {
        if (this.playUri == null && this.attachInfo != null) {
            String text = this.attachInfo;
            this.playUri = Uri.parse(text.startsWith("?") || text.contains("://") ? text : "?" + text);
        }
        return this.playUri == null ? null : this.playUri.getQueryParameter(name);
    }

    @Override
    public int describeContents() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLxWfsZnFzHoTsjGl7Ga9I4/SnpBdjtd/Wf+UJ3P3G5hotSFamV5eAwV", 0);
        return 0;
    }

    /**
     * playUri is not written; getParameter parses it again from attachInfo after unparceling. The
     * creator must read playFlag, the list, four longs and then attachInfo in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLxWfsZnFzHoTsjGl7Ga9I4/4WXAWLOYmr/Ipz9WjuKltFP+S0yLYLWv2tj1g9K3ZXg=", 0);
        dest.writeInt(this.playFlag);
        dest.writeList(this.playUrlList);
        dest.writeLong(this.playTime);
        dest.writeLong(this.interval);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.attachInfo);
    }
}
