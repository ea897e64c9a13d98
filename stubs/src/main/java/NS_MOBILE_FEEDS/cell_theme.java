// Stand-in for a server protocol struct (no registry serves it): the theme cell of a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class cell_theme extends JceStruct {
    public int majorforecolor;
    public int minorforecolor;
    public boolean isdeepcolor;
    public boolean isoptpalette;
    public Map<Integer, s_picurl> photourl;

    static Map<Integer, s_picurl> cache_photourl;

    public cell_theme() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(majorforecolor, 0);
        os.write(minorforecolor, 1);
        os.write(isdeepcolor, 2);
        os.write(isoptpalette, 3);
        if (photourl != null) {
            os.write(photourl, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_photourl == null) {
            cache_photourl = new HashMap<Integer, s_picurl>();
            cache_photourl.put(Integer.valueOf(0), new s_picurl());
        }
        majorforecolor = is.read(majorforecolor, 0, false);
        minorforecolor = is.read(minorforecolor, 1, false);
        isdeepcolor = is.read(isdeepcolor, 2, false);
        isoptpalette = is.read(isoptpalette, 3, false);
        photourl = (Map<Integer, s_picurl>) is.read(cache_photourl, 4, false);
    }
}
