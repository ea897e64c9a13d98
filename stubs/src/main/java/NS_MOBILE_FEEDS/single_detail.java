// Stand-in for a server protocol struct (no registry serves it): the encoded cells of a feed detail.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class single_detail extends JceStruct {
    public Map<Integer, byte[]> singledetail;

    static HashMap<Integer, byte[]> cache_singledetail;

    static {
        HashMap<Integer, byte[]> c_singledetail_1 = new HashMap<Integer, byte[]>();
        c_singledetail_1.put(0, new byte[0]);
        cache_singledetail = c_singledetail_1;
    }

    public single_detail() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (singledetail != null) {
            os.write(singledetail, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        singledetail = (Map<Integer, byte[]>) is.read(cache_singledetail, 0, false);
    }
}
