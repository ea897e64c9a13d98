// Stand-in for a server protocol struct (no registry serves it): the quick-comment tabs, each with
// its expressions, and the time of the list.
package NS_MOBILE_USERLOGO_TIMESTAMP;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class mobile_get_rc_tab_rsp extends JceStruct {
    public ArrayList<rc_tab> tabs;
    public long timestamp;

    static ArrayList<rc_tab> cache_tabs;

    public mobile_get_rc_tab_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (tabs != null) {
            os.write(tabs, 0);
        }
        os.write(timestamp, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_tabs == null) {
            cache_tabs = new ArrayList<rc_tab>();
            cache_tabs.add(new rc_tab());
        }
        tabs = (ArrayList<rc_tab>) is.read(cache_tabs, 0, false);
        timestamp = is.read(timestamp, 1, false);
    }
}
