/*
 * Rebuilds a FaceData from a Parcel by reading its strings, longs and ints one at a time in a
 * fixed sequence, and newArray gives the typed array that Parcelable arrays need.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.proxy.feedcomponent.model.FaceData;

/**
 * Parcelable creator of FaceData: reads the fields in the order writeToParcel writes them.
 */
public class FaceDataCreator implements Parcelable.Creator {

    @Override
    public FaceData createFromParcel(Parcel in) {
        // Parcel values carry no field names, so each read takes the next value in sequence;
        // moving, adding or dropping one read shifts every field after it and garbles the object.
        FaceData face = new FaceData();
        face.key = in.readString();
        face.label = in.readString();
        face.size = in.readLong();
        face.lastModified = in.readLong();
        face.offset = in.readLong();
        face.length = in.readLong();
        face.duration = in.readLong();
        face.type = in.readInt();
        face.seq = in.readLong();
        face.source = in.readString();
        face.desc = in.readString();
        face.count = in.readLong();
        face.url = in.readString();
        face.expireTime = in.readLong();
        face.md5 = in.readString();
        face.name = in.readString();
        // The boolean is sent as an int: any nonzero value reads as true, and 0 reads as false.
        face.enabled = in.readInt() != 0;
        face.album_id = in.readString();
        face.owner_uin = in.readLong();
        face.photo_id = in.readString();
        face.x = in.readInt();
        face.y = in.readInt();
        face.w = in.readInt();
        face.h = in.readInt();
        face.quanstate = in.readInt();
        face.opertime = in.readLong();
        face.faceid = in.readString();
        face.quanid = in.readString();
        face.targetuin = in.readLong();
        face.targetnick = in.readString();
        face.writeruin = in.readLong();
        face.writernick = in.readString();
        face.faceUrl = in.readString();
        return face;
    }

    @Override
    public FaceData[] newArray(int size) {
        return new FaceData[size];
    }
}
