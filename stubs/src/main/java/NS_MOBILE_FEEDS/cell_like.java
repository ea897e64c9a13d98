// Stand-in for a server protocol struct (no registry serves it): the like cell of a feed (count, liked, likers).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class cell_like extends JceStruct {
    public int num;
    public int isliked;
    public ArrayList<s_likeman> likemans;

    static ArrayList<s_likeman> cache_likemans;

    static {
        ArrayList<s_likeman> c_likemans_1 = new ArrayList<s_likeman>();
        c_likemans_1.add(new s_likeman());
        cache_likemans = c_likemans_1;
    }

    public cell_like() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(num, 0);
        os.write(isliked, 1);
        if (likemans != null) {
            os.write(likemans, 2);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        num = is.read(num, 0, false);
        isliked = is.read(isliked, 1, false);
        likemans = (ArrayList<s_likeman>) is.read(cache_likemans, 2, false);
    }
}
