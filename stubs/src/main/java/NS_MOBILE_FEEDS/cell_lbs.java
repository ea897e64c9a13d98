// Stand-in for a server protocol struct (no registry serves it): the location cell of a feed (place name, position, extras).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class cell_lbs extends JceStruct {
    public String location = "";
    public Map<String, String> extendinfo;
    public s_gps gps;

    static HashMap<String, String> cache_extendinfo;
    static s_gps cache_gps = new s_gps();

    static {
        HashMap<String, String> c_extendinfo_1 = new HashMap<String, String>();
        c_extendinfo_1.put("", "");
        cache_extendinfo = c_extendinfo_1;
    }

    public cell_lbs() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (location != null) {
            os.write(location, 0);
        }
        if (extendinfo != null) {
            os.write(extendinfo, 1);
        }
        if (gps != null) {
            os.write(gps, 2);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        location = is.readString(0, false);
        extendinfo = (Map<String, String>) is.read(cache_extendinfo, 1, false);
        gps = (s_gps) is.read(cache_gps, 2, false);
    }
}
