// Stand-in for a server protocol struct (no registry serves it): the fields common to every location request (device type, app id).
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReqCommon_V2 extends JceStruct {
    public int iDeviceType;
    public int iAppId;

    public ReqCommon_V2() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iDeviceType, 0);
        os.write(iAppId, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iDeviceType = is.read(iDeviceType, 0, false);
        iAppId = is.read(iAppId, 1, false);
    }
}
