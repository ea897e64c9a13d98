// Stand-in for a server protocol struct (no registry serves it): request to delete a visit record.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_del_visit_req extends JceStruct {
    public long uin;
    public long hostUin;
    public byte source;
    public long vtime;
    public byte mod;
    public String contentid = "";
    public boolean add_to_hidelist;

    public mobile_sub_del_visit_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        os.write(hostUin, 1);
        os.write(source, 2);
        os.write(vtime, 3);
        os.write(mod, 4);
        if (contentid != null) {
            os.write(contentid, 5);
        }
        os.write(add_to_hidelist, 6);
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        hostUin = is.read(hostUin, 1, false);
        source = is.read(source, 2, false);
        vtime = is.read(vtime, 3, false);
        mod = is.read(mod, 4, false);
        contentid = is.readString(5, false);
        add_to_hidelist = is.read(add_to_hidelist, 6, false);
    }
}
