// Stand-in for a server protocol struct (no registry serves it): the user cell of a feed (user, action).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_userinfo extends JceStruct {
    public s_user user;
    public String action_desc = "";
    public int actiontype;

    static s_user cache_user = new s_user();

    public cell_userinfo() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (user != null) {
            os.write(user, 0);
        }
        if (action_desc != null) {
            os.write(action_desc, 1);
        }
        os.write(actiontype, 2);
    }

    @Override
    public void readFrom(JceInputStream is) {
        user = (s_user) is.read(cache_user, 0, false);
        action_desc = is.readString(1, false);
        actiontype = is.read(actiontype, 2, false);
    }
}
