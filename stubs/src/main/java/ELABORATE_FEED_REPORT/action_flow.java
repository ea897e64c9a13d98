// Stand-in for a server protocol struct (no registry serves it): one user action on a feed: the
// packed action code, its time, a value and extra data.
package ELABORATE_FEED_REPORT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Type, time stamp and value go out under tags 0 to 2, and the extra-info map under tag 3 only
 * when non-null; the shorter constructor leaves value 0 and the map null.
 */
public final class action_flow extends JceStruct {
    static final Map<Integer, String> cache_mapExtendInfo = new HashMap<Integer, String>(Collections.singletonMap(Integer.valueOf(0), ""));

    public int uActionType = 0;
    public long uTimeStamp = 0L;
    public int uActionValue = 0;
    public Map<Integer, String> mapExtendInfo;

    public action_flow() {
    }

    public action_flow(int uActionType, long uTimeStamp) {
        this.uActionType = uActionType;
        this.uTimeStamp = uTimeStamp;
    }

    public action_flow(int uActionType, long uTimeStamp, int uActionValue, Map<Integer, String> mapExtendInfo) {
        this.uActionType = uActionType;
        this.uTimeStamp = uTimeStamp;
        this.uActionValue = uActionValue;
        this.mapExtendInfo = mapExtendInfo;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uActionType, 0);
        os.write(uTimeStamp, 1);
        os.write(uActionValue, 2);
        if (mapExtendInfo != null) {
            os.write(mapExtendInfo, 3);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        uActionType = is.read(uActionType, 0, false);
        uTimeStamp = is.read(uTimeStamp, 1, false);
        uActionValue = is.read(uActionValue, 2, false);
        mapExtendInfo = (Map<Integer, String>) is.read(cache_mapExtendInfo, 3, false);
    }
}
