// Stand-in for a server protocol struct (no registry serves it): the recommendation footer cell of a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_recomm_footer extends JceStruct {
    public String guide_content = "";

    public cell_recomm_footer() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (guide_content != null) {
            os.write(guide_content, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        guide_content = is.readString(0, false);
    }
}
