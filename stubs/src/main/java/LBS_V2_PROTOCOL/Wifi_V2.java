// Stand-in for a server protocol struct (no registry serves it): one wifi access point seen by the phone (mac address, signal).
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Wifi_V2 extends JceStruct {
    public String strMac = "";
    public int iRssi;

    public Wifi_V2() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (strMac != null) {
            os.write(strMac, 0);
        }
        os.write(iRssi, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        strMac = is.readString(0, false);
        iRssi = is.read(iRssi, 1, false);
    }
}
