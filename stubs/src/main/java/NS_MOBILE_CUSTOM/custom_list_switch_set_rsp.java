// Stand-in for a server protocol struct (no registry serves it): the result of setting the personalisation switches.
package NS_MOBILE_CUSTOM;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class custom_list_switch_set_rsp extends JceStruct {
    public int iCode;
    public Map<String, String> mapExtInfo;

    static HashMap<String, String> cache_mapExtInfo;

    static {
        HashMap<String, String> c_mapExtInfo_1 = new HashMap<String, String>();
        c_mapExtInfo_1.put("", "");
        cache_mapExtInfo = c_mapExtInfo_1;
    }

    public custom_list_switch_set_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iCode, 0);
        if (mapExtInfo != null) {
            os.write(mapExtInfo, 1);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        iCode = is.read(iCode, 0, false);
        mapExtInfo = (Map<String, String>) is.read(cache_mapExtInfo, 1, false);
    }
}
