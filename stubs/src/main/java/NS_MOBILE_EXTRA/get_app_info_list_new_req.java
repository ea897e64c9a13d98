// Stand-in for a server protocol struct (no registry serves it): request for the app list newer
// than the serials the client holds.
package NS_MOBILE_EXTRA;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class get_app_info_list_new_req extends JceStruct {
    public Map<Integer, Integer> current_serial_map;
    public int current_list_serial;

    static Map<Integer, Integer> cache_current_serial_map;

    public get_app_info_list_new_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (current_serial_map != null) {
            os.write(current_serial_map, 0);
        }
        os.write(current_list_serial, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_current_serial_map == null) {
            cache_current_serial_map = new HashMap<Integer, Integer>();
            cache_current_serial_map.put(0, 0);
        }
        current_serial_map = (Map<Integer, Integer>) is.read(cache_current_serial_map, 0, false);
        current_list_serial = is.read(current_list_serial, 1, false);
    }
}
