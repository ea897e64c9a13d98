// Stand-in for a server protocol struct (no registry serves it): the location event cell of a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class cell_lbs_event extends JceStruct {
    public long eventid;
    public String desc = "";
    public ArrayList<s_user> userlist;

    static ArrayList<s_user> cache_userlist;

    public cell_lbs_event() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(eventid, 0);
        if (desc != null) {
            os.write(desc, 1);
        }
        if (userlist != null) {
            os.write(userlist, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_userlist == null) {
            cache_userlist = new ArrayList<s_user>();
            cache_userlist.add(new s_user());
        }
        eventid = is.read(eventid, 0, false);
        desc = is.readString(1, false);
        userlist = (ArrayList<s_user>) is.read(cache_userlist, 2, false);
    }
}
