// Stand-in for a server protocol struct (no registry serves it): the rank cell of a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_rank extends JceStruct {
    public s_rank rank;

    static s_rank cache_rank = new s_rank();

    public cell_rank() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (rank != null) {
            os.write(rank, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        rank = (s_rank) is.read(cache_rank, 0, false);
    }
}
