// Stand-in for the host messenger app's remote call message: the answer (or notice) sent back to
// the caller of a plug-in service.
package cooperation.qzone.remote;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class RecvMsg implements Parcelable {
    private final int requestId;
    private final String serviceCmd;
    private int resultCode;
    private String resultMsg;
    public Bundle extraData = new Bundle();

    public RecvMsg(int requestId, String serviceCmd) {
        this.requestId = requestId;
        this.serviceCmd = serviceCmd;
    }

    protected RecvMsg(Parcel in) {
        requestId = in.readInt();
        serviceCmd = in.readString();
        resultCode = in.readInt();
        resultMsg = in.readString();
        extraData = in.readBundle(getClass().getClassLoader());
    }

    public int getRequestId() {
        return requestId;
    }

    public String getServiceCmd() {
        return serviceCmd;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public Bundle getExtraData() {
        return extraData;
    }

    public void setExtraData(Bundle extraData) {
        this.extraData = extraData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestId);
        dest.writeString(serviceCmd);
        dest.writeInt(resultCode);
        dest.writeString(resultMsg);
        dest.writeBundle(extraData);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecvMsg> CREATOR = new Creator<RecvMsg>() {
        @Override
        public RecvMsg createFromParcel(Parcel in) {
            return new RecvMsg(in);
        }

        @Override
        public RecvMsg[] newArray(int size) {
            return new RecvMsg[size];
        }
    };
}
