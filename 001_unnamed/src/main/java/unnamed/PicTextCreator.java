package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.PicText;

/**
 * Parcelable creator for PicText: a new PicText reads its parcelled fields back with readFields.
 */
public final class PicTextCreator implements Parcelable.Creator<PicText> {
    @Override
    public PicText createFromParcel(Parcel in) {
        PicText picText = new PicText();
        picText.readFields(in);
        return picText;
    }

    @Override
    public PicText[] newArray(int size) {
        return new PicText[size];
    }
}
