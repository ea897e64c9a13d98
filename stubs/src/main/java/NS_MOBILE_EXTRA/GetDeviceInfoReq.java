// Stand-in for a server protocol struct (no registry serves it): request for the phone labels a
// user can choose from.
package NS_MOBILE_EXTRA;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetDeviceInfoReq extends JceStruct {
    public long iUin;

    public GetDeviceInfoReq() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iUin, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iUin = is.read(iUin, 0, false);
    }
}
