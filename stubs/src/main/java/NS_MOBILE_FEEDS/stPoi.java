// Stand-in for a server protocol struct (no registry serves it): a point of interest attached to an upload (id, place, name, address, type).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class stPoi extends JceStruct {
    public String poi_id = "";
    public String poi_x = "";
    public String poi_y = "";
    public String poi_name = "";
    public String poi_address = "";
    public int poi_type;

    public stPoi() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (poi_id != null) {
            os.write(poi_id, 0);
        }
        if (poi_x != null) {
            os.write(poi_x, 1);
        }
        if (poi_y != null) {
            os.write(poi_y, 2);
        }
        if (poi_name != null) {
            os.write(poi_name, 3);
        }
        if (poi_address != null) {
            os.write(poi_address, 4);
        }
        os.write(poi_type, 5);
    }

    @Override
    public void readFrom(JceInputStream is) {
        poi_id = is.readString(0, false);
        poi_x = is.readString(1, false);
        poi_y = is.readString(2, false);
        poi_name = is.readString(3, false);
        poi_address = is.readString(4, false);
        poi_type = is.read(poi_type, 5, false);
    }
}
