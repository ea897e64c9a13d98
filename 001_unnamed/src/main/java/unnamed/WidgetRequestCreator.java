package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.cover.business.protocol.QzoneSetWidgetRequest;

/**
 * Rebuilds a set-widget request from a Parcel with the request's Parcel constructor.
 */
public final class WidgetRequestCreator implements Parcelable.Creator<QzoneSetWidgetRequest> {
    @Override
    public QzoneSetWidgetRequest createFromParcel(Parcel source) {
        return new QzoneSetWidgetRequest(source);
    }

    @Override
    public QzoneSetWidgetRequest[] newArray(int size) {
        return new QzoneSetWidgetRequest[size];
    }
}
