// Stand-in for a server protocol struct (no registry serves it): where copied pictures go: the
// album, batch and description.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class quote_photo_dst extends JceStruct {
    public int dst_type = 0;
    public String albumid = "";
    public long albumhandset = 0L;
    public long batchid = 0L;
    public String desc = "";

    public quote_photo_dst() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(dst_type, 0);
        if (albumid != null) {
            os.write(albumid, 1);
        }
        os.write(albumhandset, 2);
        os.write(batchid, 3);
        if (desc != null) {
            os.write(desc, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        dst_type = is.read(dst_type, 0, false);
        albumid = is.readString(1, false);
        albumhandset = is.read(albumhandset, 2, false);
        batchid = is.read(batchid, 3, false);
        desc = is.readString(4, false);
    }
}
