// Stand-in for a server protocol struct (no registry serves it): the interest cell of a feed (count, text, users).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class cell_interest extends JceStruct {
    public int num;
    public String desc = "";
    public ArrayList<s_user> users;

    static ArrayList<s_user> cache_users;

    static {
        ArrayList<s_user> c_users_1 = new ArrayList<s_user>();
        c_users_1.add(new s_user());
        cache_users = c_users_1;
    }

    public cell_interest() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(num, 0);
        if (desc != null) {
            os.write(desc, 1);
        }
        if (users != null) {
            os.write(users, 2);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        num = is.read(num, 0, false);
        desc = is.readString(1, false);
        users = (ArrayList<s_user>) is.read(cache_users, 2, false);
    }
}
