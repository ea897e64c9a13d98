// Stand-in for a server protocol struct (no registry serves it): one reply to a comment of a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_reply extends JceStruct {
    public String replyid = "";
    /** Who wrote the reply. */
    public s_user user;
    public String content = "";
    public int date;
    /** Whom the reply answers. */
    public s_user target;

    static s_user cache_user = new s_user();
    static s_user cache_target = new s_user();

    public s_reply() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (replyid != null) {
            os.write(replyid, 0);
        }
        if (user != null) {
            os.write(user, 1);
        }
        if (content != null) {
            os.write(content, 2);
        }
        os.write(date, 3);
        if (target != null) {
            os.write(target, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        replyid = is.readString(0, false);
        user = (s_user) is.read(cache_user, 1, false);
        content = is.readString(2, false);
        date = is.read(date, 3, false);
        target = (s_user) is.read(cache_target, 4, false);
    }
}
