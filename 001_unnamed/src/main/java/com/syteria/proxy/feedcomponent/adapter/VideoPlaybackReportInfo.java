/*
 * Holds the fields of one video playback report and carries them between components as an Android
 * Parcelable. Both constructors start the same eleven fields at empty strings, false or
 * ACTION_NINE. The Parcel constructor then replaces every field by reading in exactly the order
 * writeToParcel writes them, so the two must always change together. The static getFileBaseName
 * helper reduces a url or path to its last segment, cut before the first dot.
 */
package com.syteria.proxy.feedcomponent.adapter;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.VideoPlaybackReportInfoCreator;

public class VideoPlaybackReportInfo implements Parcelable {
    /**
     * Android finds this static field by name when rebuilding the object from a Parcel; it is
     * built by a class declared elsewhere.
     */
    public static final Parcelable.Creator CREATOR = new VideoPlaybackReportInfoCreator();
    public static final String STATUS_ONE = "1";
    public static final String STATUS_TWO = "2";
    public static final String STATUS_THREE = "3";
    public static final String STATUS_FOUR = "4";
    public static final String STATUS_FIVE = "5";
    public static final String ACTION_ONE = "1";
    public static final String ACTION_TWO = "2";
    public static final String ACTION_THREE = "3";
    public static final String ACTION_FOUR = "4";
    public static final String ACTION_FIVE = "5";
    public static final String ACTION_NINE = "9";
    public static final String RESULT_ONE = "1";
    public static final String RESULT_TWO = "2";
    public static final String RESULT_THREE = "3";
    public static final String RESULT_FOUR = "4";
    public static final String RESULT_FIVE = "5";
    public static final String RESULT_NINE = "9";
    public String extra;
    public String playScene;
    public String referer;
    public String reportType;
    public String reserved;
    public String sourceId;
    public String uin;
    public String vid;
    public String videoId;
    /**
     * Each boolean travels in the parcel as one byte, 1 for true and 0 for false.
     */
    public boolean autoPlay;
    public boolean muted;
    /** What the player fills in at the start of a play; they travel in the parcel after reserved. */
    public boolean isRetry;
    public String source;
    public String subSource;
    public String duration;
    public String fileSize;
    public String width;
    public String height;
    public String bitrate;
    public String videoType;
    public String feedType;
    public String feedId;
    /** How the video is played, its size before scaling, and the kind of play url; after feedId in the parcel. */
    public String playType;
    public String originalWidth;
    public String originalHeight;
    public String playUrlType;

    /**
     * Only the first eleven fields get defaults; isRetry stays false and every String from source
     * on stays null, and nulls are written and read back as null.
     */
    public VideoPlaybackReportInfo() {
        // When the flag is set, this only prints the MobileQQ class reference; it changes no
        // field.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        this.videoId = "";
        this.autoPlay = false;
        this.muted = false;
        this.playScene = "";
        this.reportType = ACTION_NINE;
        this.vid = "";
        this.referer = "";
        this.sourceId = "";
        this.extra = "";
        this.uin = "";
        this.reserved = "";
    }

    /**
     * Every read must match writeToParcel in order and type; one moved or missing field shifts all
     * later values, and a byte read where a string was written corrupts the rest.
     */
    public VideoPlaybackReportInfo(Parcel parcel) {
        this.videoId = "";
        this.autoPlay = false;
        this.muted = false;
        this.playScene = "";
        this.reportType = ACTION_NINE;
        this.vid = "";
        this.referer = "";
        this.sourceId = "";
        this.extra = "";
        this.uin = "";
        this.reserved = "";
        this.videoId = parcel.readString();
        // Any nonzero byte counts as true, which matches the 1 or 0 written for each boolean.
        this.autoPlay = parcel.readByte() != 0;
        this.muted = parcel.readByte() != 0;
        this.playScene = parcel.readString();
        this.reportType = parcel.readString();
        this.vid = parcel.readString();
        this.referer = parcel.readString();
        this.sourceId = parcel.readString();
        this.extra = parcel.readString();
        this.uin = parcel.readString();
        this.reserved = parcel.readString();
        // isRetry is the only boolean after reserved and sits between reserved and source.
        this.isRetry = parcel.readByte() != 0;
        this.source = parcel.readString();
        this.subSource = parcel.readString();
        this.duration = parcel.readString();
        this.fileSize = parcel.readString();
        this.width = parcel.readString();
        this.height = parcel.readString();
        this.bitrate = parcel.readString();
        this.videoType = parcel.readString();
        this.feedType = parcel.readString();
        this.feedId = parcel.readString();
        this.playType = parcel.readString();
        this.originalWidth = parcel.readString();
        this.originalHeight = parcel.readString();
        this.playUrlType = parcel.readString();
    }

    public static String getFileBaseName(String str) {
        String str2 = "";
        if (!TextUtils.isEmpty(str)) {
            String lastPathSegment = Uri.parse(str).getLastPathSegment();
            if (!TextUtils.isEmpty(lastPathSegment)) {
                // part of the last path segment before the first dot
                String[] parts = lastPathSegment.split("\\.");
                // A segment made only of dots, such as "...", splits into an empty array because
                // trailing empty strings are dropped, so the result stays "". A segment with no
                // dot is returned whole.
                if (parts.length > 0) {
                    str2 = parts[0];
                }
            }
        }
        return str2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.videoId);
        parcel.writeByte((byte) (this.autoPlay ? 1 : 0));
        parcel.writeByte((byte) (this.muted ? 1 : 0));
        parcel.writeString(this.playScene);
        parcel.writeString(this.reportType);
        parcel.writeString(this.vid);
        parcel.writeString(this.referer);
        parcel.writeString(this.sourceId);
        parcel.writeString(this.extra);
        parcel.writeString(this.uin);
        parcel.writeString(this.reserved);
        parcel.writeByte((byte) (this.isRetry ? 1 : 0));
        parcel.writeString(this.source);
        parcel.writeString(this.subSource);
        parcel.writeString(this.duration);
        parcel.writeString(this.fileSize);
        parcel.writeString(this.width);
        parcel.writeString(this.height);
        parcel.writeString(this.bitrate);
        parcel.writeString(this.videoType);
        parcel.writeString(this.feedType);
        parcel.writeString(this.feedId);
        parcel.writeString(this.playType);
        parcel.writeString(this.originalWidth);
        parcel.writeString(this.originalHeight);
        parcel.writeString(this.playUrlType);
    }
}
