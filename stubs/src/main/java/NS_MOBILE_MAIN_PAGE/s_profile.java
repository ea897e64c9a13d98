// Stand-in for a server protocol struct (no registry serves it): the space owner's profile returned
// with the home page, with the counts of what the space holds, the name of a certified (famous) space
// and the visitor's relation to the space (open to the visitor, owner blocked or excluded by the visitor,
// followed by the visitor).
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class s_profile extends JceStruct {
    public long uin;
    /** How many photos, blog posts, moods, message-board posts and visitors the space holds. */
    public int photo_count;
    public int blog_count;
    public int shuoshuo_count;
    public int message_count;
    public int visitor_count;
    /** A certified (famous) space: its name. */
    public String nickname = "";
    public boolean is_certification;
    /** The visitor's relation to the space (1: a visitor the space is open to). */
    public int relation;
    /** Whether the owner is on the visitor's block list and on the visitor's exclude list. */
    public boolean is_black;
    public boolean is_uncare;
    /** Whether the visitor follows the space. */
    public boolean is_followed;

    public s_profile() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        os.write(photo_count, 1);
        os.write(blog_count, 2);
        os.write(shuoshuo_count, 3);
        os.write(message_count, 4);
        os.write(visitor_count, 5);
        os.write(nickname, 6);
        os.write(is_certification, 7);
        os.write(relation, 8);
        os.write(is_black, 9);
        os.write(is_uncare, 10);
        os.write(is_followed, 11);
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        photo_count = is.read(photo_count, 1, false);
        blog_count = is.read(blog_count, 2, false);
        shuoshuo_count = is.read(shuoshuo_count, 3, false);
        message_count = is.read(message_count, 4, false);
        visitor_count = is.read(visitor_count, 5, false);
        nickname = is.readString(6, false);
        is_certification = is.read(is_certification, 7, false);
        relation = is.read(relation, 8, false);
        is_black = is.read(is_black, 9, false);
        is_uncare = is.read(is_uncare, 10, false);
        is_followed = is.read(is_followed, 11, false);
    }
}
