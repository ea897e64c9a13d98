// Stand-in for a server protocol struct (no registry serves it): the title cell of a feed (title, url, users, action, relation, status).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class cell_title extends JceStruct {
    public String title = "";
    public String titleurl = "";
    public ArrayList<s_user> userlist;
    public int usernum;
    public int actiontype;
    public s_user user;
    public String relation_type = "";
    public int status;
    public int useractiontype;

    static ArrayList<s_user> cache_userlist;
    static s_user cache_user = new s_user();

    static {
        ArrayList<s_user> c_userlist_1 = new ArrayList<s_user>();
        c_userlist_1.add(new s_user());
        cache_userlist = c_userlist_1;
    }

    public cell_title() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (title != null) {
            os.write(title, 0);
        }
        if (titleurl != null) {
            os.write(titleurl, 1);
        }
        if (userlist != null) {
            os.write(userlist, 2);
        }
        os.write(usernum, 3);
        os.write(actiontype, 4);
        if (user != null) {
            os.write(user, 5);
        }
        if (relation_type != null) {
            os.write(relation_type, 6);
        }
        os.write(status, 7);
        os.write(useractiontype, 8);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        title = is.readString(0, false);
        titleurl = is.readString(1, false);
        userlist = (ArrayList<s_user>) is.read(cache_userlist, 2, false);
        usernum = is.read(usernum, 3, false);
        actiontype = is.read(actiontype, 4, false);
        user = (s_user) is.read(cache_user, 5, false);
        relation_type = is.readString(6, false);
        status = is.read(status, 7, false);
        useractiontype = is.read(useractiontype, 8, false);
    }
}
