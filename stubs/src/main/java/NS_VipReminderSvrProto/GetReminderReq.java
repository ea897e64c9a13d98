// Stand-in for a server protocol struct (no registry serves it): asks for the member reminder to
// show a user.
package NS_VipReminderSvrProto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class GetReminderReq extends JceStruct {
    static final Map<String, String> cache_mapExt = new HashMap<String, String>(Collections.singletonMap("", ""));

    public long uiUin = 0L;
    public int iZoneId = 0;
    public String sQua = "";
    public String sReserve = "";
    public Map<String, String> mapExt;

    public GetReminderReq() {
    }

    public GetReminderReq(long uiUin, int iZoneId, String sQua, String sReserve, Map<String, String> mapExt) {
        this.uiUin = uiUin;
        this.iZoneId = iZoneId;
        this.sQua = sQua;
        this.sReserve = sReserve;
        this.mapExt = mapExt;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uiUin, 0);
        os.write(iZoneId, 1);
        if (sQua != null) {
            os.write(sQua, 2);
        }
        if (sReserve != null) {
            os.write(sReserve, 3);
        }
        if (mapExt != null) {
            os.write(mapExt, 4);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        uiUin = is.read(uiUin, 0, false);
        iZoneId = is.read(iZoneId, 1, false);
        sQua = is.readString(2, false);
        sReserve = is.readString(3, false);
        mapExt = (Map<String, String>) is.read(cache_mapExt, 4, false);
    }
}
