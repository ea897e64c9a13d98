// Stand-in for a server protocol struct (no registry serves it): where and when a picture was taken.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class s_shoot_info extends JceStruct {
    public s_gps shoot_gps;
    public String shoot_location = "";
    public long shoot_time;
    public Map<String, String> extendinfo;

    static s_gps cache_shoot_gps = new s_gps();
    static HashMap<String, String> cache_extendinfo;

    static {
        HashMap<String, String> c_extendinfo_1 = new HashMap<String, String>();
        c_extendinfo_1.put("", "");
        cache_extendinfo = c_extendinfo_1;
    }

    public s_shoot_info() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (shoot_gps != null) {
            os.write(shoot_gps, 0);
        }
        if (shoot_location != null) {
            os.write(shoot_location, 1);
        }
        os.write(shoot_time, 2);
        if (extendinfo != null) {
            os.write(extendinfo, 3);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        shoot_gps = (s_gps) is.read(cache_shoot_gps, 0, false);
        shoot_location = is.readString(1, false);
        shoot_time = is.read(shoot_time, 2, false);
        extendinfo = (Map<String, String>) is.read(cache_extendinfo, 3, false);
    }
}
