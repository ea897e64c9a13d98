// Stand-in for a server protocol struct (no registry serves it): the template cell of a feed (id, type).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_template extends JceStruct {
    public String id = "";
    public int type;

    public cell_template() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (id != null) {
            os.write(id, 0);
        }
        os.write(type, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        id = is.readString(0, false);
        type = is.read(type, 1, false);
    }
}
