// Stand-in for a server protocol struct (no registry serves it): asks for a page of the photos of
// one upload batch in a group album.
package NS_MOBILE_QUN;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class qun_get_batch_photo_req extends JceStruct {
    public String qunid = "";
    public String albumid = "";
    public String batchid = "";
    public int count = 0;
    public String attach_info = "";

    public qun_get_batch_photo_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (qunid != null) {
            os.write(qunid, 0);
        }
        if (albumid != null) {
            os.write(albumid, 1);
        }
        if (batchid != null) {
            os.write(batchid, 2);
        }
        os.write(count, 3);
        if (attach_info != null) {
            os.write(attach_info, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        qunid = is.readString(0, false);
        albumid = is.readString(1, false);
        batchid = is.readString(2, false);
        count = is.read(count, 3, false);
        attach_info = is.readString(4, false);
    }
}
