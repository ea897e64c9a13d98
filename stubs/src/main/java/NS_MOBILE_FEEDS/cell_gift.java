// Stand-in for a server protocol struct (no registry serves it): the gift cell of a feed (urls, ids, name, text, type).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class cell_gift extends JceStruct {
    public Map<Integer, String> gifturl;
    public String giftbackid = "";
    public String giftdesc = "";
    public String giftid = "";
    public String giftname = "";
    public String gifttype = "";

    static HashMap<Integer, String> cache_gifturl;

    static {
        HashMap<Integer, String> c_gifturl_1 = new HashMap<Integer, String>();
        c_gifturl_1.put(0, "");
        cache_gifturl = c_gifturl_1;
    }

    public cell_gift() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (gifturl != null) {
            os.write(gifturl, 0);
        }
        if (giftbackid != null) {
            os.write(giftbackid, 1);
        }
        if (giftdesc != null) {
            os.write(giftdesc, 2);
        }
        if (giftid != null) {
            os.write(giftid, 3);
        }
        if (giftname != null) {
            os.write(giftname, 4);
        }
        if (gifttype != null) {
            os.write(gifttype, 5);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        gifturl = (Map<Integer, String>) is.read(cache_gifturl, 0, false);
        giftbackid = is.readString(1, false);
        giftdesc = is.readString(2, false);
        giftid = is.readString(3, false);
        giftname = is.readString(4, false);
        gifttype = is.readString(5, false);
    }
}
