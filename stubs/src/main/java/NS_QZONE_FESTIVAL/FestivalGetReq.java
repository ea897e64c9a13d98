// Stand-in for a server protocol struct (no registry serves it): asks which festivals fall on the
// given days.
package NS_QZONE_FESTIVAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FestivalGetReq extends JceStruct {
    public ArrayList<FestivalGetReqItem> _vec_items;
    public int type;

    static ArrayList<FestivalGetReqItem> cache__vec_items;

    public FestivalGetReq() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (_vec_items != null) {
            os.write(_vec_items, 0);
        }
        os.write(type, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache__vec_items == null) {
            cache__vec_items = new ArrayList<FestivalGetReqItem>();
            cache__vec_items.add(new FestivalGetReqItem());
        }
        _vec_items = (ArrayList<FestivalGetReqItem>) is.read(cache__vec_items, 0, false);
        type = is.read(type, 1, false);
    }
}
