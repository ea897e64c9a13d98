// Stand-in for a server protocol struct (no registry serves it): the ids of a feed (cell id, sub id).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_id extends JceStruct {
    public String cellid = "";
    public String subid = "";

    public cell_id() {
    }

    public cell_id(String cellid, String subid) {
        this.cellid = cellid;
        this.subid = subid;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (cellid != null) {
            os.write(cellid, 0);
        }
        if (subid != null) {
            os.write(subid, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        cellid = is.readString(0, false);
        subid = is.readString(1, false);
    }
}
