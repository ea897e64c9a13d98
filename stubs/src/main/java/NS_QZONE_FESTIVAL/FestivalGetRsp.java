// Stand-in for a server protocol struct (no registry serves it): the festivals found for the days
// asked.
package NS_QZONE_FESTIVAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FestivalGetRsp extends JceStruct {
    public ArrayList<FestivalGetRspItem> _vec_festivals;

    static ArrayList<FestivalGetRspItem> cache__vec_festivals;

    public FestivalGetRsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (_vec_festivals != null) {
            os.write(_vec_festivals, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache__vec_festivals == null) {
            cache__vec_festivals = new ArrayList<FestivalGetRspItem>();
            cache__vec_festivals.add(new FestivalGetRspItem());
        }
        _vec_festivals = (ArrayList<FestivalGetRspItem>) is.read(cache__vec_festivals, 0, false);
    }
}
