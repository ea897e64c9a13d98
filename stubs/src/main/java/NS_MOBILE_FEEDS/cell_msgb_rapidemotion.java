// Stand-in for a server protocol struct (no registry serves it): the quick emotion cell of a message board feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_msgb_rapidemotion extends JceStruct {
    public String rapidemotion_url = "";

    public cell_msgb_rapidemotion() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (rapidemotion_url != null) {
            os.write(rapidemotion_url, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        rapidemotion_url = is.readString(0, false);
    }
}
