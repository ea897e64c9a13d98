// Stand-in for a server protocol struct (no registry serves it): the place attached to an upload.
package FileUpload;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class stPoi extends JceStruct {
    public String poi_id = "";
    public String poi_name = "";
    public int poi_type = 0;
    public String poi_address = "";
    public String poi_x = "";
    public String poi_y = "";
    public int show_poi = 0;

    public stPoi() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (poi_id != null) {
            os.write(poi_id, 0);
        }
        if (poi_name != null) {
            os.write(poi_name, 1);
        }
        os.write(poi_type, 2);
        if (poi_address != null) {
            os.write(poi_address, 3);
        }
        if (poi_x != null) {
            os.write(poi_x, 4);
        }
        if (poi_y != null) {
            os.write(poi_y, 5);
        }
        os.write(show_poi, 6);
    }

    @Override
    public void readFrom(JceInputStream is) {
        poi_id = is.readString(0, false);
        poi_name = is.readString(1, false);
        poi_type = is.read(poi_type, 2, false);
        poi_address = is.readString(3, false);
        poi_x = is.readString(4, false);
        poi_y = is.readString(5, false);
        show_poi = is.read(show_poi, 6, false);
    }
}
