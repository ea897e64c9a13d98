// Stand-in for a server protocol struct (no registry serves it): a count of new items.
package NS_UNDEAL_COUNT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class single_count extends JceStruct {
    public long uCount = 0L;

    public single_count() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uCount, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        uCount = is.read(uCount, 0, false);
    }
}
