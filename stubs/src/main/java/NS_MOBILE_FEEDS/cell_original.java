// Stand-in for a server protocol struct (no registry serves it): the original cell of a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class cell_original extends JceStruct {
    public Map<Integer, byte[]> cellmap;

    static Map<Integer, byte[]> cache_cellmap;

    public cell_original() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (cellmap != null) {
            os.write(cellmap, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_cellmap == null) {
            cache_cellmap = new HashMap<Integer, byte[]>();
            cache_cellmap.put(Integer.valueOf(0), new byte[] {0});
        }
        cellmap = (Map<Integer, byte[]>) is.read(cache_cellmap, 0, false);
    }
}
