// Stand-in for the host messenger app's model of how a feed thumbnail was cut and placed, so the
// picture viewer can open from it with a matching animation.
package cooperation.qzone.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class PictureCutInfo implements Parcelable {
    /** Where the thumbnail sits on screen. */
    public Rect rect;
    public Rect startRect;
    public Rect picRect;
    public int[] bounds;
    public int cutFlag;
    public int cutType;
    public int cutMode;
    public int cutValue;
    public float cutScale;
    public int cutOffset;
    public int offsetX;
    public int offsetY;
    public int orientation;
    public int drawWidth;
    public int drawHeight;
    public int visibleFlag;
    public float rotation;
    public int scaleX;
    public int scaleY;
    public int skipAnimation;
    public int scaleFlag;
    public int stretchFlag;

    public PictureCutInfo() {
    }

    protected PictureCutInfo(Parcel in) {
        rect = in.readParcelable(Rect.class.getClassLoader());
        startRect = in.readParcelable(Rect.class.getClassLoader());
        picRect = in.readParcelable(Rect.class.getClassLoader());
        bounds = in.createIntArray();
        cutFlag = in.readInt();
        cutType = in.readInt();
        cutMode = in.readInt();
        cutValue = in.readInt();
        cutScale = in.readFloat();
        cutOffset = in.readInt();
        offsetX = in.readInt();
        offsetY = in.readInt();
        orientation = in.readInt();
        drawWidth = in.readInt();
        drawHeight = in.readInt();
        visibleFlag = in.readInt();
        rotation = in.readFloat();
        scaleX = in.readInt();
        scaleY = in.readInt();
        skipAnimation = in.readInt();
        scaleFlag = in.readInt();
        stretchFlag = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(rect, flags);
        dest.writeParcelable(startRect, flags);
        dest.writeParcelable(picRect, flags);
        dest.writeIntArray(bounds);
        dest.writeInt(cutFlag);
        dest.writeInt(cutType);
        dest.writeInt(cutMode);
        dest.writeInt(cutValue);
        dest.writeFloat(cutScale);
        dest.writeInt(cutOffset);
        dest.writeInt(offsetX);
        dest.writeInt(offsetY);
        dest.writeInt(orientation);
        dest.writeInt(drawWidth);
        dest.writeInt(drawHeight);
        dest.writeInt(visibleFlag);
        dest.writeFloat(rotation);
        dest.writeInt(scaleX);
        dest.writeInt(scaleY);
        dest.writeInt(skipAnimation);
        dest.writeInt(scaleFlag);
        dest.writeInt(stretchFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PictureCutInfo> CREATOR = new Creator<PictureCutInfo>() {
        @Override
        public PictureCutInfo createFromParcel(Parcel in) {
            return new PictureCutInfo(in);
        }

        @Override
        public PictureCutInfo[] newArray(int size) {
            return new PictureCutInfo[size];
        }
    };
}
