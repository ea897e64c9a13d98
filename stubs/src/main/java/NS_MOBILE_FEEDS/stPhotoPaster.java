// Stand-in for a server protocol struct (no registry serves it): one sticker put on a photo.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class stPhotoPaster extends JceStruct {
    public String paster_id = "";

    public stPhotoPaster() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (paster_id != null) {
            os.write(paster_id, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        paster_id = is.readString(0, false);
    }
}
