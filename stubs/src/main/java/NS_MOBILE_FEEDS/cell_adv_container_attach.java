// Stand-in for a server protocol struct (no registry serves it): the advertising container cell of a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_adv_container_attach extends JceStruct {
    public s_picdata picinfo;
    public String remark = "";

    static s_picdata cache_picinfo;

    public cell_adv_container_attach() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (picinfo != null) {
            os.write(picinfo, 0);
        }
        if (remark != null) {
            os.write(remark, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_picinfo == null) {
            cache_picinfo = new s_picdata();
        }
        picinfo = (s_picdata) is.read(cache_picinfo, 0, false);
        remark = is.readString(1, false);
    }
}
