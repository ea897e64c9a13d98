// Stand-in for the host messenger app's remote call message: a call to a plug-in service, with
// its command, data and (when an answer is wanted) the listener the answer goes to.
package cooperation.qzone.remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class SendMsg implements Parcelable {
    private final int requestId;
    private final String serviceCmd;
    private boolean needCallback;
    public Bundle extraData = new Bundle();
    public IActionListener actionListener;

    public SendMsg(int requestId, String serviceCmd) {
        this.requestId = requestId;
        this.serviceCmd = serviceCmd;
    }

    protected SendMsg(Parcel in) {
        requestId = in.readInt();
        serviceCmd = in.readString();
        needCallback = in.readInt() != 0;
        extraData = in.readBundle(getClass().getClassLoader());
        IBinder binder = in.readStrongBinder();
        actionListener = binder == null ? null : IActionListener.Stub.asInterface(binder);
    }

    public int getRequestId() {
        return requestId;
    }

    public String getServiceCmd() {
        return serviceCmd;
    }

    public boolean isNeedCallback() {
        return needCallback;
    }

    public void setNeedCallback(boolean needCallback) {
        this.needCallback = needCallback;
    }

    public Bundle getExtraData() {
        return extraData;
    }

    public void setExtraData(Bundle extraData) {
        this.extraData = extraData;
    }

    public void setActionListener(IActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestId);
        dest.writeString(serviceCmd);
        dest.writeInt(needCallback ? 1 : 0);
        dest.writeBundle(extraData);
        dest.writeStrongBinder(actionListener == null ? null : actionListener.asBinder());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SendMsg> CREATOR = new Creator<SendMsg>() {
        @Override
        public SendMsg createFromParcel(Parcel in) {
            return new SendMsg(in);
        }

        @Override
        public SendMsg[] newArray(int size) {
            return new SendMsg[size];
        }
    };
}
