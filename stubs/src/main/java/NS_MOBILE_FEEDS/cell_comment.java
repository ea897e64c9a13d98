// Stand-in for a server protocol struct (no registry serves it): the comment cell of a feed (count, unread, main comment, comments).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class cell_comment extends JceStruct {
    public int num;
    public int unreadCnt;
    public s_commment main_comment;
    public ArrayList<s_commment> commments;

    static s_commment cache_main_comment = new s_commment();
    static ArrayList<s_commment> cache_commments;

    static {
        ArrayList<s_commment> c_commments_1 = new ArrayList<s_commment>();
        c_commments_1.add(new s_commment());
        cache_commments = c_commments_1;
    }

    public cell_comment() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(num, 0);
        os.write(unreadCnt, 1);
        if (main_comment != null) {
            os.write(main_comment, 2);
        }
        if (commments != null) {
            os.write(commments, 3);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        num = is.read(num, 0, false);
        unreadCnt = is.read(unreadCnt, 1, false);
        main_comment = (s_commment) is.read(cache_main_comment, 2, false);
        commments = (ArrayList<s_commment>) is.read(cache_commments, 3, false);
    }
}
