// Stand-in for a server protocol struct (no registry serves it): request to turn visit notices on
// or off for friends.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class mobile_set_visitor_notify_list_req extends JceStruct {
    public int operation;
    public ArrayList<Long> fuin_vec;

    static ArrayList<Long> cache_fuin_vec;

    public mobile_set_visitor_notify_list_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(operation, 0);
        if (fuin_vec != null) {
            os.write(fuin_vec, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        operation = is.read(operation, 0, false);
        if (cache_fuin_vec == null) {
            cache_fuin_vec = new ArrayList<Long>();
            cache_fuin_vec.add(0L);
        }
        fuin_vec = (ArrayList<Long>) is.read(cache_fuin_vec, 1, false);
    }
}
