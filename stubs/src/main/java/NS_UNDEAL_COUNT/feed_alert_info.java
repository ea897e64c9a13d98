// Stand-in for a server protocol struct (no registry serves it): the number of new feeds and the
// uins of the friends who posted them.
package NS_UNDEAL_COUNT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collections;

public final class feed_alert_info extends JceStruct {
    static final single_count cache_stCount = new single_count();
    static final ArrayList<Long> cache_vecUinList = new ArrayList<Long>(Collections.singletonList(Long.valueOf(0L)));

    public single_count stCount;
    public ArrayList<Long> vecUinList;

    public feed_alert_info() {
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
        vecUinList = (ArrayList<Long>) is.read(cache_vecUinList, 1, false);
    }
}
