/*
 * Holds one video's details (address, name, id, type, length and three preview pictures) as public
 * fields that callers fill in directly. It implements Parcelable so it can be flattened into an
 * Android Parcel, and the VideoInfoCreator in CREATOR rebuilds it on the reading side.
 */
package com.syteria.common.business.model;

import com.syteria.proxy.feedcomponent.model.PictureUrl;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import unnamed.VideoInfoCreator;

public class VideoInfo implements Parcelable {
    public static final Creator CREATOR = new VideoInfoCreator();
    public PictureUrl firstPicture;
    public PictureUrl secondPicture;
    public PictureUrl thirdPicture;
    public String videoId;
    public String videoName;
    public int type;
    public String videoUrl;
    /** The video's length in milliseconds, as the feed's video cell gives it. */
    public long duration;

    public int describeContents() {
        CrowdLogCat.a().a(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5Y3yFHA0EKAEE0p4ibYaPReT1+ugWSQSPMWsq4vsBsTIsxRscquykUN", 0);
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        CrowdLogCat.a().a(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5Y3yFHA0EKAEE0p4ibYaPRe4bc9hWReIGTyvTRWv6tcTwa32LqRf/B+nivA/P4xVL0=", 0);
        // The values are written in a fixed order: URL, name, the three pictures, then type. The
        // creator has to read them back in exactly this sequence.
        parcel.writeString(this.videoUrl);
        parcel.writeString(this.videoName);
        // Each picture goes through ParcelableWrapper with flags 0 rather than straight into the
        // parcel, so the reading side must decode them the same way.
        com.syteria.common.parcelable.ParcelableWrapper.writeToParcel(parcel, 0, this.firstPicture);
        com.syteria.common.parcelable.ParcelableWrapper.writeToParcel(parcel, 0, this.secondPicture);
        com.syteria.common.parcelable.ParcelableWrapper.writeToParcel(parcel, 0, this.thirdPicture);
        // Type comes last as a plain int. A new field should be added after it and read back at
        // the same position.
        parcel.writeInt(this.type);
    }
}
