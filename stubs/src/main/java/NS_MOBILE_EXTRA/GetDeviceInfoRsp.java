// Stand-in for a server protocol struct (no registry serves it): the phone labels a user can choose
// from and the user's yellow-diamond info.
package NS_MOBILE_EXTRA;

import NS_MOBILE_COMM.yellow_info;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetDeviceInfoRsp extends JceStruct {
    public ArrayList<DeviceInfo> vecDeviceInfo;
    public yellow_info user_yellow_info;

    static ArrayList<DeviceInfo> cache_vecDeviceInfo;
    static yellow_info cache_user_yellow_info;

    public GetDeviceInfoRsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (vecDeviceInfo != null) {
            os.write(vecDeviceInfo, 0);
        }
        if (user_yellow_info != null) {
            os.write(user_yellow_info, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_vecDeviceInfo == null) {
            cache_vecDeviceInfo = new ArrayList<DeviceInfo>();
            cache_vecDeviceInfo.add(new DeviceInfo());
        }
        vecDeviceInfo = (ArrayList<DeviceInfo>) is.read(cache_vecDeviceInfo, 0, false);
        if (cache_user_yellow_info == null) {
            cache_user_yellow_info = new yellow_info();
        }
        user_yellow_info = (yellow_info) is.read(cache_user_yellow_info, 1, false);
    }
}
