// Stand-in for a server protocol struct (no registry serves it): the forward cell of a feed (the cells of the original feed).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class cell_forward extends JceStruct {
    public Map<Integer, byte[]> original_data;

    static HashMap<Integer, byte[]> cache_original_data;

    static {
        HashMap<Integer, byte[]> c_original_data_1 = new HashMap<Integer, byte[]>();
        c_original_data_1.put(0, new byte[0]);
        cache_original_data = c_original_data_1;
    }

    public cell_forward() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (original_data != null) {
            os.write(original_data, 0);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        original_data = (Map<Integer, byte[]>) is.read(cache_original_data, 0, false);
    }
}
