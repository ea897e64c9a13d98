// Stand-in for a server protocol struct (no registry serves it): the header cell of a feed (type, year).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_header extends JceStruct {
    public int type;
    public int tih_year;

    public cell_header() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(type, 0);
        os.write(tih_year, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        type = is.read(type, 0, false);
        tih_year = is.read(tih_year, 1, false);
    }
}
