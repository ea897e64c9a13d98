// Stand-in for the host messenger app's song item of its music player (passed over the player's binder).
package com.tencent.mobileqq.music;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One song for the host's music player. Callers fill the id under either name ({@link #id} or
 * {@link #songId}) and the title under either name ({@link #title} or {@link #songName});
 * {@link #normalize()} makes both names of each hold the same value, and the player calls it for
 * every song it is given.
 */
public class SongInfo implements Parcelable {
    public long id;
    public long songId;
    public String title;
    public String songName;
    public int singerId;
    public String singerName;
    public String songMid;
    /** Kind of song (where it comes from); the social-space callers use 5, 6 and 7. */
    public int type;
    /** Address the song is played from. */
    public String url;

    public SongInfo() {
    }

    protected SongInfo(Parcel in) {
        id = in.readLong();
        songId = in.readLong();
        title = in.readString();
        songName = in.readString();
        singerId = in.readInt();
        singerName = in.readString();
        songMid = in.readString();
        type = in.readInt();
        url = in.readString();
        normalize();
    }

    /** Copies each value into its other name where that one is unset. */
    public SongInfo normalize() {
        if (id == 0) {
            id = songId;
        } else if (songId == 0) {
            songId = id;
        }
        if (title == null || title.length() == 0) {
            title = songName;
        } else if (songName == null || songName.length() == 0) {
            songName = title;
        }
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(songId);
        dest.writeString(title);
        dest.writeString(songName);
        dest.writeInt(singerId);
        dest.writeString(singerName);
        dest.writeString(songMid);
        dest.writeInt(type);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SongInfo> CREATOR = new Creator<SongInfo>() {
        @Override
        public SongInfo createFromParcel(Parcel in) {
            return new SongInfo(in);
        }

        @Override
        public SongInfo[] newArray(int size) {
            return new SongInfo[size];
        }
    };
}
