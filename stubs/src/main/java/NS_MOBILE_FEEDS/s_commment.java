// Stand-in for a server protocol struct (no registry serves it): one comment of a feed, with its replies.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class s_commment extends JceStruct {
    public String commentid = "";
    public s_user user;
    public String content = "";
    public int date;
    public ArrayList<s_picdata> commentpic;
    /** The replies to the comment, oldest first. */
    public ArrayList<s_reply> replies;

    static s_user cache_user = new s_user();
    static ArrayList<s_picdata> cache_commentpic;
    static ArrayList<s_reply> cache_replies;

    static {
        ArrayList<s_picdata> c_commentpic_1 = new ArrayList<s_picdata>();
        c_commentpic_1.add(new s_picdata());
        cache_commentpic = c_commentpic_1;
        ArrayList<s_reply> c_replies_1 = new ArrayList<s_reply>();
        c_replies_1.add(new s_reply());
        cache_replies = c_replies_1;
    }

    public s_commment() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (commentid != null) {
            os.write(commentid, 0);
        }
        if (user != null) {
            os.write(user, 1);
        }
        if (content != null) {
            os.write(content, 2);
        }
        os.write(date, 3);
        if (commentpic != null) {
            os.write(commentpic, 4);
        }
        if (replies != null) {
            os.write(replies, 5);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        commentid = is.readString(0, false);
        user = (s_user) is.read(cache_user, 1, false);
        content = is.readString(2, false);
        date = is.read(date, 3, false);
        commentpic = (ArrayList<s_picdata>) is.read(cache_commentpic, 4, false);
        replies = (ArrayList<s_reply>) is.read(cache_replies, 5, false);
    }
}
