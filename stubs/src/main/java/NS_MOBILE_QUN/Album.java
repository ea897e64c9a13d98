// Stand-in for a server protocol struct (no registry serves it): a group's album: its ids, name,
// description, photo count and privacy.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Album extends JceStruct {
    public String qunid = "";
    public String albumid = "";
    public String name = "";
    public String desc = "";
    public int total = 0;
    public int priv = 0;

    public Album() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (qunid != null) {
            os.write(qunid, 0);
        }
        if (albumid != null) {
            os.write(albumid, 1);
        }
        if (name != null) {
            os.write(name, 2);
        }
        if (desc != null) {
            os.write(desc, 3);
        }
        os.write(total, 4);
        os.write(priv, 5);
    }

    @Override
    public void readFrom(JceInputStream is) {
        qunid = is.readString(0, false);
        albumid = is.readString(1, false);
        name = is.readString(2, false);
        desc = is.readString(3, false);
        total = is.read(total, 4, false);
        priv = is.read(priv, 5, false);
    }
}
