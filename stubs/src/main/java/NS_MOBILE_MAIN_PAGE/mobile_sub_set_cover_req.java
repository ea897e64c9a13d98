// Stand-in for a server protocol struct (no registry serves it): request to set a user's cover.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_set_cover_req extends JceStruct {
    public long uin;
    public String cover = "";
    public String type = "";
    public String coverkey = "";
    public int syncflag;
    public int coverScene;
    public int controlBits;
    public String trace = "";

    public mobile_sub_set_cover_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (cover != null) {
            os.write(cover, 1);
        }
        if (type != null) {
            os.write(type, 2);
        }
        if (coverkey != null) {
            os.write(coverkey, 3);
        }
        os.write(syncflag, 4);
        os.write(coverScene, 5);
        os.write(controlBits, 6);
        if (trace != null) {
            os.write(trace, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        cover = is.readString(1, false);
        type = is.readString(2, false);
        coverkey = is.readString(3, false);
        syncflag = is.read(syncflag, 4, false);
        coverScene = is.read(coverScene, 5, false);
        controlBits = is.read(controlBits, 6, false);
        trace = is.readString(7, false);
    }
}
