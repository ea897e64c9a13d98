/*
 * Parcelable.Creator for UserMusicInfo. createFromParcel delegates to readInfo, which builds a new
 * object by reading fields in a fixed order, and newArray delegates to newInfoArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.music.model.UserMusicInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class UserMusicInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return readInfo(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        return newInfoArray(i);
    }

    public UserMusicInfo readInfo(Parcel parcel) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXshJSU+og9CMcaGKz0Owi8VneQFir0SmUiwuK6iI8d6G4YI2+2LZ+9oyIsHKk4aBQlFyV08w/aqs4liRJ7cXhXryhdxZWJTBY=",
                0);
        // Fields are read as mid, id, song name, singer id, singer name, expire flag, url and
        // type. Whatever writes the parcel must use this same order and these same types, or every
        // later field is misread.
        UserMusicInfo userMusicInfo = new UserMusicInfo();
        userMusicInfo.musicMid = parcel.readString();
        userMusicInfo.musicId = parcel.readLong();
        userMusicInfo.songName = parcel.readString();
        userMusicInfo.singerId = parcel.readInt();
        userMusicInfo.singerName = parcel.readString();
        // The expire flag travels as an int, and any nonzero value, such as 1 or -1, reads back as
        // true.
        userMusicInfo.expire = parcel.readInt() != 0;
        userMusicInfo.songUrl = parcel.readString();
        userMusicInfo.type = parcel.readInt();
        return userMusicInfo;
    }

    public UserMusicInfo[] newInfoArray(int i) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXshJSU+og9CMcaGKz0Owi8VneQFir0SmUiwuK6iI8d6G4YI2+2LZ+9qxjayKjLvs3ZRRJ4UnTKyC7CGq1gjpVH", 0);
        // Returns an array of i null slots, as Parcelable.Creator.newArray requires.
        return new UserMusicInfo[i];
    }
}
