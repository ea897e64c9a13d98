// Stand-in for a server protocol struct (no registry serves it): one phone label (device tail) a
// user can show under posts.
package NS_MOBILE_EXTRA;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DeviceInfo extends JceStruct {
    public String strDeviceTail = "";
    public String strDeviceIcon = "";
    public String strDiyMemo = "";
    public String strIdentifySqua = "";
    public int iOpMask;
    public int iChooseTag;
    public int iEditTag;

    public DeviceInfo() {
    }

    public String getStrDeviceTail() {
        return strDeviceTail;
    }

    public void setStrDeviceIcon(String strDeviceIcon) {
        this.strDeviceIcon = strDeviceIcon;
    }

    public void setStrDiyMemo(String strDiyMemo) {
        this.strDiyMemo = strDiyMemo;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (strDeviceTail != null) {
            os.write(strDeviceTail, 0);
        }
        if (strDeviceIcon != null) {
            os.write(strDeviceIcon, 1);
        }
        if (strDiyMemo != null) {
            os.write(strDiyMemo, 2);
        }
        if (strIdentifySqua != null) {
            os.write(strIdentifySqua, 3);
        }
        os.write(iOpMask, 4);
        os.write(iChooseTag, 5);
        os.write(iEditTag, 6);
    }

    @Override
    public void readFrom(JceInputStream is) {
        strDeviceTail = is.readString(0, false);
        strDeviceIcon = is.readString(1, false);
        strDiyMemo = is.readString(2, false);
        strIdentifySqua = is.readString(3, false);
        iOpMask = is.read(iOpMask, 4, false);
        iChooseTag = is.read(iChooseTag, 5, false);
        iEditTag = is.read(iEditTag, 6, false);
    }
}
