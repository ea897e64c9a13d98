// Stand-in for a server protocol struct (no registry serves it): a shared album: its ids, name,
// creator, members, times and counts.
package NS_SHARE_ALBUM;

import NS_MOBILE_FEEDS.s_user;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class Album extends JceStruct {
    static final s_user cache_createUser = new s_user();
    static final ArrayList<s_user> cache_user_list = new ArrayList<s_user>(Collections.singletonList(new s_user()));

    public String albumid = "";
    public String name = "";
    public s_user createUser;
    public ArrayList<s_user> user_list;
    public long createtime = 0L;
    public long modifytime = 0L;
    public long lastuploadtime = 0L;
    public int total = 0;
    public int unread_count = 0;
    public String news = "";

    public Album() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (albumid != null) {
            os.write(albumid, 0);
        }
        if (name != null) {
            os.write(name, 1);
        }
        if (createUser != null) {
            os.write(createUser, 2);
        }
        if (user_list != null) {
            os.write(user_list, 3);
        }
        os.write(createtime, 4);
        os.write(modifytime, 5);
        os.write(lastuploadtime, 6);
        os.write(total, 7);
        os.write(unread_count, 8);
        if (news != null) {
            os.write(news, 9);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        albumid = is.readString(0, false);
        name = is.readString(1, false);
        createUser = (s_user) is.read(cache_createUser, 2, false);
        user_list = (ArrayList<s_user>) is.read(cache_user_list, 3, false);
        createtime = is.read(createtime, 4, false);
        modifytime = is.read(modifytime, 5, false);
        lastuploadtime = is.read(lastuploadtime, 6, false);
        total = is.read(total, 7, false);
        unread_count = is.read(unread_count, 8, false);
        news = is.readString(9, false);
    }
}
