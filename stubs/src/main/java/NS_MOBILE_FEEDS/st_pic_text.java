// Stand-in for a server protocol struct (no registry serves it): one item of a picture-and-text cell.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class st_pic_text extends JceStruct {
    public s_picdata picdata;
    public String title = "";
    public String summary = "";
    public String postfix = "";
    public int actiontype;
    public String actionurl = "";
    public ArrayList<s_user> userlist;

    static s_picdata cache_picdata;
    static ArrayList<s_user> cache_userlist;

    public st_pic_text() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (picdata != null) {
            os.write(picdata, 0);
        }
        if (title != null) {
            os.write(title, 1);
        }
        if (summary != null) {
            os.write(summary, 2);
        }
        if (postfix != null) {
            os.write(postfix, 3);
        }
        os.write(actiontype, 4);
        if (actionurl != null) {
            os.write(actionurl, 5);
        }
        if (userlist != null) {
            os.write(userlist, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_picdata == null) {
            cache_picdata = new s_picdata();
        }
        if (cache_userlist == null) {
            cache_userlist = new ArrayList<s_user>();
            cache_userlist.add(new s_user());
        }
        picdata = (s_picdata) is.read(cache_picdata, 0, false);
        title = is.readString(1, false);
        summary = is.readString(2, false);
        postfix = is.readString(3, false);
        actiontype = is.read(actiontype, 4, false);
        actionurl = is.readString(5, false);
        userlist = (ArrayList<s_user>) is.read(cache_userlist, 6, false);
    }
}
