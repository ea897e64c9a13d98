// Stand-in for a server protocol struct (no registry serves it): the share cell of a feed (count).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_share extends JceStruct {
    public int num;

    public cell_share() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(num, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        num = is.read(num, 0, false);
    }
}
