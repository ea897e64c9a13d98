// Stand-in for a server protocol struct (no registry serves it): the live video cell of a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_live extends JceStruct {
    public int roomstat;
    public int usercount;
    public int likenum;
    public long starttime;

    public cell_live() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(roomstat, 0);
        os.write(usercount, 1);
        os.write(likenum, 2);
        os.write(starttime, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        roomstat = is.read(roomstat, 0, false);
        usercount = is.read(usercount, 1, false);
        likenum = is.read(likenum, 2, false);
        starttime = is.read(starttime, 3, false);
    }
}
