// Stand-in for a server protocol struct (no registry serves it): the actions on one feed, with the
// feed's cookie and its index in the list.
package ELABORATE_FEED_REPORT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The index is always written under tag 1; the cookie map (tag 0) and action list (tag 2) only
 * when non-null. All three read back as optional.
 */
public final class feed_report_info extends JceStruct {
    static final Map<Integer, String> cache_mapFeedCookie = new HashMap<Integer, String>(Collections.singletonMap(Integer.valueOf(0), ""));
    static final ArrayList<action_flow> cache_vecActionFlow = new ArrayList<action_flow>(Collections.singletonList(new action_flow()));

    public Map<Integer, String> mapFeedCookie;
    public int uFeedIndex = 0;
    public ArrayList<action_flow> vecActionFlow;

    public feed_report_info() {
    }

    public feed_report_info(Map<Integer, String> mapFeedCookie, int uFeedIndex, ArrayList<action_flow> vecActionFlow) {
        this.mapFeedCookie = mapFeedCookie;
        this.uFeedIndex = uFeedIndex;
        this.vecActionFlow = vecActionFlow;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (mapFeedCookie != null) {
            os.write(mapFeedCookie, 0);
        }
        os.write(uFeedIndex, 1);
        if (vecActionFlow != null) {
            os.write(vecActionFlow, 2);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        mapFeedCookie = (Map<Integer, String>) is.read(cache_mapFeedCookie, 0, false);
        uFeedIndex = is.read(uFeedIndex, 1, false);
        vecActionFlow = (ArrayList<action_flow>) is.read(cache_vecActionFlow, 2, false);
    }
}
