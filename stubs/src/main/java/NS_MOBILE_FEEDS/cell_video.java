// Stand-in for a server protocol struct (no registry serves it): the video cell of a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class cell_video extends JceStruct {
    public String videoid = "";
    public String videourl = "";
    public long videotime;
    public int actiontype;
    public String actionurl = "";
    public int filetype;
    public int videotype;
    public int videostatus;
    public Map<Integer, s_picurl> coverurl;

    static Map<Integer, s_picurl> cache_coverurl;

    public cell_video() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (videoid != null) {
            os.write(videoid, 0);
        }
        if (videourl != null) {
            os.write(videourl, 1);
        }
        os.write(videotime, 2);
        os.write(actiontype, 3);
        if (actionurl != null) {
            os.write(actionurl, 4);
        }
        os.write(filetype, 5);
        os.write(videotype, 6);
        os.write(videostatus, 7);
        if (coverurl != null) {
            os.write(coverurl, 8);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_coverurl == null) {
            cache_coverurl = new HashMap<Integer, s_picurl>();
            cache_coverurl.put(Integer.valueOf(0), new s_picurl());
        }
        videoid = is.readString(0, false);
        videourl = is.readString(1, false);
        videotime = is.read(videotime, 2, false);
        actiontype = is.read(actiontype, 3, false);
        actionurl = is.readString(4, false);
        filetype = is.read(filetype, 5, false);
        videotype = is.read(videotype, 6, false);
        videostatus = is.read(videostatus, 7, false);
        coverurl = (Map<Integer, s_picurl>) is.read(cache_coverurl, 8, false);
    }
}
