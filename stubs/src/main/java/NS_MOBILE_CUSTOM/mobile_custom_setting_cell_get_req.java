// Stand-in for a server protocol struct (no registry serves it): the request for the personal settings cells, with the times of the cells held.
package NS_MOBILE_CUSTOM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class mobile_custom_setting_cell_get_req extends JceStruct {
    public Map<Integer, Long> mapCellTimestamp;

    static HashMap<Integer, Long> cache_mapCellTimestamp;

    static {
        HashMap<Integer, Long> c_mapCellTimestamp_1 = new HashMap<Integer, Long>();
        c_mapCellTimestamp_1.put(0, 0L);
        cache_mapCellTimestamp = c_mapCellTimestamp_1;
    }

    public mobile_custom_setting_cell_get_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (mapCellTimestamp != null) {
            os.write(mapCellTimestamp, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        mapCellTimestamp = (Map<Integer, Long>) is.read(cache_mapCellTimestamp, 0, false);
    }
}
