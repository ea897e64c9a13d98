// Stand-in for a server protocol struct (no registry serves it): the number of new feeds and the
// friends they come from.
package NS_UNDEAL_COUNT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class count_info extends JceStruct {
    static final single_count cache_stCount = new single_count();
    static final ArrayList<feed_host_info> cache_vecUinList = new ArrayList<feed_host_info>(Collections.singletonList(new feed_host_info()));

    public single_count stCount;
    public ArrayList<feed_host_info> vecUinList;

    public count_info() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (stCount != null) {
            os.write(stCount, 0);
        }
        if (vecUinList != null) {
            os.write(vecUinList, 1);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        stCount = (single_count) is.read(cache_stCount, 0, false);
        vecUinList = (ArrayList<feed_host_info>) is.read(cache_vecUinList, 1, false);
    }
}
