// Stand-in for a server protocol struct (no registry serves it): a position in a feed (latitude, longitude, altitude).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_gps extends JceStruct {
    public int latitude;
    public int longitude;
    public int altitude;

    public s_gps() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(latitude, 0);
        os.write(longitude, 1);
        os.write(altitude, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        latitude = is.read(latitude, 0, false);
        longitude = is.read(longitude, 1, false);
        altitude = is.read(altitude, 2, false);
    }
}
