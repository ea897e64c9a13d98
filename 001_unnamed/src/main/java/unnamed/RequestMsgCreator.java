package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvidex.jar.request.RequestMsg;

/**
 * Parcelable creator of RequestMsg: a plug-in request message is rebuilt with its Parcel constructor, which reads the fields
 * in the order writeToParcel writes them.
 */
public final class RequestMsgCreator implements Parcelable.Creator<RequestMsg> {
    @Override
    public RequestMsg createFromParcel(Parcel parcel) {
        return new RequestMsg(parcel);
    }

    @Override
    public RequestMsg[] newArray(int size) {
        return new RequestMsg[size];
    }
}
