// Stand-in for a server protocol struct (no registry serves it): the count cell of a feed (text, icon, number, type).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_count extends JceStruct {
    public String desc = "";
    public String icon = "";
    public int num;
    public int type;

    public cell_count() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (desc != null) {
            os.write(desc, 0);
        }
        if (icon != null) {
            os.write(icon, 1);
        }
        os.write(num, 2);
        os.write(type, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        desc = is.readString(0, false);
        icon = is.readString(1, false);
        num = is.read(num, 2, false);
        type = is.read(type, 3, false);
    }
}
