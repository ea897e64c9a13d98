// Stand-in for a server protocol struct (no registry serves it): the advertisements per position
// id.
package NS_MOBILE_QBOSS_PROTO;

import BOSSStrategyCenter.tAdvDesc;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MobileQbossAdvRsp extends JceStruct {
    static final Map<Integer, ArrayList<tAdvDesc>> cache_mapAdv = new HashMap<Integer, ArrayList<tAdvDesc>>(Collections.singletonMap(Integer.valueOf(0), new ArrayList<tAdvDesc>(Collections.singletonList(new tAdvDesc()))));

    public Map<Integer, ArrayList<tAdvDesc>> mapAdv;

    public MobileQbossAdvRsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (mapAdv != null) {
            os.write(mapAdv, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        mapAdv = (Map<Integer, ArrayList<tAdvDesc>>) is.read(cache_mapAdv, 0, false);
    }
}
