// Stand-in for a server protocol struct (no registry serves it): a position (latitude, longitude, altitude as ints, and the coordinate type).
package LBS_V2_PROTOCOL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GPS_V2 extends JceStruct {
    public int iLat = 900000000;
    public int iLon = 900000000;
    public int iAlt = -10000000;
    public int eType;

    public GPS_V2() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iLat, 0);
        os.write(iLon, 1);
        os.write(iAlt, 2);
        os.write(eType, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iLat = is.read(iLat, 0, false);
        iLon = is.read(iLon, 1, false);
        iAlt = is.read(iAlt, 2, false);
        eType = is.read(eType, 3, false);
    }
}
