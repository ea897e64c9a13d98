// Stand-in for the host app's plug-in bridge model: one face marked on a photo (where it sits,
// whose face it is, who marked it), handed between the host and the face-marking screen as a
// Parcelable.
package cooperation.qzone.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class FaceData implements Parcelable {

    /** confirmType: marked by someone and not yet confirmed, or confirmed. */
    public static final int CONFIRM_TYPE_UNCONFIRMED = 0;
    public static final int CONFIRM_TYPE_CONFIRMED = 1;

    public String albumId;
    public String photoId;
    public String faceId;
    /** Region on the photo, in 1/10000 of the photo's width and height. */
    public int x;
    public int y;
    public int width;
    public int height;
    public long targetUin;
    public String targetNick;
    public long writerUin;
    public String writerNick;
    public int confirmType;
    public String name;
    /** The face cut out of the photo; held in memory only, never parcelled. */
    public Bitmap faceBitmap;

    public FaceData() {
    }

    protected FaceData(Parcel in) {
        albumId = in.readString();
        photoId = in.readString();
        faceId = in.readString();
        x = in.readInt();
        y = in.readInt();
        width = in.readInt();
        height = in.readInt();
        targetUin = in.readLong();
        targetNick = in.readString();
        writerUin = in.readLong();
        writerNick = in.readString();
        confirmType = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(albumId);
        out.writeString(photoId);
        out.writeString(faceId);
        out.writeInt(x);
        out.writeInt(y);
        out.writeInt(width);
        out.writeInt(height);
        out.writeLong(targetUin);
        out.writeString(targetNick);
        out.writeLong(writerUin);
        out.writeString(writerNick);
        out.writeInt(confirmType);
        out.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "FaceData{photoId=" + photoId + ", faceId=" + faceId + ", " + x + "," + y + " " + width + "x" + height
                + ", targetUin=" + targetUin + "}";
    }

    public static final Parcelable.Creator<FaceData> CREATOR = new Parcelable.Creator<FaceData>() {
        @Override
        public FaceData createFromParcel(Parcel in) {
            return new FaceData(in);
        }

        @Override
        public FaceData[] newArray(int size) {
            return new FaceData[size];
        }
    };
}
