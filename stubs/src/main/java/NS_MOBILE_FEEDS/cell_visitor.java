// Stand-in for a server protocol struct (no registry serves it): the visitor cell of a feed (view counts, visitors).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class cell_visitor extends JceStruct {
    public int view_count;
    public int visitor_count;
    public ArrayList<s_user> visitors;
    public int view_count_byfriends;

    static ArrayList<s_user> cache_visitors;

    static {
        ArrayList<s_user> c_visitors_1 = new ArrayList<s_user>();
        c_visitors_1.add(new s_user());
        cache_visitors = c_visitors_1;
    }

    public cell_visitor() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(view_count, 0);
        os.write(visitor_count, 1);
        if (visitors != null) {
            os.write(visitors, 2);
        }
        os.write(view_count_byfriends, 3);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        view_count = is.read(view_count, 0, false);
        visitor_count = is.read(visitor_count, 1, false);
        visitors = (ArrayList<s_user>) is.read(cache_visitors, 2, false);
        view_count_byfriends = is.read(view_count_byfriends, 3, false);
    }
}
