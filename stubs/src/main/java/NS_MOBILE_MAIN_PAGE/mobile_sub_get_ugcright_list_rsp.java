// Stand-in for a server protocol struct (no registry serves it): the users one item is shown to (or
// hidden from, by the privacy type asked for).
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class mobile_sub_get_ugcright_list_rsp extends JceStruct {
    public ArrayList<Long> uinlist;

    static ArrayList<Long> cache_uinlist;

    static {
        cache_uinlist = new ArrayList<Long>();
        cache_uinlist.add(0L);
    }

    public mobile_sub_get_ugcright_list_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (uinlist != null) {
            os.write(uinlist, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uinlist = (ArrayList<Long>) is.read(cache_uinlist, 0, false);
    }
}
